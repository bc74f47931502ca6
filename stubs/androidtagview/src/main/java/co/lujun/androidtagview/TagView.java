// Small stand-in for the co.lujun androidtagview library, which no registry here serves, written
// for this app from the calls it makes.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout: its text on a plain rounded background. A tap or a long press
 * is passed to the container's listener with the tag's current position and text.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setTextColor(0xFF1A3C6E);
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFD6DEEA);
        background.setCornerRadius(12 * density);
        setBackground(background);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyContainer(false);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                notifyContainer(true);
                return true;
            }
        });
    }

    private void notifyContainer(boolean longClick) {
        ViewParent parent = getParent();
        if (parent instanceof TagContainerLayout) {
            ((TagContainerLayout) parent).onTagClicked(this, longClick);
        }
    }
}
