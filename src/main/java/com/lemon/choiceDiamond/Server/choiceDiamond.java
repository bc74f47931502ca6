/*
 * An Application subclass that exposes its static mInstance field through a synchronized getter
 * and holds SharedPreferences and editor fields.
 */
package com.lemon.choiceDiamond.Server;

import android.app.Application;
import android.content.SharedPreferences;

public class choiceDiamond extends Application {


    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
   public static choiceDiamond mInstance;
    public static synchronized choiceDiamond getInstance() {
        return mInstance;
    }
}
