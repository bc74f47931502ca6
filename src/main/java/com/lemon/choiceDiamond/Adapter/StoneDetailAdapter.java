/*
 * Binds a list of StoneDetailPojo records to rows of the stone_detail_adapter layout, one row per
 * record with 21 text columns. getCount and getItem read the constructor's list directly, so
 * changes to that list show up once the host view refreshes. getView inflates a row only when no
 * recycled view is offered. It caches that row's 21 TextViews in a ViewHolder stored as the view's
 * tag. On every call it refills all columns from the record at that position, and three quality
 * columns show "-" when the record holds the text "null".
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.StoneDetailPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;

import java.util.List;

public class StoneDetailAdapter extends BaseAdapter
{
    /**
     * Used to get the LayoutInflater, and passed to AppConstant.applyFont when rows are first
     * built.
     */
    private Context mContext;
    /**
     * Held by reference, not copied. It must be non-null because getCount calls size() on it.
     */
    private List<StoneDetailPojo> stoneDetailList;
    public StoneDetailAdapter(Context context, List<StoneDetailPojo> stoneDetails)
    {
        mContext = context;
        this.stoneDetailList = stoneDetails;
    }

    @Override
    public int getCount()
    {
        return stoneDetailList.size();
    }

    @Override
    public Object getItem(int position) {

        return stoneDetailList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so a row's id changes whenever items are inserted before it
        // or the list is reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Looked up on every call, even when a recycled view means nothing will be inflated.
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        StoneDetailAdapter.ViewHolder holder;
        if (convertView == null) {
            // With a null parent, layout_* attributes on the layout's root are not resolved
            // against the list, so the AdapterView supplies the row's layout params.
            convertView = inflater.inflate(R.layout.stone_detail_adapter, null);
            // The holder saves 21 findViewById lookups on each later bind. It works only because
            // every view carrying this tag was built in this same branch.
            holder = new StoneDetailAdapter.ViewHolder();
             holder.tv1 = convertView.findViewById(R.id.tv1);
             holder.tv2 = convertView.findViewById(R.id.tv2);
            holder.tv3 = convertView.findViewById(R.id.tv3);
            holder.tv4= convertView.findViewById(R.id.tv4);
           holder.tv5= convertView.findViewById(R.id.tv5);
            holder.tv6 = convertView.findViewById(R.id.tv6);
            holder.tv7 = convertView.findViewById(R.id.tv7);
            holder.tv8 = convertView.findViewById(R.id.tv8);
            holder.tv9 = convertView.findViewById(R.id.tv9);
            holder.tv10= convertView.findViewById(R.id.tv10);
            holder.tv11= convertView.findViewById(R.id.tv11);
            holder.tv12= convertView.findViewById(R.id.tv12);
            holder.tv13= convertView.findViewById(R.id.tv13);
            holder.tv14= convertView.findViewById(R.id.tv14);
            holder.tv15= convertView.findViewById(R.id.tv15);
            holder.tv16= convertView.findViewById(R.id.tv16);
            holder.tv17= convertView.findViewById(R.id.tv17);
            holder.tv18= convertView.findViewById(R.id.tv18);
            holder.tv19= convertView.findViewById(R.id.tv19);
            holder.tv20= convertView.findViewById(R.id.tv20);
             holder.tv21 = convertView.findViewById(R.id.tv21);
            // Fonts are set only here, on a fresh view. A recycled view keeps the font it was
            // given when first inflated, so a rebind does not repeat these calls.
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv1),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv2),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv3),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv4),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv5),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv6),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv7),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv8),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv9),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv10),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv11),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv12),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv13),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv14),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv15),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv16),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv17),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv18),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv19),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv20),"Jura-Regular");
            AppConstant.applyFont(mContext,convertView.findViewById(R.id.tv21),"Jura-Regular");


            // The else branch gets the holder back through this tag. A convertView lacking it
            // would give a null holder and fail at the first setText.
            convertView.setTag(holder);
        } else {
            holder = (StoneDetailAdapter.ViewHolder) convertView.getTag();
        }
        // Every column is set on every bind, recycled rows included, so no text from the
        // previously shown record stays behind.
        holder.tv1.setText(stoneDetailList.get(position).getP_lotno());
        holder.tv2.setText(stoneDetailList.get(position).getP_pktno());
        holder.tv3.setText(stoneDetailList.get(position).getP_lvl_id());
        holder.tv4.setText(stoneDetailList.get(position).getP_final_price());
        holder.tv5.setText(stoneDetailList.get(position).getP_shape_id());
        holder.tv6.setText(stoneDetailList.get(position).getP_color_id());
        holder.tv7.setText(stoneDetailList.get(position).getP_purity_id());
        // The literal string "null" in any letter case, such as "NULL", is shown as "-". The
        // getter must not return a Java null, because equalsIgnoreCase is called on its result.
        holder.tv8.setText((stoneDetailList.get(position).getP_cut_id().equalsIgnoreCase("null"))?"-":stoneDetailList.get(position).getP_cut_id());
        holder.tv9.setText((stoneDetailList.get(position).getP_symmen_id().equalsIgnoreCase("null"))?"-":stoneDetailList.get(position).getP_symmen_id());
        // Same rule as tv8 and tv9 with the test negated: a value other than "null" is shown as
        // is, otherwise "-".
        holder.tv10.setText(stoneDetailList.get(position).getP_polish_id().equalsIgnoreCase("null")==false?stoneDetailList.get(position).getP_polish_id():"-");
        holder.tv11.setText(stoneDetailList.get(position).getP_flour_id());
        holder.tv12.setText(stoneDetailList.get(position).getP_milky_id());
        holder.tv13.setText(stoneDetailList.get(position).getP_DISC());
        holder.tv14.setText(stoneDetailList.get(position).getP_rapa_rate());
        holder.tv15.setText(stoneDetailList.get(position).getP_rapa_date());
        holder.tv16.setText(stoneDetailList.get(position).getP_demd_id());
        holder.tv17.setText(stoneDetailList.get(position).getP_demd_back_per());
        holder.tv18.setText(stoneDetailList.get(position).getP_demd_amount());
        holder.tv19.setText(stoneDetailList.get(position).getP_price());
        holder.tv20.setText(stoneDetailList.get(position).getPlan_no());
        holder.tv21.setText(stoneDetailList.get(position).getExp_pol());
        return convertView;
    }

    /**
     * Holds the 21 TextViews of one row; it is filled once at inflation and read back from the
     * row's tag on reuse.
     */
    public class ViewHolder
    {
        TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17,tv18,tv19,tv20,tv21;
    }
}
