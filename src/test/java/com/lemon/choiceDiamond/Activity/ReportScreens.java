package com.lemon.choiceDiamond.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.TestBackend;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.function.ThrowingRunnable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

/** What the lot-report tests read off the screens, and how they pick and wait as a user would. */
final class ReportScreens {

    private static HttpServer notFound;

    private ReportScreens() {
    }

    /** Points the app at a server that answers every call with 404 Not Found (the stand-in routes by the last path segment). */
    static void serverAnswersNotFound() throws IOException {
        if (notFound == null) {
            notFound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            notFound.createContext("/", exchange -> {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            });
            notFound.start();
        }
        RetroClient.BASE_URL = "http://127.0.0.1:" + notFound.getAddress().getPort() + "/";
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** The texts of an adapter's rows whose view is a TextView (drop-downs and spinners). */
    static List<String> rows(Adapter adapter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, null)).getText().toString());
        }
        return texts;
    }

    /** The texts of the given views in row {@code position} of a report list. */
    static List<String> row(ListView list, int position, int... ids) {
        return Arrays.asList(texts(list.getAdapter().getView(position, null, list), ids));
    }

    /** The texts of the given views under {@code view}. */
    static String[] texts(View view, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(view, id)).toArray(String[]::new);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the field's drop-down and taps the row showing {@code text}. */
    static void pick(AutoCompleteTextView field, String text) {
        field.showDropDown();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        Adapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (((TextView) row).getText().toString().equals(text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row " + text + " in " + rows(adapter));
    }

    static String snackbar(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, found);
        return found.isEmpty() ? null : ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    static void assertSnackbar(Activity activity, String expected) throws InterruptedException {
        try {
            TestBackend.waitUntil(() -> expected.equals(snackbar(activity)));
        } catch (AssertionError e) {
            assertEquals(expected, snackbar(activity));
        }
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestBackend.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Runs main-looper tasks one at a time until the condition holds. Unlike idle(), it also returns while a
     * progress spinner shows, whose frames never let the looper go idle.
     */
    static void runTasksUntil(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            main.runOneTask();
            Thread.sleep(1);
        }
        assertTrue("condition not met in 20 s", condition.getAsBoolean());
    }

    /** Runs the body with Germany's locale as the default, whose decimal separator is a comma, and puts the default back. */
    static void inCommaLocale(ThrowingRunnable body) throws Throwable {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            body.run();
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * View PDF saves the report under AJ/ and opens it through the FileProvider; Mail saves it again and
     * offers it, through the FileProvider too, to a mail app with the given subject.
     */
    static void assertViewPdfAndMail(Activity activity, String fileName, String subject) throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "AJ/" + fileName);
        Uri shared = Uri.parse("content://com.lemon.choiceDiamond.provider/external_files/AJ/" + fileName);
        pdf.delete();
        shadowOf(activity).clickMenuItem(R.id.viewPdf);
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(shared, view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertPdf(pdf);

        pdf.delete();
        shadowOf(activity).clickMenuItem(R.id.mail);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("mailto", mail.getSelector().getData().getScheme());
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(shared, mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertPdf(pdf);
    }

    /** The text of a PDF saved under AJ/, with its white space taken out. */
    static String pdfText(String fileName) throws Exception {
        try (PDDocument doc = Loader.loadPDF(new File(Environment.getExternalStorageDirectory(), "AJ/" + fileName))) {
            return new PDFTextStripper().getText(doc).replaceAll("\\s", "");
        }
    }

    private static void assertPdf(File pdf) throws Exception {
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        assertTrue(pdf + " is not a PDF", new String(bytes, 0, Math.min(5, bytes.length), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }
}
