/*
 * Checks the stone pricing screen. It is opened with the pick extras of a stone plan; it lists
 * every priced row, each plan's total, PDF and mail, and the error paths. Priced rows persist in
 * the local StoneDetailDB, so each open of the screen adds to the rows that earlier opens or
 * stored left there. open waits for either the list adapter or the no-record text.
 * openUntilTheDialogCloses is for failure cases, where only the closing of the progress dialog and
 * the toast can be observed.
 */
package com.lemon.choiceDiamond.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.StoneDetailPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.TestBackend;
import com.lemon.choiceDiamond.Util.StoneDetailDB;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoneDetailTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The extras NewStonePlanFragment puts when Calculate passes. */
    private static Intent picks(String plan, String shape, String color, String purity, String carats) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoneDetail.class);
        i.putExtra("plan_no", plan);
        i.putExtra("lot_no", "");
        i.putExtra("shape_id", shape);
        i.putExtra("purity_id", purity);
        i.putExtra("color_id", color);
        i.putExtra("cut_id", "");
        i.putExtra("polish_id", "");
        i.putExtra("certi_id", "");
        i.putExtra("symmen_id", "");
        i.putExtra("flour_id", "");
        i.putExtra("milky_id", "");
        i.putExtra("size", carats);
        return i;
    }

    private static StoneDetail open(Intent picks) throws InterruptedException {
        StoneDetail a = Robolectric.buildActivity(StoneDetail.class, picks).setup().get();
        ListView list = a.findViewById(R.id.lvstonedetail);
        TestBackend.waitUntil(() -> list.getAdapter() != null || a.findViewById(R.id.txtNoRecord).getVisibility() == View.VISIBLE);
        return a;
    }

    /** A row an earlier pricing left in the local store. */
    private static void stored(String plan, String finalPrice) {
        StoneDetailPojo row = new StoneDetailPojo();
        row.setPlan_no(plan);
        row.setP_final_price(finalPrice);
        // Cut, symmetry and polish are the literal string "null" rather than Java null, matching
        // what the screen reads back from the store.
        row.setP_cut_id("null");
        row.setP_symmen_id("null");
        row.setP_polish_id("null");
        ArrayList<StoneDetailPojo> rows = new ArrayList<>();
        rows.add(row);
        new StoneDetailDB(RuntimeEnvironment.getApplication()).addStoneDetail(rows);
    }

    /** Opens the screen and waits until its progress dialog is gone. */
    private static void openUntilTheDialogCloses(Intent picks) throws InterruptedException {
        // Clearing earlier toasts makes the latest toast belong to this open only.
        ShadowToast.reset();
        TestBackend.pauseFrames();
        StoneDetail a = Robolectric.buildActivity(StoneDetail.class, picks).setup().get();
        TestBackend.waitFramesUntil(() -> !a.progDialog.isShowing());
    }

    private static String cell(StoneDetail a, int row, int id) {
        ListView list = a.findViewById(R.id.lvstonedetail);
        ListAdapter adapter = list.getAdapter();
        // Builds the row view fresh from the adapter, so rows are readable whether or not the
        // ListView has laid them out.
        return ((TextView) adapter.getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void pricesThePicksAndShowsEachPlansTotal() throws Exception {
        // ROUND 1.20 ct G VS1: 11000 x 1.2 x (1 - 13% - 18%) x 1.02 demand = 9290.16, picked on the Old plan tab
        Intent old = picks("1", "2", "7", "1179", "1.20");
        // Only this Old plan tab pick carries lot, packet and level; tv1, tv2 and tv3 later show
        // them as "1002 7 1".
        old.putExtra("lot_no", "1002");
        old.putExtra("pkt_no", "7");
        old.putExtra("lvl_id", "1");
        open(old);
        // ROUND D FL: 0.50 ct 4600 x 0.5 x 1.02 = 2346.00; 0.70 ct 6000 x 0.7 x 1.02 = 4284.00
        open(picks("2", "2", "4", "19", "0.50"));
        StoneDetail a = open(picks("2", "2", "4", "19", "0.70"));

        assertEquals(3, ((ListView) a.findViewById(R.id.lvstonedetail)).getAdapter().getCount());
        assertEquals("1", cell(a, 0, R.id.tv20));
        assertEquals("1002 7 1", cell(a, 0, R.id.tv1) + " " + cell(a, 0, R.id.tv2) + " " + cell(a, 0, R.id.tv3));
        assertEquals("ROUND", cell(a, 0, R.id.tv5));
        assertEquals("G", cell(a, 0, R.id.tv6));
        assertEquals("VS1", cell(a, 0, R.id.tv7));
        assertEquals("9290.16", cell(a, 0, R.id.tv19));
        // tv4 is the plan total: plan 1 has one row, so its total equals its price, 9290.16.
        assertEquals("9290.16", cell(a, 0, R.id.tv4));
        assertEquals("2346.00", cell(a, 1, R.id.tv19));
        assertEquals("4284.00", cell(a, 2, R.id.tv19));
        // Plan 2's total is 2346.00 + 4284.00 = 6630, shown without decimals on both of its rows.
        assertEquals("6630", cell(a, 1, R.id.tv4));
        assertEquals("6630", cell(a, 2, R.id.tv4));
    }

    @Test
    public void showsNoRecordWhenNoPriceComes() throws Exception {
        // No price comes back for 12 carats, so the screen shows the no-record text instead of the
        // list.
        StoneDetail a = open(picks("1", "2", "7", "1179", "12"));

        assertEquals(View.VISIBLE, a.findViewById(R.id.txtNoRecord).getVisibility());
        assertEquals("No Record Found", ((TextView) a.findViewById(R.id.txtNoRecord)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.lvstonedetail).getVisibility());
    }

    @Test
    public void viewPdfSavesAndOpensThePlanPdfAndMailOffersIt() throws Exception {
        StoneDetail a = open(picks("1", "2", "7", "1179", "1.20"));
        ReportScreens.assertViewPdfAndMail(a, "StonePlan.pdf", "Stone Report");
        String text = ReportScreens.pdfText("StonePlan.pdf");
        assertTrue(text, text.contains("1stone(s)"));
        // The PDF text lists the row's fields as name:value pairs and the stone count.
        assertTrue(text, text.contains("p_final_price:9290.16"));
    }

    @Test
    public void aPlanWhoseFirstRowIsPricedZeroStillGetsItsTotal() throws Exception {
        // The stored plan 5 row priced 0 comes first, so the plan total must still be summed from
        // the later row: 0 + 9290.16 = 9290.16 on both rows.
        stored("5", "0");
        StoneDetail a = open(picks("5", "2", "7", "1179", "1.20"));

        assertEquals("9290.16", cell(a, 0, R.id.tv4));
        assertEquals("9290.16", cell(a, 1, R.id.tv4));
    }

    @Test
    public void aServerErrorClosesTheDialogAndSaysSo() throws Exception {
        // The stand-in routes by the last path segment: this makes every call the unknown /missing, answered 404.
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing?";
        openUntilTheDialogCloses(picks("1", "2", "7", "1179", "1.20"));

        assertEquals("Request failed try again: 404", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFinalPriceThatIsNoNumberClosesTheDialogAndSaysSo() throws Exception {
        // A stored plan 9 row with an empty price breaks the opening of plan 1. This shows that
        // stored rows of other plans are parsed as numbers too, and the parse failure is reported
        // as a failed request.
        stored("9", "");
        openUntilTheDialogCloses(picks("1", "2", "7", "1179", "1.20"));

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Request failed try again: java.lang.NumberFormatException"));
    }

    @Test
    public void aFailedPdfDownloadOpensNoPdf() throws Exception {
        StoneDetail a = open(picks("1", "2", "7", "1179", "1.20"));
        assertFailedDownloadStartsNothing(a, R.id.viewPdf);
    }

    @Test
    public void aFailedPdfDownloadMailsNoPdf() throws Exception {
        StoneDetail a = open(picks("1", "2", "7", "1179", "1.20"));
        assertFailedDownloadStartsNothing(a, R.id.mail);
    }

    private static void assertFailedDownloadStartsNothing(StoneDetail a, int menuItem) throws Exception {
        // The stand-in routes by the last path segment: this makes every call the unknown /missing, answered 404.
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing?";
        ShadowToast.reset();
        shadowOf(a).clickMenuItem(menuItem);
        // Waits for whichever comes first, the error toast or a started activity, so that a
        // wrongly started viewer or mail activity is caught rather than timed out.
        TestBackend.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null);

        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Request failed try again: java.io.FileNotFoundException"));
        // The progress dialog must also be closed after the failure.
        assertFalse(a.progDialog.isShowing());
    }
}
