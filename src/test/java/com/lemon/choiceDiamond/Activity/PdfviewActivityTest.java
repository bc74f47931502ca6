/*
 * Robolectric test that opens PdfviewActivity for the "StonePlan" PDF and presses its button. It
 * then unpacks the chooser Intent to check the mail Intent it offers and the attached file.
 */
package com.lemon.choiceDiamond.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lemon.choiceDiamond.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PdfviewActivityTest {

    @Test
    public void buttonOffersTheSavedStonePlanPdfToAMailApp() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PdfviewActivity.class).putExtra("pdf_type", "StonePlan");
        PdfviewActivity activity = Robolectric.buildActivity(PdfviewActivity.class, start).setup().get();

        activity.findViewById(R.id.imgbutton).performClick();

        // The button starts a chooser, and the actual share Intent is carried inside it as
        // `EXTRA_INTENT`.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // A SEND Intent whose selector carries a mailto URI limits the choice to mail apps, while
        // the SEND Intent itself holds the attachment.
        assertEquals("mailto", mail.getSelector().getData().getScheme());
        // The attachment is a content URI under the app's provider authority. Its file name comes
        // from the "pdf_type" extra, so "StonePlan" gives StonePlan.pdf.
        assertEquals(Uri.parse("content://com.lemon.choiceDiamond.provider/external_files/AJ/StonePlan.pdf"),
                mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without the read grant, the mail app receiving the content URI could not open the file.
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
