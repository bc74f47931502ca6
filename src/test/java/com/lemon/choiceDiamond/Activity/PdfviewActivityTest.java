package com.lemon.choiceDiamond.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.lemon.choiceDiamond.R;

import java.io.File;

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

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "AJ/StonePlan.pdf")),
                mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
