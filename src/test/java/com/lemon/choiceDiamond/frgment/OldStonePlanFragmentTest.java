/*
 * Checks the Old tab of TabActivity, whose choices are spinners filled from the backend. One test
 * compares list sizes and labels, walks Calculate through its prompts and checks the StoneDetail
 * extras. Two others reopen the tab with every backend call answered 404. They check that the
 * loading dialog closes and that Calculate still asks for a shape.
 */
package com.lemon.choiceDiamond.frgment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lemon.choiceDiamond.Activity.StoneDetail;
import com.lemon.choiceDiamond.Activity.TabActivity;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.StonePlanScreens;
import com.lemon.choiceDiamond.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldStonePlanFragmentTest {

    private TabActivity activity;
    private View tab;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab = StonePlanScreens.select(activity, "Old");
        Spinner level = tab.findViewById(R.id.sp_level);
        // The level spinner getting an adapter is taken as the end of loading, so the other
        // spinners are assumed to be filled by then.
        TestBackend.waitUntil(() -> level.getAdapter() != null);
    }

    private String label(int spinner, int position) {
        Spinner sp = tab.findViewById(spinner);
        // Renders the adapter's row view to read its label; the cast assumes the adapter's views
        // are TextViews.
        return ((TextView) sp.getAdapter().getView(position, null, sp)).getText().toString();
    }

    private int count(int spinner) {
        return ((Spinner) tab.findViewById(spinner)).getAdapter().getCount();
    }

    private void pick(int spinner, String text) {
        Spinner sp = tab.findViewById(spinner);
        // Every matching position is selected in turn, so the last match wins. A text with no
        // match leaves the selection unchanged and does not fail.
        for (int i = 0; i < sp.getAdapter().getCount(); i++) {
            if (label(spinner, i).equals(text)) {
                sp.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String calculate() {
        return StonePlanScreens.calculate(tab);
    }

    @Test
    public void spinnersFillFromTheBackendAndCalculateChecksThenOpensStoneDetail() {
        // The counts include the "Select" placeholder at position 0, so 9 shape entries means 8
        // shapes.
        assertEquals(9, count(R.id.sp_shape));
        assertEquals(12, count(R.id.sp_color));
        assertEquals(11, count(R.id.sp_purity));
        assertEquals(6, count(R.id.sp_cut));
        assertEquals(7, count(R.id.sp_symtry));
        assertEquals(7, count(R.id.sp_polish));
        assertEquals(6, count(R.id.sp_fluns));
        assertEquals(6, count(R.id.sp_milky));
        assertEquals(5, count(R.id.sp_lotno));
        assertEquals(5, count(R.id.sp_level));
        assertEquals("Select", label(R.id.sp_shape, 0));
        assertEquals("ROUND", label(R.id.sp_shape, 1));
        assertEquals("A102-2", label(R.id.sp_lotno, 4));
        assertEquals("GALAXY PLAN", label(R.id.sp_level, 4));

        // Prompts come in the order shape, cut, carats, fluorescence, milky. Color and purity are
        // picked before their turn, so their prompts are never seen.
        assertEquals("Please Select Shape.", calculate());
        pick(R.id.sp_shape, "ROUND");
        pick(R.id.sp_color, "G");
        pick(R.id.sp_purity, "VS1");
        assertEquals("Please Select Cut.", calculate());
        pick(R.id.sp_cut, "EX");
        assertEquals("Please Enter Carats.", calculate());
        ((EditText) tab.findViewById(R.id.etCarat)).setText("1.20");
        assertEquals("Please Select Fluorescense.", calculate());
        pick(R.id.sp_fluns, "NONE");
        assertEquals("Please Select Milky.", calculate());
        pick(R.id.sp_milky, "T1");
        pick(R.id.sp_lotno, "A101-2");
        pick(R.id.sp_level, "MAIN PLAN");
        ((EditText) tab.findViewById(R.id.etPktno)).setText("7");
        assertNull(calculate());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoneDetail.class.getName(), next.getComponent().getClassName());
        // plan_no is 1 although this test sets no plan number. lot_no 1002 is the id behind the
        // label A101-2, and lvl_id 1 is the id of MAIN PLAN.
        assertEquals("1", next.getStringExtra("plan_no"));
        assertEquals("1002", next.getStringExtra("lot_no"));
        assertEquals("7", next.getStringExtra("pkt_no"));
        assertEquals("1", next.getStringExtra("lvl_id"));
        assertEquals("2", next.getStringExtra("shape_id"));
        assertEquals("7", next.getStringExtra("color_id"));
        assertEquals("1179", next.getStringExtra("purity_id"));
        assertEquals("58", next.getStringExtra("cut_id"));
        assertEquals("66", next.getStringExtra("flour_id"));
        assertEquals("1208", next.getStringExtra("milky_id"));
        assertEquals("1.20", next.getStringExtra("size"));
        assertEquals("", next.getStringExtra("polish_id"));
    }

    /** The Old tab of a new stone plan screen opened while every list answers 404. */
    private View oldTabWithoutLists() throws InterruptedException {
        // The stand-in routes by the last path segment: this makes every call the unknown /missing, answered 404.
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing?";
        // The next test's setUp calls TestBackend.start, which sets BASE_URL again, so the
        // appended path lasts only for this test. Frames are paused before the activity is built,
        // so its loading dialog cannot keep idle() running.
        TestBackend.pauseFrames();
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // The tab is selected by index with no idle(), and this loop then advances the looper one
        // frame at a time. The condition also checks the instance's activity, so a static instance
        // left over from setUp's first activity does not satisfy it.
        TestBackend.waitFramesUntil(() -> OldStonePlanFragment.instance.getActivity() == activity && OldStonePlanFragment.instance.isResumed());
        return OldStonePlanFragment.instance.requireView();
    }

    @Test
    public void aServerErrorOnAListClosesTheLoadingDialog() throws Exception {
        tab = oldTabWithoutLists();
        OldStonePlanFragment failed = OldStonePlanFragment.instance;

        TestBackend.waitFramesUntil(() -> !failed.progDialog.isShowing());
        // With every list answered 404, the shape spinner never gets an adapter.
        assertNull(((Spinner) tab.findViewById(R.id.sp_shape)).getAdapter());
    }

    @Test
    public void calculateWithoutLoadedListsAsksForAShape() throws Exception {
        tab = oldTabWithoutLists();

        assertEquals("Please Select Shape.", calculate());
    }
}
