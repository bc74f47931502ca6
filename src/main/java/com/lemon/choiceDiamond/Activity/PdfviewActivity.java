/*
 * Shows a report screen chosen by the "pdf_type" intent extra and lets the user mail the matching
 * PDF. onCreate reads the extra once into pdfType. It then compares the extra, ignoring case,
 * against six report names and calls a helper that builds that report's path in the AJ folder of
 * external storage. The floating button's click handler repeats the same name-to-file mapping from
 * pdfType, wraps the file in a FileProvider content URI and opens an email chooser with it
 * attached. pdfType is the only state the handler shares with onCreate.
 */
package com.lemon.choiceDiamond.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.lemon.choiceDiamond.R;

import java.io.File;

public class PdfviewActivity extends AppCompatActivity {
    boolean isShow = true;
    ImageView img;
    /**
     * Set once in onCreate. The click handler reads it on every click to choose the attachment.
     */
    String pdfType = "";
    FloatingActionMenu menu;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        fab = (FloatingActionButton) findViewById(R.id.imgbutton);
        // Read before the try block, so the catch below guards only the dispatch.
        pdfType = getIntent().getExtras().getString("pdf_type");
        try {
            // Matching ignores case, so "stockreport" and "STOCKREPORT" both call stockReport. A
            // value outside the six names makes no call and raises no error. A null extra makes
            // equalsIgnoreCase throw inside the try, and the catch prints it.
            if (getIntent().getExtras().getString("pdf_type").equalsIgnoreCase("StockReport")) {
                stockReport();
            } else if (getIntent().getExtras().getString("pdf_type").equalsIgnoreCase("Prediction")) {
                pridiction();
            } else if (getIntent().getExtras().getString("pdf_type").equalsIgnoreCase("RoughReport")) {
                RoughReport();
            } else if (getIntent().getExtras().getString("pdf_type").equalsIgnoreCase("MemoSale")) {
                MemoSale();
            } else if (getIntent().getExtras().getString("pdf_type").equalsIgnoreCase("LotResult")) {
                LotResult();
            } else if (getIntent().getExtras().getString("pdf_type").equalsIgnoreCase("StonePlan")) {
                StonePlan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FloatingActionButton imgButton = new FloatingActionButton(this);
        imgButton.setButtonSize(FloatingActionButton.SIZE_MINI);

        // The file is worked out again on each click from pdfType alone.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.setLabelText("Send Mail");

                // This stays null when pdfType matches none of the six types, and the mail is then
                // sent with no attachment.
                File file = null;
                // Each type maps to a fixed file name. StockReport uses CSSreport.pdf and the
                // others use their type name, so "memosale" gives the AJ folder's MemoSale.pdf.
                if (pdfType.equalsIgnoreCase("StockReport")) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/CSSreport.pdf";
                    file = new File(path);
                }
                if (pdfType.equalsIgnoreCase("Prediction")) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/Prediction.pdf";
                    file = new File(path);
                }
                if (pdfType.equalsIgnoreCase("RoughReport")) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/RoughReport.pdf";
                    file = new File(path);
                }
                if (pdfType.equalsIgnoreCase("MemoSale")) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/MemoSale.pdf";
                    file = new File(path);
                }
                if (pdfType.equalsIgnoreCase("LotResult")) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/LotResult.pdf";
                    file = new File(path);
                }
                if (pdfType.equalsIgnoreCase("StonePlan")) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/StonePlan.pdf";
                    file = new File(path);
                }

                try {
                    // A "mailto" selector limits the chooser to apps that handle mailto links.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "", null)));
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{" "});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Report");
                    if (file != null) {
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared for the app. getUriForFile throws
                        // IllegalArgumentException for a file outside that provider's configured
                        // paths, and the catch below turns that into a toast.
                        i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PdfviewActivity.this, getPackageName() + ".provider", file));
                        // Lets the receiving mail app read the content URI it is given.
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    i.putExtra(Intent.EXTRA_TEXT, "By Acme");
                    // Sets the result this activity returns to its own caller when it finishes,
                    // with the mail intent as its data.
                    setResult(RESULT_OK, i);
                    // Request code 123 marks this launch in any result delivered back to this
                    // activity.
                    startActivityForResult(Intent.createChooser(i,
                            "Sending email..."), 123);
                } catch (Throwable t) {
                    // The text comes from the throwable's toString, so it shows both its class and
                    // its message.
                    Toast.makeText(
                            PdfviewActivity.this,
                            "Request failed try again: "
                                    + t.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void stockReport() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/CSSreport.pdf";
        File file = new File(path);
    }

    private void pridiction() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/Prediction.pdf";
        File file = new File(path);
    }

    private void RoughReport() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/RoughReport.pdf";
        File file = new File(path);
    }

    private void MemoSale() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/MemoSale.pdf";
        File file = new File(path);
    }

    private void LotResult() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/LotResult.pdf";
        File file = new File(path);
    }

    private void StonePlan() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/StonePlan.pdf";
        File file = new File(path);
    }
}
