/*
 * Activity that shows the prediction report for one lot and can export the same report as a PDF.
 * onCreate reads the branch id from TinyDB and the MainLotNo and LotNo extras from the launching
 * intent, then runs PredictReportDetail. That task fetches the JSON rows in the background and
 * binds them to the list through PredictionReportAdapter. The fields responseCode and
 * predictionReportPojoArrayList carry results from the background thread to onPostExecute. The
 * menu starts one of two download tasks; both save the PDF to the same external-storage file and
 * then either offer it to a mail app or open it. The static instance lets logout finish this
 * screen.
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
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lemon.choiceDiamond.Adapter.PredictionReportAdapter;
import com.lemon.choiceDiamond.Pojo.PredictionReportPojo;
import com.lemon.choiceDiamond.Pojo.webEvent;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PredictionReport extends AppCompatActivity {
Toolbar toolbar;
    TextView txtNoRecord;
    FloatingActionButton fab;
    String BrId;
    TinyDB tinyDB;
    ListView lvPredictReport;
    ArrayList<PredictionReportPojo> predictionReportPojoArrayList;
    Prog_Dialog progDialog;
    /**
     * Written in PredictReportDetail.doInBackground and read in onPostExecute; it stays 0 until a
     * status code is parsed, so the list is only filled when the request itself returned 200.
     */
    int responseCode;
    String main_lotno,lotno;
    /**
     * Static so code outside this activity can change the toolbar title while the screen is alive.
     */
    public static TextView toolbar_title;
    HorizontalScrollView horizontalScrollView;
    RelativeLayout rel;
/**
 * Set in onCreate so the logout branch, here or in another screen, can finish this activity
 * through the static reference.
 */
