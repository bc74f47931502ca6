/*
 * Checks the prediction report list for a lot: one row per plan, the PDF and mail menu items, the
 * button that opens the graphs, the empty-lot state and closing the progress dialog after a failed
 * request. open launches with MainLotNo and LotNo extras and returns once the list has an adapter
 * or the no-record label shows. Whichever of the two happens is asserted by the test.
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

import com.lemon.choiceDiamond.Pojo.webEvent;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.TestBackend;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredictionReportTest {

    /**
     * Twelve column ids of one report row, read through ReportScreens.row, which asks the adapter
     * for a fresh view.
     */
    private static final int[] COLUMNS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8,
            R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12};

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
    }

    /**
     * Waits for either outcome, so an empty lot does not block until the timeout.
     */
    private static PredictionReport open(String lotNo) throws InterruptedException {
        PredictionReport activity = Robolectric.buildActivity(PredictionReport.class,
                intent(PredictionReport.class, "MainLotNo", "", "LotNo", lotNo)).setup().get();
        ListView list = activity.findViewById(R.id.lvPredictReport);
        TestBackend.waitUntil(() -> list.getAdapter() != null || activity.findViewById(R.id.txtNoRecord).isShown());
        return activity;
    }

    @Test
    public void showsOneRowPerLevelOfTheLot() throws Exception {
        ListView list = open("1001").findViewById(R.id.lvPredictReport);

        // Lot 1001 has four plans.
        assertEquals(4, list.getAdapter().getCount());
        // Worked row: 89.625 / 206.878 ≈ 43.32 percent, 89.625 − 78.369 = 11.256, 149208.99 /
        // 89.625 ≈ 1664.81 and 149208.99 / 206.878 ≈ 721.24.
        assertEquals(Arrays.asList("MAIN PLAN", "30", "206.878", "89.625", "78.369", "11.256", "43.32", "149208.99", "95.77",
                "4.23", "1664.81", "721.24"), row(list, 0, COLUMNS));
        // Only the first column of the other three rows is checked, giving the plan order.
        assertEquals(Arrays.asList("SECOND PLAN", "FINAL PLAN", "GALAXY PLAN"),
                Arrays.asList(row(list, 1, R.id.tv1).get(0), row(list, 2, R.id.tv1).get(0), row(list, 3, R.id.tv1).get(0)));
    }

    @Test
    public void viewPdfAndMailSaveTheReport() throws Exception {
        assertViewPdfAndMail(open("1001"), "Prediction.pdf", "Prediction Report");
    }

    @Test
    public void fabOpensTheGraphsOfTheLot() throws Exception {
        // Built without open, since the graph button does not need the list to load.
        PredictionReport activity = Robolectric.buildActivity(PredictionReport.class,
                intent(PredictionReport.class, "MainLotNo", "A101", "LotNo", "1002")).setup().get();
        // Clears sticky events first, so the webEvent read afterwards can only come from the
        // click.
        EventBus.getDefault().removeAllStickyEvents();
        activity.findViewById(R.id.fab).performClick();

        Intent next = nextStarted(activity);
        assertEquals(GraphActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A101", next.getStringExtra("MainLotNo"));
        assertEquals("1002", next.getStringExtra("LotNo"));
        // The click posts a sticky webEvent whose positions value is 0.
        assertEquals(0, EventBus.getDefault().getStickyEvent(webEvent.class).getPositions());
    }

    @Test
    public void lotWithoutRowsShowsNoRecord() throws Exception {
        // Lot 1004 has no prediction rows.
        PredictionReport activity = open("1004");

        assertTrue(activity.findViewById(R.id.txtNoRecord).isShown());
        // The list is taken out of layout, not just hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.lvPredictReport).getVisibility());
    }

    @Test
    public void serverErrorClosesTheProgressDialog() throws Exception {
        // The stand-in answers 404 to a path it does not know.
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing-";
        // A dialog left up spins for good, so its frames run only as the clock moves.
        TestBackend.pauseFrames();
        // Loads lot 1001 against the changed base URL, so the request fails.
        PredictionReport activity = Robolectric.buildActivity(PredictionReport.class,
                intent(PredictionReport.class, "MainLotNo", "", "LotNo", "1001")).setup().get();

        // Advances frames until the dialog is gone; the test fails if it stays up.
        TestBackend.waitFramesUntil(() -> !activity.progDialog.isShowing());
    }
}
