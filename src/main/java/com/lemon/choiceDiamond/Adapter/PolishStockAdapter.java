/*
 * Builds a polish stock report in which each RecyclerView row stands for one sieve key in
 * subLotList. Binding a row scans all of categoryDataList for records whose POLSIZE matches that
 * key, ignoring case, and adds one filled sub-row per match. Ten numeric fields of each match are
 * summed into per-sieve totals, which go into the row's labels along with three derived rates per
 * carat. Those labels are parsed back into thirteen adapter-wide grand totals, added once per
 * position, and the grand figures go to PolishStockReportActivity.setGrandTotal on every bind, so
 * they cover only rows bound at least once.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Activity.PolishStockReportActivity;
import com.lemon.choiceDiamond.Pojo.PolishStock;
import com.lemon.choiceDiamond.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PolishStockAdapter extends RecyclerView.Adapter<PolishStockAdapter.RecyclerViewHolder> {
    /**
     * The flat record list is shared by all rows, and every bind walks it in full, so each bound
     * sieve costs one pass over all records.
     */
    List<PolishStock.PolishStockData> categoryDataList;
    Context context;
    /**
     * Grand totals across the rows bound so far, each row counted on its first bind only. They go
     * to PolishStockReportActivity.setGrandTotal after each bind.
     */
    float balCtsGrndTotal = 0.0f;
    float balPcsGrndTotal = 0.0f;
    float balRPCGrndTotal = 0.0f;
    float balValueGrndTotal = 0.0f;
    float netCtsGrndTotal = 0.0f;
    float outCtsGrndTotal = 0.0f;
    float outPcsGrndTotal = 0.0f;
    float outRPCGrndTotal = 0.0f;
    float outValueGrndTotal = 0.0f;
    /**
     * Holds one sieve key per row; getItemCount returns its size.
     */
    List<String> subLotList;
    float totalCtsGrndTotal = 0.0f;
    float totalPcsGrndTotal = 0.0f;
    float totalRateGrndTotal = 0.0f;
    float totalValueGrndTotal = 0.0f;
    /**
     * Holds positions already added into the grand totals. Set.add returns false on a repeat,
     * which keeps a rebind after scrolling from adding a row twice.
     */
    Set<Integer> countedRows = new HashSet<>();

    /**
     * The total labels are reused across columns, so their names don't match their contents.
     * tvSizeTotal holds the balance rate per carat, tvRateTotal the balance value, tvValueTotal
     * the outward pieces, tvExpTotal the outward carats and tvStockRateTotal the outward rate. tv9
     * to tv13 carry original carats, polished pieces, polished carats, stone rate per carat and
     * stone value.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutCategory;
        TextView txtSubLot;
        TextView tv10;
        TextView tv11;
        TextView tv12;
        TextView tv13;
        TextView tv9;
        TextView tvCtsTotal;
        TextView tvExpTotal;
        TextView tvPcsTotal;
        TextView tvRateTotal;
        TextView tvSizeTotal;
        TextView tvStockRateTotal;
        TextView tvStockValueTotal;
        TextView tvValueTotal;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.txtSubLot = (TextView) itemView.findViewById(R.id.txtSubLot);
            this.tvPcsTotal = (TextView) itemView.findViewById(R.id.tvPcsTotal);
            this.tvCtsTotal = (TextView) itemView.findViewById(R.id.tvCtsTotal);
            this.tvSizeTotal = (TextView) itemView.findViewById(R.id.tvSizeTotal);
            this.tvRateTotal = (TextView) itemView.findViewById(R.id.tvRateTotal);
            this.tvValueTotal = (TextView) itemView.findViewById(R.id.tvValueTotal);
            this.tvExpTotal = (TextView) itemView.findViewById(R.id.tvExpTotal);
            this.tvStockRateTotal = (TextView) itemView.findViewById(R.id.tvStockRateTotal);
            this.tvStockValueTotal = (TextView) itemView.findViewById(R.id.tvStockValueTotal);
            this.tv9 = (TextView) itemView.findViewById(R.id.tv9);
            this.tv10 = (TextView) itemView.findViewById(R.id.tv10);
            this.tv11 = (TextView) itemView.findViewById(R.id.tv11);
            this.tv12 = (TextView) itemView.findViewById(R.id.tv12);
            this.tv13 = (TextView) itemView.findViewById(R.id.tv13);
            this.layoutCategory = (LinearLayout) itemView.findViewById(R.id.lineCategory);
        }
    }

    public PolishStockAdapter(Context context, List<PolishStock.PolishStockData> categoryDataList, List<String> subLotList) {
        this.categoryDataList = categoryDataList;
        this.context = context;
        this.subLotList = subLotList;
    }

    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        return new RecyclerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_polish_stock_item, parent, false));
    }

    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, final int position) {
        // These ten per-sieve sums reset on every bind, so a rebind recomputes them from the
        // records instead of adding to old values.
        float balPcts = 0.0f;
        float balCts = 0.0f;
        float balValue = 0.0f;
        float outWPCS = 0.0f;
        float outWCTS = 0.0f;
        float outWValue = 0.0f;
        float orgCts = 0.0f;
        float polPcts = 0.0f;
        float polCts = 0.0f;
        float stoneValue = 0.0f;
        recyclerViewHolder.txtSubLot.setText("Sieve :" + this.subLotList.get(position));
        // A recycled holder still holds the lines of the sieve it showed before.
        recyclerViewHolder.layoutCategory.removeAllViews();
        for (int j = 0; j < this.categoryDataList.size(); j++) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.layout_polish_category, recyclerViewHolder.layoutCategory, false);
            // POLSIZE must parse as a float for the size cell below; a matching record with
            // non-numeric text throws NumberFormatException.
            if (this.subLotList.get(position).equalsIgnoreCase(this.categoryDataList.get(j).getPOLSIZE())) {
                ((TextView) view.findViewById(R.id.tv1)).setText(String.format("%.3f", Float.parseFloat(this.categoryDataList.get(j).getPOLSIZE())));
                ((TextView) view.findViewById(R.id.tvPcsTotal)).setText(this.categoryDataList.get(j).getITEM());
                ((TextView) view.findViewById(R.id.tvCtsTotal)).setText(this.categoryDataList.get(j).getBALPOLPCS());
                ((TextView) view.findViewById(R.id.tvSizeTotal)).setText(String.format("%.3f", Float.parseFloat(this.categoryDataList.get(j).getBALPOLCTS())));
                ((TextView) view.findViewById(R.id.tvRateTotal)).setText(this.categoryDataList.get(j).getBALRATEPERCTS());
                ((TextView) view.findViewById(R.id.tvValueTotal)).setText(this.categoryDataList.get(j).getBALVALUE());
                ((TextView) view.findViewById(R.id.tvExpTotal)).setText(this.categoryDataList.get(j).getOUTWPOLPCS());
                ((TextView) view.findViewById(R.id.tvStockRateTotal)).setText(String.format("%.3f", Float.parseFloat(this.categoryDataList.get(j).getOUTWPOLCTS())));
                ((TextView) view.findViewById(R.id.tv14)).setText(this.categoryDataList.get(j).getOUTWRATEPERCTS());
                ((TextView) view.findViewById(R.id.tvStockValueTotal)).setText(this.categoryDataList.get(j).getOUTWVALUE());
                ((TextView) view.findViewById(R.id.tv9)).setText(String.format("%.3f", Float.parseFloat(this.categoryDataList.get(j).getORGCTS())));
                ((TextView) view.findViewById(R.id.tv10)).setText(this.categoryDataList.get(j).getPOLPCS());
                ((TextView) view.findViewById(R.id.tv11)).setText(String.format("%.3f", Float.parseFloat(this.categoryDataList.get(j).getPOLCTS())));
                ((TextView) view.findViewById(R.id.tv12)).setText(Math.round(Float.parseFloat(this.categoryDataList.get(j).getRATEPERCTS())) + "");
                ((TextView) view.findViewById(R.id.tv13)).setText(this.categoryDataList.get(j).getSTONEVAL());
                // Every summed field must parse as a float, or NumberFormatException stops the
                // bind. stoneValue over polCts below gives the polish rate per carat.
                balPcts += Float.parseFloat(this.categoryDataList.get(j).getBALPOLPCS());
                balCts += Float.parseFloat(this.categoryDataList.get(j).getBALPOLCTS());
                balValue += Float.parseFloat(this.categoryDataList.get(j).getBALVALUE());
                outWPCS += Float.parseFloat(this.categoryDataList.get(j).getOUTWPOLPCS());
                outWCTS += Float.parseFloat(this.categoryDataList.get(j).getOUTWPOLCTS());
                outWValue += Float.parseFloat(this.categoryDataList.get(j).getOUTWVALUE());
                orgCts += Float.parseFloat(this.categoryDataList.get(j).getORGCTS());
                polPcts += Float.parseFloat(this.categoryDataList.get(j).getPOLPCS());
                polCts += Float.parseFloat(this.categoryDataList.get(j).getPOLCTS());
                stoneValue += Float.parseFloat(this.categoryDataList.get(j).getSTONEVAL());
                recyclerViewHolder.layoutCategory.addView(view);
            }
        }
        recyclerViewHolder.tvPcsTotal.setText(Math.round(balPcts) + "");
        // The three-decimal sums are parsed back below, so they are written with a '.' whatever the
        // locale.
        recyclerViewHolder.tvCtsTotal.setText(String.format(Locale.US, "%.3f", balCts));
        // The balance rate per carat is value over carats: 12000 over 0.600 rounds to 20000. With
        // zero carats, the division yields NaN if the value is also zero, which rounds to 0, or
        // Infinity otherwise, which rounds to Integer.MAX_VALUE. The outward and stone rates below
        // behave the same way.
        recyclerViewHolder.tvSizeTotal.setText(Math.round(balValue / balCts) + "");
        recyclerViewHolder.tvRateTotal.setText(Math.round(balValue) + "");
        recyclerViewHolder.tvValueTotal.setText(Math.round(outWPCS) + "");
        recyclerViewHolder.tvExpTotal.setText(String.format(Locale.US, "%.3f", outWCTS));
        recyclerViewHolder.tvStockRateTotal.setText(Math.round(outWValue / outWCTS) + "");
        recyclerViewHolder.tvStockValueTotal.setText(Math.round(outWValue) + "");
        recyclerViewHolder.tv9.setText(String.format(Locale.US, "%.3f", orgCts));
        recyclerViewHolder.tv10.setText(Math.round(polPcts) + "");
        recyclerViewHolder.tv11.setText(String.format(Locale.US, "%.3f", polCts));
        recyclerViewHolder.tv12.setText(Math.round(stoneValue / polCts) + "");
        recyclerViewHolder.tv13.setText(Math.round(stoneValue) + "");
        // Grand totals are parsed from the label text, so they add the rounded or three-decimal
        // figures shown, not the raw sums. Each row adds them once.
        if (countedRows.add(position)) {
            // Every label here was just written as a rounded integer or a US-formatted
            // three-decimal number, so Float.parseFloat accepts all thirteen.
            this.balPcsGrndTotal += Float.parseFloat(recyclerViewHolder.tvPcsTotal.getText().toString());
            this.balCtsGrndTotal += Float.parseFloat(recyclerViewHolder.tvCtsTotal.getText().toString());
            this.balRPCGrndTotal += Float.parseFloat(recyclerViewHolder.tvSizeTotal.getText().toString());
            this.balValueGrndTotal += Float.parseFloat(recyclerViewHolder.tvRateTotal.getText().toString());
            this.outPcsGrndTotal += Float.parseFloat(recyclerViewHolder.tvValueTotal.getText().toString());
            this.outCtsGrndTotal += Float.parseFloat(recyclerViewHolder.tvExpTotal.getText().toString());
            this.outRPCGrndTotal += Float.parseFloat(recyclerViewHolder.tvStockRateTotal.getText().toString());
            this.outValueGrndTotal += Float.parseFloat(recyclerViewHolder.tvStockValueTotal.getText().toString());
            this.netCtsGrndTotal += Float.parseFloat(recyclerViewHolder.tv9.getText().toString());
            this.totalPcsGrndTotal += Float.parseFloat(recyclerViewHolder.tv10.getText().toString());
            this.totalCtsGrndTotal += Float.parseFloat(recyclerViewHolder.tv11.getText().toString());
            this.totalRateGrndTotal += Float.parseFloat(recyclerViewHolder.tv12.getText().toString());
            this.totalValueGrndTotal += Float.parseFloat(recyclerViewHolder.tv13.getText().toString());
        }
        // The three rates sent are recomputed from the grand value and carat sums, not taken from
        // balRPCGrndTotal, outRPCGrndTotal or totalRateGrndTotal. For example, sieves of 12000
        // over 0.600 and 4000 over 0.400 carats send 16000 over 1.000, or 16000, rather than 20000
        // plus 10000. The last rate divides total stone value by total polished carats, and carat
        // figures use the default locale.
        PolishStockReportActivity.setGrandTotal(Math.round(this.balPcsGrndTotal) + "", String.format("%.3f", this.balCtsGrndTotal), Math.round(this.balValueGrndTotal / this.balCtsGrndTotal) + "", Math.round(this.balValueGrndTotal) + "", Math.round(this.outPcsGrndTotal) + "", String.format("%.3f", this.outCtsGrndTotal), Math.round(this.outValueGrndTotal / this.outCtsGrndTotal) + "", Math.round(this.outValueGrndTotal) + "", String.format("%.3f", this.netCtsGrndTotal), Math.round(this.totalPcsGrndTotal) + "", String.format("%.3f", this.totalCtsGrndTotal), Math.round(this.totalValueGrndTotal / this.totalCtsGrndTotal) + "", Math.round(this.totalValueGrndTotal) + "");
    }

    public int getItemCount() {
        // There is one row per sieve key whether or not any record matches it; a key with no match
        // shows zero figures and no sub-rows.
        return this.subLotList.size();
    }
}
