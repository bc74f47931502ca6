/*
 * Shows a polish sieve report for one lot and sub lot in two lists. onCreate reads the lot and sub
 * lot from the launching intent and the branch from TinyDB, shows one progress dialog, then starts
 * two Retrofit requests at once. Each response fills its own RecyclerView and dismisses the shared
 * dialog. The total labels are static fields set in onCreate, so SetGrandTotal1 and SetGrandTotal2
 * can write the two totals rows from outside the activity, but only once onCreate has run.
 */
package com.lemon.choiceDiamond.Activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Adapter.PolishSieveReportAdapter;
import com.lemon.choiceDiamond.Adapter.PolishSieveReportAdapter2;
import com.lemon.choiceDiamond.Pojo.sievereportdata;
import com.lemon.choiceDiamond.Pojo.sievereportdata2;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class polishsievewisereportactivity extends AppCompatActivity {


    /**
     * recAssortment1 lists the first request's rows and recAssortment2 the second's.
     */
    RecyclerView recAssortment1, recAssortment2;

    /**
     * These static labels point to the views of the most recently created instance of this
     * activity and stay null until its onCreate runs.
     */
    public static TextView  plotno;
    Toolbar toolbar;
    String LotNo="";
    String SublotNo="";
    String BrId="";
    String LotNo1="";
    String SublotNo1="";
    String BrId1="";

    TinyDB tinyDB,tinyDB1;
    Prog_Dialog progDialog;
    public static TextView toolbar_title;

    /**
     * Totals row for the first list, written by SetGrandTotal1.
     */
    public static TextView totalpcs;
    public static TextView totalexppol;
    public static TextView totalstonerate;
    public static TextView totalpolishrate;

    /**
     * Totals row for the second list, written by SetGrandTotal2.
     */
    public static TextView totalpcs2;
    public static TextView totalexppol2;
    public static TextView totalstonerate2;
    public static TextView totalpolishrate2;

    public static TextView mpolishsize;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polish_seive_report);
        plotno = findViewById(R.id.txtLot);


        totalpcs = (TextView) findViewById(R.id.mlblpcs);
        totalexppol = (TextView) findViewById(R.id.mlblexppol);
        totalstonerate = (TextView) findViewById(R.id.mlblstonerate);
        totalpolishrate = (TextView) findViewById(R.id.mlblpolishrate);

        totalpcs2 = (TextView) findViewById(R.id.mlblpcs1);
        totalexppol2 = (TextView) findViewById(R.id.mlblexppol1);
        totalstonerate2 = (TextView) findViewById(R.id.mlblstonerate1);
        totalpolishrate2 = (TextView) findViewById(R.id.mlblpolishrate1);



        // getStringExtra returns null for a missing extra, and that value then goes into both
        // requests.
        LotNo=getIntent().getStringExtra("LotNo");
        SublotNo=getIntent().getStringExtra("SubLotNo");

        LotNo1=getIntent().getStringExtra("LotNo");
        SublotNo1=getIntent().getStringExtra("SubLotNo");



        tinyDB1 = new TinyDB(polishsievewisereportactivity.this);
        // The branch id saved under the key branch_id selects the branch for both requests.
        BrId1=tinyDB1.getString("branch_id");

        tinyDB = new TinyDB(polishsievewisereportactivity.this);
        BrId=tinyDB.getString("branch_id");

        progDialog = new Prog_Dialog(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tints the back arrow white; SRC_ATOP keeps the arrow's shape and replaces only its
        // colour.
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        drawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);


        toolbar_title = findViewById(R.id.title_tool);
        toolbar_title.setText("Polish Sieve Report");



        // Shown once before both requests. Every callback path dismisses it, so it closes when the
        // first of the two requests finishes.
        progDialog.show();

        recAssortment1 = (RecyclerView) findViewById(R.id.recAssortment1);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(polishsievewisereportactivity.this, LinearLayoutManager.VERTICAL, false);

        recAssortment1.setNestedScrollingEnabled(true);
        recAssortment1.setHasFixedSize(false);
        recAssortment1.setLayoutManager(layoutManager);

        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callback on the main thread, so the callback may touch views directly.
        Call<sievereportdata> call = RetroClient.getApiService().Polish_sieve_Report(BrId,LotNo,SublotNo);
        call.enqueue(new Callback<sievereportdata>() {
            @Override
            public void onResponse(Call<sievereportdata> call, Response<sievereportdata> response) {
                // An error status has no body. It is reported as a failure is.
                if (response.body() == null) {
                    Toast.makeText(polishsievewisereportactivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    progDialog.dismiss();
                    return;
                }
                int listsize = response.body().getData().size();
                List<sievereportdata> SearchedList = response.body().getData();

                // The adapter gets the response rows in the order the server sent them.
                PolishSieveReportAdapter adapter = new PolishSieveReportAdapter(polishsievewisereportactivity.this, SearchedList);
                recAssortment1.setAdapter(adapter);
                progDialog.dismiss();
                // get(0) would throw on an empty list, so in that case the lot label keeps its
                // current text; otherwise it shows the first row's LOTNO.
                if (!SearchedList.isEmpty()) {
                    plotno.setText(SearchedList.get(0).getLOTNO());
                }

            }

            @Override
            public void onFailure(Call<sievereportdata> call, Throwable t) {
                // A null message becomes the text null through the empty-string prefix.
                Toast.makeText(polishsievewisereportactivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                progDialog.dismiss();
            }
        });


        recAssortment2 = (RecyclerView) findViewById(R.id.recAssortment2);

        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(polishsievewisereportactivity.this, LinearLayoutManager.VERTICAL, false);

        recAssortment2.setNestedScrollingEnabled(true);
        recAssortment2.setHasFixedSize(false);
        recAssortment2.setLayoutManager(layoutManager2);

        // Uses the same lot, sub lot and branch as the first request, read into separate fields.
        Call<sievereportdata2> call2 = RetroClient.getApiService().Polish_sieve_Report2(BrId1,LotNo1,SublotNo1);
        call2.enqueue(new Callback<sievereportdata2>() {
            @Override
            public void onResponse(Call<sievereportdata2> call, Response<sievereportdata2> response) {
                if (response.body() == null) {
                    Toast.makeText(polishsievewisereportactivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    progDialog.dismiss();
                    return;
                }
                int listsize = response.body().getData2().size();
                List<sievereportdata2> SearchedList = response.body().getData2();

                // Collects each distinct non-null POLSIZE in first-seen order; for sizes S1, S2,
                // S1, null the list becomes S1, S2.
                List<String> sizelist = new ArrayList();

                for(int i=0; i<SearchedList.size(); i++) {
                    if(!sizelist.contains(SearchedList.get(i).getPOLSIZE()) && SearchedList.get(i).getPOLSIZE() != null)
                    {
                        sizelist.add(SearchedList.get(i).getPOLSIZE());

                    }
                }
                List<sievereportdata2> SearchedList2 = response.body().getData2();

                // The second adapter receives every row together with the distinct size list.
                PolishSieveReportAdapter2 adapter2 = new PolishSieveReportAdapter2(polishsievewisereportactivity.this,  SearchedList2, sizelist);
                recAssortment2.setAdapter(adapter2);
                progDialog.dismiss();

            }

            @Override
            public void onFailure(Call<sievereportdata2> call, Throwable t) {
                Toast.makeText(polishsievewisereportactivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                progDialog.dismiss();
            }
        });


    }




    /**
     * Writes the first list's four totals, as given, into its totals row; being static, it needs
     * no reference to this activity.
     */
    public static void SetGrandTotal1(String pcs, String expPol, String stoneRate, String polishRate) {

        totalpcs.setText(pcs);
        totalexppol.setText(expPol);
        totalstonerate.setText(stoneRate);
        totalpolishrate.setText(polishRate);

    }

    /**
     * Does the same as SetGrandTotal1 for the second list's totals row.
     */
    public static void SetGrandTotal2(String pcs, String expPol, String stoneRate, String polishRate) {

        totalpcs2.setText(pcs);
        totalexppol2.setText(expPol);
        totalstonerate2.setText(stoneRate);
        totalpolishrate2.setText(polishRate);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }




}
