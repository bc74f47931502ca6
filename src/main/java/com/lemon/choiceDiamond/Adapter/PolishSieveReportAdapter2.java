/*
 * Builds a grouped sieve report in which each RecyclerView row stands for one key in groupList.
 * Binding a row scans all of sievedata2 for records whose POLSIZE matches that key, ignoring case,
 * and inflates one sub-row per match into the holder's container. While scanning, it sums pieces,
 * expected polish carats and stone rate for the group, then writes those subtotals and their rate
 * per carat into the row's labels. The labels are parsed back into adapter-wide grand totals, each
 * position counted once, and these are pushed to the activity's static SetGrandTotal2 on every
 * bind, so they cover only rows bound at least once.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Activity.polishsievewisereportactivity;
import com.lemon.choiceDiamond.Pojo.sievereportdata2;
import com.lemon.choiceDiamond.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PolishSieveReportAdapter2 extends RecyclerView.Adapter<PolishSieveReportAdapter2.RecyclerViewHolder> {

    Context context;

    /**
     * Running grand totals across the rows bound so far, each row counted on its first bind only.
     * They are passed to the activity after each bind.
     */
    float grndtotalpcs = 0;
    float grndtotalexppol = 0;
    float grndtotalstonerate = 0;
    float grndtotalpolishrate = 0;
    /**
     * Holds positions whose subtotals are already in the grand totals. Set.add returns false on a
     * repeat, so rebinding a row after scrolling adds nothing.
     */
    Set<Integer> countedRows = new HashSet<>();


    List<sievereportdata2> sievedata2 ;
    /**
     * Holds one key per row; getItemCount returns its size, and each key is compared with every
     * record's POLSIZE.
     */
    List<String> groupList ;

    //constructor
    public PolishSieveReportAdapter2(Context context,List<sievereportdata2> sievedata2,List<String> groupList) {
        this.context = context;
        this.sievedata2 = sievedata2;
        this.groupList = groupList;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.sieve_report_item2, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, final int position) {
        // The per-group sums restart at zero on each bind. count numbers the matches so far and
        // drives both the blanked size cell and the header text.
        float pcs =0,exppol =0,stonerate =0;
        int count =0;
        // A recycled holder still holds the records of the group it showed before.
        recyclerViewHolder.layoutCategory.removeAllViews();

        for (int j = 0; j <sievedata2.size() ; j++) {
            if (groupList.get(position).equalsIgnoreCase(sievedata2.get(j).getPOLSIZE())){

                final View view = LayoutInflater
                        .from(context)
                        .inflate(R.layout.polish_sieve_report_item, recyclerViewHolder.layoutCategory, false);
                count++;
                ((TextView) view.findViewById(R.id.lblpolishsize2)).setText(sievedata2.get(j).getPOLSIZE() + "");

                // Only the first match shows the polish size; later sub-rows blank it, so the size
                // reads as a heading over the group.
                if (count>1){
                    ((TextView) view.findViewById(R.id.lblpolishsize2)).setText("");

                }

                ((TextView) view.findViewById(R.id.lblshape2)).setText(sievedata2.get(j).getSHAPE());
                ((TextView) view.findViewById(R.id.lblpcs2)).setText(sievedata2.get(j).getPCS());
                ((TextView) view.findViewById(R.id.lblexppol2)).setText(sievedata2.get(j).getEXPCTS());
                ((TextView) view.findViewById(R.id.lblstonerate2)).setText(sievedata2.get(j).getSTONERATE());
                ((TextView) view.findViewById(R.id.lblpolishrate2)).setText(Math.round((Float.parseFloat(sievedata2.get(j).getRATEPERCTS()))) + "");
                ((TextView) view.findViewById(R.id.lblpolishper2)).setText(sievedata2.get(j).getPER1());
                recyclerViewHolder.layoutCategory.addView(view);

                // The header is rewritten on each match, so it ends with the group total: three
                // matches leave "Polish Size : <key> - 3 Items".
                recyclerViewHolder.txtPolishSize.setText("Polish Size : "+groupList.get(position)+" - "+count+" Items");

                // PCS must be a whole-number string, because Integer.parseInt throws on "2.0" or
                // an empty value and stops the bind. The other two sums accept any float text.
                pcs += Integer.parseInt(sievedata2.get(j).getPCS());
                exppol += Float.parseFloat(sievedata2.get(j).getEXPCTS());
                stonerate += Float.parseFloat(sievedata2.get(j).getSTONERATE());
                Float.parseFloat(sievedata2.get(j).getRATEPERCTS());

            }
        }


        // Pieces and stone rate are rounded to whole numbers, while expected polish carats keep
        // three decimals: 0.5 plus 0.25 shows "0.750", with a '.' whatever the locale because the
        // grand total below parses it back.
        recyclerViewHolder.mpcs2.setText(Math.round(pcs)+"");
        recyclerViewHolder.mexppol2.setText(String.format(Locale.US, "%.3f", exppol));
        recyclerViewHolder.mstonerate2.setText(Math.round(stonerate)+"");

        // average polish rate per carat for this group
        recyclerViewHolder.mpolishrate2.setText(Math.round(stonerate/exppol) + "");


        // The labels were just set from rounded integers and a US-formatted decimal, so these
        // parses read back the shown figures rather than the raw sums. An empty label counts as
        // "0".
        if (countedRows.add(position)) {
            grndtotalpcs += Integer.parseInt(recyclerViewHolder.mpcs2.getText().toString().equals("") ? "0" : recyclerViewHolder.mpcs2.getText().toString());
            grndtotalexppol += Float.parseFloat(recyclerViewHolder.mexppol2.getText().toString().equals("") ? "0" : recyclerViewHolder.mexppol2.getText().toString());
            grndtotalstonerate += Integer.parseInt(recyclerViewHolder.mstonerate2.getText().toString().equals("") ? "0" : recyclerViewHolder.mstonerate2.getText().toString());
            grndtotalpolishrate += Integer.parseInt(recyclerViewHolder.mpolishrate2.getText().toString().equals("") ? "0" : recyclerViewHolder.mpolishrate2.getText().toString());
        }

        // The rate sent is recomputed from the grand sums rather than taken from
        // grndtotalpolishrate: groups of 30000 and 10000, each over 1.000 carat, send 40000 over
        // 2.000, or 20000. The carat figure is formatted in the default locale.
        polishsievewisereportactivity.SetGrandTotal2(Math.round(grndtotalpcs)+"", String.format("%.3f", grndtotalexppol), Math.round(grndtotalstonerate)+"",Math.round(grndtotalstonerate/grndtotalexppol)+"");


    }



    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * Holds the group's subtotal labels, the header and layoutCategory, which is the container the
     * sub-rows are added to. Sub-rows reuse the same label ids, but each one is looked up on its
     * own inflated view.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView mpolishsize2,mshape2,mpcs2,mexppol2,mstonerate2,mpolishrate2,mpolishper2;
        TextView txtPolishSize;
        LinearLayout layoutCategory;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mpolishsize2 = itemView.findViewById(R.id.lblpolishsize2);
            mshape2 = itemView.findViewById(R.id.lblshape2);
            mpcs2 = itemView.findViewById(R.id.lblpcs2);
            mexppol2 = itemView.findViewById(R.id.lblexppol2);
            mstonerate2 = itemView.findViewById(R.id.lblstonerate2);
            mpolishrate2 = itemView.findViewById(R.id.lblpolishrate2);
            mpolishper2 = itemView.findViewById(R.id.lblpolishper2);
            txtPolishSize = itemView.findViewById(R.id.txtPolishSize);
            layoutCategory = itemView.findViewById(R.id.l_purchase);
        }
    }


}
