/*
 * Shows the CSSP rows for one main packet of a lot. onCreate reads LotNo, LotName and MainPktNo
 * from the intent and the branch id from TinyDB, then sends the Retrofit request asynchronously.
 * The callback either binds the rows to a MainPktWiseReportAdapter in a vertical RecyclerView or
 * shows the no-record text. The total TextViews are static so that SetGrandTotal can fill them
 * from outside the activity.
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

import com.lemon.choiceDiamond.Adapter.MainPktWiseReportAdapter;
import com.lemon.choiceDiamond.Pojo.MainPktCssp;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPktWiseCsspReportActivity extends AppCompatActivity {

    Toolbar toolbar;
    public static TextView toolbar_title;
    String LotNo = "",MainPktNo="",BrId="";
    /**
     * Static fields that point to the views of the instance that last ran onCreate. SetGrandTotal
     * writes to those views, and calling it before any onCreate throws NullPointerException.
     */
    public static TextView txtLot, txtMainPkt, totalPcs, totalCts,totalExp,TotalRPC,TotalStoneRate;
    RecyclerView recAssortment;
     TinyDB tinyDB;
    public static TextView txtNoRecord;
    Prog_Dialog progDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pkt_wise_cssp_report);
        txtLot = findViewById(R.id.txtLot);
        txtMainPkt = findViewById(R.id.txtMainPkt);
        totalPcs = findViewById(R.id.totalPcs);
        totalCts = findViewById(R.id.totalCts);
        totalExp = findViewById(R.id.totalExp);
        TotalRPC = findViewById(R.id.TotalRPC);
        TotalStoneRate = findViewById(R.id.TotalStoneRate);
        tinyDB=new TinyDB(this);
        BrId=tinyDB.getString("branch_id");
        txtNoRecord = findViewById(R.id.txtNoRecord);
        progDialog = new Prog_Dialog(MainPktWiseCsspReportActivity.this);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbar_title = (TextView) findViewById(R.id.title_tool);
        toolbar_title.setText("Mainpkt Wise CSSP Report");

        // get(key).toString() accepts an extra of any type but throws NullPointerException if that
        // extra is missing.
        LotNo = getIntent().getExtras().get("LotNo").toString();
        // LotName is only displayed; LotNo is the value sent to the server.
        txtLot.setText("LotNo : "+getIntent().getExtras().get("LotName").toString());
        MainPktNo = getIntent().getExtras().get("MainPktNo").toString();
        txtMainPkt.setText("Main Pkt No : "+MainPktNo);

        // Shown before the request and dismissed on every callback path below.
        progDialog.show();

        recAssortment= findViewById(R.id.recAssortment);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(MainPktWiseCsspReportActivity.this, LinearLayoutManager.VERTICAL, false);
        recAssortment.setLayoutManager(mLayoutManager);

        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so views can be touched there.
        Call<MainPktCssp>mainPktCsspCall= RetroClient.getApiService().get_mainPkt_cssp_data(BrId,LotNo,MainPktNo);
        mainPktCsspCall.enqueue(new Callback<MainPktCssp>() {
            @Override
            public void onResponse(Call<MainPktCssp> call, Response<MainPktCssp> response) {

                // An error status has no body. It is reported as a failure is.
                if (response.body() == null) {
                    Toast.makeText(MainPktWiseCsspReportActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    progDialog.dismiss();
                    return;
                }
                // Expects the body to carry a data list. An empty list shows only the no-record
                // text.
                if(response.body().getData().size()==0){
                    txtNoRecord.setVisibility(View.VISIBLE);
                }else{
                    List<MainPktCssp.MainPktCsspData> list=response.body().getData();
                    MainPktWiseReportAdapter adapter=new MainPktWiseReportAdapter(MainPktWiseCsspReportActivity.this,list);
                    recAssortment.setAdapter(adapter);
                    // Replaces the header with the first row's MAINPKTNO, so the server's value
                    // overrides the extra shown earlier.
                    txtMainPkt.setText("Main Pkt No : "+list.get(0).getMAINPKTNO());
                }

                progDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MainPktCssp> call, Throwable t) {
                Toast.makeText(MainPktWiseCsspReportActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();

                progDialog.dismiss();
            }
        });


    }

    /**
     * Receives totals already formatted as text and writes them unchanged. Note that pcs comes
     * before cts in the argument order.
     */
    public static void SetGrandTotal(String Totalpcs, String Totalcts, String Totalexp,String Totalrpc, String Totalstonerate) {
        totalCts.setText(Totalcts);
        totalPcs.setText(Totalpcs);
        totalExp.setText(Totalexp);
        TotalRPC.setText(Totalrpc);
        TotalStoneRate.setText(Totalstonerate);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation finishes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
