/*
 * Robolectric tests of MainPktWiseCsspReportActivity against TestBackend after a login. The screen
 * is built with the lot, lot name and main packet extras that the filter screen sends. The tests
 * wait for the packet rows of the RecyclerView and compare 22 cells per row and five footer
 * totals. They also check that the totals survive a rebind and a comma-decimal locale, and that a
 * server error still closes the progress dialog.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.text;
import static com.lemon.choiceDiamond.Activity.ReportScreens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
public class MainPktWiseCsspReportActivityTest {

    /**
     * The 22 cells read from each packet row, in the same order as the expected arrays.
     */
    private static final int[] COLUMNS = {R.id.mpackate, R.id.lblPcs, R.id.lblCts, R.id.lblExpPol, R.id.lblShape, R.id.lblColor,
            R.id.lblPurity, R.id.lblFluor, R.id.lblPolish, R.id.lblSymm, R.id.lblCut, R.id.lblLab, R.id.lblTension, R.id.lblRPC,
            R.id.lblStoneRate, R.id.lblPriceType, R.id.lblPredLvl, R.id.lblDept, R.id.lblEntity, R.id.lblDiscount, R.id.lblProcess,
            R.id.lblItem};

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    /** The Intent DateViewActivity's Show builds for "Mainpkt Wise CSSP Report". */
    static Intent fromFilterScreen(String lot, String lotName, String mainPkt) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainPktWiseCsspReportActivity.class);
        i.putExtra("LotNo", lot);
        i.putExtra("LotName", lotName);
        i.putExtra("MainPktNo", mainPkt);
        return i;
    }

    @Test
    public void listsThePacketsOfTheMainPacketWithTotals() throws Exception {
        MainPktWiseCsspReportActivity a = Robolectric.buildActivity(MainPktWiseCsspReportActivity.class,
                fromFilterScreen("1001", "A101-1", "1")).setup().get();
        RecyclerView list = a.findViewById(R.id.recAssortment);
        // Main packet 1 of lot 1001 has two packets, so two bound child views mean the data has
        // arrived.
        TestBackend.waitUntil(() -> list.getChildCount() == 2);

        assertEquals("LotNo : A101-1", text(a, R.id.txtLot));
        assertEquals("Main Pkt No : 1", text(a, R.id.txtMainPkt));
        assertArrayEquals(new String[] {"1A", "1", "1.653", "0.688", "OVAL", "F", "I1", "STRONG", "VG", "VG", "EX", "GIA", "T2",
                "859", "591.22", "RAPA", "FINAL PLAN", "SAWING", "3128.00", "-72.53", "MFG", "MAIN"}, texts(list.getChildAt(0), COLUMNS));
        assertArrayEquals(new String[] {"1B", "1", "2.772", "0.998", "ROUND", "N", "FL", "", "FR", "FR", "GD", "IGI", "T2",
                "3723", "3715.35", "RAPA", "SECOND PLAN", "PLANNING", "11000.00", "-66.16", "MFG", "TOPS"}, texts(list.getChildAt(1), COLUMNS));
        assertEquals("2", text(a, R.id.totalPcs));
        // Sums of the rows: 1.653 + 2.772 = 4.425 carats, and 0.688 + 0.998 = 1.686 expected
        // polish.
        assertEquals("4.425", text(a, R.id.totalCts));
        assertEquals("1.686", text(a, R.id.totalExp));
        // Matches total stone rate divided by total expected polish: 4306.57 / 1.686 ≈ 2554.3,
        // shown as 2554. It is neither the plain sum (4582) nor the plain average of the two RPC
        // values.
        assertEquals("2554", text(a, R.id.TotalRPC));
        // Sum of the stone rates rounded to a whole number: 591.22 + 3715.35 = 4306.57, shown as
        // 4307.
        assertEquals("4307", text(a, R.id.TotalStoneRate));
        assertEquals(View.GONE, a.findViewById(R.id.txtNoRecord).getVisibility());
    }

    /**
     * Same opening and wait as in the first test, shared by the tests that only look at totals.
     */
    private static MainPktWiseCsspReportActivity openMainPkt1() throws Exception {
        MainPktWiseCsspReportActivity a = Robolectric.buildActivity(MainPktWiseCsspReportActivity.class,
                fromFilterScreen("1001", "A101-1", "1")).setup().get();
        RecyclerView list = a.findViewById(R.id.recAssortment);
        TestBackend.waitUntil(() -> list.getChildCount() == 2);
        return a;
    }

    private static String[] totals(MainPktWiseCsspReportActivity a) {
        // The footer totals are looked up from the window's root view.
        return texts(a.getWindow().getDecorView(), R.id.totalPcs, R.id.totalCts, R.id.totalExp, R.id.TotalRPC, R.id.TotalStoneRate);
    }

    @Test
    public void rowsBoundAgainKeepTheTotals() throws Exception {
        MainPktWiseCsspReportActivity a = openMainPkt1();
        ((RecyclerView) a.findViewById(R.id.recAssortment)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[] {"2", "4.425", "1.686", "2554", "4307"}, totals(a));
    }

    @Test
    public void showsTheTotalsWhereTheDecimalSeparatorIsAComma() throws Throwable {
        // The row's carats keep the server's "1.653", while the formatted totals follow the locale
        // and show a comma: "4,425".
        ReportScreens.inCommaLocale(() -> {
            MainPktWiseCsspReportActivity a = openMainPkt1();
            assertEquals("1.653", text(((RecyclerView) a.findViewById(R.id.recAssortment)).getChildAt(0), R.id.lblCts));
            assertArrayEquals(new String[] {"2", "4,425", "1,686", "2554", "4307"}, totals(a));
        });
    }

    @Test
    public void serverErrorClosesTheProgressDialog() throws Exception {
        // Set before the activity is built, so its first request already gets the error answer.
        ReportScreens.serverAnswersNotFound();
        MainPktWiseCsspReportActivity a = Robolectric.buildActivity(MainPktWiseCsspReportActivity.class,
                fromFilterScreen("1001", "A101-1", "1")).setup().get();
        // Waits for the dialog to close, which shows the error path dismisses it instead of
        // leaving it shown.
        TestBackend.waitUntil(() -> !a.progDialog.isShowing());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
