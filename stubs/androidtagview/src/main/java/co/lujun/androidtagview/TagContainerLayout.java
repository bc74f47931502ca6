// Small stand-in for the co.lujun androidtagview library, which no registry here serves, written
// for this app from the calls it makes.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A container whose children are the tags (TagView), laid out left to right and wrapped onto new
 * lines when a line is full. getChildCount() is the number of tags.
 */
public class TagContainerLayout extends ViewGroup {

    private TagView.OnTagClickListener mOnTagClickListener;
    private final int mGap;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs reach only ViewGroup here, so the library's own XML attributes for tag colours,
     * sizes, spacing and container border are ignored. The library itself reads and applies them.
     */
    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void addTag(String text) {
        addView(new TagView(getContext(), text));
    }

    public void removeTag(int position) {
        // In this stub a position outside the tags is ignored without notice, unlike the library,
        // which throws a RuntimeException for an illegal position.
        if (position >= 0 && position < getChildCount()) {
            removeViewAt(position);
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    void onTagClicked(TagView tag, boolean longClick) {
        int position = indexOfChild(tag);
        if (mOnTagClickListener == null || position < 0) {
            return;
        }
        String text = tag.getText().toString();
        if (longClick) {
            mOnTagClickListener.onTagLongClick(position, text);
        } else {
            mOnTagClickListener.onTagClick(position, text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = unbounded
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (x > 0 && !unbounded && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            usedWidth = Math.max(usedWidth, x);
            x += mGap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + mGap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
