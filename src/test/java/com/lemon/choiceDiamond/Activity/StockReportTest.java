/*
 * Checks the stock report for a lot: its stage rows, a separate totals row, the lot carats and lot
 * average labels, the no-record layout and the closing of progress on a server error. open builds
 * the screen from date, main-lot and lot extras and waits until the list has an adapter or the
 * no-record text is shown. The row, text and intent helpers from ReportScreens read the cells and
 * build the Intent.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.assertViewPdfAndMail;
import static com.lemon.choiceDiamond.Activity.ReportScreens.intent;
import static com.lemon.choiceDiamond.Activity.ReportScreens.row;
import static com.lemon.choiceDiamond.Activity.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.TestBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockReportTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    private static StockReport open(String lotNo) throws InterruptedException {
        // Only LotNo varies between the tests; the dates and main lot stay empty.
        StockReport activity = Robolectric.buildActivity(StockReport.class,
                intent(StockReport.class, "fromdate", "", "todate", "", "MainLotNo", "", "LotNo", lotNo)).setup().get();
        ListView list = activity.findViewById(R.id.lvPredictReport);
        // The list gets an adapter only when rows arrive, so the wait ends on whichever outcome
        // comes first.
        TestBackend.waitUntil(() -> list.getAdapter() != null || activity.findViewById(R.id.txtNoRecord).isShown());
        return activity;
    }

    @Test
    public void showsTheRowsAndTotalsOfTheLot() throws Exception {
        StockReport activity = open("1001");
        ListView list = activity.findViewById(R.id.lvPredictReport);

        // Lot 1001 yields four rows, one per stage, in the order ROUGH, PLANNING, SAWING, POLISH.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(Arrays.asList("ROUGH", "21.401", "2.949", "14228.03", "24.350", "19.261", "664.83", "7.845", "1813.64"),
                row(list, 0, R.id.STAGE, R.id.CURRCTS, R.id.CLVLOSS, R.id.AMOUNT, R.id.ORG_CTS, R.id.MKBLCTS, R.id.RATE_PROCCTS,
                        R.id.EXPPOL, R.id.RATE_EXPPOL));
        assertEquals(Arrays.asList("PLANNING", "SAWING", "POLISH"),
                Arrays.asList(row(list, 1, R.id.STAGE).get(0), row(list, 2, R.id.STAGE).get(0), row(list, 3, R.id.STAGE).get(0)));
        List<String> totals = new ArrayList<>();
        for (int id : new int[] {R.id.txtTotal1, R.id.txtTotal2, R.id.txtTotal3, R.id.txtTotal4, R.id.txtTotal5, R.id.txtTotal6,
                R.id.txtTotal7, R.id.txtTotal8}) {
            totals.add(text(activity, id));
        }
        // The totals have two decimals while the row cells keep the precision they arrive with,
        // for example 21.401 in the ROUGH row.
        assertEquals(Arrays.asList("151.69", "10.65", "70678.13", "162.33", "136.52", "517.72", "64.38", "1097.86"), totals);
        assertEquals("Lot Cts : 348.70", text(activity, R.id.LOT_CTS));
        assertEquals("Lot Avg : 485.92", text(activity, R.id.LOT_AVG));
    }

    @Test
    public void viewPdfAndMailSaveTheReport() throws Exception {
        assertViewPdfAndMail(open("1001"), "CSSreport.pdf", "Stock Report");
    }

    @Test
    public void lotWithoutRowsShowsNoRecord() throws Exception {
        // Lot 1004 returns no rows.
        StockReport activity = open("1004");

        assertTrue(activity.findViewById(R.id.txtNoRecord).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.lvPredictReport).getVisibility());
        // Besides the list, the totals row is also hidden when there are no rows.
        assertFalse(activity.findViewById(R.id.lvTotal).isShown());
    }

    @Test
    public void serverErrorClosesTheProgressDialog() throws Exception {
        // The stand-in answers 404 to a path it does not know.
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing-";
        // A dialog left up spins for good, so its frames run only as the clock moves.
        TestBackend.pauseFrames();
        StockReport activity = Robolectric.buildActivity(StockReport.class,
                intent(StockReport.class, "fromdate", "", "todate", "", "MainLotNo", "", "LotNo", "1001")).setup().get();

        // Frame-driven waiting is needed because the dialog only closes once its frames are
        // allowed to run.
        TestBackend.waitFramesUntil(() -> !activity.progDialog.isShowing());
    }
}
