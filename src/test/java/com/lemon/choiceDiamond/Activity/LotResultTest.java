/*
 * Robolectric tests of the LotResult report against TestBackend after a login. `open` builds the
 * screen from date, lot and sub-lot extras and waits for either the list adapter or the "no
 * record" text. The tests read nine cells per row, check that each button forwards the lot extras
 * to its report, save the report as a PDF, and cover a lot without rows.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.assertViewPdfAndMail;
import static com.lemon.choiceDiamond.Activity.ReportScreens.intent;
import static com.lemon.choiceDiamond.Activity.ReportScreens.nextStarted;
import static com.lemon.choiceDiamond.Activity.ReportScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.TestBackend;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotResultTest {

    /**
     * The nine cells compared per row, in the same order as the expected value lists below.
     */
    private static final int[] COLUMNS = {R.id.tv3, R.id.tv9, R.id.tv10, R.id.tv15, R.id.tv16, R.id.tv20, R.id.tv21,
            R.id.tv38, R.id.tv42};

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    private static LotResult open(String lotNo, String subLotNo) throws InterruptedException {
        LotResult activity = Robolectric.buildActivity(LotResult.class, intent(LotResult.class, "fromdate", "", "todate", "",
                "MainLotNo", "", "LotNo", lotNo, "SubLotNo", subLotNo)).setup().get();
        ListView list = activity.findViewById(R.id.lvPredictReport);
        // Either outcome ends the wait, so the same helper serves lots with rows and lot 1004,
        // which has none.
        TestBackend.waitUntil(() -> list.getAdapter() != null || activity.findViewById(R.id.txtNoRecord).isShown());
        return activity;
    }

    @Test
    public void showsTheRowsOfThePickedLot() throws Exception {
        ListView list = open("1003", "").findViewById(R.id.lvPredictReport);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Arrays.asList("A102-1", "75.546", "34", "29", "28.426", "3.589", "4.946", "0.980", "1605.98"),
                row(list, 0, COLUMNS));
        // The second row of the same sub-lot shows empty cells where the backend has no value, and
        // "0.000" where it sends zero.
        assertEquals(Arrays.asList("A102-1", "75.877", "68", "", "", "", "1.113", "0.000", ""), row(list, 1, COLUMNS));
    }

    @Test
    public void buttonsOpenTheOtherReportsOfTheLot() throws Exception {
        // No data is awaited here: only the extras each button forwards are checked, so the
        // screen's loading does not matter.
        LotResult activity = Robolectric.buildActivity(LotResult.class, intent(LotResult.class, "fromdate", "", "todate", "",
                "MainLotNo", "A101", "LotNo", "1002", "SubLotNo", "SAW")).setup().get();
        Object[][] buttons = {{R.id.btnPredction, PredictionReport.class}, {R.id.btnGraph, GraphActivity.class},
                {R.id.btnRough, RoughAssortmentReport.class}, {R.id.btnPolishStock, PolishStockReportActivity.class}};
        for (Object[] button : buttons) {
            activity.findViewById((Integer) button[0]).performClick();
            // Each button's Intent is read right after its own click, so every start is checked
            // separately.
            Intent next = nextStarted(activity);
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            assertEquals("A101", next.getStringExtra("MainLotNo"));
            assertEquals("1002", next.getStringExtra("LotNo"));
            assertEquals("SAW", next.getStringExtra("SubLotNo"));
        }
    }

    @Test
    public void viewPdfAndMailSaveTheReport() throws Exception {
        assertViewPdfAndMail(open("1001", "3P"), "LotResult.pdf", "Lot Report");
        // Counts occurrences of the marker as pieces minus one: text holding "SUB_LOTNO:" once
        // splits into 2 pieces, giving 1, so the sub-lot header appears exactly once in the PDF.
        assertEquals(1, ReportScreens.pdfText("LotResult.pdf").split("SUB_LOTNO:").length - 1);
    }

    @Test
    public void lotWithoutRowsShowsNoRecord() throws Exception {
        LotResult activity = open("1004", "");

        assertTrue(activity.findViewById(R.id.txtNoRecord).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.lvPredictReport).getVisibility());
    }
}
