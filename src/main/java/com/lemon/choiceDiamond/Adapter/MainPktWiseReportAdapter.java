/*
 * Fills each row of the main packet report from one MainPktCsspData record, putting an empty
 * string or "0" in place of null fields, and keeps adapter-wide running totals of pieces, carats,
 * expected polish weight and stone rate. The totals are parsed back from the labels just set, so
 * they sum the displayed, rounded values rather than the raw strings. Each bind counts its
 * position once through countedRows. It then pushes all totals to the static
 * MainPktWiseCsspReportActivity.SetGrandTotal, so the footer covers only rows bound so far and
 * grows as the list scrolls.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Activity.MainPktWiseCsspReportActivity;
import com.lemon.choiceDiamond.Pojo.MainPktCssp;
import com.lemon.choiceDiamond.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MainPktWiseReportAdapter extends RecyclerView.Adapter<MainPktWiseReportAdapter.RecyclerViewHolder> {
    Context context;
    List<MainPktCssp.MainPktCsspData> mainPktCsspData;

    /**
     * These totals belong to the adapter instance. They start from zero when a new adapter is
     * constructed, and each row adds to them on its first bind only.
     */
    float PcsTotal = 0, ctsTotal = 0, ExpTotal = 0,RPCTotal=0,stoneRateTotal=0;
    /**
     * Holds the positions already added to the totals. It is keyed by adapter position, not by
     * record, and is never cleared, so only a new adapter starts counting afresh.
     */
    Set<Integer> countedRows = new HashSet<>();
    public MainPktWiseReportAdapter(Context context, List<MainPktCssp.MainPktCsspData> mainPktCsspData) {
        this.context = context;
        this.mainPktCsspData = mainPktCsspData;

    }

    @Override
    public MainPktWiseReportAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row the RecyclerView's layout params, while
        // attachToRoot false leaves adding the view to the RecyclerView itself.
        View v = LayoutInflater.from(context).inflate(R.layout.main_pkt_report_item, parent, false);
        return new MainPktWiseReportAdapter.RecyclerViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        holder.mpackate.setText(mainPktCsspData.get(position).getPKTNO());
       // PCS is set as is with no null fallback, and this label is later parsed as a float, so it
       // must hold a number or be empty.
       holder.lblPcs.setText(mainPktCsspData.get(position).getPCS());
        // CTS has no null fallback, so it must be a numeric string. It is shown with three
        // decimals, e.g. "1.23456" becomes "1.235", with a '.' whatever the locale because the
        // totals below parse the label back.
        holder.lblCts.setText(String.format(Locale.US, "%.3f", Float.parseFloat(mainPktCsspData.get(position).getCTS())));
        // EXPPOL falls back to "0" when null and is shown with three decimals in the US locale,
        // like CTS, so the total can parse it back.
        holder.lblExpPol.setText(String.format(Locale.US, "%.3f", Float.parseFloat(mainPktCsspData.get(position).getEXPPOL()==null?"0":mainPktCsspData.get(position).getEXPPOL())
        ));
        holder.lblShape.setText(mainPktCsspData.get(position).getSHAPEID()==null?"":mainPktCsspData.get(position).getSHAPEID());
        holder.lblColor.setText(mainPktCsspData.get(position).getCOLORID()==null?"":mainPktCsspData.get(position).getCOLORID());
        holder.lblPurity.setText(mainPktCsspData.get(position).getPURITYID()==null?"":mainPktCsspData.get(position).getPURITYID());
        holder.lblFluor.setText(mainPktCsspData.get(position).getFLUORID()==null?"":mainPktCsspData.get(position).getFLUORID());
        holder.lblPolish.setText(mainPktCsspData.get(position).getPOLISHID()==null?"":mainPktCsspData.get(position).getPOLISHID());
        holder.lblSymm.setText(mainPktCsspData.get(position).getSYMID()==null?"":mainPktCsspData.get(position).getSYMID());
        holder.lblCut.setText(mainPktCsspData.get(position).getCUTID()==null?"":mainPktCsspData.get(position).getCUTID());
        holder.lblLab.setText(mainPktCsspData.get(position).getLABID()==null?"":mainPktCsspData.get(position).getLABID());
        holder.lblTension.setText(mainPktCsspData.get(position).getTENSIONID()==null?"":mainPktCsspData.get(position).getTENSIONID());
        // Rate per carat is rounded to a whole number, e.g. "1234.6" becomes "1235"; a null rate
        // leaves the label empty.
        holder.lblRPC.setText(mainPktCsspData.get(position).getRATEPERCTS()==null?"":Math.round(Float.parseFloat(mainPktCsspData.get(position).getRATEPERCTS()))+"");
        // Stone rate is shown unformatted with a "0" fallback; since this label is summed below, a
        // non-null value must parse as a float.
        holder.lblStoneRate.setText(mainPktCsspData.get(position).getSTONERATE()==null?"0":mainPktCsspData.get(position).getSTONERATE());
        holder.lblDiscount.setText(mainPktCsspData.get(position).getDISCPER()==null?"0":mainPktCsspData.get(position).getDISCPER());
        holder.lblPriceType.setText(mainPktCsspData.get(position).getPriceType()==null?"":mainPktCsspData.get(position).getPriceType());

        holder.lblPredLvl.setText(mainPktCsspData.get(position).getLVLID()==null?"":mainPktCsspData.get(position).getLVLID());
        holder.lblDept.setText(mainPktCsspData.get(position).getCURRMAINDEPT()==null?"":mainPktCsspData.get(position).getCURRMAINDEPT());
        holder.lblEntity.setText(mainPktCsspData.get(position).getRAPORATE()==null?"0":mainPktCsspData.get(position).getRAPORATE());
        holder.lblProcess.setText(mainPktCsspData.get(position).getCURRPENTITY()==null?"":mainPktCsspData.get(position).getCURRPENTITY());
        holder.lblItem.setText(mainPktCsspData.get(position).getITEM()==null?"":mainPktCsspData.get(position).getITEM());

        // Running totals are accumulated on a row's first bind and pushed to the activity footer
        if (countedRows.add(position)) {
            // An empty label becomes the int 0, which String.valueOf turns into "0" for parsing.
            // Carats are read from the formatted label, so a CTS of "1.23456" adds 1.235, not
            // 1.23456.
            ctsTotal = ctsTotal + Float.parseFloat(String.valueOf(holder.lblCts.getText().toString().equals("") ? 0 : holder.lblCts.getText().toString()));
            PcsTotal = PcsTotal + Float.parseFloat(String.valueOf(holder.lblPcs.getText().toString().equals("") ? 0 : holder.lblPcs.getText().toString()));
            ExpTotal = ExpTotal + Float.parseFloat(String.valueOf(holder.lblExpPol.getText().toString().equals("") ? 0 : holder.lblExpPol.getText().toString()));
            stoneRateTotal=stoneRateTotal+Float.parseFloat(String.valueOf(holder.lblStoneRate.getText().toString().equals("")?0:holder.lblStoneRate.getText().toString()));
        }
        // Runs on every bind, including rebinds that add nothing, so the footer always receives
        // the current totals. Pieces and stone rate are rounded to whole numbers, and carats and
        // expected polish use three decimals in the default locale. The fourth value is stone rate
        // per expected polish carat, e.g. 5000 / 2.5 gives "2000".
        MainPktWiseCsspReportActivity.SetGrandTotal("" + Math.round(PcsTotal),  String.format("%.3f", ctsTotal),String.format("%.3f", ExpTotal), Math.round(stoneRateTotal/ExpTotal)+"",""+Math.round(stoneRateTotal));


    }





    @Override
    public int getItemCount() {
        // Reads the size from the same list reference that was passed to the constructor.
        return mainPktCsspData.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutCategory;
        TextView

                mpackate,lblPcs,lblCts,lblExpPol,lblShape,lblColor,lblPurity,lblFluor,lblPolish,lblSymm,lblCut,lblLab,lblTension,lblRPC,lblStoneRate,lblPriceType,lblPredLvl,lblDept,lblEntity,lblDiscount,lblProcess, lblItem;
        /**
         * Each label is looked up once per holder, so binds reuse these references instead of
         * searching the row's view tree.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);

            mpackate=(itemView).findViewById(R.id.mpackate);
            lblPcs=(itemView).findViewById(R.id.lblPcs);
            lblCts=(itemView).findViewById(R.id.lblCts);
            lblExpPol=(itemView).findViewById(R.id.lblExpPol);
            lblShape=(itemView).findViewById(R.id.lblShape);
            lblColor=(itemView).findViewById(R.id.lblColor);
            lblPurity=(itemView).findViewById(R.id.lblPurity);
            lblFluor=(itemView).findViewById(R.id.lblFluor);
            lblPolish=(itemView).findViewById(R.id.lblPolish);
            lblSymm=(itemView).findViewById(R.id.lblSymm);
            lblCut=(itemView).findViewById(R.id.lblCut);
            lblLab=(itemView).findViewById(R.id.lblLab);
            lblTension=(itemView).findViewById(R.id.lblTension);
            lblRPC=(itemView).findViewById(R.id.lblRPC);
            lblStoneRate=(itemView).findViewById(R.id.lblStoneRate);
            lblPriceType=(itemView).findViewById(R.id.lblPriceType);
            lblPredLvl=(itemView).findViewById(R.id.lblPredLvl);
            lblDept=(itemView).findViewById(R.id.lblDept);
            lblEntity=(itemView).findViewById(R.id.lblEntity);
            lblDiscount=(itemView).findViewById(R.id.lblDiscount);
            lblProcess=(itemView).findViewById(R.id.lblProcess);
            lblItem=(itemView).findViewById(R.id.lblItem);

        }
    }

}
