/*
 * Checks the rough list report, a ListView of rough purchases built from filter extras, plus its
 * filter dialog, its reload and its PDF and mail actions. setUp starts the backend, logs in and
 * grants read-storage permission. open builds the screen and waits until rows or the no-record
 * text appear. The activity field holds the screen so that openFilterDialog can reach its filter
 * button and progress dialog. Several tests read the activity's progDialog and roughlistpojo
 * fields directly to watch a reload as it happens.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.runTasksUntil;
import static com.lemon.choiceDiamond.Activity.ReportScreens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RoughListReportTest {

    /**
     * Row column ids, in the order of the expected string arrays: date, main lot, pcs, cts,
     * invoice avg, lot avg, rough type, origin, os days, exp pol.
     */
    private static final int[] COLUMNS = {R.id.txtinvdate, R.id.mainlotno, R.id.pcs, R.id.cts, R.id.invavg,
            R.id.lotavg, R.id.rghtype, R.id.origin, R.id.osday, R.id.exppol};

    /**
     * Set by each test before openFilterDialog is called, since that helper reads it.
     */
    private RoughListReport activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The Intent DateViewActivity's Show builds for "Rough List Report" with a main lot and lot picked, or none ("", ""). */
    static Intent fromFilterScreen(String mainLot, String lot) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RoughListReport.class);
        i.putExtra("fromdate", "");
        i.putExtra("todate", "");
        i.putExtra("roughtype", "");
        i.putExtra("originqw", "");
        i.putExtra("MainLotNo", mainLot);
        i.putExtra("LotNo", lot);
        i.putExtra("RoughPosition", "0");
        i.putExtra("originPosition", "0");
        // With no main lot the position extra is "0"; otherwise it carries the main lot number
        // itself.
        i.putExtra("mainlotnoposition", mainLot.isEmpty() ? "0" : mainLot);
        i.putExtra("lotnoposition", "0");
        return i;
    }

    private RoughListReport open(String mainLot, String lot) throws Exception {
        RoughListReport a = Robolectric.buildActivity(RoughListReport.class, fromFilterScreen(mainLot, lot)).setup().get();
        ListView list = a.findViewById(R.id.lvPredictReport);
        TextView noRecord = a.findViewById(R.id.txtNoRecord);
        // Either outcome ends the wait, so a test can open a filter that returns no rows.
        TestBackend.waitUntil(() -> list.getChildCount() > 0 || noRecord.getVisibility() == View.VISIBLE);
        return a;
    }

    private static void tapSuggestion(AutoCompleteTextView field, int position) {
        // Builds the suggestion row from the adapter itself, so no dropdown has to be shown.
        View row = field.getAdapter().getView(position, null, null);
        // Calls the click listener directly with a null parent and the position as both position
        // and id, so the screen's listener must work from row and position alone.
        field.getOnItemClickListener().onItemClick(null, row, position, position);
    }

    @Test
    public void listsTheRoughPurchasesOfThePickedMainLot() throws Exception {
        activity = open("A101", "");

        ListView list = activity.findViewById(R.id.lvPredictReport);
        assertEquals(3, list.getAdapter().getCount());
        // Lot avg is cts times invoice avg: 250.50 × 500.00 = 125250.00, and likewise 98.20 ×
        // 450.00 = 44190.00 and 180.75 × 400.00 = 72300.00 in the next rows.
        assertArrayEquals(new String[] {"05/01/2024", "A101", "120", "250.50", "500.00", "125250.00", "SAWABLE", "AFRICA", "45", "95.19"}, texts(list.getChildAt(0), COLUMNS));
        // This purchase shows "-" for os days and exp pol.
        assertArrayEquals(new String[] {"08/01/2024", "A101", "60", "98.20", "450.00", "44190.00", "MAKEABLE", "RUSSIA", "-", "-"}, texts(list.getChildAt(1), COLUMNS));
        assertArrayEquals(new String[] {"20/01/2024", "A101", "200", "180.75", "400.00", "72300.00", "MAKEABLE", "AFRICA", "30", "61.46"}, texts(list.getChildAt(2), COLUMNS));
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoRecord).getVisibility());
    }

    @Test
    public void filterDialogPicksAgainAndReloads() throws Exception {
        activity = open("", "");
        ListView list = activity.findViewById(R.id.lvPredictReport);
        // Without a main lot or lot picked, the report lists four purchases.
        assertEquals(4, list.getAdapter().getCount());

        activity.findViewById(R.id.filter).performClick();
        // Takes the last AlertDialog shown, since reduce keeps only the final element of the
        // stream.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog).reduce((a, b) -> b).get();
        Spinner roughType = dialog.findViewById(R.id.spRghType);
        Spinner origin = dialog.findViewById(R.id.spOrigin);
        AutoCompleteTextView mainLot = dialog.findViewById(R.id.actv1);
        AutoCompleteTextView lot = dialog.findViewById(R.id.actv2);
        // The spinners and suggestion lists are filled asynchronously, so picking before they have
        // adapters would do nothing.
        TestBackend.waitUntil(() -> roughType.getAdapter() != null && mainLot.getAdapter() != null && lot.getAdapter() != null);

        tapSuggestion(mainLot, 0);
        // Picking a main lot reloads the lot suggestions, which then hold two entries.
        TestBackend.waitUntil(() -> lot.getAdapter().getCount() == 2);
        tapSuggestion(lot, 0);
        roughType.setSelection(2);
        origin.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        // The picks are main lot 0, lot 0, rough type 2 and origin 5, and they narrow the report
        // to the single Russian makeable purchase.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the child count as well as the adapter count, because the assertion reads the
        // laid-out row view.
        TestBackend.waitUntil(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);

        assertArrayEquals(new String[] {"08/01/2024", "A101", "60", "98.20", "450.00", "44190.00", "MAKEABLE", "RUSSIA", "-", "-"}, texts(list.getChildAt(0), COLUMNS));
    }

    /** Opens the filter dialog and waits for its lists; a Filter tap then reloads the report with no filter. */
    private AlertDialog openFilterDialog() throws Exception {
        activity.findViewById(R.id.filter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog).reduce((a, b) -> b).get();
        Spinner roughType = dialog.findViewById(R.id.spRghType);
        AutoCompleteTextView lot = dialog.findViewById(R.id.actv2);
        // Also waits for the progress dialog to close, so that a later check of isShowing sees
        // only the progress of the reload.
        TestBackend.waitUntil(() -> roughType.getAdapter() != null && lot.getAdapter() != null && !activity.progDialog.isShowing());
        return dialog;
    }

    @Test
    public void reloadLeavesTheShownRowsAloneUntilItEnds() throws Exception {
        activity = open("A101", "");
        ListView list = activity.findViewById(R.id.lvPredictReport);
        openFilterDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload is seen in two steps: first the progress shows, then the loop below only
        // sleeps until the backing list holds the four unfiltered rows.
        runTasksUntil(() -> activity.progDialog.isShowing());
        long end = System.currentTimeMillis() + 20000;
        while (activity.roughlistpojo.size() != 4 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // At this point the backing list already holds four rows while the adapter still reports
        // the three old ones. This shows that the shown rows change only when the reload finishes.
        assertEquals(4, activity.roughlistpojo.size());
        assertEquals(3, list.getAdapter().getCount());
        TestBackend.waitUntil(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void failedReportRequestClosesTheProgress() throws Exception {
        activity = open("A101", "");
        AlertDialog dialog = openFilterDialog();
        // Appending to BASE_URL after the screen has loaded makes only the reload fail; the first
        // load already succeeded.
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing?";
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The progress must first appear and then close, otherwise a failed request could pass
        // without ever showing progress.
        runTasksUntil(() -> activity.progDialog.isShowing());
        runTasksUntil(() -> !activity.progDialog.isShowing());
    }

    @Test
    public void viewPdfAndMailSaveTheReport() throws Exception {
        activity = open("A101", "");
        ReportScreens.assertViewPdfAndMail(activity, "RoughReport.pdf", "Rough Report");
        // Counts the "INW_DATE:" markers in the PDF text: split yields one more piece than there
        // are markers, so three rows give four pieces.
        assertEquals(3, ReportScreens.pdfText("RoughReport.pdf").split("INW_DATE:").length - 1);
    }
}
