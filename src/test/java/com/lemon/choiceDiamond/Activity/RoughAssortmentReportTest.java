/*
 * Checks that the rough assortment report lists each sub lot of a lot with its category rows and
 * totals, and ends with grand totals. Every test starts the test backend and logs in. It then
 * builds the screen from the Intent that fromLotResult makes and waits for the RecyclerView to
 * reach its row count, because rows arrive asynchronously. The tests also cover rebinding, a comma
 * decimal locale and a server error. The helpers openLot1001 and grandTotals are shared by the
 * later tests so that they read the same screen the same way.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.TestBackend;
import com.lemon.choiceDiamond.Util.TinyDB;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoughAssortmentReportTest {

    /**
     * Column ids of one category line, in the order the expected string arrays list them: name,
     * pcs, cts, size, rate, value, exp pol, stock rate, stock value.
     */
    private static final int[] CATEGORY = {R.id.tvCat, R.id.tvPcs, R.id.tvCts, R.id.tvSize, R.id.tvRate, R.id.tvValue,
            R.id.tvExpPol, R.id.tvStockRate, R.id.tvStockValue};
    /**
     * The same columns without the category name, read from a sub-lot's total line or from the
     * grand-total view.
     */
    private static final int[] TOTALS = {R.id.tvPcsTotal, R.id.tvCtsTotal, R.id.tvSizeTotal, R.id.tvRateTotal, R.id.tvValueTotal,
            R.id.tvExpTotal, R.id.tvStockRateTotal, R.id.tvStockValueTotal};

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that each screen built afterwards finds a running backend and
        // a logged-in session.
        TestBackend.start();
        TestBackend.logIn();
    }

    /** The Intent LotResult's btnRough builds. */
    static Intent fromLotResult(Class<?> screen, String mainLot, String lot, String subLot) {
        // The tests pass an empty SubLotNo, and with that lot 1001 yields three sub-lot rows.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        i.putExtra("MainLotNo", mainLot);
        i.putExtra("LotNo", lot);
        i.putExtra("SubLotNo", subLot);
        return i;
    }

    @Test
    public void showsTheCategoriesOfEachSubLotWithTotals() throws Exception {
        RoughAssortmentReport a = Robolectric.buildActivity(RoughAssortmentReport.class,
                fromLotResult(RoughAssortmentReport.class, "A101", "1001", "")).setup().get();
        RecyclerView list = a.findViewById(R.id.recAssortment);
        // Loading is asynchronous, so the test waits for all three sub-lot rows before reading any
        // of them.
        TestBackend.waitUntil(() -> list.getChildCount() == 3);

        // Row 1 is sub lot 3P with two categories, CLEAN and SPOTTED.
        View grade = list.getChildAt(1);
        assertEquals("Sub Lot No :3P", ((TextView) grade.findViewById(R.id.txtSubLot)).getText().toString());
        ViewGroup categories = grade.findViewById(R.id.lineCategory);
        assertEquals(2, categories.getChildCount());
        assertArrayEquals(new String[] {"CLEAN", "10", "20.853", "2.085", "163.13", "3401.75", "7.691", "2457.93", "18903.92"},
                texts(categories.getChildAt(0), CATEGORY));
        assertArrayEquals(new String[] {"SPOTTED", "33", "72.242", "2.189", "440.14", "31796.59", "31.605", "2667.98", "84321.40"},
                texts(categories.getChildAt(1), CATEGORY));
        // The expected totals fit sums and averages of the two categories. Pcs is 10 + 33 = 43 and
        // cts is 20.853 + 72.242 = 93.095. Size is 93.095 / 43 = 2.165, value is 3401.75 +
        // 31796.59 = 35198.34 shown as 35198, and rate is 35198.34 / 93.095 ≈ 378. Stock value
        // 103225.32 / 93.095 ≈ 1109 gives the stock rate.
        assertArrayEquals(new String[] {"43", "93.095", "2.165", "378", "35198", "39.296", "1109", "103225"}, texts(grade, TOTALS));
        assertEquals("Sub Lot No :4P-UP", ((TextView) list.getChildAt(0).findViewById(R.id.txtSubLot)).getText().toString());
        assertArrayEquals(new String[] {"71", "56.235", "0.792", "408", "22920", "19.418", "832", "46802"}, texts(list.getChildAt(0), TOTALS));
        assertEquals("Sub Lot No :MIX", ((TextView) list.getChildAt(2).findViewById(R.id.txtSubLot)).getText().toString());
        assertArrayEquals(new String[] {"59", "83.645", "1.418", "678", "56727", "32.658", "596", "49862"}, texts(list.getChildAt(2), TOTALS));

        // The grand-total view is the last child of the layout that holds the RecyclerView, not a
        // list item.
        ViewGroup column = (ViewGroup) list.getParent();
        View grandTotals = column.getChildAt(column.getChildCount() - 1);
        // The expected figures add up across the three sub lots. Pcs is 43 + 71 + 59 = 173, cts is
        // 93.095 + 56.235 + 83.645 = 232.975, and size is 232.975 / 173 ≈ 1.347. Value is 35198 +
        // 22920 + 56727 = 114845, and the rate 114845 / 232.975 ≈ 493.
        assertArrayEquals(new String[] {"173", "232.975", "1.347", "493", "114845", "91.372", "858", "199889"}, texts(grandTotals, TOTALS));
        assertEquals(View.GONE, a.findViewById(R.id.txtNoRecord).getVisibility());

        // With branch_id saved as BR002, main lot B201 and lot 2001 give a second screen with two
        // sub-lot rows.
        new TinyDB(RuntimeEnvironment.getApplication()).putString("branch_id", "BR002");
        RecyclerView second = Robolectric.buildActivity(RoughAssortmentReport.class,
                fromLotResult(RoughAssortmentReport.class, "B201", "2001", "")).setup().get().findViewById(R.id.recAssortment);
        TestBackend.waitUntil(() -> second.getChildCount() == 2);
    }

    private static RecyclerView openLot1001() throws Exception {
        RecyclerView list = Robolectric.buildActivity(RoughAssortmentReport.class,
                fromLotResult(RoughAssortmentReport.class, "A101", "1001", "")).setup().get().findViewById(R.id.recAssortment);
        TestBackend.waitUntil(() -> list.getChildCount() == 3);
        return list;
    }

    private static View grandTotals(RecyclerView list) {
        ViewGroup column = (ViewGroup) list.getParent();
        return column.getChildAt(column.getChildCount() - 1);
    }

    @Test
    public void rowsBoundAgainKeepTheirCategoriesAndTheGrandTotals() throws Exception {
        RecyclerView list = openLot1001();
        // Rebinding every row must not add category lines a second time (still two under 3P), and
        // it must leave the grand totals unchanged.
        list.getAdapter().notifyDataSetChanged();
        // Idling the main looper runs the rebind and layout that notifyDataSetChanged posts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((ViewGroup) list.getChildAt(1).findViewById(R.id.lineCategory)).getChildCount());
        assertArrayEquals(new String[] {"173", "232.975", "1.347", "493", "114845", "91.372", "858", "199889"}, texts(grandTotals(list), TOTALS));
    }

    @Test
    public void showsTheTotalsWhereTheDecimalSeparatorIsAComma() throws Throwable {
        // The whole body runs with a locale whose decimal separator is a comma.
        ReportScreens.inCommaLocale(() -> {
            RecyclerView list = openLot1001();
            assertArrayEquals(new String[] {"43", "93.095", "2.165", "378", "35198", "39.296", "1109", "103225"}, texts(list.getChildAt(1), TOTALS));
            // As asserted, the sub-lot totals keep a dot while the grand totals switch to commas;
            // integer columns look the same in both.
            assertArrayEquals(new String[] {"173", "232,975", "1,347", "493", "114845", "91,372", "858", "199889"}, texts(grandTotals(list), TOTALS));
        });
    }

    @Test
    public void serverErrorClosesTheProgressDialog() throws Exception {
        // After this call the server answers Not Found. The test then checks that the progress
        // dialog closes and that the error text is toasted.
        ReportScreens.serverAnswersNotFound();
        RoughAssortmentReport a = Robolectric.buildActivity(RoughAssortmentReport.class,
                fromLotResult(RoughAssortmentReport.class, "A101", "1001", "")).setup().get();
        TestBackend.waitUntil(() -> !a.progDialog.isShowing());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
