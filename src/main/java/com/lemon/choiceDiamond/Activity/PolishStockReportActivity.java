/*
 * Shows the polish stock of one lot and sub-lot, grouped by polish size, with thirteen column
 * totals under the list. onCreate binds the toolbar, the thirteen total views and the no-record
 * label. It reads the branch id from TinyDB and LotNo and SubLotNo from the intent, then enqueues
 * one Retrofit request with those three values. The records in a body go to PolishStockAdapter
 * with their distinct sizes, and an empty list also makes the no-record label visible. The total
 * views are static so that setGrandTotal, itself static, can fill them without an instance once an
 * onCreate has bound them.
 */
package com.lemon.choiceDiamond.Activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Adapter.PolishStockAdapter;
import com.lemon.choiceDiamond.Pojo.PolishStock;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolishStockReportActivity extends AppCompatActivity {

    Toolbar toolbar;
    public static TextView toolbar_title;
    RecyclerView recAssortment;
    TinyDB tinyDB;

    /**
     * These static views hold those of the most recently created instance. setGrandTotal writes to
     * whichever screen bound them last.
     */
    public static TextView txtNoRecord;
    public static TextView tvTotal1;
    public static TextView tvTotal2;
    public static TextView tvTotal3;
    public static TextView tvTotal4;
    public static TextView tvTotal5;
    public static TextView tvTotal6;
    public static TextView tvTotal7;
    public static TextView tvTotal8;
    public static TextView tvTotal9;
    public static TextView tvTotal10;
    public static TextView tvTotal11;
    public static TextView tvTotal12;
    public static TextView tvTotal13;

    Prog_Dialog progDialog;
    /**
     * Empty until onCreate replaces them from the intent and the TinyDB value.
     */
    String LotNo = "";
    String SubLotNo = "";
    String BrId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polish_stock_report);

        progDialog = new Prog_Dialog(PolishStockReportActivity.this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // white back arrow in the tool bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable back_arrow_icon = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        back_arrow_icon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(back_arrow_icon);

        // setting up title of the toolbar
        toolbar_title = findViewById(R.id.title_tool);
        toolbar_title.setText("Polish Stock");

        tvTotal1 = (TextView) findViewById(R.id.tvTotal1);
        tvTotal2 = (TextView) findViewById(R.id.tvTotal2);
        tvTotal3 = (TextView) findViewById(R.id.tvTotal3);
        tvTotal4 = (TextView) findViewById(R.id.tvTotal4);
        tvTotal5 = (TextView) findViewById(R.id.tvTotal5);
        tvTotal6 = (TextView) findViewById(R.id.tvTotal6);
        tvTotal7 = (TextView) findViewById(R.id.tvTotal7);
        tvTotal8 = (TextView) findViewById(R.id.tvTotal8);
        tvTotal9 = (TextView) findViewById(R.id.tvTotal9);
        tvTotal10 = (TextView) findViewById(R.id.tvTotal10);
        tvTotal11 = (TextView) findViewById(R.id.tvTotal11);
        tvTotal12 = (TextView) findViewById(R.id.tvTotal12);
        tvTotal13 = (TextView) findViewById(R.id.tvTotal13);
        txtNoRecord = findViewById(R.id.txtNoRecord);

        tinyDB = new TinyDB(PolishStockReportActivity.this);
        BrId = tinyDB.getString("branch_id");

        // get(...).toString() accepts an extra of any type. For example, an Integer 12 becomes
        // "12", and the strings go into the request unchanged.
        LotNo = getIntent().getExtras().get("LotNo").toString();
        SubLotNo = getIntent().getExtras().get("SubLotNo").toString();

        // Each return path of both callbacks below dismisses this dialog.
        progDialog.show();

        recAssortment = findViewById(R.id.recAssortment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PolishStockReportActivity.this, LinearLayoutManager.VERTICAL, false);
        recAssortment.setLayoutManager(layoutManager);

        // The try covers only building and enqueueing the call. The callbacks run later, outside
        // it, so exceptions thrown inside them are not caught here.
        try {
            Call<PolishStock> listCall = RetroClient.getApiService().prc_get_polish_data(BrId, LotNo, SubLotNo);

            listCall.enqueue(new Callback<PolishStock>() {
                @Override
                public void onResponse(Call<PolishStock> call, Response<PolishStock> response) {

                    // An error status has no body. It is reported as a failure is.
                    if (response.body() == null) {
                        Toast.makeText(PolishStockReportActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        progDialog.dismiss();
                        return;
                    }
                    // An empty list still builds an empty size list and an adapter below, and
                    // dismisses the dialog on the same path as a full one.
                    if(response.body().getData().size()==0){
                        txtNoRecord.setVisibility(View.VISIBLE);
                    }

                    // distinct polish sizes, in order of first appearance
                    List<PolishStock.PolishStockData> list = response.body().getData();
                    List<String> size = new ArrayList<String>();
                    // First-seen order is kept, so sizes a, b, a give [a, b]. ArrayList.contains
                    // scans the whole list each time.
                    for (int i = 0; i < list.size(); i++) {
                        if (!size.contains(list.get(i).getPOLSIZE())) {
                            size.add(list.get(i).getPOLSIZE());
                        }
                    }

                    // The adapter gets every record along with the ordered distinct sizes.
                    PolishStockAdapter polishStockAdapter = new PolishStockAdapter(PolishStockReportActivity.this, list, size);
                    recAssortment.setAdapter(polishStockAdapter);

                    progDialog.dismiss();
                }

                @Override
                public void onFailure(Call<PolishStock> call, Throwable t) {
                    Toast.makeText(PolishStockReportActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    progDialog.dismiss();
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // After finish the call still falls through to super, which supplies the return value.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Arguments fill the totals by position, tvTotal1 to tvTotal13, in the order of the column
     * headers. This touches views, so it must run on the main thread after onCreate has bound them.
     */
    public static void setGrandTotal(String balPcs,String balCts,String balRate,String balValue,String outPcs,String outCts,String outRate,String outValue,String orgCts,String polPcs,String polCts,String polRate,String stoneValue) {

        // Each value is shown as given, with no formatting. A null argument gives its view empty
        // text.
        tvTotal1.setText(balPcs);
        tvTotal2.setText(balCts);

        tvTotal3.setText(balRate);
        tvTotal4.setText(balValue);
        tvTotal5.setText(outPcs);
        tvTotal6.setText(outCts);
        tvTotal7.setText(outRate);
        tvTotal8.setText(outValue);
        tvTotal9.setText(orgCts);
        tvTotal10.setText(polPcs);
        tvTotal11.setText(polCts);
        tvTotal12.setText(polRate);
        tvTotal13.setText(stoneValue);
    }
}
