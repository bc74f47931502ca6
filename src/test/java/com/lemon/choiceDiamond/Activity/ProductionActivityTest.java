/*
 * Checks the production screen. It shows a section list, a department list under it and a total
 * row for each, and offers View PDF and Mail menu items that save AJ/LotResult.pdf and share it.
 * setUp grants storage read access, pauses frames, launches the screen and waits until three
 * sections and at least one department row are laid out. Every test then works on that loaded
 * activity. The server-error test instead builds a second activity after the backend has been
 * switched to answering 404.
 */
package com.lemon.choiceDiamond.Activity;

import static com.lemon.choiceDiamond.Activity.ReportScreens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.TestBackend;


import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductionActivityTest {

    /**
     * Section rows have no net-carat column, unlike department rows.
     */
    private static final int[] SECTION_ROW = {R.id.txt_dept, R.id.txt_pcs, R.id.txt_cts, R.id.txt_pol};
    private static final int[] DEPT_ROW = {R.id.txt_dept, R.id.txt_pcs, R.id.txt_net_cts, R.id.txt_cts, R.id.txt_pol};

    private ProductionActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        // The screen needs read access to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The screen's progress spinner keeps the looper busy, so frames are run with
        // waitFramesUntil instead of waiting for idle.
        TestBackend.pauseFrames();
        activity = Robolectric.buildActivity(ProductionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionActivity.class)).setup().get();
        RecyclerView sections = activity.findViewById(R.id.recycle_DataTwo);
        RecyclerView depts = activity.findViewById(R.id.recycle_DataOne);
        // The department list may show only some rows at first, so only one is required here.
        TestBackend.waitFramesUntil(() -> sections.getChildCount() == 3 && depts.getChildCount() > 0);
    }

    private static File savedPdf() {
        // The path the menu actions save to.
        return new File(Environment.getExternalStorageDirectory(), "AJ/LotResult.pdf");
    }

    private static String head(File file) throws Exception {
        // Reads the first four bytes as ISO-8859-1 to compare them with "%PDF". This throws if the
        // file is shorter than four bytes.
        return new String(Files.readAllBytes(file.toPath()), 0, 4, "ISO-8859-1");
    }

    @Test
    public void showsBothProductionListsWithTotals() throws Exception {
        RecyclerView sections = activity.findViewById(R.id.recycle_DataTwo);
        RecyclerView depts = activity.findViewById(R.id.recycle_DataOne);
        View root = activity.getWindow().getDecorView();

        assertArrayEquals(new String[] {"ROUGH", "503", "691.296", "257.464"}, texts(sections.getChildAt(0), SECTION_ROW));
        assertArrayEquals(new String[] {"MFG", "1081", "1159.202", "479.401"}, texts(sections.getChildAt(1), SECTION_ROW));
        assertArrayEquals(new String[] {"READY", "246", "155.257", "62.71"}, texts(sections.getChildAt(2), SECTION_ROW));
        // Section totals are sums: 503+1081+246 = 1830, 691.296+1159.202+155.257 = 2005.755 shown
        // as 2005.76, and 257.464+479.401+62.71 = 799.575 shown as 799.58.
        assertArrayEquals(new String[] {"1830", "2005.76", "799.58"},
                texts(root, new int[] {R.id.txt_Totalpcs, R.id.txt_Totalcts, R.id.txt_Totalpol}));

        // The adapter holds six departments even when fewer are laid out.
        assertEquals(6, depts.getAdapter().getItemCount());
        assertArrayEquals(new String[] {"ROUGH STORE", "503", "663.643", "691.296", "257.464"}, texts(depts.getChildAt(0), DEPT_ROW));
        depts.scrollToPosition(5);
        // Row 5 has no holder until scrolling lays it out, so the test waits for it before reading
        // it.
        TestBackend.waitFramesUntil(() -> depts.findViewHolderForAdapterPosition(5) != null);
        assertArrayEquals(new String[] {"FINAL CHECK", "246", "149.048", "155.257", "62.71"},
                texts(depts.findViewHolderForAdapterPosition(5).itemView, DEPT_ROW));
        // The department totals show the polish figure as 800, not the 799.58 of the section
        // totals.
        assertArrayEquals(new String[] {"1830", "1925.52", "2005.76", "800"},
                texts(root, new int[] {R.id.txt_Totalpcs_Two, R.id.txt_TotalNetcts_Two, R.id.txt_Totalcts_Two, R.id.txt_Totalpol_Two}));
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoDataTwo).getVisibility());
    }

    @Test
    public void viewPdfSavesTheReportAndOpensIt() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.viewPdf);
        // Saving and starting the viewer happen after the click, so the test waits for a started
        // activity.
        TestBackend.waitFramesUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is shared through the app's provider authority, not as a file path.
        assertEquals("content://com.lemon.choiceDiamond.provider/external_files/AJ/LotResult.pdf", view.getData().toString());
        assertEquals("%PDF", head(savedPdf()));
        // The PDF text, with white space removed, lists the request fields with empty values,
        // since the launch intent had no extras.
        assertTrue(ReportScreens.pdfText("LotResult.pdf").contains("brid=fr_date=to_date=main_lotno=lotno="));
    }

    @Test
    public void mailSendsTheSavedReport() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.mail);
        TestBackend.waitFramesUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The started activity wraps the mail intent in its EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // A mailto selector limits the share to mail apps.
        assertEquals("mailto", email.getSelector().getData().getScheme());
        assertEquals("Lot Report", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Uri.parse("content://com.lemon.choiceDiamond.provider/external_files/AJ/LotResult.pdf"),
                email.getParcelableExtra(Intent.EXTRA_STREAM));
        // The mail app is granted read access to the content URI.
        assertTrue((email.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("%PDF", head(savedPdf()));
    }

    @Test
    public void serverErrorHidesTheDialogAndShowsNoData() throws Exception {
        // Every request from the new activity gets a 404.
        ReportScreens.serverAnswersNotFound();
        ProductionActivity failed = Robolectric.buildActivity(ProductionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionActivity.class)).setup().get();

        // The setUp activity has already loaded; only this new one meets the failure.
        TestBackend.waitFramesUntil(() -> !failed.prog_dialog.isShowing());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tvNoData).getVisibility());
        // The screen reports the 404 answer with this toast text.
        assertEquals("Service Time Out", ShadowToast.getTextOfLatestToast());
    }
}
