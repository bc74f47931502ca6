/*
 * Shows a results summary for one lot. The lot is chosen by the date range and lot numbers in the
 * launching intent, together with the branch id stored in TinyDB. onCreate reads these values,
 * wires four buttons that open related report screens with the same lot numbers, and starts
 * logResult. logResult fetches the summary JSON off the main thread, fills lotResultList, and then
 * either hands the list to a LotResultAdapter or shows the no-record text. Two menu actions call
 * the same endpoint with pdf=yes and save the reply as LotResult.pdf in an AJ folder on external
 * storage; one opens the file and the other offers it as an email attachment. All three tasks
 * share one Prog_Dialog.
 */
package com.lemon.choiceDiamond.Activity;

import android.app.Activity;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.lemon.choiceDiamond.Adapter.LotResultAdapter;
import com.lemon.choiceDiamond.Pojo.LogResultPojo;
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
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotResult extends AppCompatActivity {
    Toolbar toolbar;
    public static TextView toolbar_title;
    ArrayList<LogResultPojo> lotResultList;
    ListView lvPredictReport;
    Prog_Dialog progDialog;
    /**
     * Set by logResult on its background thread and read again in onPostExecute. It stays 0 when
     * the request throws before the status is parsed, and then onPostExecute shows nothing.
     */
    int responseCode;

    /**
     * Filled in onCreate and reused to build every request URL. Only sublotno is URL-encoded; the
     * other values go into the query string as they are. URLEncoder.encode throws on a null
     * sublotno, and each task's catch block swallows that.
     */
    String lotno,from,to,BrId,main_lotno,sublotno;
    Button btnPredction,btnGraph,btnRough,btnPolishStock;
    TextView txtNoRecord;
    /**
     * Set in onCreate so that a logout path can finish this screen through a static reference.
     */
    public static LotResult instance;
    /**
     * db holds the is_login flag written on logout, and tinyDB supplies branch_id. Both are built
     * on this activity.
     */
    TinyDB db;
    TinyDB tinyDB;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logreport);
        instance = this;
        db = new TinyDB(LotResult.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stock back arrow is tinted white with SRC_ATOP so it shows against the toolbar.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar_title = (TextView) findViewById(R.id.title_tool);
        toolbar_title.setText("Lot Result Report");
        AppConstant.applyFont(this, findViewById(R.id.relative_purchase_data), "Jura-DemiBold");
        btnPredction=(Button)findViewById(R.id.btnPredction);
        btnGraph=(Button)findViewById(R.id.btnGraph);
        btnRough=(Button)findViewById(R.id.btnRough);
        btnPolishStock=(Button)findViewById(R.id.btnPolishStock);
        txtNoRecord=(TextView)findViewById(R.id.txtNoRecord);

        AppConstant.applyFont(this, findViewById(R.id.btnPredction), "Jura-Regular");
        AppConstant.applyFont(this, findViewById(R.id.btnGraph), "Jura-Regular");
        tinyDB = new TinyDB(LotResult.this);
        BrId=tinyDB.getString("branch_id");
        // The intent must carry extras. With none, getExtras() returns null and onCreate throws. A
        // missing key only yields a null string, which later ends up in the URLs.
        from = getIntent().getExtras().getString("fromdate");
        to = getIntent().getExtras().getString("todate");
        main_lotno=getIntent().getExtras().getString("MainLotNo");
        lotno= getIntent().getExtras().getString("LotNo");
        sublotno= getIntent().getExtras().getString("SubLotNo");
        lvPredictReport=(ListView)findViewById(R.id.lvPredictReport);
        // Initialize the ArrayList that will contain the data
        lotResultList = new ArrayList<LogResultPojo>();
        // One dialog instance is shown and dismissed by logResult and by both download tasks.
        progDialog=new Prog_Dialog(LotResult.this);
        btnPredction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LotResult.this, PredictionReport.class);
                intent.putExtra("MainLotNo",main_lotno);
                intent.putExtra("LotNo",lotno);
                intent.putExtra("SubLotNo",sublotno);
                startActivity(intent);
            }
        });
        btnGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LotResult.this, GraphActivity.class);
                intent.putExtra("MainLotNo",main_lotno);
                intent.putExtra("LotNo",lotno);
                intent.putExtra("SubLotNo",sublotno);
                // postSticky keeps the latest webEvent in EventBus after it is posted.
                // GraphActivity starts after the post and can still receive the positions value
                // when it registers.
                EventBus.getDefault().postSticky(new webEvent(positions));
                startActivity(intent);
            }
        });
        // Same launch pattern as btnGraph, with RoughAssortmentReport as the target.
        btnRough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LotResult.this, RoughAssortmentReport.class);
                intent.putExtra("MainLotNo",main_lotno);
                intent.putExtra("LotNo",lotno);
                intent.putExtra("SubLotNo",sublotno);
                EventBus.getDefault().postSticky(new webEvent(positions));
                startActivity(intent);
            }
        });
        btnPolishStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LotResult.this, PolishStockReportActivity.class);
                intent.putExtra("MainLotNo",main_lotno);
                intent.putExtra("LotNo",lotno);
                intent.putExtra("SubLotNo",sublotno);
                EventBus.getDefault().postSticky(new webEvent(positions));
                startActivity(intent);
            }
        });
        // Runs once per onCreate, so lotResultList starts empty for each fetch.
        new logResult().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * An int field that starts at 0. It is only read, when three of the report buttons wrap it in
     * a webEvent.
     */
    int positions;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // logo_menu supplies the item ids handled in onOptionsItemSelected.
        inflater.inflate(R.menu.logo_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases that break fall through to super. viewPdf and mail return true at once after
        // starting their download.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.viewPdf:
                new DownloadAttachmentTask().execute();
                return true;
            case R.id.home_menu:
                Intent mainIntent = new Intent(LotResult.this, Home_screen.class);
                LotResult.this.startActivity(mainIntent);
                finish();
                break;
            // Logout clears is_login, then finishes this screen and DateViewActivity and
            // Home_screen through their static instances. The null checks skip any screen whose
            // instance field was never set. LoginActivity is started last.
            case R.id.logout_menu:

                db.putBoolean("is_login", false);
                if (LotResult.instance != null)
                    LotResult.instance.finish();
                if (DateViewActivity.instance != null)
                    DateViewActivity.instance.finish();
                if (Home_screen.instance != null)
                    Home_screen.instance.finish();
                Intent mainIntent1 = new Intent(LotResult.this, LoginActivity.class);
                LotResult.this.startActivity(mainIntent1);
                break;
            case R.id.mail:
                new DownloadAttachmentTaskmail().execute();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies Philosopher-Regular to nine summary labels, looked up by id in the current content
     * view.
     */
    public void setCustomFont() {
        String textFontType = "Philosopher-Regular";
        AppConstant.applyFont(this, findViewById(R.id.lblCurCts), textFontType);
        AppConstant.applyFont(this, findViewById(R.id.lblClvLoss), textFontType);
        AppConstant.applyFont(this, findViewById(R.id.lblAmt), textFontType);
        AppConstant.applyFont(this, findViewById(R.id.lblOrgCts), textFontType);
        AppConstant.applyFont(this, findViewById(R.id.lblMkblcts), textFontType);
        AppConstant.applyFont(this, findViewById(R.id.lblExpPol), textFontType);
        AppConstant.applyFont(this, findViewById(R.id.lblRate), textFontType);
        AppConstant.applyFont(this, findViewById(R.id.lblRateExp), textFontType);
        AppConstant.applyFont(this, findViewById(R.id.lblStage), textFontType);

    }

    // Async Task Class
    public class DownloadAttachmentTaskmail extends AsyncTask<String, String, String> {
        /**
         * Set to true once the copy loop ends, just before flush and close. onPostExecute acts on
         * the file only when it is true, so any earlier exception ends the task silently after the
         * dialog closes.
         */
        boolean flag=false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                // Same report query as logResult, with pdf=yes added. The reply bytes are stored
                // as the PDF file.
                URL url = new URL(RetroClient.BASE_URL+"getlotresltsumm"+"?brid="+BrId+"&fr_date="+from+"&to_date="+to+"&main_lotno="+main_lotno
                        +"&lotno="+lotno+"&sub_lotno="+URLEncoder.encode(sublotno, "UTF-8")+"&pdf=yes"  );
                Log.e("url",""+url);
                // The connection is used only to read the content length. The body is read through
                // a second stream opened by url.openStream().
                URLConnection conection = url.openConnection();
                conection.connect();
                // Returns -1 when the server sends no Content-Length, and that value is then used
                // as the divisor in the progress math.
                int lenghtOfFile = conection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath());
                // mkdir creates only the AJ folder itself and its result is not checked, so a
                // folder that cannot be made shows up when FileOutputStream fails and is caught
                // below.
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Each run overwrites the previous LotResult.pdf. Both download tasks write to
                // this same path.
                OutputStream output = new FileOutputStream(dirPath + "/LotResult.pdf");
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // read returns -1 at end of stream. A read can return fewer than 1024 bytes, so
                // only count bytes are written.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent done so far. For a 2048-byte file, after the first 1024-byte read
                    // this is 1024*100/2048 = 50. total is a long, so the multiply cannot overflow
                    // int.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                    Log.d("Progress",""+ (int) ((total * 100) / lenghtOfFile));
                }
                flag=true;
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result value carries nothing; success is passed to onPostExecute through flag.
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            // The dialog closes whether or not the download succeeded.
            progDialog.dismiss();
            if(flag){
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";
                File file = new File(dirPath + "/LotResult.pdf");

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // The mailto selector limits the chooser to email apps, while the ACTION_SEND
                    // intent itself carries the attachment.
                    i.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","", null)));
                    i.putExtra(Intent.EXTRA_EMAIL, new String[] { " " });
                    i.putExtra(Intent.EXTRA_SUBJECT, "Lot Report");
                    // getUriForFile needs a FileProvider declared with authority packageName +
                    // ".provider" and a path covering the AJ folder. Otherwise it throws
                    // IllegalArgumentException, which the catch below reports in a toast.
                    i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(LotResult.this, getPackageName() + ".provider", file));
                    // Lets the receiving app read the content URI of the attached PDF.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.putExtra(Intent.EXTRA_TEXT,"By Sample Software");
                    LotResult.this.setResult(Activity.RESULT_OK, i);
                    LotResult.this.startActivityForResult(Intent.createChooser(i, "Sending email..."),123);
                }catch (Throwable t) {
                    Toast.makeText(LotResult.this,"Request failed try again: "+ t.toString(),Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    // Async Task Class
    public class DownloadAttachmentTask extends AsyncTask<String, String, String> {
        boolean flag=false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
        }

            /**
             * Same download to the same path as DownloadAttachmentTaskmail.doInBackground. Only
             * onPostExecute differs.
             */
            @Override
    protected String doInBackground(String... aurl) {
        try {
            URL url = new URL(RetroClient.BASE_URL+"getlotresltsumm"+"?brid="+BrId+"&fr_date="+from+"&to_date="+to+"&main_lotno="+main_lotno
               +"&lotno="+lotno+"&sub_lotno="+URLEncoder.encode(sublotno, "UTF-8")+"&pdf=yes"  );
                Log.e("url",""+url);
            URLConnection conection = url.openConnection();
            conection.connect();
            int lenghtOfFile = conection.getContentLength();
            InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath());
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            OutputStream output = new FileOutputStream(dirPath + "/LotResult.pdf");
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                Log.d("Progress",""+ (int) ((total * 100) / lenghtOfFile));
            }
            flag=true;
                output.flush();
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
            if(flag){
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";
                String path=dirPath+"/LotResult.pdf";
                File file= new File(path);
                // Opens the saved PDF through AppConstant.openPdfFile.
                AppConstant.openPdfFile(LotResult.this, file);
            }
        }
}

    /**
     * Fetches the summary rows. JSONParser.sendPostReq returns a two-element array: the status
     * code as text at index 0 and the body at index 1.
     */
    private class logResult extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            JSONParser jparser = new JSONParser(LotResult.this);

            try {
                String[] jsonObjData = jparser.sendPostReq(RetroClient.BASE_URL + "getlotresltsumm" + "?brid=" + BrId + "&fr_date=" + from + "&to_date=" + to + "&main_lotno=" + main_lotno
                        + "&lotno=" + lotno + "&sub_lotno=" + URLEncoder.encode(sublotno, "UTF-8"));
                Log.e("url", RetroClient.BASE_URL + "getlotresltsumm" + "?brid=" + BrId + "&fr_date=" + from + "&to_date=" + to + "&main_lotno=" + main_lotno
                        + "&lotno=" + lotno + "&sub_lotno=" + URLEncoder.encode(sublotno, "UTF-8"));
                // A non-numeric status string throws NumberFormatException, which the catch below
                // handles.
                responseCode = Integer.parseInt(jsonObjData[0]);
                String jsonStr = jsonObjData[1];
                // Any status other than 200 leaves the list empty and closes the dialog here.
                // onPostExecute then changes nothing on screen.
                if (responseCode == 200) {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The reply must be an object with a "data" array. getString throws
                    // JSONException if a row lacks any key. That stops the loop with earlier rows
                    // already added, and because responseCode is already 200, onPostExecute still
                    // shows those rows.
                    JSONArray data = jsonObj.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {

                        LogResultPojo row = new LogResultPojo();
                        JSONObject d = data.getJSONObject(i);

                        // The server's DISP_LOTNO is stored as the row's LOTNO. Every field is
                        // kept as a string, numbers included.
                        row.setLOTNO(d.getString("DISP_LOTNO"));
                        row.setRGH_ISS_DATE(d.getString("RGH_ISS_DATE"));
                        row.setINTREST_RATE(d.getString("INTREST_RATE"));
                        row.setLABOUR(d.getString("LABOUR"));
                        row.setTERM_DAYS(d.getString("TERM_DAYS"));
                        row.setCOST_PER(d.getString("COST_PER"));
                        row.setCTS(d.getString("CTS"));
                        row.setPCS(d.getString("PCS"));
                        row.setMKBL_PCS(d.getString("MKBL_PCS"));
                        row.setMKBL_CTS(d.getString("MKBL_CTS"));
                        row.setMKBL_PER(d.getString("MKBL_PER"));
                        row.setPOL_PCS(d.getString("POL_PCS"));
                        row.setPOL_CTS(d.getString("POL_CTS"));
                        row.setPOL_PER(d.getString("POL_PER"));
                        row.setTOT_MKBL_CTS(d.getString("TOT_MKBL_CTS"));
                        row.setCLV_LOSS(d.getString("CLV_LOSS"));
                        row.setMFG_LOSS(d.getString("MFG_LOSS"));
                        row.setLOSS(d.getString("LOSS"));
                        row.setREJ_CTS(d.getString("REJ_CTS"));
                        row.setN_OUT_DATA(d.getString("N_OUT_DATA"));
                        row.setOS_PCS(d.getString("OS_PCS"));
                        row.setOS_CTS(d.getString("OS_CTS"));
                        row.setRGH_OS_CTS(d.getString("RGH_OS_CTS"));
                        row.setPOL_OUT_PCS(d.getString("POL_OUT_PCS"));
                        row.setPOL_OUT_CTS(d.getString("POL_OUT_CTS"));
                        row.setMKBL_SIZE(d.getString("MKBL_SIZE"));
                        row.setPOL_SIZE(d.getString("POL_SIZE"));
                        row.setRGH_OUT_CTS(d.getString("RGH_OUT_CTS"));
                        row.setWGT_DIFF(d.getString("WGT_DIFF"));
                        row.setFinal_stone_rate(d.getString("FINAL_STONE_RATE"));
                        row.setFinal_rate_per_Cts(d.getString("FINAL_RATE_PER_CTS"));

                        // Rows are appended in server order, which is the order the adapter shows
                        // them.
                        lotResultList.add(row);
                    }
                } else {
                    progDialog.dismiss();
                }
            } catch (Exception e) {
                // Closes the dialog for any failure. responseCode keeps whatever value it had
                // reached, so a parse error after a 200 still lets onPostExecute run.
                progDialog.dismiss();
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Only a 200 reply updates the view: rows go to a new adapter, and an empty list
                // shows txtNoRecord and hides the ListView.
                if (responseCode == 200) {
                    if (lotResultList.size() > 0) {
                        LotResultAdapter listAdapter = new LotResultAdapter(LotResult.this, lotResultList);
                        lvPredictReport.setAdapter(listAdapter);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        txtNoRecord.setVisibility(View.VISIBLE);
                        lvPredictReport.setVisibility(View.GONE);
                    }

                    // The dialog is closed here only on 200; the other paths closed it in
                    // doInBackground.
                    progDialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


}
