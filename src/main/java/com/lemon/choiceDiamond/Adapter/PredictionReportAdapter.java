/*
 * Feeds a list view from a list of PredictionReportPojo, one row per object, with the position
 * doubling as the item id. getView reuses a recycled row when one is passed in, keeping its twelve
 * looked-up labels in a ViewHolder stored as the row's tag. As a result, the lookups and font
 * setup run only when a row is first inflated. Every call then copies the object's twelve values
 * into those labels.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.PredictionReportPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;

import java.util.List;

public class PredictionReportAdapter extends BaseAdapter {

    /**
     * This context serves both the inflater service lookup and AppConstant.applyFont.
     */
    private Context mContext;

    //Our ObjectPOJO objects
    private List<PredictionReportPojo> predictionReportPojoList;

    public PredictionReportAdapter(Context c, List<PredictionReportPojo> predictionReportPojoList) {
        mContext = c;
        this.predictionReportPojoList = predictionReportPojoList;
    }

    @Override
    public int getCount() {
        return predictionReportPojoList.size();
    }

    @Override
    public Object getItem(int i) {
        return predictionReportPojoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when items are inserted or removed before it.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = convertView;

        ViewHolder holder = null;

        // A null convertView means the list has no row to recycle, so a new one is built and set
        // up once.
        if (row == null) {
            // Because the root is null, the layout_ attributes on the layout's root element are
            // not applied.
            row = inflater.inflate(R.layout.prediction_report_adapter, null);

            holder = new ViewHolder();

            holder.tv1 = (TextView) row.findViewById(R.id.tv1);
            holder.tv2 = (TextView) row.findViewById(R.id.tv2);
            holder.tv3 = (TextView) row.findViewById(R.id.tv3);
            holder.tv4 = (TextView) row.findViewById(R.id.tv4);
            holder.tv5 = (TextView) row.findViewById(R.id.tv5);
            holder.tv6 = (TextView) row.findViewById(R.id.tv6);
            holder.tv7 = (TextView) row.findViewById(R.id.tv7);
            holder.tv8 = (TextView) row.findViewById(R.id.tv8);

            holder.tv9 = (TextView) row.findViewById(R.id.tv9);
            holder.tv10 = (TextView) row.findViewById(R.id.tv10);
            holder.tv11 = (TextView) row.findViewById(R.id.tv11);
            holder.tv12 = (TextView) row.findViewById(R.id.tv12);

            // Fonts are set only here. A recycled row keeps the font it got at creation, so this
            // block never needs to run again for it.
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv1), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv2), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv3), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv4), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv5), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv6), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv7), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv8), "Jura-Regular");

            AppConstant.applyFont(mContext, row.findViewById(R.id.tv9), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv10), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv11), "Jura-Regular");
            AppConstant.applyFont(mContext, row.findViewById(R.id.tv12), "Jura-Regular");

            // The tag carries the holder to later calls that receive this row as convertView.
            row.setTag(holder);

        } else {
            // This cast relies on every recycled row having come from the branch above with its
            // holder tag set.
            holder = (ViewHolder) row.getTag();
        }

        // Text is set on every call, whether the row is new or recycled, because a recycled row
        // still shows another position's values.
        holder.tv1.setText(predictionReportPojoList.get(position).getLVL_NAME());
        holder.tv2.setText(predictionReportPojoList.get(position).getM_Pkts());
        holder.tv3.setText(predictionReportPojoList.get(position).getORG_CTS());
        holder.tv4.setText(predictionReportPojoList.get(position).getEXP_POL());
        holder.tv5.setText(predictionReportPojoList.get(position).getMAIN_EXP_POL());
        holder.tv6.setText(predictionReportPojoList.get(position).getTOPS_EXP_POL());
        holder.tv7.setText(predictionReportPojoList.get(position).getYIELD());
        holder.tv8.setText(predictionReportPojoList.get(position).getEst_Value());

        holder.tv9.setText(predictionReportPojoList.get(position).getMAIN_EST_PER());
        holder.tv10.setText(predictionReportPojoList.get(position).getTOPS_EST_PER());
        holder.tv11.setText(predictionReportPojoList.get(position).getEXP_AVG());
        holder.tv12.setText(predictionReportPojoList.get(position).getORG_AVG());

        return row;
    }

    /**
     * Caches the twelve labels of one row, filled once per inflated row.
     */
    public class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12;
    }
}
