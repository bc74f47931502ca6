/*
 * Shows the stone plan price rows for one set of grading filters taken from the launching intent.
 * The stonedetail task sends the filters to the server's prcrate endpoint, parses each returned
 * row and stores the rows through StoneDetailDB. Its onPostExecute then reads them back, totals
 * the final prices per plan and binds them to the list. The menu can go home, log out by finishing
 * the open activities, or send the shown rows as JSON to stoneplandata. The returned PDF is saved
 * on external storage and then opened or attached to an email. Both download tasks read the shared
 * details list, so they only have rows to send after the list task has finished.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.lemon.choiceDiamond.Adapter.StoneDetailAdapter;
import com.lemon.choiceDiamond.Pojo.StoneDetailPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.StoneDetailDB;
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

public class StoneDetail extends AppCompatActivity {

    public static TextView toolbar_title;
    /**
     * Set to the most recently created StoneDetail in onCreate, so logout code can finish this
     * screen through the class rather than through a reference it holds.
     */
    public static StoneDetail instance;
    ListView lvstonedetail;
    Prog_Dialog progDialog;
    /**
     * stonedetail collects only the rows parsed from the current response and decides whether
     * anything was found; details holds the rows read back from StoneDetailDB, which the list and
     * both download tasks use. Both start empty.
     */
    ArrayList<StoneDetailPojo> stonedetail, details;
    StoneDetailDB stoneDetailDB;
    /**
     * Written on the background thread and read in onPostExecute. It stays 0 if the request throws
     * before a code is parsed, and the toast then reads "Request failed try again: 0". If parsing
     * fails after a 200, onPostExecute still takes the success branch.
     */
    int responseCode;
    TinyDB tinyDB;
    Toolbar toolbar;
    TextView txtNoRecord;
    /**
     * Filter values copied from the intent extras; they are used only to build the prcrate query
     * string.
     */
    String plan_no, lot_no, pkt_no, lvl_id, shape_id, purity_id, color_id, cut_id, polish_id, symmen_id, flour_id, milky_id, size, strcerti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stone_plan_detail);

        instance = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar back arrow is tinted white with SRC_ATOP before being set as the up
        // indicator, so it matches the toolbar title.
        Drawable arrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        arrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        toolbar_title = (TextView) findViewById(R.id.title_tool);
        toolbar_title.setText("Stone Plan Data");

        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.LineToolbar), "Jura-DemiBold");

        lvstonedetail = (ListView) findViewById(R.id.lvstonedetail);

        txtNoRecord = (TextView) findViewById(R.id.txtNoRecord);

        stonedetail = new ArrayList<StoneDetailPojo>();
        details = new ArrayList<StoneDetailPojo>();

        progDialog = new Prog_Dialog(StoneDetail.this);

        stoneDetailDB = new StoneDetailDB(this);

        setCustomFont();
        tinyDB = new TinyDB(StoneDetail.this);

        // The launching intent must carry an extras bundle, or getExtras() returns null and
        // onCreate throws. A single missing key only yields null, which the query then carries as
        // the text null.
        plan_no = getIntent().getExtras().getString("plan_no");
        lot_no = getIntent().getExtras().getString("lot_no");
        pkt_no = getIntent().getExtras().getString("pkt_no");
        lvl_id = getIntent().getExtras().getString("lvl_id");
        shape_id = getIntent().getExtras().getString("shape_id");
        purity_id = getIntent().getExtras().getString("purity_id");
        color_id = getIntent().getExtras().getString("color_id");
        cut_id = getIntent().getExtras().getString("cut_id");
        polish_id = getIntent().getExtras().getString("polish_id");
        symmen_id = getIntent().getExtras().getString("symmen_id");
        flour_id = getIntent().getExtras().getString("flour_id");
        milky_id = getIntent().getExtras().getString("milky_id");
        size = getIntent().getExtras().getString("size");
        strcerti = getIntent().getExtras().getString("certi_id");

        // Started last, because its callbacks use progDialog, stonedetail, stoneDetailDB and the
        // list views, which are all created above.
        new stonedetail().execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logo_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_menu:
                // Starts the home screen and finishes this activity, so going back does not return
                // here.
                Intent home = new Intent(StoneDetail.this, Home_screen.class);
                startActivity(home);
                this.finish();
                break;
            case R.id.logout_menu:
                // Logout clears the login flag, then finishes each listed activity that still has
                // a live static instance, this one included, before opening the login screen.
                tinyDB.putBoolean("is_login", false);
                if (StoneDetail.instance != null) {
                    StoneDetail.instance.finish();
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
                Intent login = new Intent(StoneDetail.this, LoginActivity.class);
                startActivity(login);
                break;

            case R.id.viewPdf:
                // Returning true here consumes the item, so super.onOptionsItemSelected is not
                // called for either download.
                new DownloadAttachmentTask().execute();
                return true;

            case R.id.mail:
                new DownloadAttachmentTaskmail().execute();
                return true;

            // The up arrow set in onCreate arrives as android.R.id.home and simply closes this
            // screen.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Applies the same font to the twenty-one header labels tv1 to tv21 in the stone_plan_detail
     * layout.
     */
    public void setCustomFont() {
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv1), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv2), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv3), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv4), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv5), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv6), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv7), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv8), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv9), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv10), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv11), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv12), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv13), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv14), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv15), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv16), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv17), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv18), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv19), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv20), "Philosopher-Regular");
        AppConstant.applyFont(StoneDetail.this, findViewById(R.id.tv21), "Philosopher-Regular");

    }

    /**
     * Background fetch for this screen. doInBackground requests and stores the rows, and
     * onPostExecute builds the list on the UI thread. Inside this class the name stonedetail used
     * in expressions means the outer list field.
     */
    private class stonedetail extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progDialog.show();
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser json = new JSONParser(StoneDetail.this);
            String[] res;
            try {
                // milky_id is sent under the name tension_id. All values are appended as they are,
                // and a missing extra is concatenated as the text "null".
                res = json.sendPostReq(RetroClient.BASE_URL + "prcrate?plan=" + plan_no + "&lot_no=" + lot_no + "&pkt_no=" + pkt_no + "&lvl_id=" + lvl_id + "&shape_id=" + shape_id + "&purity_id=" + purity_id + "&color_id=" + color_id + "&cut_id=" + cut_id + "&polish_id=" + polish_id + "&symmen_id=" + symmen_id + "&flour_id=" + flour_id + "&tension_id=" + milky_id + "&size=" + size + "&certi_id=" + strcerti);
                Log.e("URL of Stone", "" + RetroClient.BASE_URL + "prcrate?plan=" + plan_no + "&lot_no=" + lot_no + "&pkt_no=" + pkt_no + "&lvl_id=" + lvl_id + "&shape_id=" + shape_id + "&purity_id=" + purity_id + "&color_id=" + color_id + "&cut_id=" + cut_id + "&polish_id=" + polish_id + "&symmen_id=" + symmen_id + "&flour_id=" + flour_id + "&tension_id=" + milky_id + "&size=" + size + "&certi_id" + strcerti);
                // sendPostReq returns the status code as text in index 0 and the body in index 1.
                // A non-numeric code throws into the catch below.
                responseCode = Integer.parseInt(res[0]);
                String responseString = res[1];
                // For any other status nothing is parsed, so stonedetail stays empty and
                // onPostExecute reports the code in a toast.
                if (responseCode == 200) {

                    JSONObject jsonObject = new JSONObject(responseString);
                    // The body must be a JSON object holding a "data" array. If a key is missing,
                    // getString throws to the catch. Rows already added stay in stonedetail, but
                    // none of them are stored in the database.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        StoneDetailPojo stone = new StoneDetailPojo();
                        JSONObject obj = jsonArray.getJSONObject(i);

                        stone.setPlan_no(obj.getString("p_plan"));
                        stone.setP_lotno(obj.getString("p_lotno"));
                        stone.setP_pktno(obj.getString("p_pktno"));
                        stone.setP_lvl_id(obj.getString("p_lvl_id"));
                        stone.setP_shape_id(obj.getString("p_shape_id"));
                        stone.setP_color_id(obj.getString("p_color_id"));
                        stone.setP_purity_id(obj.getString("p_purity_id"));
                        stone.setP_cut_id(obj.getString("p_cut_id"));
                        stone.setP_polish_id(obj.getString("p_polish_id"));
                        stone.setP_symmen_id(obj.getString("p_symmen_id"));

                        // A JSON null read through org.json getString comes back as the text null,
                        // so the flour, milky and rapa date fields show "-" in its place.
                        if (obj.getString("p_flour_id").equalsIgnoreCase("null")) {
                            stone.setP_flour_id("-");
                        } else {
                            stone.setP_flour_id(obj.getString("p_flour_id"));
                        }

                        if (obj.getString("p_milky_id").equalsIgnoreCase("null")) {
                            stone.setP_milky_id("-");
                        } else {
                            stone.setP_milky_id(obj.getString("p_milky_id"));
                        }

                        stone.setP_org_final_price(obj.getString("p_org_final_price"));
                        stone.setP_final_price(obj.getString("p_final_price"));
                        stone.setP_rapa_rate(obj.getString("p_rapa_rate"));

                        if (obj.getString("p_rapa_date").equalsIgnoreCase("null")) {
                            stone.setP_rapa_date("-");
                        } else {
                            stone.setP_rapa_date(obj.getString("p_rapa_date"));
                        }

                        stone.setP_DISC(obj.getString("P_DISC"));
                        Log.e("hdbfsdhbvsnj", "" + obj.getString("P_DISC"));
                        stone.setP_org_disc_amt(obj.getString("p_org_disc_amt"));
                        stone.setP_org_disc_date(obj.getString("p_org_disc_date"));
                        stone.setP_para_disc_per(obj.getString("p_para_disc_per"));
                        stone.setP_para_disc_amt(obj.getString("p_para_disc_amt"));
                        stone.setP_demd_id(obj.getString("p_demd_id"));
                        stone.setP_demd_back_per(obj.getString("p_demd_back_per"));
                        stone.setP_demd_amount(obj.getString("p_demd_amount"));
                        stone.setP_demd_rate_per_cts(obj.getString("p_demd_rate_per_cts"));
                        // p_price is filled from the same p_final_price key; later only
                        // p_final_price is replaced with a plan total.
                        stone.setP_price(obj.getString("p_final_price"));
                        stone.setExp_pol(obj.getString("Exp_pol"));

                        stonedetail.add(stone);
                    }

                    // The whole parsed batch is stored in one call, and the screen later reads
                    // what the database returns instead of using stonedetail directly.
                    stoneDetailDB.addStoneDetail(stonedetail);
                }

            } catch (Exception e) {
                progDialog.dismiss();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (responseCode == 200) {
                    if (stonedetail.size() > 0) {

                        // The list is built from the rows returned by the database. stonedetail is
                        // used only to choose between the list and the no-record message.
                        details = stoneDetailDB.getStoneDetail();

                        Double total = 0.0;
                        String plan = "";
                        // Sum final prices of consecutive rows of the same plan and write the total onto every row of that plan
                        for (int i = 0; i < details.size(); i++) {
                            // Example with plans A(100), A(50), B(30). At i=0 the plan changes, so
                            // total=100 and plan=A. At i=1 the plan is A again, total becomes 150,
                            // and the next row is B, so every A row gets "150" and the run resets.
                            // At i=2, total=30 and plan=B. A plan with a single row never reaches
                            // the write-back, so it keeps its server text.
                            if (!plan.equalsIgnoreCase(details.get(i).getPlan_no())) {
                                // A final price that does not parse as a number throws to the
                                // catch at the end of onPostExecute, which closes the dialog and
                                // shows the error instead of the list.
                                total = Double.parseDouble(details.get(i).getP_final_price());
                                plan = details.get(i).getPlan_no();
                            } else if (plan.equalsIgnoreCase(details.get(i).getPlan_no())) {
                                total = total + Double.parseDouble(details.get(i).getP_final_price());
                                // A next row exists only while i+1 is below the size; the last row
                                // of the list goes to the else branch, which closes its run.
                                if (details.size() != i + 1) {
                                    // The next row continues the same plan, so the total keeps
                                    // accumulating and nothing is written yet.
                                    if (details.get(i + 1).getPlan_no().equalsIgnoreCase(plan)) {
                                    } else {
                                        // Rows are matched by plan across the whole list, not only
                                        // within the current run. If a plan appears in two
                                        // separate runs, the later run's total overwrites the
                                        // earlier one's.
                                        for (int j = 0; j < details.size(); j++) {
                                            if (details.get(j).getPlan_no().equalsIgnoreCase(plan)) {
                                                // "##.##" keeps at most two fraction digits, drops
                                                // trailing zeros and uses no grouping. For example,
                                                // 150.0 becomes "150" and 99.5 becomes "99.5".
                                                details.get(j).setP_final_price(new DecimalFormat("##.##").format(total));
                                            }
                                        }
                                        // Clearing plan makes the next row take the first branch,
                                        // which starts a fresh total from that row's own price.
                                        plan = "";
                                        total = 0.0;
                                    }
                                } else {
                                    for (int j = 0; j < details.size(); j++) {

                                        if (details.get(j).getPlan_no().equalsIgnoreCase(plan)) {
                                            details.get(j).setP_final_price(new DecimalFormat("##.##").format(total));
                                        }
                                    }
                                    plan = "";
                                    total = 0.0;
                                }
                            }
                        }

                        // The adapter receives details after the per-plan totals have been written
                        // into p_final_price.
                        StoneDetailAdapter stoneDetailAdapter = new StoneDetailAdapter(StoneDetail.this, details);
                        lvstonedetail.setAdapter(stoneDetailAdapter);
                        stoneDetailAdapter.notifyDataSetChanged();
                    } else {
                        // A 200 response with an empty data array shows the no-record text in
                        // place of the list.
                        txtNoRecord.setVisibility(View.VISIBLE);
                        lvstonedetail.setVisibility(View.GONE);
                    }
                    progDialog.dismiss();

                } else {
                    progDialog.dismiss();
                    Toast.makeText(StoneDetail.this, "Request failed try again: " + responseCode, Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                progDialog.dismiss();
                Toast.makeText(StoneDetail.this, "Request failed try again: " + e.toString(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Downloads the same stoneplandata PDF as DownloadAttachmentTask, then offers it as an email
     * attachment instead of opening it.
     */
    public class DownloadAttachmentTaskmail extends AsyncTask<String, String, String> {

        JsonArray element;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
            Gson gson = new GsonBuilder().create();
            //Use GSON to serialize Array List to JSON
            element = gson.toJsonTree(details).getAsJsonArray();
        }


        protected String doInBackground(String... aurl) {
            try {
                // The whole JSON array is appended as the raw key query value.
                URL url = new URL(RetroClient.BASE_URL + "stoneplandata?key=" + element.toString());
                Log.e("url", url + "");

                // This connection is used only to read the content length. The body is read
                // through url.openStream(), which opens its own request.
                URLConnection conection = url.openConnection();
                conection.connect();

                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath());
                // Both download tasks write to the same fixed path, so each download overwrites
                // StonePlan.pdf. mkdir creates only this last directory level.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";
                File reportDir = new File(path);
                if (!reportDir.exists()) {
                    reportDir.mkdir();
                }
                OutputStream output = new FileOutputStream(path + "/StonePlan.pdf");

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                    Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            // Returning null tells onPostExecute the download succeeded; any exception text is
            // returned instead and shown in a toast.
            return null;

        }

        protected void onPostExecute(String error) {
            progDialog.dismiss();
            // A failed download leaves no new PDF, so an old or missing file is not offered.
            if (error != null) {
                Toast.makeText(StoneDetail.this, "Request failed try again: " + error, Toast.LENGTH_LONG).show();
                return;
            }
            // Rebuilds the same path that doInBackground wrote to, so that the completed file is
            // the one attached.
            File pdfFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/StonePlan.pdf");

            try {
                // A mailto: selector limits the chooser to apps that handle email.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null)));

                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{" "});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Stone Report");

                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared for the app whose paths cover this file; otherwise getUriForFile
                // throws, and the catch below shows a toast.
                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(StoneDetail.this, getPackageName() + ".provider", pdfFile));
                // Lets the chosen mail app read the content URI of the attachment.
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                emailIntent.putExtra(Intent.EXTRA_TEXT,
                        "By Acme");

                StoneDetail.this.setResult(RESULT_OK,
                        emailIntent);

                // The chooser lists only mail apps because of the selector set above, and the send
                // intent carries the PDF, the subject and the body text.
                StoneDetail.this.startActivityForResult(Intent.createChooser(
                        emailIntent, "Sending email..."), 123);

            } catch (Throwable t) {
                Toast.makeText(StoneDetail.this,
                        "Request failed try again: " + t.toString(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Downloads the stoneplandata PDF for the current rows and opens it for viewing. The request,
     * the storage path and the error handling are the same as in DownloadAttachmentTaskmail.
     */
    public class DownloadAttachmentTask extends AsyncTask<String, String, String> {

        JsonArray element;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
            Gson gson = new GsonBuilder().create();
            //Use GSON to serialize Array List to JSON
            element = gson.toJsonTree(details).getAsJsonArray();
            // Logs the full JSON sent as the key, which is the same text that doInBackground
            // appends to the URL.
            Log.e("element data", element.toString());

        }


        protected String doInBackground(String... aurl) {
            try {
                URL url = new URL(RetroClient.BASE_URL + "stoneplandata?key=" + element.toString());
                Log.e("url", url + "");

                URLConnection conection = url.openConnection();
                conection.connect();

                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath());
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";
                File reportDir = new File(path);
                if (!reportDir.exists()) {
                    reportDir.mkdir();
                }
                OutputStream output = new FileOutputStream(path + "/StonePlan.pdf");

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                    Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;

        }

        protected void onPostExecute(String error) {
            progDialog.dismiss();
            // A failed download leaves no new PDF, so an old or missing file is not offered.
            if (error != null) {
                Toast.makeText(StoneDetail.this, "Request failed try again: " + error, Toast.LENGTH_LONG).show();
                return;
            }
            File pdfFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/StonePlan.pdf");

            // Hands the freshly written file to AppConstant.openPdfFile, which is reached only
            // after a download with no error.
            AppConstant.openPdfFile(StoneDetail.this, pdfFile);
        }
    }
}
