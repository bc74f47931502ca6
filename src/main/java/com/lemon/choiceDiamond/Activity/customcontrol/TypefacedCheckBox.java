/*
 * Check box that draws its label in the Philosopher Regular font from the app's assets when it is
 * built from a layout outside the editor preview.
 */
package com.lemon.choiceDiamond.Activity.customcontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

@SuppressLint("AppCompatCustomView")
public class TypefacedCheckBox extends CheckBox
{
    public TypefacedCheckBox(Context context)
    {
        super(context);
    }

    public TypefacedCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Built in code without attributes, the box keeps the default font.
        if (attrs == null)
        {
            return;
        }

        // In the layout editor's preview, no asset is read and the default font stays.
        if (isInEditMode())
        {
            return;
        }

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Philosopher-Regular.ttf");
        setTypeface(typeface);
    }
}
