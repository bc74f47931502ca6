/*
 * Fetches a stock report for one branch, date range and pair of lot numbers, shows its rows in a
 * list with column totals and lot figures, and offers the same report as a PDF to view or email.
 * The branch id comes from TinyDB, and the dates and lot numbers come from the launching intent's
 * extras. stockReportDetail runs once from onCreate: its background step fills stockReportList and
 * the lot strings, then its UI step sums the columns and binds the adapter. Both download tasks
 * fetch the same query with pdf=yes into one shared file under external storage. The logout menu
 * item finishes other screens through their static instance fields.
 */
package com.lemon.choiceDiamond.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.lemon.choiceDiamond.Adapter.StockReportAdapter;
import com.lemon.choiceDiamond.Pojo.StockReportPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockReport extends AppCompatActivity {
    String BrId;
    public static TextView toolbar_title;
    /**
     * Set in onCreate; the logout handler reads it to finish this screen along with the others.
     */
    public static StockReport instance;
    TinyDB db;
    Prog_Dialog progDialog;
    Toolbar toolbar;
    TextView txtNoRecord, txtTotal, txtTotal1, txtTotal2, txtTotal3, txtTotal4, txtTotal5, txtTotal6, txtTotal7, txtTotal8, txtLotCts, txtLotAvg;
    ListView lvPredictReport;
    ArrayList<StockReportPojo> stockReportList, lotData;
    /**
     * Written by the background step and read by onPostExecute. It stays 0 if the request or its
     * parse throws first, so the UI takes the non-200 branch and only dismisses the dialog.
     */
    int responseCode;
    /**
     * The first four come from intent extras and are put into every request URL; LOT_CTS and
     * LOT_AVG are filled from the response's lot_data array.
     */
    String lotno, main_lotno, from, to, LOT_CTS, LOT_AVG;
    /**
     * These start at 0.0 and hold running column sums over all rows. totalRateProcCts and
     * totalRateExpPol are summed but never displayed.
     */
    double totalCurCts, totalClvLoss, totalAmount, totalOrgCts, totalMkblCts, totalRateProcCts, totalExpPol, totalRateExpPol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report);
        instance = this;

        // Must run after setContentView, because setCustomFont looks the labels up with
        // findViewById.
        setCustomFont();
        db = new TinyDB(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The stock back arrow is tinted white with SRC_ATOP so it keeps its shape but takes the
        // new colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbar_title = (TextView) findViewById(R.id.title_tool);
        toolbar_title.setText("CSSP Stock Report");

        AppConstant.applyFont(this, findViewById(R.id.relative_purchase_data), "Jura-DemiBold");
        txtNoRecord = (TextView) findViewById(R.id.txtNoRecord);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtTotal1 = (TextView) findViewById(R.id.txtTotal1);
        txtTotal2 = (TextView) findViewById(R.id.txtTotal2);
        txtTotal3 = (TextView) findViewById(R.id.txtTotal3);
        txtTotal4 = (TextView) findViewById(R.id.txtTotal4);
        txtTotal5 = (TextView) findViewById(R.id.txtTotal5);
        txtTotal6 = (TextView) findViewById(R.id.txtTotal6);
        txtTotal7 = (TextView) findViewById(R.id.txtTotal7);
        txtTotal8 = (TextView) findViewById(R.id.txtTotal8);
        txtLotCts = (TextView) findViewById(R.id.LOT_CTS);
        txtLotAvg = (TextView) findViewById(R.id.LOT_AVG);

        // A second TinyDB instance besides db; only its branch_id value is read, and that id goes
        // into all three request URLs.
        tinyDB = new TinyDB(this);
        BrId = tinyDB.getString("branch_id");

        // The launching intent must carry extras, otherwise getExtras() returns null and this line
        // throws. A missing key yields null, which the URL concatenation turns into the text
        // "null".
        from = getIntent().getExtras().getString("fromdate");
        to = getIntent().getExtras().getString("todate");
        main_lotno = getIntent().getExtras().getString("MainLotNo");
        lotno = getIntent().getExtras().getString("LotNo");

        lvPredictReport = (ListView) findViewById(R.id.lvPredictReport);
        stockReportList = new ArrayList<StockReportPojo>();
        lotData = new ArrayList<StockReportPojo>();

        progDialog = new Prog_Dialog(this);

        // Runs once per onCreate; the total fields are fresh at 0.0 on each new instance, so sums
        // are not doubled.
        new stockReportDetail().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // logo_menu supplies the items handled in onOptionsItemSelected: home_menu, mail, viewPdf
        // and logout_menu.
        getMenuInflater().inflate(R.menu.logo_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    TinyDB tinyDB;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            case R.id.home_menu:
                startActivity(new Intent(StockReport.this, Home_screen.class));
                finish();
                break;
            // Both download cases return true, consuming the event without passing it to super.
            case R.id.mail:
                new DownloadAttachmentTaskmail().execute();
                return true;

            case R.id.viewPdf:
                new DownloadAttachmentTask().execute();
                return true;

            // Clears the login flag first. It then finishes every listed screen whose static
            // instance is still set, this one included, before opening the login screen, so Back
            // cannot return to report screens.
            case R.id.logout_menu:
                db.putBoolean("is_login", false);
                if (StockReport.instance != null) {
                    StockReport.instance.finish();
                }
                if (DateViewActivity.instance != null) {
                    DateViewActivity.instance.finish();
                }
                if (Home_screen.instance != null) {
                    Home_screen.instance.finish();
                }
                if (RoughListReport.instance != null) {
                    RoughListReport.instance.finish();
                }
                if (LotResult.instance != null) {
                    LotResult.instance.finish();
                }
                if (PredictionReport.instance != null) {
                    PredictionReport.instance.finish();
                }
                startActivity(new Intent(StockReport.this, LoginActivity.class));
                break;

        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Applies the same face to each column header label; the values come from the adapter rows and
     * total TextViews instead.
     */
    public void setCustomFont() {
        AppConstant.applyFont(this, findViewById(R.id.lblCurCts), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblClvLoss), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblAmt), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblOrgCts), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblMkblcts), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblExpPol), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblRate), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblRateExp), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblStage), "Philosopher-Regular");

    }

    /**
     * Downloads the report PDF and hands it to an email app as an attachment. The download steps
     * match DownloadAttachmentTask; only onPostExecute differs.
     */
    public class DownloadAttachmentTaskmail extends AsyncTask<String, String, String> {
        boolean flag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();

        }

        protected String doInBackground(String... aurl) {
            int count;
            try {

                // Same query as the list request in stockReportDetail, with pdf=yes appended.
                URL url = new URL(RetroClient.BASE_URL + "getcsspstock?brid=" + BrId + "&fr_date=" + from + "&to_date=" + to + "&main_lotno=" + main_lotno + "&lotno=" + lotno + "&&pdf=yes");
                Log.e("url", "" + url);
                // The length is read from this first connection, while the bytes below come from a
                // second connection opened by url.openStream(). getContentLength() returns -1 when
                // the server sends no length.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", "" + Environment.getExternalStorageDirectory().getAbsolutePath());
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "AJ";

                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
                // FileOutputStream truncates an existing file, so each download replaces the
                // previous CSSreport.pdf; both download tasks write to this same path.
                OutputStream output = new FileOutputStream(path + "/" + "CSSreport.pdf");

                byte data[] = new byte[1024];

                long total = 0;

                // Copies in 1024-byte chunks until read returns -1. The percentage is bytes so far
                // times 100 over the length, for example 512 of 2048 bytes gives 25.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);

                    Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));
                }
                // Reached only after the whole stream is copied. Any exception above skips it,
                // leaving flag false so onPostExecute only dismisses the dialog.
                flag = true;
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            progDialog.dismiss();
            // Rebuilds the exact path doInBackground wrote to.
            String fpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "AJ" + "/" + "CSSreport.pdf";
            if (flag == true) {
                File file = new File(fpath);
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // The selector limits the chooser to apps that handle mailto, while the outer
                    // ACTION_SEND still carries the attachment and extras.
                    emailIntent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)));
                    // This local array hides the field to (the end date) inside this block; it
                    // passes a single blank recipient entry.
                    String[] to = {" "};

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to);

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Stock Report");

                    // The authority must match a FileProvider declared as package name plus
                    // ".provider". getUriForFile throws if the file's path is not covered by that
                    // provider; the catch below turns such a failure into a toast.
                    emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(StockReport.this, getPackageName() + ".provider", file));
                    // Lets the receiving app open the content URI without its own storage
                    // permission.
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    emailIntent.putExtra(Intent.EXTRA_TEXT, "By Acme");

                    setResult(RESULT_OK, emailIntent);
                    // createChooser wraps the intent so the user picks the app; the subject and
                    // text extras travel with it.
                    startActivityForResult(Intent.createChooser(emailIntent, "Sending email..."), 123);

                } catch (Throwable t) {
                    Toast.makeText(StockReport.this, "Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();

                }
            }

        }


    }

    /**
     * Same download as DownloadAttachmentTaskmail, to the same file; on success it opens the PDF
     * instead of emailing it.
     */
    public class DownloadAttachmentTask extends AsyncTask<String, String, String> {
        boolean flag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();

        }

        protected String doInBackground(String... aurl) {
            int count;
            try {

                URL url = new URL(RetroClient.BASE_URL + "getcsspstock?brid=" + BrId + "&fr_date=" + from + "&to_date=" + to + "&main_lotno=" + main_lotno + "&lotno=" + lotno + "&&pdf=yes");
                Log.e("url", "" + url);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", "" + Environment.getExternalStorageDirectory().getAbsolutePath());
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "AJ";

                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
                // Overwrites the file the email task may have written earlier.
                OutputStream output = new FileOutputStream(path + "/" + "CSSreport.pdf");

                byte data[] = new byte[1024];

                long total = 0;

                // Same chunked copy and percentage as the email task.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);

                    Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));
                }
                // Reached only after a complete copy; on any exception the file is not opened.
                flag = true;
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            progDialog.dismiss();
            String fpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "AJ" + "/" + "CSSreport.pdf";
            if (flag == true) {
                File file = new File(fpath);
                AppConstant.openPdfFile(StockReport.this, file);
            }

        }


    }

    /**
     * Loads the report rows and lot figures off the UI thread, then sums the columns and fills the
     * views on the UI thread. The lists and totals are activity fields, so the two steps share
     * state without passing anything through the task's result.
     */
    private class stockReportDetail extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Shown before the request starts. onPostExecute dismisses it on every path.
            progDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser jsonParser = new JSONParser(StockReport.this);

            try {
                // As used here, sendPostReq returns the HTTP status as a string at index 0 and the
                // body at index 1.
                String[] strings = jsonParser.sendPostReq(RetroClient.BASE_URL + "getcsspstock?brid=" + BrId + "&fr_date=" + from + "&to_date=" + to + "&main_lotno=" + main_lotno + "&lotno=" + lotno);
                responseCode = Integer.parseInt(strings[0]);
                String res = strings[1];
                // Any other status leaves stockReportList empty and the lot strings null.
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(res);
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Each field is read with getString, so a missing key throws JSONException.
                    // Rows parsed before that point stay in the list and lot_data is skipped.
                    for (int i = 0; i < data.length(); i++) {
                        StockReportPojo row = new StockReportPojo();
                        JSONObject object = data.getJSONObject(i);
                        row.setSTAGE(object.getString("STAGE"));
                        row.setCURRCTS(object.getString("CURRCTS"));
                        row.setCLVLOSS(object.getString("CLVLOSS"));
                        row.setAMOUNT(object.getString("AMOUNT"));
                        row.setORG_CTS(object.getString("ORG_CTS"));
                        row.setMKBLCTS(object.getString("MKBLCTS"));
                        row.setRATE_PROCCTS(object.getString("RATE_PROCCTS"));
                        row.setEXPPOL(object.getString("EXPPOL"));
                        row.setRATE_EXPPOL(object.getString("RATE_EXPPOL"));
                        stockReportList.add(row);
                    }

                    // Each pass overwrites LOT_CTS and LOT_AVG, so only the last lot_data entry's
                    // values remain. get(...).toString() accepts numbers as well as strings.
                    JSONArray data1 = jsonObject.getJSONArray("lot_data");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject object = data1.getJSONObject(i);
                        LOT_CTS = object.get("LOT_CTS").toString();
                        LOT_AVG = object.get("LOT_AVG").toString();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Repeats the status check because the background step signals failure only
                // through responseCode.
                if (responseCode == 200) {
                    if (stockReportList.size() > 0) {

                        // Running sums over every row. For example, CURRCTS values "1.5" and
                        // "2.25" give totalCurCts 3.75. A non-numeric value throws
                        // NumberFormatException, which lands in the catch below before the adapter
                        // is set.
                        for (int i = 0; i < stockReportList.size(); i++) {
                            totalCurCts = totalCurCts + Double.parseDouble(stockReportList.get(i).getCURRCTS());
                            totalClvLoss = totalClvLoss + Double.parseDouble(stockReportList.get(i).getCLVLOSS());
                            totalAmount = totalAmount + Double.parseDouble(stockReportList.get(i).getAMOUNT());
                            totalOrgCts = totalOrgCts + Double.parseDouble(stockReportList.get(i).getORG_CTS());
                            totalMkblCts = totalMkblCts + Double.parseDouble(stockReportList.get(i).getMKBLCTS());
                            totalRateProcCts = totalRateProcCts + Double.parseDouble(stockReportList.get(i).getRATE_PROCCTS());
                            totalExpPol = totalExpPol + Double.parseDouble(stockReportList.get(i).getEXPPOL());
                            totalRateExpPol = totalRateExpPol + Double.parseDouble(stockReportList.get(i).getRATE_EXPPOL());

                        }

                        // The adapter is bound only after the sums finish, so the list and totals
                        // appear together.
                        StockReportAdapter stockReportAdapter = new StockReportAdapter(StockReport.this, stockReportList);
                        lvPredictReport.setAdapter(stockReportAdapter);
                        stockReportAdapter.notifyDataSetChanged();
                        // "##.##" keeps at most two decimals and drops trailing zeros, and it does
                        // not cut the integer part. For example, 1234.567 shows as "1234.57" and
                        // 3.0 as "3".
                        txtTotal1.setText("" + new DecimalFormat("##.##").format(totalCurCts));
                        txtTotal2.setText("" + new DecimalFormat("##.##").format(totalClvLoss));
                        txtTotal3.setText("" + new DecimalFormat("##.##").format(totalAmount));
                        txtTotal4.setText("" + new DecimalFormat("##.##").format(totalOrgCts));
                        txtTotal5.setText("" + new DecimalFormat("##.##").format(totalMkblCts));
                        // Amount per makeable carat, for example 1000 / 8 gives 125. This is
                        // double division, so a zero total gives Infinity or NaN instead of an
                        // exception.
                        txtTotal6.setText("" + new DecimalFormat("##.##").format(totalAmount / totalMkblCts));
                        txtTotal7.setText("" + new DecimalFormat("##.##").format(totalExpPol));
                        // Amount per expected polished carat, worked out the same way as the
                        // makeable rate above.
                        txtTotal8.setText("" + new DecimalFormat("##.##").format(totalAmount / totalExpPol));


                    } else {
                        // With no rows, shows the no-record text and hides both the list and the
                        // totals row.
                        txtNoRecord.setVisibility(View.VISIBLE);
                        lvPredictReport.setVisibility(View.GONE);

                        LinearLayout lineartotal = (LinearLayout) findViewById(R.id.lvTotal);
                        lineartotal.setVisibility(View.GONE);
                    }
                    // Shown whether or not rows exist. If lot_data was empty, the string
                    // concatenation shows "Lot Cts : null".
                    txtLotCts.setText("Lot Cts : " + LOT_CTS);
                    txtLotAvg.setText("Lot Avg : " + LOT_AVG);
                    progDialog.dismiss();
                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progDialog.dismiss();

            }


        }
    }
}
