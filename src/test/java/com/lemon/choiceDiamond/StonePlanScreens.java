package com.lemon.choiceDiamond;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lemon.choiceDiamond.Activity.TabActivity;

import org.robolectric.shadows.ShadowToast;

/** Drives the stone plan screens: selects a tab of the stone plan screen, and presses Calculate. */
public final class StonePlanScreens {

    private StonePlanScreens() {
    }

    /** Selects the tab and gives the view of the plan fragment it shows. */
    public static View select(TabActivity activity, String title) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f.requireView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Presses Calculate on the plan screen and gives the message it shows, or null. */
    public static String calculate(View screen) {
        ShadowToast.reset();
        screen.findViewById(R.id.btnCalc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
