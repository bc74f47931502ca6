/*
 * Loads a two-part production/stock summary through Retrofit, fills two RecyclerViews with the two
 * returned lists and shows each list's column totals under it. The toolbar menu can also download
 * a lot-result PDF, either to view it or to attach it to an email. onCreate binds the views, shows
 * the progress dialog and calls get_produaction, whose callback hides the dialog when a body or a
 * failure arrives. The two AsyncTask inner classes share the activity's single progress dialog,
 * the filter fields and one output file path on external storage, so whichever task runs last
 * overwrites the file the other wrote. The static instance field lets the logout branch finish
 * this screen along with other open screens.
 */
package com.lemon.choiceDiamond.Activity;

import android.content.Context;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Adapter.Production_DataOne_Adapter;
import com.lemon.choiceDiamond.Adapter.Production_DataTwo_Adapter;
import com.lemon.choiceDiamond.Pojo.Production_pojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductionActivity extends AppCompatActivity {

    /**
     * Set to the newest instance in onCreate and read by the logout branch below, which finishes
     * it.
     */
    public static ProductionActivity instance;
    RecyclerView DataTwo, DataOne;
    Production_DataTwo_Adapter adapter_DataTwo;
    /**
     * Each response replaces both lists. data2 feeds the DataTwo list and the txt_Totalpcs/cts/pol
     * row; data1 feeds the DataOne list and the *_Two row.
     */
    List<Production_pojo.Data2> data2;
    List<Production_pojo.Datum> data1;
    /**
     * Sent as the two arguments of the summary request; nothing in this class changes them from
     * empty.
     */
    String p_brid = "", p_fr_date = "";

    ArrayList<Production_pojo> Production_DataTwo_List;
    ArrayList<Production_pojo> Production_DataOne_List;
    Production_DataOne_Adapter adapter_DataOne;
    public static TextView toolbar_title;
    TinyDB db;
    Toolbar toolbar;
    TinyDB tinyDB;
    private Context context;

    Prog_Dialog prog_dialog;

    TextView tvNoData, tvNoDataTwo, txt_Totalpcs, txt_Totalcts, txt_Totalpol, txt_Totalpcs_Two,
            txt_TotalNetcts_Two, txt_Totalcts_Two, txt_Totalpol_Two;
    /**
     * Display strings for the totals; each stays empty until at least one item adds a positive
     * value to its sum.
     */
    String Total_d1_PCS = "", Total_d1_NET_CTS = "", Total_d1_CTS = "", Total_d1_EXP_POL = "";
    String Total_d2_PCS = "", Total_d2_CTS = "", Total_d2_EXP_POL = "";
    /**
     * Running sums behind the strings above. As fields rather than locals they start at zero for a
     * new instance and keep adding across every response this instance handles.
     */
    double total_d1_PCS, total_d1_NET_CTS, total_d1_CTS, total_d1_EXP_POL, total_d2_PCS, total_d2_CTS, total_d2_EXP_POL,
            pcs;

    ScrollView scrollView;

    Prog_Dialog progDialog;
    /**
     * The PDF request's filters. Like the screen's own request, it sends them empty.
     */
    String from = "", to = "", main_lotno = "", lotno = "", BrId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production);
        instance = this;
        context = this;
        db = new TinyDB(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // SRC_ATOP keeps the arrow's shape and paints it in the given color, so the up arrow shows
        // white.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar_title = (TextView) findViewById(R.id.title_tool);
        toolbar_title.setText("Stock Report");

        // One dialog object is held by both fields: the download tasks show and dismiss it through
        // progDialog, while the summary callback hides it through prog_dialog.
        progDialog = prog_dialog = new Prog_Dialog(ProductionActivity.this);

        Production_DataTwo_List = new ArrayList<>();
        Production_DataOne_List = new ArrayList<>();

        data2 = new ArrayList<>();
        data1 = new ArrayList<>();

        tvNoData = findViewById(R.id.tvNoData);
        tvNoDataTwo = findViewById(R.id.tvNoDataTwo);

        // DataTwo shows data2 next to the txt_Totalpcs/cts/pol totals; DataOne below shows data1,
        // and the text views with the _Two suffix hold data1's totals.
        DataTwo = findViewById(R.id.recycle_DataTwo);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ProductionActivity.this);
        DataTwo.setLayoutManager(layoutManager);

        txt_Totalpcs = (TextView) findViewById(R.id.txt_Totalpcs);
        txt_Totalcts = (TextView) findViewById(R.id.txt_Totalcts);
        txt_Totalpol = (TextView) findViewById(R.id.txt_Totalpol);
        AppConstant.applyFont(context, findViewById(R.id.txt_Totalpcs), "Philosopher-Regular");
        AppConstant.applyFont(context, findViewById(R.id.txt_Totalcts), "Philosopher-Regular");
        AppConstant.applyFont(context, findViewById(R.id.txt_Totalpol), "Philosopher-Regular");


        DataOne = findViewById(R.id.recycle_DataOne);
        RecyclerView.LayoutManager layoutManager_DataOne = new LinearLayoutManager(ProductionActivity.this);
        DataOne.setLayoutManager(layoutManager_DataOne);

        txt_Totalpcs_Two = (TextView) findViewById(R.id.txt_Totalpcs_Two);
        txt_TotalNetcts_Two = (TextView) findViewById(R.id.txt_TotalNetcts_Two);
        txt_Totalcts_Two = (TextView) findViewById(R.id.txt_Totalcts_Two);
        txt_Totalpol_Two = (TextView) findViewById(R.id.txt_Totalpol_Two);
        scrollView = findViewById(R.id.scrollView);
        AppConstant.applyFont(context, findViewById(R.id.txt_Totalpcs_Two), "Philosopher-Regular");
        AppConstant.applyFont(context, findViewById(R.id.txt_TotalNetcts_Two), "Philosopher-Regular");
        AppConstant.applyFont(context, findViewById(R.id.txt_Totalcts_Two), "Philosopher-Regular");
        AppConstant.applyFont(context, findViewById(R.id.txt_Totalpol_Two), "Philosopher-Regular");


        // The dialog is shown before the request is queued, and only the callback hides it, on
        // either outcome.
        prog_dialog.show();
        get_produaction();

    }

    /**
     * Queues the request asynchronously; Retrofit on Android delivers onResponse and onFailure on
     * the main thread, which is why the callbacks can touch views directly.
     */
    public void get_produaction() {
        Call<Production_pojo> call = RetroClient.getApiService().get_produaction(p_brid, p_fr_date);
        call.enqueue(new Callback<Production_pojo>() {

            @Override
            public void onResponse(Call<Production_pojo> call, Response<Production_pojo> response) {

                Log.e("Response", String.valueOf(response.body()));

                // A non-success status has no body; it is handled like a failed call.
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // Both lists must be read before the size checks below.
                data1 = response.body().getData();
                data2 = response.body().getData2();

                Log.e("Response", "" + data1.size());
                Log.e("Response", "" + data2.size());


                // The two checks are independent: tvNoData follows data2 and tvNoDataTwo follows
                // data1. Every branch hides the dialog, so it closes whatever the sizes are.
                if (data2.size() > 0) {
                    prog_dialog.hide();
                    tvNoData.setVisibility(View.GONE);
                } else {
                    prog_dialog.hide();
                    tvNoData.setVisibility(View.VISIBLE);
                }
                if (data1.size() > 0) {
                    prog_dialog.hide();
                    tvNoDataTwo.setVisibility(View.GONE);
                } else {
                    prog_dialog.hide();
                    tvNoDataTwo.setVisibility(View.VISIBLE);
                }

                // Only positive values are summed; zero or negative entries are skipped. Example:
                // PCS 3, 0 and 5 give 8, formatted with %.0f as "8"; CTS 1.234 and 0.5 give 1.734,
                // shown with %.2f as "1.73". The string is reformatted after each addition, so it
                // ends as the formatted final sum, using the default locale's decimal separator.
                for (int i = 0; i < data2.size(); i++) {
                    if (data2.get(i).getPCS() > 0) {
                        total_d2_PCS += data2.get(i).getPCS();
                        Total_d2_PCS = String.format("%.0f", total_d2_PCS);
                    }
                    if (data2.get(i).getCTS() > 0) {
                        total_d2_CTS += data2.get(i).getCTS();
                        Total_d2_CTS = String.format("%.2f", total_d2_CTS);
                    }
                    if (data2.get(i).getEXPPOL() > 0) {
                        total_d2_EXP_POL += data2.get(i).getEXPPOL();
                        Total_d2_EXP_POL = String.format("%.2f", total_d2_EXP_POL);
                    }
                }

                // Set after the loop even when data2 is empty, in which case the views show the
                // strings' current values, empty on a first load.
                txt_Totalpcs.setText(Total_d2_PCS);
                txt_Totalcts.setText(Total_d2_CTS);
                txt_Totalpol.setText(Total_d2_EXP_POL);

                // Same summing for data1, with NET_CTS added. Here EXP_POL is rounded to a whole
                // number with %.0f instead of two decimals, so 12.6 shows as "13".
                for (int i = 0; i < data1.size(); i++) {
                    if (data1.get(i).getPCS() > 0) {
                        total_d1_PCS += data1.get(i).getPCS();
                        Total_d1_PCS = String.format("%.0f", total_d1_PCS);
                    }
                    if (data1.get(i).getNETCTS() > 0) {
                        total_d1_NET_CTS += data1.get(i).getNETCTS();
                        Total_d1_NET_CTS = String.format("%.2f", total_d1_NET_CTS);
                    }
                    if (data1.get(i).getCTS() > 0) {
                        total_d1_CTS += data1.get(i).getCTS();
                        Total_d1_CTS = String.format("%.2f", total_d1_CTS);
                    }
                    if (data1.get(i).getEXPPOL() > 0) {
                        total_d1_EXP_POL += data1.get(i).getEXPPOL();
                        Total_d1_EXP_POL = String.format("%.0f", total_d1_EXP_POL);
                    }

                    // These setters run inside the loop, once per item, so the last iteration
                    // leaves the full sums on screen. With an empty data1 the loop body never
                    // runs, and the four views keep whatever text they had.
                    txt_Totalpcs_Two.setText(Total_d1_PCS);
                    txt_TotalNetcts_Two.setText(Total_d1_NET_CTS);
                    txt_Totalcts_Two.setText(Total_d1_CTS);
                    txt_Totalpol_Two.setText(Total_d1_EXP_POL);
                }

                // Fresh adapters are built around this response's lists each time, replacing any
                // earlier ones.
                adapter_DataTwo = new Production_DataTwo_Adapter(ProductionActivity.this, data2);
                DataTwo.setAdapter(adapter_DataTwo);

                adapter_DataOne = new Production_DataOne_Adapter(ProductionActivity.this, data1);
                DataOne.setAdapter(adapter_DataOne);

            }

            @Override
            public void onFailure(Call<Production_pojo> call, Throwable t) {
                // Any failure, including a non-success status routed here from onResponse, shows
                // only the first empty-label and leaves both lists and totals as they were.
                prog_dialog.hide();
                tvNoData.setVisibility(View.VISIBLE);
                Toast.makeText(ProductionActivity.this, "Service Time Out", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logo_menu, menu);

        // Hides the third and fourth items of logo_menu by position, so reordering that menu
        // changes which items disappear. It relies on the inflate call above having run first.
        MenuItem menuItem = menu.getItem(2);
        menuItem.setVisible(false);
        menuItem = menu.getItem(3);
        menuItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home_menu, logout_menu and the up button break out and reach the superclass call; mail
        // and viewPdf start a download task and consume the event by returning true.
        switch (item.getItemId()) {
            case R.id.home_menu:
                startActivity(new Intent(ProductionActivity.this, Home_screen.class));
                finish();
                break;
            case R.id.logout_menu:
                // is_login is cleared in TinyDB before the screens close. Each static instance is
                // null-checked, since a screen that was never created leaves it unset;
                // ProductionActivity.instance is whichever ProductionActivity was created last.
                db.putBoolean("is_login", false);

                if (ProductionActivity.instance != null) {
                    ProductionActivity.instance.finish();
                }
                if (DateViewActivity.instance != null) {
                    DateViewActivity.instance.finish();
                }
                if (Home_screen.instance != null) {
                    Home_screen.instance.finish();
                }
                // A finishing activity can still launch another, so the login screen starts after
                // the finish calls.
                startActivity(new Intent(ProductionActivity.this, LoginActivity.class));
                break;


            case android.R.id.home:
                finish();
                break;

            case R.id.mail:
                new DownloadAttachmentTaskmail().execute();

                return true;

            case R.id.viewPdf:
                new DownloadAttachmentTask().execute();

                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Downloads the lot-result PDF on a background thread, then opens it with
     * AppConstant.openPdfFile. Nothing is passed through execute(); the URL is built from the
     * activity's fields.
     */
    public class DownloadAttachmentTask extends AsyncTask<String, String, String> {
        boolean flag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole download.
            progDialog.show();
        }

        @Override
        protected String doInBackground(String... string_url) {

            try {
                // Built by plain concatenation without encoding.
                URL url = new URL(RetroClient.BASE_URL + "getlotresltsumm?brid="
                        + BrId + "&fr_date=" + from + "&to_date=" + to + "&main_lotno=" + main_lotno + "&lotno=" + lotno + "&pdf=yes");

                Log.e("url", "" + url);

                // This first connection only supplies the Content-Length header, which
                // getContentLength reports as -1 when absent; url.openStream() below opens a
                // separate connection for the body.
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());

                Log.e("path", "" + Environment.getExternalStorageDirectory().getAbsolutePath());

                // The file goes into an AJ folder at the root of external storage; mkdir creates
                // only that last folder, under the existing storage root.
                String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";

                File myDir = new File(root);
                if (!myDir.exists()) {
                    myDir.mkdir();
                }

                // FileOutputStream truncates any earlier file at this path, and both tasks write
                // to the same path.
                OutputStream output = new FileOutputStream(root + "/" + "LotResult" + ".pdf");


                // Copies in 1024-byte chunks, writing exactly count bytes from each read because
                // the last chunk is usually shorter. Progress is an integer percent: after 512 of
                // 2048 bytes, 512*100/2048 = 25. total is a long, so total*100 stays exact on
                // large files.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                flag = true;
                output.flush();
                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // An exception before the loop finishes lands here with flag still false, so
                // onPostExecute opens nothing and only the stack trace is logged.
                e.printStackTrace();
            }
            // The return value goes unused; onPostExecute reads the flag field instead.
            return null;
        }


        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the download ends
            progDialog.dismiss();
            // Runs on the main thread after the dialog is dismissed. The path is rebuilt from the
            // same parts used when writing.
            if (flag) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ/" + "LotResult.pdf");
                AppConstant.openPdfFile(ProductionActivity.this, file);
            }


        }
    }


    /**
     * Downloads the same PDF to the same file as DownloadAttachmentTask, then offers it as an
     * email attachment through a chooser.
     */
    public class DownloadAttachmentTaskmail extends AsyncTask<String, String, String> {
        boolean flag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
        }

        @Override
        protected String doInBackground(String... string_url) {


            try {
                URL url = new URL(RetroClient.BASE_URL + "getlotresltsumm?brid="
                        + BrId + "&fr_date=" + from + "&to_date=" + to + "&main_lotno=" + main_lotno + "&lotno=" + lotno + "&pdf=yes");
                Log.e("url", "" + url);

                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());

                Log.e("path", "" + Environment.getExternalStorageDirectory().getAbsolutePath());

                String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AJ";

                File myDir = new File(root);
                if (!myDir.exists()) {
                    myDir.mkdir();
                }

                // Same path as the viewing task, so this download replaces any file that task
                // saved.
                OutputStream output = new FileOutputStream(root + "/" + "LotResult" + ".pdf");


                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    Log.d("Progress", "" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                flag = true;
                output.flush();
                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // On failure flag stays false and no email intent is built.
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the download ends
            progDialog.dismiss();
            if (flag) {

                // The attachment is the file this task has just written.
                File file = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/AJ/" + "LotResult.pdf");


                try {
                    // A mailto selector with an empty address, so the recipient is chosen in the
                    // mail app.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "", null)));
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{" "});
                    email.putExtra(Intent.EXTRA_SUBJECT, "Lot Report");
                    email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProductionActivity.this, getPackageName() + ".provider", file));
                    // Lets whichever mail app receives the intent read that content URI.
                    email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    email.putExtra(Intent.EXTRA_TEXT, "By Acme");
                    // Sets this activity's own result, not the mail app's; the chooser is then
                    // launched with request code 123.
                    setResult(RESULT_OK, email);
                    ProductionActivity.this.startActivityForResult(Intent.createChooser(email, "Sending email..."), 123);

                } catch (Throwable t) {
                    // Any error while building or launching the intent shows as a long toast with
                    // the throwable's text.
                    Toast.makeText(ProductionActivity.this,
                            "Request failed try again: " + t.toString(),
                            Toast.LENGTH_LONG).show();
                }
            }


        }


    }
}
