/*
 * Checks the spinner stone plan screen: its lists are filled from the server, Calculate validates
 * the picks in order, and a pass starts StoneDetail with the ids of the picked entries. setUp
 * waits for the level spinner's adapter, which is taken as the sign that loading ended. pick
 * selects by visible label and then idles the main looper so selection listeners run before
 * calculate reads the screen. A failing list request must still close the loading dialog.
 */
package com.lemon.choiceDiamond.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.StonePlanScreens;
import com.lemon.choiceDiamond.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StonePlanTest {

    private StonePlan activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        activity = Robolectric.buildActivity(StonePlan.class, new Intent(RuntimeEnvironment.getApplication(), StonePlan.class)).setup().get();
        Spinner level = activity.findViewById(R.id.sp_level);
        // Waiting on the level list alone is taken as enough for the other spinners to be filled.
        TestBackend.waitUntil(() -> level.getAdapter() != null);
    }

    private String label(Spinner sp, int position) {
        // Renders the entry through the adapter to read its label, so picks go by displayed text
        // and not by position.
        return ((TextView) sp.getAdapter().getView(position, null, sp)).getText().toString();
    }

    private void pick(int spinner, String text) {
        Spinner sp = activity.findViewById(spinner);
        // Scans every entry and selects each match; with duplicate labels the last match wins.
        for (int i = 0; i < sp.getAdapter().getCount(); i++) {
            if (label(sp, i).equals(text)) {
                sp.setSelection(i);
            }
        }
        // Selection callbacks are posted to the main looper, so without idling the screen would
        // not see the pick yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String calculate() {
        return StonePlanScreens.calculate(activity.getWindow().getDecorView());
    }

    @Test
    public void spinnersFillAndCalculateChecksThenOpensStoneDetail() {
        // Shape has nine entries; lot and level have five each.
        assertEquals(9, ((Spinner) activity.findViewById(R.id.sp_shape)).getAdapter().getCount());
        assertEquals(5, ((Spinner) activity.findViewById(R.id.sp_lotno)).getAdapter().getCount());
        assertEquals(5, ((Spinner) activity.findViewById(R.id.sp_level)).getAdapter().getCount());

        // This screen's order is shape, carats, milky; unlike the tick screen, no cut message
        // appears after shape passes.
        assertEquals("Please Select Shape.", calculate());
        pick(R.id.sp_shape, "OVAL");
        pick(R.id.sp_color, "E");
        pick(R.id.sp_purity, "IF");
        pick(R.id.sp_cut, "VG");
        assertEquals("Please Enter Carats.", calculate());
        ((EditText) activity.findViewById(R.id.etCarat)).setText("2.5");
        pick(R.id.sp_fluns, "FAINT");
        assertEquals("Please Select Milky.", calculate());
        pick(R.id.sp_milky, "T0");
        pick(R.id.sp_symtry, "GD");
        pick(R.id.sp_lotno, "A102-1");
        assertNull(calculate());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoneDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("plan_no"));
        assertEquals("1003", next.getStringExtra("lot_no"));
        // No level is picked, so lvl_id goes as an empty string, while the picked lot A102-1 goes
        // as lot_no 1003.
        assertEquals("", next.getStringExtra("lvl_id"));
        assertEquals("100", next.getStringExtra("shape_id"));
        assertEquals("5", next.getStringExtra("color_id"));
        assertEquals("1176", next.getStringExtra("purity_id"));
        assertEquals("59", next.getStringExtra("cut_id"));
        assertEquals("561", next.getStringExtra("symmen_id"));
        assertEquals("6007", next.getStringExtra("flour_id"));
        assertEquals("1216", next.getStringExtra("milky_id"));
        assertEquals("2.5", next.getStringExtra("size"));
    }

    @Test
    public void aServerErrorOnAListClosesTheLoadingDialog() throws Exception {
        // The stand-in routes by the last path segment: this makes every call the unknown /missing, answered 404.
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing?";
        // As in the other failure tests, frames run only as the clock moves, because a dialog left
        // showing would keep animating.
        TestBackend.pauseFrames();
        StonePlan failed = Robolectric.buildActivity(StonePlan.class, new Intent(RuntimeEnvironment.getApplication(), StonePlan.class)).setup().get();

        TestBackend.waitFramesUntil(() -> !failed.progDialog.isShowing());
        // The failed request leaves the shape spinner without an adapter at all.
        assertNull(((Spinner) failed.findViewById(R.id.sp_shape)).getAdapter());
    }
}
