/*
 * Shows a branch's plan-ok records as a list grouped by remark. onCreate reads the branch id saved
 * in TinyDB, sets up the toolbar with a white back arrow, shows a progress dialog and enqueues one
 * Retrofit request for that branch. When a body arrives, it collects the distinct remarks and
 * passes them, with the full record list, to PlanOkReportAdapter. A missing body or a network
 * failure shows a toast instead, and the dialog is dismissed in each of these outcomes.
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

import com.lemon.choiceDiamond.Adapter.PlanOkReportAdapter;
import com.lemon.choiceDiamond.Pojo.PlanOk;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanOkReportActivity extends AppCompatActivity {

    RecyclerView recAssortment;
    Toolbar toolbar;
    /**
     * Static, so they can be reached without an instance. Each new instance overwrites them with
     * its own views.
     */
    public static TextView txtNoRecord;
    public static TextView toolbar_title;
    TinyDB tinyDB;
    String BrId="";

    Prog_Dialog progDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_ok_report);

        tinyDB = new TinyDB(PlanOkReportActivity.this);
        // The branch id is the only parameter sent with the request below.
        BrId = tinyDB.getString("branch_id");

        txtNoRecord = findViewById(R.id.txtNoRecord);

        progDialog = new Prog_Dialog(PlanOkReportActivity.this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // white back arrow in the tool bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable back_arrow_icon = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // SRC_ATOP paints the icon's visible pixels white and keeps its transparent parts.
        back_arrow_icon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(back_arrow_icon);

        // setting up title of the toolbar
        toolbar_title = findViewById(R.id.title_tool);
        toolbar_title.setText("Plan Ok Data Report");


        // Shown before the request is enqueued. Each return path of both callbacks dismisses it.
        progDialog.show();
        recAssortment=findViewById(R.id.recAssortment);

        LinearLayoutManager layoutManager=new LinearLayoutManager(PlanOkReportActivity.this,LinearLayoutManager.VERTICAL,false);
        recAssortment.setLayoutManager(layoutManager);

        Call<PlanOk> listCall = RetroClient.getApiService().get_plan_ok_data(BrId);

        // Retrofit runs the call off the main thread and, on Android, delivers these callbacks on
        // the main thread, so they can touch views directly.
        listCall.enqueue(new Callback<PlanOk>() {
            @Override
            public void onResponse(Call<PlanOk> call, Response<PlanOk> response) {
                // An error status has no body. It is reported as a failure is.
                if (response.body() == null) {
                    progDialog.dismiss();
                    Toast.makeText(PlanOkReportActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<PlanOk.PlanOkData> list=response.body().getData();

                // distinct remarks, in order of first appearance
                List<String> header = new ArrayList<String>();

                // ArrayList.contains scans the whole header list, so the worst case is quadratic.
                // For example, remarks A, B, A, C give headers [A, B, C], and any null remarks
                // become a single null header.
                for (int i = 0; i < list.size(); i++) {
                    if (!header.contains(list.get(i).getREMARK())){
                        header.add(list.get(i).getREMARK());
                    }
                }

                // The adapter gets every record, not just one per remark, along with the ordered
                // headers.
                PlanOkReportAdapter planOkReportAdapter=new PlanOkReportAdapter(PlanOkReportActivity.this,list,header);
                recAssortment.setAdapter(planOkReportAdapter);

                progDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PlanOk> call, Throwable t) {
                progDialog.dismiss();
                Toast.makeText(PlanOkReportActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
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
}
