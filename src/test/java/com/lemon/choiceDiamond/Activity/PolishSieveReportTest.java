/*
 * Checks the polish sieve-wise report for lot 1001 as the test backend serves it. The report has a
 * size list and a shape list, and each list has its own grand-total row. setUp starts the backend
 * and logs in before every test. openLot1001 opens the screen the way the filter screen would and
 * waits until both lists hold their four rows. The assertions then read TextViews by id through
 * ReportScreens.text and texts. Further tests cover rebinding the rows, a comma-decimal locale,
 * and a server that answers 404 to everything.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.text;
import static com.lemon.choiceDiamond.Activity.ReportScreens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolishSieveReportTest {

    /**
     * Ids of one size-list row, in the order of the expected arrays: size, pieces, expected polish
     * carats, value, per-carat rate and percentage of the lot's carats.
     */
    private static final int[] SIZE_COLUMNS = {R.id.lblpolishsize, R.id.lblpcs, R.id.lblexppol, R.id.lblstonerate,
            R.id.lblpolishrate, R.id.lblpolishper};
    /**
     * Ids of one shape-list row: the size list's columns with a shape column after the size. The
     * size cell is filled only on a group's first row.
     */
    private static final int[] SHAPE_COLUMNS = {R.id.lblpolishsize2, R.id.lblshape2, R.id.lblpcs2, R.id.lblexppol2,
            R.id.lblstonerate2, R.id.lblpolishrate2, R.id.lblpolishper2};

    /**
     * Runs before every test, so each screen loads its data as a logged-in user.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    @Test
    public void showsBothSieveListsOfTheLotWithTotals() throws Exception {
        // The lists are already populated when this returns, so their children can be read
        // directly.
        polishsievewisereportactivity a = openLot1001();
        RecyclerView bySize = a.findViewById(R.id.recAssortment1);
        RecyclerView byShape = a.findViewById(R.id.recAssortment2);

        assertEquals("1001", text(a, R.id.txtLot));
        // Worked row: the rate is 2642 / 1.003 ≈ 2634 per carat, and the share is 1.003 / 80.857 ≈
        // 1.24 percent of the lot's expected polish.
        assertArrayEquals(new String[] {"0.01-0.29", "33", "1.003", "2642", "2634", "1.24"}, texts(bySize.getChildAt(0), SIZE_COLUMNS));
        assertArrayEquals(new String[] {"0.30-0.49", "62", "23.300", "66925", "2872", "28.82"}, texts(bySize.getChildAt(1), SIZE_COLUMNS));
        assertArrayEquals(new String[] {"0.50-0.69", "28", "18.156", "71570", "3942", "22.45"}, texts(bySize.getChildAt(2), SIZE_COLUMNS));
        assertArrayEquals(new String[] {"1.00-1.49", "35", "38.398", "85302", "2222", "47.49"}, texts(bySize.getChildAt(3), SIZE_COLUMNS));
        // Grand totals are column sums: 33+62+28+35 = 158 pieces, 1.003+23.300+18.156+38.398 =
        // 80.857 carats and 226439 value. The rate is 226439 / 80.857 ≈ 2800.5, shown as 2800.
        assertArrayEquals(new String[] {"158", "80.857", "226439", "2800"},
                new String[] {text(a, R.id.mlblpcs), text(a, R.id.mlblexppol), text(a, R.id.mlblstonerate), text(a, R.id.mlblpolishrate)});

        // Child 1 is the 0.30-0.49 group, whose header counts the 3 rows inside it.
        View group = byShape.getChildAt(1);
        assertEquals("Polish Size : 0.30-0.49 - 3 Items", ((TextView) group.findViewById(R.id.txtPolishSize)).getText().toString());
        ViewGroup rows = group.findViewById(R.id.l_purchase);
        assertEquals(3, rows.getChildCount());
        // The percentage is taken against the whole lot, not the group: 1.963 / 80.857 ≈ 2.43.
        assertArrayEquals(new String[] {"0.30-0.49", "PEAR", "6", "1.963", "7427", "3783", "2.43"}, texts(rows.getChildAt(0), SHAPE_COLUMNS));
        assertArrayEquals(new String[] {"", "PRINCESS", "22", "8.353", "12185", "1459", "10.33"}, texts(rows.getChildAt(1), SHAPE_COLUMNS));
        assertArrayEquals(new String[] {"", "PRINCESS", "34", "12.984", "47313", "3644", "16.06"}, texts(rows.getChildAt(2), SHAPE_COLUMNS));
        // The group's total row is the group view's child 2. It sums the rows (6+22+34 = 62
        // pieces, 66925 value), shows the rate 66925 / 23.300 ≈ 2872 and leaves the percentage
        // blank.
        assertArrayEquals(new String[] {"Total", "", "62", "23.300", "66925", "2872", ""}, texts(((ViewGroup) group).getChildAt(2), SHAPE_COLUMNS));
        // The other groups hold 2, 1 and 2 rows, so the four groups hold 8 shape rows in all.
        assertEquals(2, ((ViewGroup) byShape.getChildAt(0).findViewById(R.id.l_purchase)).getChildCount());
        assertEquals(1, ((ViewGroup) byShape.getChildAt(2).findViewById(R.id.l_purchase)).getChildCount());
        assertEquals(2, ((ViewGroup) byShape.getChildAt(3).findViewById(R.id.l_purchase)).getChildCount());
        // The shape list's grand totals must equal the size list's, since both cover the same lot.
        assertArrayEquals(new String[] {"158", "80.857", "226439", "2800"},
                new String[] {text(a, R.id.mlblpcs1), text(a, R.id.mlblexppol1), text(a, R.id.mlblstonerate1), text(a, R.id.mlblpolishrate1)});
    }

    /**
     * Launches with LotNo 1001 and an empty SubLotNo.
     */
    private static polishsievewisereportactivity openLot1001() throws Exception {
        Intent fromFilterScreen = new Intent(RuntimeEnvironment.getApplication(), polishsievewisereportactivity.class);
        fromFilterScreen.putExtra("LotNo", "1001");
        fromFilterScreen.putExtra("SubLotNo", "");
        polishsievewisereportactivity a = Robolectric.buildActivity(polishsievewisereportactivity.class, fromFilterScreen).setup().get();
        RecyclerView bySize = a.findViewById(R.id.recAssortment1);
        RecyclerView byShape = a.findViewById(R.id.recAssortment2);
        // The rows arrive from the backend after the activity is set up, so any child read before
        // this wait could be missing.
        TestBackend.waitUntil(() -> bySize.getChildCount() == 4 && byShape.getChildCount() == 4);
        return a;
    }

    /**
     * Reads the size list's totals and then the shape list's (the ids ending in 1), searching the
     * whole window.
     */
    private static String[] grandTotals(polishsievewisereportactivity a) {
        return texts(a.getWindow().getDecorView(), R.id.mlblpcs, R.id.mlblexppol, R.id.mlblstonerate, R.id.mlblpolishrate,
                R.id.mlblpcs1, R.id.mlblexppol1, R.id.mlblstonerate1, R.id.mlblpolishrate1);
    }

    @Test
    public void rowsBoundAgainKeepTheirShapesAndTheGrandTotals() throws Exception {
        polishsievewisereportactivity a = openLot1001();
        RecyclerView byShape = a.findViewById(R.id.recAssortment2);
        ((RecyclerView) a.findViewById(R.id.recAssortment1)).getAdapter().notifyDataSetChanged();
        byShape.getAdapter().notifyDataSetChanged();
        // Both adapters rebind every row. If a rebind added rows or totals again instead of
        // replacing them, the group would show more than 3 rows and the totals would exceed 158.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, ((ViewGroup) byShape.getChildAt(1).findViewById(R.id.l_purchase)).getChildCount());
        assertArrayEquals(new String[] {"158", "80.857", "226439", "2800", "158", "80.857", "226439", "2800"}, grandTotals(a));
    }

    @Test
    public void showsTheTotalsWhereTheDecimalSeparatorIsAComma() throws Throwable {
        // Under the German default locale the decimal separator becomes a comma.
        ReportScreens.inCommaLocale(() -> {
            polishsievewisereportactivity a = openLot1001();
            View group = ((RecyclerView) a.findViewById(R.id.recAssortment2)).getChildAt(1);
            // The group total keeps its dot in the comma locale, while the grand totals below are
            // expected with a comma.
            assertEquals("23.300", text(((ViewGroup) group).getChildAt(2), R.id.lblexppol2));
            assertArrayEquals(new String[] {"158", "80,857", "226439", "2800", "158", "80,857", "226439", "2800"}, grandTotals(a));
        });
    }

    @Test
    public void serverErrorOnBothListsClosesTheProgressDialog() throws Exception {
        // Every request now gets a 404.
        ReportScreens.serverAnswersNotFound();
        // The intent carries no lot extras; the requests fail regardless.
        polishsievewisereportactivity a = Robolectric.buildActivity(polishsievewisereportactivity.class,
                new Intent(RuntimeEnvironment.getApplication(), polishsievewisereportactivity.class)).setup().get();
        // One toast comes from each list's failed request. The dialog is checked only after both
        // toasts, so it must be closed once both lists have failed.
        TestBackend.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(a.progDialog.isShowing());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