public static PredictionReport instance;
    /**
     * Sent in the sticky webEvent that the fab posts before it opens GraphActivity.
     */
    int positions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prediction_report_fragment);
        instance = this;
        // Runs after setContentView because it looks up label views in the inflated layout.
        setCustomFont();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar_title = ((TextView) findViewById(R.id.title_tool));
        toolbar_title.setText("Prediction Report");
        AppConstant.applyFont(this, findViewById(R.id.relative_purchase_data), "Jura-DemiBold");

        txtNoRecord = (TextView) findViewById(R.id.txtNoRecord);
        fab =(FloatingActionButton)findViewById(R.id.fab);
        rel =(RelativeLayout)findViewById(R.id.rel);
        tinyDB = new TinyDB(this);
        BrId = tinyDB.getString("branch_id");
        // The launching intent must carry extras holding MainLotNo and LotNo. getExtras() returns
        // null when there are none, and this call then throws before the screen is built.
        main_lotno = getIntent().getExtras().getString("MainLotNo");
        lotno = getIntent().getExtras().getString("LotNo");
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        lvPredictReport = (ListView)findViewById(R.id.lvPredictReport);

        predictionReportPojoArrayList = new ArrayList<>();

        progDialog = new Prog_Dialog(this);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PredictionReport.this,GraphActivity.class);
                i.putExtra("MainLotNo",main_lotno);
                i.putExtra("LotNo",lotno);
                // Posted sticky and before startActivity, so GraphActivity still receives the
                // event when it registers after it starts.
                EventBus.getDefault().postSticky(new webEvent(positions));

                startActivity(i);
            }
        });
        // Started last because onPreExecute shows progDialog and doInBackground appends to
        // predictionReportPojoArrayList, and both are created just above.
        new PredictReportDetail().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logo_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow only closes this screen, which returns to the previous
            // activity.
            case android.R.id.home:
                finish();
                break;

            case R.id.home_menu:
                // Opens Home_screen and then closes this activity so it is not left on the back
                // stack.
                startActivity(new Intent(PredictionReport.this, Home_screen.class));
                finish();
                break;

            case R.id.logout_menu:

                // mark the user as logged out and close the open screens
                tinyDB.putBoolean("is_login", false);

                // Each tracked screen is finished only when its static instance is non-null.
                // Screens that were never opened are skipped, and LoginActivity is started
                // afterwards.
                if (PredictionReport.instance != null) {
                    PredictionReport.instance.finish();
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
                if (StockReport.instance != null) {
                    StockReport.instance.finish();
                }
                if (LotResult.instance != null) {
                    LotResult.instance.finish();
                }

                Intent login_activity = new Intent(PredictionReport.this, LoginActivity.class);
                startActivity(login_activity);

                // Unlike the mail and viewPdf cases, this break still passes the item to
                // super.onOptionsItemSelected.
                break;  

            case R.id.mail:
                // Downloads the PDF and attaches it to an email chooser; returning true marks the
                // item as handled.
                new DownloadAttachmentTaskmail().execute();
                return true;

            case R.id.viewPdf:
                // Downloads the same PDF and opens it with a viewer instead of mailing it.
                new DownloadAttachmentTask().execute();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }


    public void setCustomFont() {
        AppConstant.applyFont(this, findViewById(R.id.lblLvlName), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblOrgDate), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblExpPol), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblMainExpPol), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblTopsExpPol), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblYeild), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblMainEstPer), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblTopsEstPer), "Philosopher-Regular");
        AppConstant.applyFont(this, findViewById(R.id.lblOrgAvg), "Philosopher-Regular");

    }








    private class PredictReportDetail extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser jsonParser = new JSONParser(PredictionReport.this);

            try {
                // sendPostReq returns the HTTP status as text in element 0 and the body in element
                // 1. The branch and lot values are concatenated into the query as they are.
                String[] dt = jsonParser.sendPostReq(RetroClient.BASE_URL + "getallpredication?brid=" + BrId + "&main_lotno=" + main_lotno+"&lotno="+lotno);
                Log.e("URL of purchase", RetroClient.BASE_URL + "getallpredication?brid=" + BrId + "&main_lotno=" + main_lotno+"&lotno="+lotno);
                // A non-numeric status makes parseInt throw, so the catch below runs and
                // responseCode keeps its earlier value.
                responseCode = Integer.parseInt(dt[0]);
                String response = dt[1];

                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response);
                    // Each object in the data array becomes one row. For example, an array of
                    // three objects adds three rows. The keys "M Pkts" and "Est Value" contain
                    // spaces and must match the server exactly.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PredictionReportPojo row = new PredictionReportPojo();
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // getString throws JSONException when a key is missing. That stops the
                        // loop, but the rows already added stay in the list.
                        row.setLVL_NAME(obj.getString("LVL_NAME"));
                        row.setM_Pkts(obj.getString("M Pkts"));
                        row.setORG_CTS(obj.getString("ORG_CTS"));
                        row.setEXP_POL(obj.getString("EXP_POL"));
                        row.setMAIN_EXP_POL(obj.getString("MAIN_EXP_POL"));
                        row.setTOPS_EXP_POL(obj.getString("TOPS_EXP_POL"));
                        row.setYIELD(obj.getString("YIELD"));
                        row.setEst_Value(obj.getString("Est Value"));
                        row.setMAIN_EST_PER(obj.getString("MAIN_EST_PER"));
                        row.setTOPS_EST_PER(obj.getString("TOPS_EST_PER"));
                        row.setORG_AVG(obj.getString("ORG_AVG"));
                        row.setEXP_AVG(obj.getString("EXP_AVG"));
                        predictionReportPojoArrayList.add(row);
                    }
                } else {
                    // On a non-200 status the dialog is closed here, because onPostExecute only
                    // dismisses it on the 200 path.
                    progDialog.dismiss();
                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // Only a 200 response changes the UI; any other status leaves the list and the
                // no-record text unchanged.
                if (responseCode == 200) {
                    // An empty data array shows txtNoRecord and hides the list instead of binding
                    // an empty adapter.
                    if (predictionReportPojoArrayList.size() > 0) {
                        PredictionReportAdapter prAdapter = new PredictionReportAdapter(PredictionReport.this, predictionReportPojoArrayList);
                        lvPredictReport.setAdapter(prAdapter);
                        prAdapter.notifyDataSetChanged();
                    }else{
                        txtNoRecord.setVisibility(View.VISIBLE);
                        lvPredictReport.setVisibility(View.GONE);
                    }

                    progDialog.dismiss();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public class DownloadAttachmentTaskmail extends AsyncTask<String, String, String> {

        /**
         * Set to true only once the whole stream has been copied without an exception;
         * onPostExecute reads it to decide whether to build the email.
         */
        boolean flag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                // Same query as the report request with pdf=yes added, so the server returns the
                // report as a PDF file.
                URL url = new URL(RetroClient.BASE_URL + "getallpredication?brid=" + BrId + "&main_lotno=" + main_lotno + "&lotno=" + lotno + "&pdf=yes");
                Log.e("url", "" + url);
                // This connection is used only to read the content length. url.openStream below
                // opens a second connection for the body.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath());

                // mkdir creates only the last folder of this path, directly under the external
                // storage root.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
                // Output stream
                OutputStream output = new FileOutputStream(path + "/" + "Prediction.pdf");

                // read fills at most 1024 bytes, and only the first count bytes are written, so a
                // short final read is copied exactly.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 cannot overflow an int. For example, after
                    // 512 of 2048 bytes the progress is (512 * 100) / 2048 = 25.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                    Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));
                }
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
        protected void onPostExecute(String file_url) {
            progDialog.dismiss();
            // dismiss the dialog after the file was downloaded
            if (flag) {
                // Must stay the same as the folder and file name written in doInBackground.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/Prediction.pdf";

                File file = new File(path);
                try {

                    // The mailto selector limits the chooser to apps that handle email.
                    Intent navigateTo = new Intent(Intent.ACTION_SEND);
                    navigateTo.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "", null)));
                    navigateTo.putExtra(Intent.EXTRA_EMAIL, new String[]{" "});
                    navigateTo.putExtra(android.content.Intent.EXTRA_SUBJECT, "Prediction Report");
                    // Attaches the downloaded PDF through the FileProvider, readable by the mail app.
                    navigateTo.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PredictionReport.this, getPackageName() + ".provider", file));
                    // Without this flag the chosen mail app could not read the content URI of the
                    // attachment.
                    navigateTo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    navigateTo.putExtra(Intent.EXTRA_TEXT, "By Example Co");

                    // Sets the result this activity returns to its own caller; it does not affect
                    // the chooser that is started next.
                    setResult(RESULT_OK, navigateTo);
                    int MY_REQUEST_CODE_EMAIL = 123;
                    // The chooser wraps the send intent so the user picks the mail app; 123 is the
                    // request code tied to this launch.
                    startActivityForResult(Intent.createChooser(navigateTo, "Sending email..."), MY_REQUEST_CODE_EMAIL);
                } catch (Throwable t) {
                    Toast.makeText(PredictionReport.this, "Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public class DownloadAttachmentTask extends AsyncTask<String, String, String> {

        /**
         * Same role as the flag in DownloadAttachmentTaskmail: the file is opened only when the
         * download has fully finished.
         */
        boolean flag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                // Same PDF request as the mail task, so both menu items produce identical file
                // contents.
                URL url = new URL(RetroClient.BASE_URL + "getallpredication?brid=" + BrId + "&main_lotno=" + main_lotno + "&lotno=" + lotno + "&pdf=yes");
                Log.e("url", "" + url);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath());

                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
                // Output stream
                OutputStream output = new FileOutputStream(path + "/" + "Prediction.pdf");

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                    Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));
                }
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
        protected void onPostExecute(String file_url) {
            progDialog.dismiss();
            // dismiss the dialog after the file was downloaded
            if (flag) {
                // Rebuilt from the same external-storage folder and file name as in
                // doInBackground; AppConstant.openPdfFile receives the finished file.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/Prediction.pdf";
                File fileToOpen = new File(path);
                AppConstant.openPdfFile(PredictionReport.this, fileToOpen);
            }
        }
    }
}
