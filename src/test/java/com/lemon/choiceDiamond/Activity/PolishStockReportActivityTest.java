/*
 * Checks the polish stock report for lot 1002. The report is a list of sieves; each sieve shows
 * its lines followed by a footer row of sieve totals, and the screen ends with grand totals. Each
 * test launches the screen with the intent built by RoughAssortmentReportTest.fromLotResult and
 * waits for the three sieves from the test backend. The tests then cover the first render,
 * rebinding after notifyDataSetChanged, a comma-decimal locale and a 404 answer.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.RoughAssortmentReportTest.fromLotResult;
import static com.lemon.choiceDiamond.Activity.ReportScreens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.TestBackend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolishStockReportActivityTest {

    /**
     * The ids of one line row, in display order. The same ids carry different columns in a footer:
     * tvCtsTotal shows the pieces (11) in a line but the carats (11.324) in a footer.
     */
    private static final int[] LINE = {R.id.tv1, R.id.tvPcsTotal, R.id.tvCtsTotal, R.id.tvSizeTotal, R.id.tvRateTotal, R.id.tvValueTotal,
            R.id.tvExpTotal, R.id.tvStockRateTotal, R.id.tv14, R.id.tvStockValueTotal, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13};
    /**
     * The footer's ids are LINE without tv1 and tv14, so each footer value sits one id before the
     * line column it totals.
     */
    private static final int[] SIEVE_TOTALS = {R.id.tvPcsTotal, R.id.tvCtsTotal, R.id.tvSizeTotal, R.id.tvRateTotal, R.id.tvValueTotal,
            R.id.tvExpTotal, R.id.tvStockRateTotal, R.id.tvStockValueTotal, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13};
    /**
     * Thirteen grand-total cells, matching the thirteen footer columns.
     */
    private static final int[] GRAND_TOTALS = {R.id.tvTotal1, R.id.tvTotal2, R.id.tvTotal3, R.id.tvTotal4, R.id.tvTotal5, R.id.tvTotal6,
            R.id.tvTotal7, R.id.tvTotal8, R.id.tvTotal9, R.id.tvTotal10, R.id.tvTotal11, R.id.tvTotal12, R.id.tvTotal13};

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    /**
     * A sieve item's last child is its totals footer, so the footer is found without counting the
     * lines.
     */
    private static View footer(View sieve) {
        ViewGroup item = (ViewGroup) sieve;
        return item.getChildAt(item.getChildCount() - 1);
    }

    @Test
    public void showsTheSievesOfTheLotWithTheirLinesAndTotals() throws Exception {
        PolishStockReportActivity a = Robolectric.buildActivity(PolishStockReportActivity.class,
                fromLotResult(PolishStockReportActivity.class, "A101", "1002", "")).setup().get();
        RecyclerView list = a.findViewById(R.id.recAssortment);
        // All three sieves must be laid out before any child is read.
        TestBackend.waitUntil(() -> list.getChildCount() == 3);

        View sieve = list.getChildAt(0);
        assertEquals("Sieve :0.30", ((TextView) sieve.findViewById(R.id.txtSubLot)).getText().toString());
        ViewGroup lines = sieve.findViewById(R.id.lineCategory);
        assertEquals(2, lines.getChildCount());
        // Line values repeat the per-carat arithmetic: 12726.78 / 3.920 ≈ 3246.6.
        assertArrayEquals(new String[] {"0.300", "FANCY", "11", "3.920", "3246.63", "12726.78", "4", "1.390", "1780.55", "2474.97",
                "12.745", "15", "5.310", "2863", "15201.75"}, texts(lines.getChildAt(0), LINE));
        assertArrayEquals(new String[] {"0.300", "FANCY", "19", "7.404", "3111.35", "23036.47", "9", "2.926", "3709.02", "10852.58",
                "24.791", "28", "10.330", "3281", "33889.05"}, texts(lines.getChildAt(1), LINE));
        // Worked sums of the two lines: 11+19 = 30 pieces, 3.920+7.404 = 11.324 carats,
        // 12726.78+23036.47 = 35763.25 rounded to 35763, and 35763.25 / 11.324 ≈ 3158. Likewise
        // 2474.97+10852.58 = 13327.55 rounds up to 13328.
        assertArrayEquals(new String[] {"30", "11.324", "3158", "35763", "13", "4.316", "3088", "13328", "37.536", "43", "15.640", "3139",
                "49091"}, texts(footer(sieve), SIEVE_TOTALS));
        assertEquals("Sieve :0.70", ((TextView) list.getChildAt(1).findViewById(R.id.txtSubLot)).getText().toString());
        assertEquals("Sieve :1.00", ((TextView) list.getChildAt(2).findViewById(R.id.txtSubLot)).getText().toString());
        assertArrayEquals(new String[] {"17", "19.790", "3262", "64547", "7", "7.061", "2269", "16019", "64.443", "24", "26.851", "3000",
                "80566"}, texts(footer(list.getChildAt(2)), SIEVE_TOTALS));
        // Grand totals run across all sieves: 107284 / 34.355 ≈ 3122.8, shown as 3123.
        assertArrayEquals(new String[] {"51", "34.355", "3123", "107284", "29", "18.779", "2933", "55077", "127.520", "80", "53.134", "3056",
                "162361"}, texts(a.getWindow().getDecorView(), GRAND_TOTALS));
        // With rows present, the no-record label stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.txtNoRecord).getVisibility());
    }

    /**
     * Same launch as the first test, reused by the tests that only need the loaded screen.
     */
    private static PolishStockReportActivity openLot1002() throws Exception {
        PolishStockReportActivity a = Robolectric.buildActivity(PolishStockReportActivity.class,
                fromLotResult(PolishStockReportActivity.class, "A101", "1002", "")).setup().get();
        RecyclerView list = a.findViewById(R.id.recAssortment);
        TestBackend.waitUntil(() -> list.getChildCount() == 3);
        return a;
    }

    @Test
    public void rowsBoundAgainKeepTheirLinesAndTheGrandTotals() throws Exception {
        PolishStockReportActivity a = openLot1002();
        RecyclerView list = a.findViewById(R.id.recAssortment);
        // Rebinds every sieve. The first sieve must still hold 2 lines and the grand totals must
        // not grow, so binding replaces lines rather than appending to them.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((ViewGroup) list.getChildAt(0).findViewById(R.id.lineCategory)).getChildCount());
        assertArrayEquals(new String[] {"51", "34.355", "3123", "107284", "29", "18.779", "2933", "55077", "127.520", "80", "53.134", "3056",
                "162361"}, texts(a.getWindow().getDecorView(), GRAND_TOTALS));
    }

    @Test
    public void showsTheTotalsWhereTheDecimalSeparatorIsAComma() throws Throwable {
        ReportScreens.inCommaLocale(() -> {
            PolishStockReportActivity a = openLot1002();
            // In the comma locale the sieve footer keeps its dots, while the grand totals are
            // expected with commas.
            assertArrayEquals(new String[] {"30", "11.324", "3158", "35763", "13", "4.316", "3088", "13328", "37.536", "43", "15.640", "3139",
                    "49091"}, texts(footer(((RecyclerView) a.findViewById(R.id.recAssortment)).getChildAt(0)), SIEVE_TOTALS));
            assertArrayEquals(new String[] {"51", "34,355", "3123", "107284", "29", "18,779", "2933", "55077", "127,520", "80", "53,134", "3056",
                    "162361"}, texts(a.getWindow().getDecorView(), GRAND_TOTALS));
        });
    }

    @Test
    public void serverErrorClosesTheProgressDialog() throws Exception {
        // Every request gets a 404.
        ReportScreens.serverAnswersNotFound();
        PolishStockReportActivity a = Robolectric.buildActivity(PolishStockReportActivity.class,
                fromLotResult(PolishStockReportActivity.class, "A101", "1002", "")).setup().get();
        // The dialog must close on failure, and the toast shows the response's status text.
        TestBackend.waitUntil(() -> !a.progDialog.isShowing());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
