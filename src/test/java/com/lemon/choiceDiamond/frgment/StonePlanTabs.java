package com.lemon.choiceDiamond.frgment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lemon.choiceDiamond.Activity.TabActivity;
import com.lemon.choiceDiamond.R;

/** Selects a tab of the stone plan screen and gives the view of the plan fragment it shows. */
final class StonePlanTabs {

    private StonePlanTabs() {
    }

    static View select(TabActivity activity, String title) {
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
}
