/*
 * Builds a titleless progress dialog from the progressbar layout and shows it on a transparent
 * window background.
 */
package com.lemon.choiceDiamond.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lemon.choiceDiamond.R;

public class Prog_Dialog extends Dialog {

    CircularProgressView circularProgressView;
    public Prog_Dialog(Context context) {
        super(context);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progressbar);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press cannot dismiss it, so the code that shows it must call dismiss itself.
        setCancelable(false);
    }
}
