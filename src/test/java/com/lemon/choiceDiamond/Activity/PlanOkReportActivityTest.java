/*
 * Robolectric tests of PlanOkReportActivity against TestBackend after a login. The screen shows
 * one card per group ("PLAN OK", "RECHECK"), each listing sub-lot rows by lot, with a "Sub Total"
 * row after each lot and card totals at the bottom. The tests compare the cells against worked
 * sums, check that a rebind does not duplicate rows, and check that a server error closes the
 * progress dialog.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.texts;
import static com.lemon.choiceDiamond.Activity.ReportScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanOkReportActivityTest {

    /**
     * Six cells of one row inside a card: lot, sub-lot, pieces, current weight, expected polish
     * and value.
     */
    private static final int[] ROW = {R.id.txtLotNo, R.id.txtSubLot, R.id.txtPcs, R.id.txtCurrWt, R.id.txtExpPol, R.id.txtValue};
    /**
     * The card's four totals, matching the numeric cells of ROW.
     */
    private static final int[] CARD_TOTALS = {R.id.tvPcsTotal, R.id.tvCurrTotal, R.id.tvExpTotal, R.id.tvValueTotal};

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    @Test
    public void groupsThePlanOkRowsByRemarkAndLotWithSubtotals() throws Exception {
        PlanOkReportActivity a = Robolectric.buildActivity(PlanOkReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanOkReportActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recAssortment);
        TestBackend.waitUntil(() -> list.getChildCount() > 0);

        View card = list.getChildAt(0);
        assertEquals("PLAN OK", text(card, R.id.txtGroup));
        ViewGroup rows = card.findViewById(R.id.lineCategory);
        // Six sub-lot rows plus one subtotal for each of lots 1001, 1002 and 1003 give nine rows.
        assertEquals(9, rows.getChildCount());
        assertArrayEquals(new String[] {"1001", "4P-UP", "10", "15.195", "6.679", "7926"}, texts(rows.getChildAt(0), ROW));
        // The lot number is shown only on the first row of each lot; later rows of that lot leave
        // it blank.
        assertArrayEquals(new String[] {"", "3P", "5", "8.262", "2.932", "6916"}, texts(rows.getChildAt(1), ROW));
        assertArrayEquals(new String[] {"", "MIX", "19", "24.361", "10.204", "24728"}, texts(rows.getChildAt(2), ROW));
        // Sums of lot 1001's rows: 10 + 5 + 19 = 34 pieces, 15.195 + 8.262 + 24.361 = 47.818, and
        // 7926 + 6916 + 24728 = 39570 value.
        assertArrayEquals(new String[] {"Sub Total", "", "34", "47.818", "19.815", "39570"}, texts(rows.getChildAt(3), ROW));
        assertArrayEquals(new String[] {"1002", "4P-UP", "19", "27.449", "10.689", "24115"}, texts(rows.getChildAt(4), ROW));
        assertArrayEquals(new String[] {"", "SAW", "14", "27.800", "11.335", "17143"}, texts(rows.getChildAt(5), ROW));
        assertArrayEquals(new String[] {"Sub Total", "", "33", "55.249", "22.024", "41258"}, texts(rows.getChildAt(6), ROW));
        assertArrayEquals(new String[] {"1003", "MKBL", "16", "13.521", "5.564", "14070"}, texts(rows.getChildAt(7), ROW));
        assertArrayEquals(new String[] {"Sub Total", "", "16", "13.521", "5.564", "14070"}, texts(rows.getChildAt(8), ROW));
        // Sums of the three subtotals: 34 + 33 + 16 = 83 pieces, 47.818 + 55.249 + 13.521 =
        // 116.588, and 39570 + 41258 + 14070 = 94898.
        assertArrayEquals(new String[] {"83", "116.588", "47.403", "94898"}, texts(card, CARD_TOTALS));

        // The second card may not be bound yet, so the list is scrolled to it and the looper idled
        // before its view holder is fetched.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View recheck = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("RECHECK", text(recheck, R.id.txtGroup));
        ViewGroup recheckRows = recheck.findViewById(R.id.lineCategory);
        // RECHECK holds only lot 1003 with one sub-lot, so its subtotal and card totals equal that
        // single row.
        assertEquals(2, recheckRows.getChildCount());
        assertArrayEquals(new String[] {"1003", "MIX", "28", "35.676", "13.593", "34555"}, texts(recheckRows.getChildAt(0), ROW));
        assertArrayEquals(new String[] {"Sub Total", "", "28", "35.676", "13.593", "34555"}, texts(recheckRows.getChildAt(1), ROW));
        assertArrayEquals(new String[] {"28", "35.676", "13.593", "34555"}, texts(recheck, CARD_TOTALS));
    }

    @Test
    public void cardsBoundAgainShowOnlyTheirOwnRows() throws Exception {
        PlanOkReportActivity a = Robolectric.buildActivity(PlanOkReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanOkReportActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recAssortment);
        TestBackend.waitUntil(() -> list.getChildCount() > 0);
        // Binding every card again must rebuild its rows, not append to them: still nine rows,
        // with lot 1003's subtotal last.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup rows = list.getChildAt(0).findViewById(R.id.lineCategory);
        assertEquals(9, rows.getChildCount());
        assertArrayEquals(new String[] {"Sub Total", "", "16", "13.521", "5.564", "14070"}, texts(rows.getChildAt(8), ROW));
    }

    @Test
    public void serverErrorClosesTheProgressDialog() throws Exception {
        // Set before the activity is built, so its first request already gets the error answer.
        ReportScreens.serverAnswersNotFound();
        PlanOkReportActivity a = Robolectric.buildActivity(PlanOkReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanOkReportActivity.class)).setup().get();
        // Waits for the dialog to close, and the toast then carries the server's "Not Found" text.
        TestBackend.waitUntil(() -> !a.progDialog.isShowing());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
