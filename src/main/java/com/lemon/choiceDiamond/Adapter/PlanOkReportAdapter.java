/*
 * Builds one card per group name, filling it at bind time with the PlanOk records whose REMARK
 * matches that name. Within a card the records are grouped by lot number in first-seen order. Each
 * lot gets one sub-item row per record followed by a subtotal row, and the card footer shows the
 * sum of those subtotals. All sums are local to onBindViewHolder, so cards share no state, and
 * each bind scans the whole planDataList for its group.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Pojo.PlanOk;
import com.lemon.choiceDiamond.R;

import java.util.ArrayList;
import java.util.List;

public class PlanOkReportAdapter extends RecyclerView.Adapter<PlanOkReportAdapter.RecyclerViewHolder> {
    Context context;
    List<PlanOk.PlanOkData> planDataList;
    List<String> groupList;


    public PlanOkReportAdapter(Context context, List<PlanOk.PlanOkData> planDataList, List<String> groupList) {
        this.context = context;
        this.planDataList = planDataList;
        this.groupList = groupList;
    }

    @Override
    public PlanOkReportAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.plan_ok_report_item, parent, false);
        return new PlanOkReportAdapter.RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.txtGroup.setText(groupList.get(position));
        // A recycled card still holds the lot rows of the group it showed before.
        holder.layoutCategory.removeAllViews();

        // REMARK is matched case-insensitively; a record with a null REMARK matches no group,
        // since equalsIgnoreCase(null) is false.
        List<PlanOk.PlanOkData> groupItems = new ArrayList<>();
        for (int i = 0; i < planDataList.size(); i++) {
            if (groupList.get(position).equalsIgnoreCase(planDataList.get(i).getREMARK())) {
                groupItems.add(planDataList.get(i));
            }
        }


        // Distinct lot numbers, kept in the order they first appear; contains compares with
        // equals, so repeats are skipped.
        List<String> lotNos = new ArrayList<>();
        for (int i = 0; i < groupItems.size(); i++) {
            if (!lotNos.contains(groupItems.get(i).getLOTNO())) {
                lotNos.add(groupItems.get(i).getLOTNO());
            }
        }
        // Card totals: pieces and value are whole numbers, weights are floats.
        int pcsTotal = 0;
        float currTotal = 0;
        float expTotal = 0;
        int valueTotal = 0;

        for (int i = 0; i < lotNos.size(); i++) {
            String lotNo = lotNos.get(i);
            int pcsSum = 0;
            float currSum = 0;
            float expSum = 0;
            int valueSum = 0;
            // Counts the rows already added for this lot, so that only the first one keeps its lot
            // number.
            int count = 0;
            for (int j = 0; j < groupItems.size(); j++) {
                if (lotNo.equalsIgnoreCase(groupItems.get(j).getLOTNO())) {
                    // Each matching record gets its own inflated row, parented to layoutCategory
                    // only for layout params and then added explicitly.
                    View row = LayoutInflater.from(context).inflate(R.layout.plan_ok_report_sub_item, holder.layoutCategory, false);
                    count++;
                    ((TextView)row.findViewById(R.id.txtLotNo)).setText(groupItems.get(j).getLOTNO());
                    // Lot number is shown only on the first row of each lot
                    if (count > 1) {
                        ((TextView)row.findViewById(R.id.txtLotNo)).setText("");
                    }
                    ((TextView)row.findViewById(R.id.txtSubLot)).setText(groupItems.get(j).getSUBLOTNO());
                    ((TextView)row.findViewById(R.id.txtPcs)).setText(groupItems.get(j).getpCS());
                    ((TextView)row.findViewById(R.id.txtCurrWt)).setText(String.format("%.3f", Float.parseFloat(groupItems.get(j).getCTS())));
                    ((TextView)row.findViewById(R.id.txtExpPol)).setText(String.format("%.3f", Float.parseFloat(groupItems.get(j).getEXPPOL())));
                    ((TextView)row.findViewById(R.id.txtValue)).setText(groupItems.get(j).getSTONEVAL());

                    holder.layoutCategory.addView(row);

                    // PCS and STONEVAL go through Integer.parseInt, so they must be whole-number
                    // strings, while CTS and EXPPOL are parsed as floats; e.g. CTS values "0.5"
                    // and "0.25" give a subtotal of "0.750".
                    pcsSum = pcsSum + Integer.parseInt(groupItems.get(j).getpCS());
                    currSum = currSum + Float.parseFloat(groupItems.get(j).getCTS());
                    expSum = expSum + Float.parseFloat(groupItems.get(j).getEXPPOL());
                    valueSum = valueSum + Integer.parseInt(groupItems.get(j).getSTONEVAL());

                }
            }
            // The subtotal row follows the lot's record rows, so a lot of three records adds four
            // views to the card.
            View row = LayoutInflater.from(context).inflate(R.layout.layout_plan_ok_subtotal, holder.layoutCategory, false);
            // CARD SUB TOTAL ITEM (Pcs, Curr, Exp, Value) ***SUB FOOTER***
            ((TextView)row.findViewById(R.id.txtLotNo)).setText("Sub Total");
            ((TextView)row.findViewById(R.id.txtSubLot)).setText("");
            ((TextView)row.findViewById(R.id.txtPcs)).setText(""+pcsSum);
            ((TextView)row.findViewById(R.id.txtCurrWt)).setText(String.format("%.3f", currSum));
            ((TextView)row.findViewById(R.id.txtExpPol)).setText(String.format("%.3f", expSum));
            ((TextView)row.findViewById(R.id.txtValue)).setText(""+valueSum);

            holder.layoutCategory.addView(row);
            // Card totals add up the lot subtotals, which counts every record in the group exactly
            // once.
            pcsTotal = pcsTotal + pcsSum;
            currTotal = currTotal + currSum;
            expTotal = expTotal + expSum;
            valueTotal = valueTotal + valueSum;
        }
        // Footer totals are set after all rows are built; weights use three decimals in the
        // default locale.
        holder.tvPcsTotal.setText(pcsTotal + "");
                holder.tvCurrTotal.setText(String.format("%.3f", currTotal));
                holder.tvExpTotal.setText(String.format("%.3f", expTotal));
                holder.tvValueTotal.setText(valueTotal + "");
    }

    @Override
    public int getItemCount() {
        // One card per entry in groupList; a repeated name produces another card with the same
        // rows.
        return groupList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txtGroup,
        txtSubLot;TextView tvPcsTotal ,    tvCurrTotal,    tvExpTotal,    tvValueTotal;
        LinearLayout layoutCategory;
        public RecyclerViewHolder(View v) {
            super(v);
            txtGroup=v.findViewById(R.id.txtGroup);
            txtSubLot=v.findViewById(R.id.txtSubLot);
            tvPcsTotal=v.findViewById(R.id.tvPcsTotal);
            tvCurrTotal=v.findViewById(R.id.tvCurrTotal);
            tvExpTotal=v.findViewById(R.id.tvExpTotal);
            tvValueTotal=v.findViewById(R.id.tvValueTotal);


            // Container for the lot rows, which onBindViewHolder empties and refills on every
            // bind.
            layoutCategory=v.findViewById(R.id.lineCategory);


        }
    }
}
