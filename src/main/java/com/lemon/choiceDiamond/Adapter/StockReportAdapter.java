/*
 * Lists StockReportPojo records using stock_report_adapter rows of nine text fields. getView
 * inflates a row only when no recycled view is passed, caches the nine TextViews in a ViewHolder
 * set as the row's tag and applies the Jura-Regular font to each once. Every call then writes all
 * nine values from the record at that position. Each TextView is named after the getter that fills
 * it, so a new column needs a layout id, a holder field, a lookup, a font call and a setText line.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.StockReportPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;

import java.util.List;

public class StockReportAdapter extends BaseAdapter
{
    private Context mContext;
    private List<StockReportPojo> stockReportPojoList;

    public StockReportAdapter( Context mContext, List<StockReportPojo> stockReportPojoList) {
        this.mContext=mContext;
        this.stockReportPojoList=stockReportPojoList;
    }

    @Override
    public int getCount() {
        return stockReportPojoList.size();
    }

    @Override
    public Object getItem(int position) {
        return stockReportPojoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Left unassigned here; both branches below assign it before use.
        ViewHolder viewholder;
        // Fetched on every call, though only the inflate branch needs it.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
        {
            // A ViewHolder keeps references to children views to avoid unnecessary calls
            // to findViewById() on each row.
            convertView     = inflater.inflate(R.layout.stock_report_adapter, null);

            viewholder      = new ViewHolder();
            viewholder.STAGE            = convertView.findViewById(R.id.STAGE);
            viewholder.CURRCTS            = convertView.findViewById(R.id.CURRCTS);
            viewholder.CLVLOSS           =convertView.findViewById(R.id.CLVLOSS);
            viewholder.AMOUNT           =convertView.findViewById(R.id.AMOUNT);
            viewholder.ORG_CTS               =convertView.findViewById(R.id.ORG_CTS);
            viewholder.MKBLCTS             =convertView.findViewById(R.id.MKBLCTS);
            viewholder.RATE_PROCCTS               =convertView.findViewById(R.id.RATE_PROCCTS);
            viewholder.EXPPOL               =convertView.findViewById(R.id.EXPPOL);
            viewholder.RATE_EXPPOL               =convertView.findViewById(R.id.RATE_EXPPOL);

            // Each call finds its view again by id; this runs only for newly inflated rows, which
            // then keep the font when recycled.
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.STAGE),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.CURRCTS),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.CLVLOSS),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.AMOUNT),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.ORG_CTS),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.MKBLCTS),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.RATE_PROCCTS),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.EXPPOL),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.RATE_EXPPOL),"Jura-Regular");


            convertView.setTag(viewholder);
        } else {
            // Works only for views this adapter inflated, since only its inflate branch sets a
            // ViewHolder tag.
            viewholder = (ViewHolder) convertView.getTag();
        }
        // All nine texts are rewritten on every call, so a recycled row carries nothing over. The
        // getters must return text, because an int would select setText(int) and be looked up as a
        // string resource id.
        viewholder.STAGE.setText(stockReportPojoList.get(position).getSTAGE());
        viewholder.CURRCTS.setText(stockReportPojoList.get(position).getCURRCTS());
        viewholder.CLVLOSS.setText(stockReportPojoList.get(position).getCLVLOSS());
        viewholder.AMOUNT.setText(stockReportPojoList.get(position).getAMOUNT());
        viewholder.ORG_CTS.setText(stockReportPojoList.get(position).getORG_CTS());
        viewholder.MKBLCTS.setText(stockReportPojoList.get(position).getMKBLCTS());
        // EXPPOL is set before RATE_PROCCTS here, unlike the holder's order; each view is
        // independent, so the order has no effect.
        viewholder.EXPPOL.setText(stockReportPojoList.get(position).getEXPPOL());
        viewholder.RATE_PROCCTS.setText(stockReportPojoList.get(position).getRATE_PROCCTS());
        viewholder.RATE_EXPPOL.setText(stockReportPojoList.get(position).getRATE_EXPPOL());

        return convertView;
    }
    /**
     * Holder fields are package-private and written only in getView's inflate branch.
     */
    public class ViewHolder {
        TextView STAGE;
        TextView CURRCTS;
        TextView CLVLOSS;
        TextView AMOUNT;
        TextView ORG_CTS;
        TextView MKBLCTS;
        TextView RATE_PROCCTS;
        TextView EXPPOL;
        TextView RATE_EXPPOL;
    }
}
