/*
 * Finds this package's MAIN/LAUNCHER activity through the package manager and builds it fully in
 * Robolectric, with native graphics so real pixels are drawn. It then renders the decor view into
 * a bitmap that is written as a PNG, and walks the visible view tree printing each text, or the
 * hint of an empty field.
 */
package com.lemon.choiceDiamond;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: launches the manifest's launcher activity against the backend at RetroClient.BASE_URL
 * (the stand-in of stubs/server), writes a picture of the first screen to target/start-screen.png
 * and prints the screen's texts. Run with the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; with no launcher activity, get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached and laid out before its size is read below.
        Activity activity = Robolectric.buildActivity(type).setup().get();

        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws IllegalArgumentException if the decor view has a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File picture = new File("target/start-screen.png");
        // The path is relative to the working directory; if the target folder is missing, the
        // stream constructor throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getName() + "; picture: " + picture.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so texts inside it are
        // skipped even when they are VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
