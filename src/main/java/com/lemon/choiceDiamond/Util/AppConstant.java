package com.lemon.choiceDiamond.Util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppConstant {

    /**
     * Sets assets/fonts/&lt;fontName&gt;.ttf on the view and on every TextView under it.
     */
    public static void applyFont(Context context, View view, String fontName) {
        if (view != null) {
            setFont(view, Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf"));
        }
    }

    private static void setFont(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFont(group.getChildAt(i), typeface);
            }
        }
    }

    /**
     * Opens a saved PDF in a viewer app, handing it over through GenericFileProvider.
     */
    public static void openPdfFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app to view PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
