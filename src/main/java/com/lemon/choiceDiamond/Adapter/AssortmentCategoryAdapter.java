/*
 * Lists one row per sub lot, and under each row the category lines whose PKTGRADE matches that sub
 * lot, followed by the row's totals. Each bind scans the whole category list, inflates a line for
 * each match and sums pieces, carats, values, expected polish and stone rate. Row totals are
 * folded once into the adapter's grand totals. The grand totals are pushed to
 * RoughAssortmentReport on every bind, so they cover the rows bound so far.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Activity.RoughAssortmentReport;
import com.lemon.choiceDiamond.Pojo.CategoryData;
import com.lemon.choiceDiamond.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

//This adapter is added for grouping parent RecyclerView items with child
public class AssortmentCategoryAdapter extends RecyclerView.Adapter<AssortmentCategoryAdapter.RecyclerViewHolder> {
    /**
     * Flat list of category lines for all sub lots; the PKTGRADE of each line names its sub lot.
     */
    List<CategoryData> categoryDataList;
    Context context;
    /**
     * One entry per row; its order sets the row order, and its positions are the keys in
     * countedRows.
     */
    List<String> subLotList;
    /**
     * These grand totals live on the adapter. Each row adds to them on its first bind only, so a
     * row bound again while scrolling is not counted twice.
     */
    float pcsGrndTotal = 0, ctsGrndTotal = 0, sizeGrndTotal = 0, rateGrndTotal = 0, valueGrndTotal = 0, expGrndTotal = 0, stkRateGrndTotal = 0, stkValueGrndTotal = 0;
    /**
     * Positions already added to the grand totals. Set.add returns true only on the first insert,
     * and that result gates the adding.
     */
    Set<Integer> countedRows = new HashSet<>();

    //constructor for adapter class
    public AssortmentCategoryAdapter(Context context, List<CategoryData> categoryDataList, List<String> subLotList) {
        this.categoryDataList = categoryDataList;
        this.context = context;
        this.subLotList = subLotList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_assortment_item, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        holder.txtSubLot.setText("Sub Lot No :" + subLotList.get(position));
        //for calculating sum of each column for category data
        float pcsSubLotTotal = 0;
        float ctsSubLotTotal = 0;
        float valueSubLotTotal = 0;
        float expSubLotTotal = 0;
        float stkValueSubLotTotal = 0;
        // A recycled holder still holds the category lines of the row it showed before.
        holder.layoutCategory.removeAllViews();
        //Adding views to the layout dynamically and populating each category
        for (int j = 0; j < categoryDataList.size(); j++) {
            // Inflated with the category container as parent for its layout params but not
            // attached, so a line whose category does not match is simply dropped.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_assort_category, holder.layoutCategory, false);
            String current = subLotList.get(position);

            // The match is case-insensitive, and a null PKTGRADE never matches, since
            // equalsIgnoreCase(null) is false.
            if (current.equalsIgnoreCase(categoryDataList.get(j).getPKTGRADE())) {
                TextView tvCat = view.findViewById(R.id.tvCat);
                tvCat.setText(categoryDataList.get(j).getRGHCATE());

                TextView tvPcs = view.findViewById(R.id.tvPcs);
                tvPcs.setText(categoryDataList.get(j).getPCS());

                TextView tvCts = view.findViewById(R.id.tvCts);
                // This text is for display only, so it uses the default locale's decimal sign.
                // CTS, VSIZE and EXPPOL must be numeric text, or NumberFormatException is thrown.
                tvCts.setText(String.format("%.3f", Float.parseFloat(categoryDataList.get(j).getCTS())));

                TextView tvSize = view.findViewById(R.id.tvSize);
                tvSize.setText(String.format("%.3f", Float.parseFloat(categoryDataList.get(j).getVSIZE())));


                TextView tvRate = view.findViewById(R.id.tvRate);
                tvRate.setText(categoryDataList.get(j).getRATE());

                TextView tvValue = view.findViewById(R.id.tvValue);
                tvValue.setText(categoryDataList.get(j).getVALUE());

                TextView tvExp = view.findViewById(R.id.tvExpPol);
                tvExp.setText(String.format("%.3f", Float.parseFloat(categoryDataList.get(j).getEXPPOL())));

                TextView tvStkRate = view.findViewById(R.id.tvStockRate);
                tvStkRate.setText(categoryDataList.get(j).getRATEPERCTS());

                TextView tvStkValue = view.findViewById(R.id.tvStockValue);

                tvStkValue.setText(categoryDataList.get(j).getSTONERATE());
                // PCS, CTS, VALUE, EXPPOL and STONERATE are summed; VSIZE and the per-line rates
                // are shown but not summed, because the row's size and rates are derived from
                // these sums.
                pcsSubLotTotal = pcsSubLotTotal + Float.parseFloat(categoryDataList.get(j).getPCS());
                ctsSubLotTotal = ctsSubLotTotal + Float.parseFloat(categoryDataList.get(j).getCTS());

                valueSubLotTotal = valueSubLotTotal + Float.parseFloat(categoryDataList.get(j).getVALUE());
                expSubLotTotal = expSubLotTotal + Float.parseFloat(categoryDataList.get(j).getEXPPOL());
                stkValueSubLotTotal = stkValueSubLotTotal + Float.parseFloat(categoryDataList.get(j).getSTONERATE());
                holder.layoutCategory.addView(view);

            }
        }

        // Example: lines of 10 and 5 pcs, 2.5 and 1.0 cts, and values 5000 and 1500 give pcs 15,
        // cts 3.500, size 3.5/15 = 0.233, rate 6500/3.5 ≈ 1857 and value 6500.
        holder.tvPcsTotal.setText(String.valueOf(Math.round(pcsSubLotTotal)));
        // The three-decimal totals are parsed back below, so they are written with a '.' whatever
        // the locale.
        holder.tvCtsTotal.setText(String.format(Locale.US, "%.3f", ctsSubLotTotal));
        // Size is carats per piece. With no matching line, pcs and cts are 0, so 0/0 is NaN: this
        // label shows NaN, and Math.round turns both rates into 0.
        holder.tvSizeTotal.setText(String.format(Locale.US, "%.3f", ctsSubLotTotal / pcsSubLotTotal));
        // Rate and stock rate are value and stone rate per carat, weighted by carats rather than
        // averaged line by line.
        holder.tvRateTotal.setText(String.valueOf(Math.round(valueSubLotTotal / ctsSubLotTotal)));
        holder.tvValueTotal.setText(String.valueOf(Math.round(valueSubLotTotal)));
        holder.tvExpTotal.setText(String.format(Locale.US, "%.3f",expSubLotTotal));
        holder.tvStockRateTotal.setText(String.valueOf(Math.round(stkValueSubLotTotal / ctsSubLotTotal)));
        holder.tvStockValueTotal.setText(String.valueOf(Math.round(stkValueSubLotTotal)));
        //to calculate for the grand total view, once per row
        if (countedRows.add(position)) {
            // The sums add the labels' rounded and three-decimal text rather than the raw floats.
            // The report's size and rates are then derived again from these sums; for example,
            // rows of 15 pcs/3.5 cts/6500 and 5 pcs/1.5 cts/3000 give size 5/20 = 0.250 and rate
            // 9500/5 = 1900.
            pcsGrndTotal = pcsGrndTotal + Float.parseFloat(holder.tvPcsTotal.getText().toString());
            ctsGrndTotal = ctsGrndTotal + Float.parseFloat(holder.tvCtsTotal.getText().toString());
            sizeGrndTotal = sizeGrndTotal + Float.parseFloat(holder.tvSizeTotal.getText().toString());
            rateGrndTotal = rateGrndTotal + Float.parseFloat(holder.tvRateTotal.getText().toString());
            valueGrndTotal = valueGrndTotal + Float.parseFloat(holder.tvValueTotal.getText().toString());
            expGrndTotal = expGrndTotal + Float.parseFloat(holder.tvExpTotal.getText().toString());
            stkRateGrndTotal = stkRateGrndTotal + Float.parseFloat(holder.tvStockRateTotal.getText().toString());
            stkValueGrndTotal = stkValueGrndTotal + Float.parseFloat(holder.tvStockValueTotal.getText().toString());
        }
        //passing the grand totals to the report screen
        RoughAssortmentReport.setGrandTotal(String.valueOf(Math.round(pcsGrndTotal)), String.format("%.3f", ctsGrndTotal), String.format("%.3f", ctsGrndTotal / pcsGrndTotal), String.valueOf(Math.round(valueGrndTotal / ctsGrndTotal)), String.valueOf(Math.round(valueGrndTotal)), String.format("%.3f", expGrndTotal), String.valueOf(Math.round(stkValueGrndTotal / ctsGrndTotal)), String.valueOf(Math.round(stkValueGrndTotal)));


    }

    @Override
    public int getItemCount() {
        // One row per sub lot, whatever the number of category lines.
        return subLotList.size();
    }

    /**
     * Looks up the totals labels and the category container once per holder, so each bind reuses
     * them.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        //controls for viewholder class
        TextView txtSubLot;
        LinearLayout layoutCategory;
        TextView tvPcsTotal;
        TextView tvCtsTotal;
        TextView tvSizeTotal;
        TextView tvRateTotal;
        TextView tvValueTotal;
        TextView tvExpTotal;
        TextView tvStockRateTotal;
        TextView tvStockValueTotal;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txtSubLot = (TextView) itemView.findViewById(R.id.txtSubLot);
            tvPcsTotal = (TextView) itemView.findViewById(R.id.tvPcsTotal);
            tvCtsTotal = (TextView) itemView.findViewById(R.id.tvCtsTotal);
            tvSizeTotal = (TextView) itemView.findViewById(R.id.tvSizeTotal);
            tvRateTotal = (TextView) itemView.findViewById(R.id.tvRateTotal);
            tvValueTotal = (TextView) itemView.findViewById(R.id.tvValueTotal);
            tvExpTotal = (TextView) itemView.findViewById(R.id.tvExpTotal);
            tvStockRateTotal = (TextView) itemView.findViewById(R.id.tvStockRateTotal);
            tvStockValueTotal = (TextView) itemView.findViewById(R.id.tvStockValueTotal);
            layoutCategory = (LinearLayout) itemView.findViewById(R.id.lineCategory);

        }
    }
}
