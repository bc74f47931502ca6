/*
 * Shows a rough-stock report for one branch and date range, with optional rough type, origin, main
 * lot and lot filters. onCreate reads the branch id from TinyDB and the dates, filter values and
 * saved spinner positions from the intent extras, then runs roughlistreport, which builds a
 * getroughlist query from those fields and fills the ListView. The filter icon opens a dialog.
 * Roughlist, GetMainLotList and GetLotNoList load that dialog's choices, and its listeners write
 * back into the same shared fields, so the Filter button reruns the report with the new values.
 * The menu downloads the same query with pdf=yes to open it or attach it to an email, or logs out
 * by finishing the known screens.
 */
package com.lemon.choiceDiamond.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lemon.choiceDiamond.Adapter.LotNoAdapter;
import com.lemon.choiceDiamond.Adapter.MainLotNoAdapter;
import com.lemon.choiceDiamond.Adapter.RoughlistAdapter;
import com.lemon.choiceDiamond.Adapter.Spinneradapter;
import com.lemon.choiceDiamond.Pojo.Lotno;
import com.lemon.choiceDiamond.Pojo.RoughList;
import com.lemon.choiceDiamond.Pojo.RoughSpin;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.AnkitGemsServer;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoughListReport extends AppCompatActivity {
    Toolbar toolbar;
    ArrayList<RoughList> roughlistpojo;
    RoughList roughRow;
    TinyDB db;
    Prog_Dialog progDialog;
    int responseCode;
    ListView lvPredictReport;
    TextView txtNoRecord;
    /**
     * Set in onCreate and read by the logout branch of onOptionsItemSelected, which finishes the
     * activity through this static reference.
     */
    public static   RoughListReport instance;
    /**
     * The two spinner positions arrive as extras and are parsed with Integer.parseInt in
     * Roughlist, so they must hold decimal index strings such as "0". The two lot "positions" hold
     * the chosen lot values themselves, not indexes.
     */
    String BrId,from,to,RoughPosition,originPosition,mainlotnoposition,lotnoposition;
    Spinner spRoughType,spOrigin;
    /**
     * Rough-type rows from getroughtype, with a "Select" placeholder inserted at index 0, so
     * spinner position n maps directly to RoughList.get(n).
     */
    List<RoughSpin> RoughList;
    AutoCompleteTextView actv1,actv2;
     TinyDB tinyDB;
    /**
     * Filled by GetMainLotList and cleared at the start of each run, both on the UI thread in
     * onPreExecute and again on the worker thread.
     */
    List<String> MainLotList;
    /**
     * Filled by GetLotNoList for the current main_lotno; each entry holds both LOTNO and
     * DISP_LOTNO.
     */
    List<Lotno> LotNoList;
    /**
     * These four values are concatenated into every getroughlist URL. An empty string sends the
     * parameter with no value, for example "&lotno=". user1 only holds the last main lot read by
     * GetMainLotList.
     */
    String main_lotno="",user1,lotno="",roughtype="",originqw="";
    Spinner spMainLotNo,spLotNo;
    public static TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roughlist_report);
         instance=RoughListReport.this;
        // Runs right after setContentView, because it looks up the header labels by id and needs
        // the inflated layout.
        setCustomFont();
        db = new TinyDB(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow is tinted white; SRC_ATOP keeps the drawable's own transparency, so only
        // its visible pixels change colour.
        Drawable icon = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        icon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        toolbar_title=(TextView)findViewById(R.id.title_tool);
        toolbar_title.setText("Rough List Report");
        final ImageView filter=(ImageView)findViewById(R.id.filter);
        filter.setVisibility(View.VISIBLE);

        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.relative_purchase_data), "Jura-DemiBold");
        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.title_tool), "Jura-DemiBold");

        txtNoRecord=(TextView)findViewById(R.id.txtNoRecord);
        lvPredictReport=(ListView)findViewById(R.id.lvPredictReport);
        tinyDB = new TinyDB(this);

        // The branch id goes into every request this screen sends, including the lot lists and
        // both PDF downloads.
        BrId = tinyDB.getString("branch_id");
        // The launching intent must carry extras, since getExtras() is dereferenced here outside
        // any try block.
        from=getIntent().getExtras().getString("fromdate");
        to=getIntent().getExtras().getString("todate");
        RoughPosition=getIntent().getExtras().getString("RoughPosition");
        originPosition=getIntent().getExtras().getString("originPosition");
        mainlotnoposition=getIntent().getExtras().getString("mainlotnoposition");
        lotnoposition=getIntent().getExtras().getString("lotnoposition");
        MainLotList = new ArrayList<>();
        LotNoList = new ArrayList<>();
        // Each of the four filter extras follows the same rule. If it is missing, getString
        // returns null and equalsIgnoreCase throws NullPointerException, giving "". If it is the
        // text "null" in any case, it also becomes "". Otherwise it is kept, so "NULL" becomes ""
        // and "5" stays "5".
        try {
            if (getIntent().getExtras().getString("roughtype").equalsIgnoreCase("null")) {
                roughtype = "";
            } else {
                roughtype=getIntent().getExtras().getString("roughtype");
            }
        } catch (NullPointerException e) {
            roughtype = "";
        }
        try {
            if (getIntent().getExtras().getString("originqw").equalsIgnoreCase("null")) {
                originqw = "";
            } else {
                originqw=getIntent().getExtras().getString("originqw");
            }
        } catch (NullPointerException e) {
            originqw = "";
        }
        try {
            if (getIntent().getExtras().getString("MainLotNo").equalsIgnoreCase("null")) {
                main_lotno = "";
            } else {
                main_lotno=getIntent().getExtras().getString("MainLotNo");
            }
        } catch (NullPointerException e) {
            main_lotno = "";
        }
        try {
            if (getIntent().getExtras().getString("LotNo").equalsIgnoreCase("null")) {
                lotno = "";
            } else {
                lotno=getIntent().getExtras().getString("LotNo");
            }
        } catch (NullPointerException e) {
            lotno = "";
        }
        // The list and the progress dialog must exist before execute, because roughlistreport's
        // onPreExecute shows progDialog at once.
        roughlistpojo=new ArrayList<>();
        progDialog = new Prog_Dialog(RoughListReport.this);
        new roughlistreport().execute();

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and layout are built on every click, and spRoughType, spOrigin,
                // actv1 and actv2 are rebound to the new views, so the async tasks below always
                // fill the dialog currently open.
                AlertDialog.Builder builder = new AlertDialog.Builder(RoughListReport.this);
                builder.setTitle("Filter By");
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View promptsView = li.inflate(R.layout.filter_dialog, null);

                AppConstant.applyFont(RoughListReport.this, promptsView.findViewById(R.id.line), "Jura-DemiBold");

                builder.setView(promptsView);
                spRoughType = (Spinner)promptsView.findViewById(R.id.spRghType);
                spOrigin = (Spinner)promptsView.findViewById(R.id.spOrigin);
                actv1 = (AutoCompleteTextView) promptsView.findViewById(R.id.actv1);
                actv2 = (AutoCompleteTextView) promptsView.findViewById(R.id.actv2);
                // Opening the dialog clears all four query values. They are set again only by the
                // listeners below, including the selection events the spinners fire after
                // Roughlist restores their saved positions. main_lotno stays empty until a main
                // lot is tapped, even when its text is restored.
                main_lotno="";
                lotno="";
                roughtype="";
                originqw="";

                // Both lists load at once and share progDialog, so whichever task finishes first
                // may hide it. GetLotNoList runs with main_lotno just cleared, so this first
                // request asks for lots with an empty main_lotno.
                try {
                    new GetMainLotList().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    new GetLotNoList().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Touching the field opens the full suggestion list without typing. Returning
                // false lets the normal touch handling still give the field focus and a cursor.
                actv1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        actv1.showDropDown();
                        return false;
                    }
                });

                actv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        // The value is looked up by the clicked row's text, not by the adapter
                        // position, because an AutoCompleteTextView filters its rows and the
                        // position then counts only the matches. If the text were not in
                        // MainLotList, indexOf would give -1 and get would throw.
                        int pos = MainLotList.indexOf((String) ((TextView) view).getText());
                        main_lotno = MainLotList.get(pos);
                        mainlotnoposition = main_lotno;
                        // The lot list is reloaded because GetLotNoList sends main_lotno in its
                        // query, narrowing the lots to the chosen main lot.
                        new GetLotNoList().execute();
                    }
                });

                actv2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        actv2.showDropDown();
                        return false;
                    }
                });

                actv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        // The adapter position indexes LotNoList directly, and the LOTNO of that
                        // row is what goes into the report query.
                        lotno = LotNoList.get(position).getLOTNO();
                        lotnoposition = lotno;
                    }
                });

                spRoughType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The "Select" placeholder clears roughtype but leaves RoughPosition as it
                        // was. For example, choosing position 2 sets roughtype to
                        // RoughList.get(2)'s RGH_TYPE_ID and RoughPosition to "2".
                        if (!spRoughType.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                            roughtype = RoughList.get(position).getRGH_TYPE_ID();
                            RoughPosition = position + "";
                        } else {
                            roughtype = "";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                spOrigin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The origin spinner shares the rough-type adapter, so its value is read
                        // from the same RoughList row at that position.
                        if (!spOrigin.getItemAtPosition(position).toString().equalsIgnoreCase("Select")) {
                            originqw = RoughList.get(position).getRGH_TYPE_ID();
                            originPosition = position + "";
                        } else {
                            originqw = "";
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // The listeners are attached before this call, so the selections Roughlist sets in
                // its callback reach them and refill roughtype and originqw.
                try {
                    Roughlist();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Filter reruns the report with whatever values the listeners left in the shared
                // fields; Cancel only closes the dialog, and the cleared values stay cleared.
                builder.setPositiveButton("Filter", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new roughlistreport().execute();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.logo_menu, menu);
        // This relies on logo_menu declaring at least two items; the second one is hidden by
        // default and shown on this screen.
        menu.getItem(1).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_menu:
                startActivity(new Intent(RoughListReport.this, Home_screen.class));
                finish();
                break;
            case R.id.logout_menu:
                // Logging out clears the is_login flag, finishes each screen whose static instance
                // is set, then opens LoginActivity. The case then breaks to the super call.
                db.putBoolean("is_login", false);
                if (RoughListReport.instance != null) {
                    RoughListReport.instance.finish();
                }
                if (DateViewActivity.instance != null) {
                    DateViewActivity.instance.finish();
                }
                if (Home_screen.instance != null) {
                    Home_screen.instance.finish();
                }
                if (StockReport.instance != null) {
                    StockReport.instance.finish();
                }
                if (LotResult.instance != null) {
                    LotResult.instance.finish();
                }
                Intent intent = new Intent(RoughListReport.this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.viewPdf:
                // The PDF cases return true at once, consuming the event without calling super.
                new DownloadAttachmentTask().execute();
                return true;
            case R.id.mail:
                new DownloadAttachmentTaskmail().execute();
                return true;
            // android.R.id.home is the toolbar's up arrow enabled in onCreate.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void setCustomFont () {
        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.lblInvDt), "Philosopher-Regular");
        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.lblLotNo), "Philosopher-Regular");
        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.lblPcs), "Philosopher-Regular");
        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.lblCts), "Philosopher-Regular");
        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.lblPrice), "Philosopher-Regular");
        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.lblRghType), "Philosopher-Regular");
        AppConstant.applyFont(RoughListReport.this, findViewById(R.id.lblOrigin), "Philosopher-Regular");
    }
    /**
     * Loads rough types from getroughtype with AsyncHttpClient and fills both filter spinners.
     * progDialog is shown here and dismissed on every success and failure path. It must be called
     * only while the filter dialog is open, since it writes to spRoughType and spOrigin.
     */
    public void Roughlist() throws JSONException, UnsupportedEncodingException {

        // A one-element array lets the anonymous response handler assign the adapter while the
        // local variable stays final.
        final Spinneradapter[] adapter = new Spinneradapter[1];
        progDialog.show();
        String url = RetroClient.BASE_URL + "getroughtype";
        final AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is given in milliseconds: 200000 ms is 200 seconds.
        client.setTimeout(200000);
        client.get(url,new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try
                {
                    // RoughSpin is registered as its own Gson type adapter, so Gson requires it to
                    // implement one of Gson's serializer, deserializer, instance-creator or
                    // TypeAdapter types.
                    Gson gson = new GsonBuilder().registerTypeAdapter(RoughSpin.class, new RoughSpin()).create();
                    // A response without "data" makes get throw JSONException, which is handled
                    // below by dismissing the dialog.
                    RoughList = gson.fromJson(response.get("data").toString(),new TypeToken<List<RoughSpin>>(){}.getType());
                    // The placeholder goes in at index 0, so server rows start at position 1 and
                    // the "Select" check in the listeners can recognise it.
                    RoughSpin def = new RoughSpin();
                    def.setRGH_CODE("0");
                    def.setRGH_CODE("Select");
                    RoughList.add(0,def);
                    adapter[0] = new Spinneradapter(getApplicationContext(),RoughList) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {

                            View view = super.getView(position, convertView, parent);
                            // Both the closed view and each drop-down row get the Jura-Regular
                            // font; the cast assumes Spinneradapter rows are TextViews.
                            Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/Jura-Regular.ttf");
                            ((TextView) view).setTypeface(externalFont);
                            return view;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/Jura-Regular.ttf");
                            ((TextView) view).setTypeface(externalFont);
                            return view;
                        }
                    };
                    // Both filter spinners are filled from the same rough type list
                    spRoughType.setAdapter(adapter[0]);
                    // RoughPosition and originPosition must be decimal strings within the list
                    // size here, or parseInt or setSelection fails before the dialog is dismissed.
                    spRoughType.setSelection(Integer.parseInt(RoughPosition));
                    spOrigin.setAdapter(adapter[0]);
                    spOrigin.setSelection(Integer.parseInt(originPosition));
                    progDialog.dismiss();

                }
                catch (JSONException e)
                {
                    progDialog.dismiss();
                    e.printStackTrace();
                }
                catch (NullPointerException e) {

                    // gson.fromJson returns null for a JSON null "data", and adding the
                    // placeholder then throws NullPointerException, which lands here.
                    progDialog.dismiss();

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                // This overload gets failures whose body is plain text, and logs that body before
                // hiding the dialog.
                Log.e("response_failure", "" + response);
                progDialog.dismiss();
            }

            // A failure with no body (time-out, no network) or a JSON error body comes here.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                progDialog.dismiss();
            }
        });
    }
    /**
     * Loads the branch's main lot numbers. JSONParser.sendPostReq returns a pair of strings, the
     * status code and the body. Rows are collected into MainLotList on the worker thread, then
     * onPostExecute binds them to actv1.
     */
    private class GetMainLotList extends AsyncTask<Void,Void,Void> {
        /**
         * This stays 0 when the request throws before the status is parsed, so onPostExecute then
         * binds nothing.
         */
        int responseCode1;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
            MainLotList.clear();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser httpJsonParser = new JSONParser(getApplication());
            try {
                String response[] = httpJsonParser.sendPostReq(
                        RetroClient.BASE_URL +AnkitGemsServer.getmainlotlist +"brid="+BrId);

                Log.e("MainLot No", RetroClient.BASE_URL +AnkitGemsServer.getmainlotlist +"brid="+BrId );

                // response[0] carries the HTTP status as text; a non-numeric value throws here and
                // is caught below.
                responseCode1 = Integer.parseInt(response[0]);
                String result = response[1];
                Log.e("response", result);
                MainLotList.clear();

                if (responseCode1 == 200) {
                    JSONObject data = new JSONObject(result);
                    JSONArray jsonArray = data.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        user1 = jsonObj.getString("MAIN_LOTNO");
                        MainLotList.add(user1);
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
            progDialog.dismiss();
            try {
                if (responseCode1 == 200) {
                    // An empty result leaves the earlier adapter in place, if any, rather than
                    // binding an empty list.
                    if (MainLotList.size() > 0) {
                        progDialog.dismiss();
                        MainLotNoAdapter adapter = new MainLotNoAdapter(RoughListReport.this, R.layout.spinner_row, MainLotList);
                        // A threshold of 1 shows suggestions after one typed character.
                        actv1.setThreshold(1);
                        actv1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The saved main lot text is restored only if it still appears in the new
                        // list, compared ignoring case, so "ml12" matches "ML12" and the saved
                        // spelling is shown. main_lotno itself is not set.
                        for (String s : MainLotList) {
                            if (s.equalsIgnoreCase(mainlotnoposition)) {
                                actv1.setText(mainlotnoposition);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Loads the lot numbers for BrId and the current main_lotno. An empty main_lotno is sent as
     * "&main_lotno=". Each row keeps both LOTNO and DISP_LOTNO.
     */
    private class GetLotNoList extends AsyncTask<Void,Void,Void> {
        /**
         * Stays 0 when the request fails before parsing, so onPostExecute skips binding and only
         * hides the dialog.
         */
        int responseCode2;

        @Override
        protected void onPreExecute() {
            progDialog.show();
            LotNoList.clear();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            JSONParser httpJsonParser = new JSONParser(getApplication());

            try {
                String response[] = httpJsonParser.sendPostReq(
                        RetroClient.BASE_URL + AnkitGemsServer.getlotnolist+"brid="+BrId+"&main_lotno="+main_lotno);

                Log.e("Lot No", RetroClient.BASE_URL +AnkitGemsServer.getlotnolist+"brid="+BrId+"&main_lotno="+main_lotno );
                responseCode2 = Integer.parseInt(response[0]);
                String result = response[1];
                Log.e("response_lot_no", result);
                LotNoList.clear();

                // Any status other than 200 leaves LotNoList empty, since it was cleared just
                // above.
                if (responseCode2 == 200) {
                    JSONObject data = new JSONObject(result);
                    JSONArray jsonArray = data.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        Lotno Lot = new Lotno();
                        Lot.setLOTNO(jsonObj.getString("LOTNO"));
                        Lot.setDISP_LOTNO(jsonObj.getString("DISP_LOTNO"));
                        LotNoList.add(Lot);
                    }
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
                if (responseCode2 == 200) {
                    if (LotNoList.size() > 0) {
                        LotNoAdapter adapter = new LotNoAdapter(RoughListReport.this, R.layout.spinner_row, LotNoList);
                        actv2.setThreshold(1);
                        actv2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The dialog is hidden whether or not a list was bound, as long as nothing before
                // it throws.
                progDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the report PDF for the branch, dates, rough type, origin and lots into
     * AJ/RoughReport.pdf on external storage, then opens it. The progress dialog is dismissed
     * whether or not the download succeeded.
     */
    public class DownloadAttachmentTask extends AsyncTask<String, String, String> {
        /**
         * Set true only after the copy loop ends with no exception; onPostExecute opens the file
         * only in that case.
         */
        boolean flag=false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {

            int count = 0;

            try {

                // This is the report query with pdf=yes added. Values are concatenated without URL
                // encoding, so they must be URL-safe as stored.
                URL url = new URL(RetroClient.BASE_URL +"getroughlist?brid="+BrId+"&fr_date="+from+
                        "&to_date="+to+"&rgh_type="+roughtype+"&origin="+originqw+"&main_lotno="+main_lotno+"&lotno="+lotno+"&pdf=yes");
                Log.e("url", "" + url);
                // connect opens one connection just to read the length; url.openStream below opens
                // a second connection for the body.
                URLConnection connection = url.openConnection();
                connection.connect();

                // The length is -1 when the server sends none, which gives negative percentages.
                // With a length of 0 the division throws ArithmeticException, caught below, and
                // flag stays false.
                int lenghtOfFile = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath());

                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/AJ";
                File reportDir = new File(path);
                if(!reportDir.exists())
                {
                    // mkdir creates only the AJ folder, so the external storage root must already
                    // exist.
                    reportDir.mkdir();
                }

                // Each download overwrites any earlier RoughReport.pdf at this path.
                OutputStream output = new FileOutputStream(path + "/RoughReport.pdf");

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1)
                {
                    // The percentage uses the running byte total. For example, 512 bytes read of
                    // 2048 gives 512*100/2048 = 25.
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);

                    Log.d("Progress",""+(int) ((total * 100) / lenghtOfFile));
                }
                flag=true;
                // flag is set before flush and close, so an exception while closing still leaves
                // it true and the file is opened.
                output.flush();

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
            if (flag) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/AJ/RoughReport.pdf";
                File myFile = new File(path);
                AppConstant.openPdfFile(RoughListReport.this, myFile);
            }
        }
    }

    /**
     * Downloads the same PDF to the same RoughReport.pdf path, overwriting any earlier copy, then
     * offers it as an email attachment instead of opening it. Its progress and flag handling match
     * DownloadAttachmentTask.
     */
    public class DownloadAttachmentTaskmail extends AsyncTask<String, String, String> {
        boolean flag=false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {

            int count = 0;

            try {

                URL url = new URL(RetroClient.BASE_URL +"getroughlist?brid="+BrId+"&fr_date="+from+
                        "&to_date="+to+"&rgh_type="+roughtype+"&origin="+originqw+"&main_lotno="+main_lotno+"&lotno="+lotno+"&pdf=yes");
                Log.e("url", "" + url);
                URLConnection connection = url.openConnection();
                connection.connect();

                int lenghtOfFile = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("path", Environment.getExternalStorageDirectory().getAbsolutePath());

                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/AJ";
                File reportDir = new File(path);
                if(!reportDir.exists())
                {
                    reportDir.mkdir();
                }

                OutputStream output = new FileOutputStream(path + "/RoughReport.pdf");

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1)
                {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);

                    Log.d("Progress",""+(int) ((total * 100) / lenghtOfFile));
                }
                // As in the viewer task, success is recorded before flush and close.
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
        protected void onPostExecute(String file_url) {
            progDialog.dismiss();
            if (flag) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/AJ/RoughReport.pdf";
                try {
                    // The mailto selector limits the chooser to email apps.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "", null)));
                    email.putExtra(Intent.EXTRA_EMAIL, new String[] { " " });
                    email.putExtra(Intent.EXTRA_SUBJECT,
                            "Rough Report");
                    // Put the Uri of the attachment into intent.
                    email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(RoughListReport.this, getPackageName() + ".provider", new File(path)));
                    // The read grant lets the chosen mail app open the content URI of the
                    // attachment.
                    email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    email.putExtra(Intent.EXTRA_TEXT, "By Lemon");

                    // Send the email.
                    setResult(RESULT_OK, email);
                    startActivityForResult(
                            Intent.createChooser(email, "Sending email..."), 123);
                } catch (Throwable t) {
                    Toast.makeText(
                            RoughListReport.this,
                            "Request failed try again: " + t.toString(),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Loads the report rows and shows them. It runs from onCreate and from the dialog's Filter
     * button, reading the shared filter fields at the moment it starts on the worker thread.
     */
    private class roughlistreport extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            progDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser httpJsonParser = new JSONParser(RoughListReport.this);
            try {
                // A null would be concatenated as the text "null"; these guards send an empty
                // value instead.
                if (roughtype == null) {
                    roughtype = "";
                }
                if (originqw == null) {
                    originqw = "";
                }

                String response[] = httpJsonParser.sendPostReq(
                        RetroClient.BASE_URL +"getroughlist?brid="+BrId+"&fr_date="+from+
                                "&to_date="+to+"&rgh_type="+roughtype+"&origin="+originqw+"&main_lotno="+main_lotno+"&lotno="+lotno);
                Log.e("URL_", RetroClient.BASE_URL +"getroughlist?brid="+BrId+"&fr_date="+from+
                        "&to_date="+to+"&rgh_type="+roughtype+"&origin="+originqw+"&main_lotno="+main_lotno+"&lotno="+lotno );
                // If sendPostReq throws, neither responseCode nor roughlistpojo is replaced.
                // onPostExecute then acts on the previous run's values, or 0 and an empty list on
                // the first run.
                responseCode = Integer.parseInt(response[0]);
                String result = response[1];
                // A new list, so the shown list keeps its rows until onPostExecute sets the new
                // adapter. A failed parse leaves only the rows read before the failure.
                roughlistpojo = new ArrayList<>();
                if (responseCode==200) {
                    JSONObject data = new JSONObject(result);
                    JSONArray jsonArray = data.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        roughRow = new RoughList();
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        roughRow.setINW_DATE(jsonObj.getString("INW_DATE"));
                        roughRow.setMAIN_LOTNO(jsonObj.getString("MAIN_LOTNO"));
                        roughRow.setDISP_LOTNO(jsonObj.getString("DISP_LOTNO"));
                        roughRow.setPCS(jsonObj.getString("PCS"));
                        roughRow.setCTS(jsonObj.getString("CTS"));
                        roughRow.setPRICE(jsonObj.getString("PRICE"));
                        roughRow.setRGH_TYPE(jsonObj.getString("RGH_TYPE"));
                        roughRow.setORIGIN(jsonObj.getString("ORIGIN"));

                        // org.json's getString returns the text "null" for a JSON null, so OS_DAYS
                        // and EXP_POL show "-" in that case. INV_AVG has no such mapping and keeps
                        // the text.
                        if (jsonObj.getString("OS_DAYS").equalsIgnoreCase("null")) {
                            roughRow.setOS_DAYS("-");
                        } else {
                            roughRow.setOS_DAYS(jsonObj.getString("OS_DAYS"));
                        }
                        roughRow.setINV_AVG(jsonObj.getString("INV_AVG"));
                        if (jsonObj.getString("EXP_POL").equalsIgnoreCase("null")) {
                            roughRow.setEXP_POL("-");
                        } else {
                            roughRow.setEXP_POL(jsonObj.getString("EXP_POL"));
                        }
                        roughlistpojo.add(roughRow);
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
            progDialog.dismiss();
            try {
                // A non-200 status leaves the list and the no-record text exactly as the previous
                // run set them.
                if (responseCode == 200) {
                    if (roughlistpojo.size() > 0) {
                        txtNoRecord.setVisibility(View.GONE);
                        lvPredictReport.setVisibility(View.VISIBLE);
                        // A new adapter is made for each run over the new list, so older rows are
                        // not mixed in.
                        RoughlistAdapter adapter = new RoughlistAdapter(RoughListReport.this, roughlistpojo);
                        lvPredictReport.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A 200 response with an empty "data" array hides the list and shows the
                        // no-record message.
                        txtNoRecord.setVisibility(View.VISIBLE);
                        lvPredictReport.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
