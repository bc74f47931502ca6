/*
 * Robolectric tests of the Home_screen dashboard after a login against TestBackend.
 * `openDashboard` builds the activity, waits for the report list's adapter and lays the list out
 * so that rows exist as child views. `tap` clicks one row and returns the Intent it started. The
 * tests check each report's title and icon, which screen each of the first rows opens, and that
 * logout clears the login flag and returns to LoginActivity.
 */
package com.lemon.choiceDiamond.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.TestBackend;
import com.lemon.choiceDiamond.Util.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Home_screenTest {

    /**
     * Recreated by `openDashboard`, so a test that stores new preferences and calls it again sees
     * a fresh dashboard.
     */
    private Home_screen activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        openDashboard();
    }

    private void openDashboard() throws Exception {
        activity = Robolectric.buildActivity(Home_screen.class).setup().get();
        list = activity.findViewById(R.id.lv_home_main);
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        // Without a measure and layout pass a ListView has no child rows, and `getChildAt` in
        // `tap` would return null. The 4000-pixel height leaves room for all nine rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }

    private Intent tap(int position) {
        // The position is passed as both the position and the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        // Reading the next started activity also removes it from the shadow's queue, so each tap
        // returns only the Intent its own click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheUsersReportsWithIconsAndOpensEach() {
        List<String> titles = Arrays.asList("Stone Plan", "Stock Report", "Lot Result Report", "Prediction Report",
                "CSSP Stock Report", "CSSP Graph Report", "Rough List Report", "Mainpkt Wise CSSP Report", "Polish Sieve Report");
        int[] icons = {R.drawable.sto, R.drawable.immg1, R.drawable.immg5, R.drawable.img, R.drawable.immg2,
                R.drawable.stone, R.drawable.img3, R.drawable.img4, R.drawable.icn5};
        assertEquals(titles.size(), list.getAdapter().getCount());
        for (int i = 0; i < titles.size(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles.get(i), ((TextView) row.findViewById(R.id.tv_report_list)).getText().toString());
            // Checks which drawable resource the row's icon was created from, not how it renders.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_sr_no)).getDrawable()).getCreatedFromResId());
        }

        assertEquals(TabActivity.class.getName(), tap(0).getComponent().getClassName());
        assertEquals(ProductionActivity.class.getName(), tap(1).getComponent().getClassName());
        Intent filter = tap(2);
        assertEquals(DateViewActivity.class.getName(), filter.getComponent().getClassName());
        // The filter screen gets the tapped report's title in the "first" extra.
        assertEquals("Lot Result Report", filter.getStringExtra("first"));
    }

    @Test
    public void planOkDataOpensItsScreen() throws Exception {
        // With user id 102 stored and the dashboard built again, the first row opens
        // PlanOkReportActivity rather than the TabActivity seen for the default login.
        new TinyDB(activity).putString("user_id", "102");
        openDashboard();
        assertEquals(PlanOkReportActivity.class.getName(), tap(0).getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToLogin() {
        new TinyDB(activity).putBoolean("is_login", true);
        activity.findViewById(R.id.logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The default value is true, so a passing check shows the flag was actually written as
        // false rather than left missing.
        assertFalse(new TinyDB(activity).getBoolean("is_login", true));
    }
}
