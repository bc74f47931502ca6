/*
 * Fills each row of the polish sieve report from a sievereportdata record, substituting "0" or an
 * empty string for null fields. It keeps adapter-wide running totals of pieces, expected polish
 * carats, stone rate and polish rate, parsed back from the labels so they sum the values as
 * displayed. Each position is counted on its first bind only. Every bind then passes the totals to
 * the static polishsievewisereportactivity.SetGrandTotal1, so the footer reflects only the rows
 * bound so far.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Activity.polishsievewisereportactivity;
import com.lemon.choiceDiamond.Pojo.sievereportdata;
import com.lemon.choiceDiamond.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PolishSieveReportAdapter extends RecyclerView.Adapter<PolishSieveReportAdapter.RecyclerViewHolder> {
    Context context;
    List<sievereportdata> sievedata;
    /**
     * The totals belong to the adapter instance and are reset only by constructing a new adapter.
     * Each row adds to them on its first bind only.
     */
    float totalpcs = 0, totalexppol = 0, totalstonerate = 0, totalpolishrate = 0;
    /**
     * Positions already counted; it is keyed by position and never cleared, so a fresh total needs
     * a new adapter.
     */
    Set<Integer> countedRows = new HashSet<>();

    public PolishSieveReportAdapter(Context context, List<sievereportdata> sievedata) {
        this.context = context;
        this.sievedata = sievedata;
    }

    @Override
    public PolishSieveReportAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.sieve_report_item, parent, false);
        return new PolishSieveReportAdapter.RecyclerViewHolder(v);

    }

    @Override
    public void onBindViewHolder(PolishSieveReportAdapter.RecyclerViewHolder holder, final int position) {
        holder.polishsize.setText(sievedata.get(position).getPOLSIZE() == null ? "0" : sievedata.get(position).getPOLSIZE() );
        holder.pcs.setText(sievedata.get(position).getPCS() == null ? "0" : sievedata.get(position).getPCS());
        holder.exppol.setText(sievedata.get(position).getEXPCTS()==null?"":sievedata.get(position).getEXPCTS());
        holder.stonerate.setText(sievedata.get(position).getSTONERATE()==null?"":sievedata.get(position).getSTONERATE());
        // Rate per carat is rounded to a whole number, e.g. "812.5" shows as "813"; null leaves
        // the label empty.
        holder.polishrate.setText(sievedata.get(position).getRATEPERCTS()==null?"":Math.round((Float.parseFloat(sievedata.get(position).getRATEPERCTS())))+"");
        holder.polishper.setText(sievedata.get(position).getPER1()==null?"":sievedata.get(position).getPER1());
        // Set.add returns false for a position seen before, so scrolling back to a row does not
        // count it twice.
        if (countedRows.add(position)) {
            // An empty label counts as 0. Pieces fall back to "0" on null, while expected polish
            // and stone rate fall back to empty, and polish rate is summed after rounding.
            totalpcs = totalpcs + Float.parseFloat(String.valueOf(holder.pcs.getText().toString().equals("") ? 0 : holder.pcs.getText().toString()));
            totalexppol = totalexppol + Float.parseFloat(String.valueOf(holder.exppol.getText().toString().equals("") ? 0 : holder.exppol.getText().toString()));
            totalstonerate = totalstonerate + Float.parseFloat(String.valueOf(holder.stonerate.getText().toString().equals("") ? 0 : holder.stonerate.getText().toString()));
            totalpolishrate = totalpolishrate + Float.parseFloat(String.valueOf(holder.polishrate.getText().toString().equals("") ? 0 : holder.polishrate.getText().toString()));
        }

        // Sent on every bind. The expected polish total uses three decimals in the default locale,
        // and the last value is stone rate per expected polish carat, e.g. a stone total of 9000
        // over 3.000 carats gives "3000".
        polishsievewisereportactivity.SetGrandTotal1("" + Math.round(totalpcs),String.format("%.3f",totalexppol),"" + Math.round(totalstonerate),""+Math.round(totalstonerate/totalexppol));

    }


    @Override
    public int getItemCount() {
        return sievedata.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView shape, polishsize,pcs,exppol,stonerate,polishrate,polishper;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            polishsize = (itemView).findViewById(R.id.lblpolishsize);
            pcs = (itemView).findViewById(R.id.lblpcs);
            exppol=(itemView).findViewById(R.id.lblexppol);
            stonerate=(itemView).findViewById(R.id.lblstonerate);
            polishrate=(itemView).findViewById(R.id.lblpolishrate);
            polishper = (itemView).findViewById(R.id.lblpolishper);




        }
    }
}
