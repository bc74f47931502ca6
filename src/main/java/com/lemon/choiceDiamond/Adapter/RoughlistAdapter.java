/*
 * Shows RoughList records in a list using rough_list_adapter rows of ten text fields. getView
 * inflates a row only when no recycled view is passed, caches the ten TextViews in a ViewHolder
 * stored as the row's tag, and applies the Jura-Regular font to each once. Every call, new or
 * recycled, then writes all ten values from the record at that position. The list is read by
 * reference on each call, so getCount and the bound values follow the caller's current list.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.RoughList;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;

import java.util.List;

public class RoughlistAdapter extends BaseAdapter
{
    private Context mContext;
    private List<RoughList> roughlistpojo;

    public RoughlistAdapter(Context mContext,List<RoughList> roughlistpojo)
    {
        this.mContext=mContext;
        this.roughlistpojo=roughlistpojo;
    }

    @Override
    public int getCount() {
        return roughlistpojo.size();
    }

    @Override
    public Object getItem(int position) {
        return roughlistpojo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // The inflater is fetched on every call although only the first-time branch uses it.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
        {
            // A ViewHolder keeps references to children views to avoid unnecessary calls
            // to findViewById() on each row.
            convertView     = inflater.inflate(R.layout.rough_list_adapter, null);

            viewholder      = new ViewHolder();
            viewholder.txtinvdate            = convertView.findViewById(R.id.txtinvdate);
            viewholder.mainlotno            = convertView.findViewById(R.id.mainlotno);
            viewholder.pcs           =convertView.findViewById(R.id.pcs);
            viewholder.cts           =convertView.findViewById(R.id.cts);
            viewholder.invavg               =convertView.findViewById(R.id.invavg);
            viewholder.lotavg             =convertView.findViewById(R.id.lotavg);
            viewholder.rghtype               =convertView.findViewById(R.id.rghtype);
            viewholder.origin               =convertView.findViewById(R.id.origin);
            viewholder.osday               =convertView.findViewById(R.id.osday);
            viewholder.exppol               =convertView.findViewById(R.id.exppol);

            // Each applyFont call looks its view up again by id; this cost falls only on newly
            // inflated rows, and recycled rows keep the font.
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.txtinvdate),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.mainlotno),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.pcs),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.cts),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.invavg),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.lotavg),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.rghtype),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.origin),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.osday),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.exppol),"Jura-Regular");


            convertView.setTag(viewholder);
        } else {
            // The cast relies on convertView having come from this adapter, whose inflate branch
            // always sets a ViewHolder tag.
            viewholder = (ViewHolder) convertView.getTag();
        }
        // All ten fields are overwritten each time, so a recycled row shows none of its previous
        // record. The getters must return text: an int would select setText(int), which treats it
        // as a string resource id.
        viewholder.txtinvdate.setText(roughlistpojo.get(position).getINW_DATE());
        viewholder.mainlotno.setText(roughlistpojo.get(position).getMAIN_LOTNO());
        viewholder.pcs.setText(roughlistpojo.get(position).getPCS());
        viewholder.cts.setText(roughlistpojo.get(position).getCTS());
        viewholder.invavg.setText(roughlistpojo.get(position).getINV_AVG());
        // The lotavg view is filled from PRICE, not from a field of its own name.
        viewholder.lotavg.setText(roughlistpojo.get(position).getPRICE());
        viewholder.rghtype.setText(roughlistpojo.get(position).getRGH_TYPE());
        viewholder.origin.setText(roughlistpojo.get(position).getORIGIN());
        viewholder.osday.setText(roughlistpojo.get(position).getOS_DAYS());
        viewholder.exppol.setText(roughlistpojo.get(position).getEXP_POL());

        return convertView;
    }
    /**
     * Plain reference holder; its fields are written only in getView's inflate branch.
     */
    public class ViewHolder {
        TextView txtinvdate;
        TextView mainlotno;
        TextView pcs;
        TextView cts;
        TextView invavg;
        TextView lotavg;
        TextView rghtype;
        TextView origin;
        TextView osday;
        TextView exppol;
    }
}
