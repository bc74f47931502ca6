package com.lemon.choiceDiamond;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lemon.choiceDiamond.Activity.TabActivity;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Drives the stone plan screens: selects a tab of the stone plan screen, presses Calculate, and
 * waits frame by frame on a screen whose progress dialog may stay up.
 */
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

    /**
     * Lets the main looper run frames only when its clock is moved on. A shown progress dialog
     * draws on every frame, so while it stays up a plain idle() of the looper would never end.
     */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** After pauseFrames: runs the main looper a frame at a time until the condition holds. */
    public static void waitFramesUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 20 s");
    }

    /** Presses Calculate on the plan screen and gives the message it shows, or null. */
    public static String calculate(View screen) {
        ShadowToast.reset();
        screen.findViewById(R.id.btnCalc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
