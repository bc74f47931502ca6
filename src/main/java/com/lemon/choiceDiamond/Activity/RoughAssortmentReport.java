/*
 * Shows a rough-assortment category table for one lot and sub-lot. onCreate reads both from the
 * launching intent, requests the category rows for the stored branch through Retrofit, and hands
 * the rows plus their distinct packet grades to AssortmentCategoryAdapter. The grand-total row is
 * filled through the static setGrandTotal, which writes into static text views bound in onCreate.
 * It only works once an instance exists, and it writes into the newest instance's views.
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

import com.lemon.choiceDiamond.Adapter.AssortmentCategoryAdapter;
import com.lemon.choiceDiamond.Pojo.CategoryData;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoughAssortmentReport extends AppCompatActivity {

    RecyclerView recAssortment;

    public static TextView toolbar_title;
    Toolbar toolbar;
    /**
     * Static so setGrandTotal can reach them without an instance; each onCreate rebinds them to
     * its own layout.
     */
    static TextView tvPcsTotal, tvCtsTotal, tvSizeTotal, tvRateTotal, tvValueTotal, tvExpTotal,
            tvStockRateTotal, tvStockValueTotal, txtNoRecord;

    Prog_Dialog progDialog;

    String LotNo = "", SubLotNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rough_assortment_report);


        progDialog = new Prog_Dialog(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar_title = (TextView) findViewById(R.id.title_tool);
        toolbar_title.setText("Rough Assortment");

        tvPcsTotal = findViewById(R.id.tvPcsTotal);
        tvCtsTotal = findViewById(R.id.tvCtsTotal);
        tvSizeTotal = findViewById(R.id.tvSizeTotal);
        tvRateTotal = findViewById(R.id.tvRateTotal);
        tvValueTotal = findViewById(R.id.tvValueTotal);
        tvExpTotal = findViewById(R.id.tvExpTotal);
        tvStockRateTotal = findViewById(R.id.tvStockRateTotal);
        tvStockValueTotal = findViewById(R.id.tvStockValueTotal);
        txtNoRecord = findViewById(R.id.txtNoRecord);


        // Both extras are required: a missing key makes get return null and toString throw, and an
        // intent with no extras fails at getExtras().get.
        LotNo = getIntent().getExtras().get("LotNo").toString();
        SubLotNo = getIntent().getExtras().get("SubLotNo").toString();

        // Shown before the request; every callback path dismisses it.
        progDialog.show();


        recAssortment = findViewById(R.id.recAssortment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recAssortment.setLayoutManager(layoutManager);

        // branch_id comes from TinyDB storage, and LotNo and SubLotNo from the intent. Retrofit
        // delivers the callbacks on the main thread, so they update views directly.
        Call<CategoryData.AssortCategory> call = RetroClient.getApiService().prc_get_category_data(new TinyDB(this).getString("branch_id"), LotNo, SubLotNo);

        call.enqueue(new Callback<CategoryData.AssortCategory>() {
            @Override
            public void onResponse(Call<CategoryData.AssortCategory> call, Response<CategoryData.AssortCategory> response) {

                // An error status has no body. It is reported as a failure is.
                if (response.body() == null) {
                    Toast.makeText(RoughAssortmentReport.this, response.message(), Toast.LENGTH_SHORT).show();
                    progDialog.dismiss();
                    return;
                }
                // With an empty list the label is shown, and the adapter below is still set with
                // empty lists.
                if (response.body().getData().size() == 0) {
                    txtNoRecord.setVisibility(View.VISIBLE);
                }
                List<CategoryData> categoryDataList = response.body().getData();
                // distinct packet grades, in order of first appearance
                List<String> pktgrade = new ArrayList<>();
                // contains keeps each grade once in first-seen order: rows graded A, B, A, C give
                // [A, B, C]. An empty row list gives an empty grade list.
                for (int i = 0; i < categoryDataList.size(); i++) {
                    if (!pktgrade.contains(categoryDataList.get(i).getPKTGRADE())) {
                        pktgrade.add(categoryDataList.get(i).getPKTGRADE());
                    }

                }


                // The adapter receives both the full row list and the distinct grades built above.
                AssortmentCategoryAdapter assortmentCategoryAdapter = new AssortmentCategoryAdapter(RoughAssortmentReport.this, categoryDataList, pktgrade);
                recAssortment.setAdapter(assortmentCategoryAdapter);


                progDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CategoryData.AssortCategory> call, Throwable t) {

                // Network and conversion failures arrive here; the throwable's message is shown
                // and the dialog closed, and the list stays without an adapter.
                Toast.makeText(RoughAssortmentReport.this, t.getMessage(), Toast.LENGTH_SHORT).show();


                progDialog.dismiss();
            }
        });


    }


    /**
     * Writes eight preformatted strings into the totals row in the order PCS, CTS, size, rate,
     * value, EXP, stock rate, stock value, with no arithmetic of its own. It must be called on the
     * main thread after onCreate has bound the static views.
     */
    public static void setGrandTotal(String GrandTotal_PCS, String GrandTotal_CTS,
                                     String GrandTotal_Size, String GrandTotal_Rate,
                                     String GrandTotal_Value, String GrandTotal_EXP,
                                     String GrandTotal_StockRate, String GrandTotal_StockValue) {
        tvPcsTotal.setText(GrandTotal_PCS);
        tvCtsTotal.setText(GrandTotal_CTS);

        tvSizeTotal.setText(GrandTotal_Size);
        tvRateTotal.setText(GrandTotal_Rate);
        tvValueTotal.setText(GrandTotal_Value);

        tvExpTotal.setText(GrandTotal_EXP);
        tvStockRateTotal.setText(GrandTotal_StockRate);
        tvStockValueTotal.setText(GrandTotal_StockValue);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the screen; every item, handled or not, still goes on to the
        // superclass.
        switch (item.getItemId()) {
            //respond to menu item selection
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
