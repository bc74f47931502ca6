/*
 * Fills one list row per LogResultPojo: each row shows a lot's numbers in a fixed layout of paired
 * label and value TextViews. The Android list view calls getCount and getItem to size and index
 * rows, then getView for each visible row. A row view is built and styled only the first time;
 * later it is reused through the ViewHolder kept in its tag, so the styling stays on the reused
 * view. Each getView call writes the item's fields into the cached views, printing weight-like
 * fields with three decimals and showing text equal to "null" as empty.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.LogResultPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;

import java.util.List;

/**
 * Row count and row data both come straight from the list given to the constructor, so the adapter
 * has no state of its own beyond that reference and the Context.
 */
public class LotResultAdapter extends BaseAdapter {

    /**
     * Used both to get the LayoutInflater and as the argument passed to AppConstant.applyFont.
     */
    private Context mContext;
    /**
     * The caller's list reference is kept, not copied, so changes the caller makes to this list
     * show up here after the list view next asks for rows.
     */
    private List<LogResultPojo> lotResultList;

    /**
     * Neither argument is checked; a null list makes getCount throw on the first layout pass.
     */
    public LotResultAdapter(Context context, List<LogResultPojo> lotResultList) {
        this.mContext = context;
        this.lotResultList = lotResultList;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so getView is never called.
        return lotResultList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the pojo itself; a position outside 0..size-1 throws IndexOutOfBoundsException
        // from the list.
        return lotResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it is not stable: after an item is inserted or removed, the
        // same lot gets a different id.
        return position;
    }

    /**
     * Holds the value TextViews of one row so a reused row skips the findViewById lookups. Only
     * the numbers listed here exist; gaps such as 11 and 18 through 30 match the ids looked up
     * below.
     */
    public class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12,tv13
                ,tv14,tv15,tv16,tv17,tv18,tv19,tv20,tv21,tv22,tv23,tv31,tv32,tv33,tv34,tv35,tv36,tv37,tv38,tv39,tv40,tv41,tv42;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Set in exactly one of the two branches below, so it is never null when the binding code
        // runs.
        ViewHolder holder = null;

        // The inflater is fetched on every call, although it is only needed when a new row is
        // built.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means the list has no spare row to reuse, so a new one is inflated,
        // styled and tagged; otherwise the earlier holder is read back from the tag.
        if (convertView == null) {
            // Inflating with a null parent means layout params from the row's root XML element are
            // not applied from any parent.
            convertView = inflater.inflate(R.layout.logresult_adapter, null);
            holder = new ViewHolder();

            // The label views (ids textView*) get "Jura-DemiBold". This happens only on inflate; a
            // reused row keeps the fonts it was given then, so they are not set again below.
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView1), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView2), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView3), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView4), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView5), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView6), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView7), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView8), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView9), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView10), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView12), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView13), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView14), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView15), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView16), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView17), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView19), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView20), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView21), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView22), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView23), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView31), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView32), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView33), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView34), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView35), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView36), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView37), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView38), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView39), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView40), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView41), "Jura-DemiBold");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.textView42), "Jura-DemiBold");




            // The value views (ids tv*) get "Jura-Regular". The same ids are then cached in the
            // holder, so each value view is looked up twice on first inflate.
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv1), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv2), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv3), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv4), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv5), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv6), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv7), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv8), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv9), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv10), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv12), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv13), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv14), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv15), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv16), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv17), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv19), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv20), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv21), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv22), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv23), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv31), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv32), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv33), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv34), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv35), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv36), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv37), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv38), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv39), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv40), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv41), "Jura-Regular");
            AppConstant.applyFont(mContext, convertView.findViewById(R.id.tv42), "Jura-Regular");


            // tv1 and tv2 are cached here but are not given text in the binding code below.
            holder.tv1 = convertView.findViewById(R.id.tv1);
            holder.tv2 = convertView.findViewById(R.id.tv2);
            holder.tv3 = convertView.findViewById(R.id.tv3);
            holder.tv4 = convertView.findViewById(R.id.tv4);
            holder.tv5 = convertView.findViewById(R.id.tv5);
            holder.tv6 = convertView.findViewById(R.id.tv6);
            holder.tv7 = convertView.findViewById(R.id.tv7);
            holder.tv8 = convertView.findViewById(R.id.tv8);
            holder.tv9 = convertView.findViewById(R.id.tv9);
            holder.tv10 = convertView.findViewById(R.id.tv10);
                    holder.tv12 = convertView.findViewById(R.id.tv12);
                    holder.tv13 = convertView.findViewById(R.id.tv13);
                    holder.tv14 = convertView.findViewById(R.id.tv14);
                    holder.tv15 = convertView.findViewById(R.id.tv15);
                    holder.tv16 = convertView.findViewById(R.id.tv16);
                    holder.tv17 = convertView.findViewById(R.id.tv17);
                    holder.tv19 = convertView.findViewById(R.id.tv19);
                    holder.tv20 = convertView.findViewById(R.id.tv20);
                    holder.tv21 = convertView.findViewById(R.id.tv21);
                    holder.tv22 = convertView.findViewById(R.id.tv22);
                    holder.tv23 = convertView.findViewById(R.id.tv23);
                    holder.tv31 = convertView.findViewById(R.id.tv31);
                    holder.tv32 = convertView.findViewById(R.id.tv32);
                    holder.tv33 = convertView.findViewById(R.id.tv33);
                    holder.tv34 = convertView.findViewById(R.id.tv34);
                    holder.tv35 = convertView.findViewById(R.id.tv35);
                    holder.tv36 = convertView.findViewById(R.id.tv36);
                    holder.tv37 = convertView.findViewById(R.id.tv37);
                    holder.tv38 = convertView.findViewById(R.id.tv38);
                    holder.tv39 = convertView.findViewById(R.id.tv39);
                    holder.tv40 = convertView.findViewById(R.id.tv40);
                    holder.tv41 = convertView.findViewById(R.id.tv41);
                    holder.tv42 = convertView.findViewById(R.id.tv42);

            // Storing the holder in the tag is what lets the else branch find the cached views;
            // without it getTag returns null and the binding throws NullPointerException.
            convertView.setTag(holder);
        } else {
            // The cast works only because every row view this adapter returns was tagged with a
            // ViewHolder in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }



                // Binding runs for new and reused rows alike, so every view set below replaces any
                // text left from the lot this row showed before.
                holder.tv3.setText(lotResultList.get(position).getLOTNO());

                holder.tv4.setText(lotResultList.get(position).getRGH_ISS_DATE());
                holder.tv5.setText(lotResultList.get(position).getINTREST_RATE());
                holder.tv6.setText(lotResultList.get(position).getLABOUR());
                holder.tv7.setText(lotResultList.get(position).getTERM_DAYS());
                holder.tv8.setText(lotResultList.get(position).getCOST_PER());
                // CTS must parse as a float, or Float.parseFloat throws NumberFormatException;
                // "1.2" is shown as "1.200". String.format uses the default locale, so the decimal
                // separator can be a comma.
                holder.tv9.setText(String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getCTS()))));


                holder.tv10.setText(lotResultList.get(position).getPCS());
                holder.tv12.setText(lotResultList.get(position).getMKBL_PCS());
                holder.tv13.setText(lotResultList.get(position).getMKBL_CTS());
                holder.tv14.setText(lotResultList.get(position).getMKBL_PER());

                // The literal text "null", in any case, is shown as an empty cell. A real Java
                // null from the getter would throw NullPointerException at equalsIgnoreCase.
                holder.tv15.setText(lotResultList.get(position).getPOL_PCS().equalsIgnoreCase("null") ? "" : lotResultList.get(position).getPOL_PCS());
                // Only text other than "null" is parsed and formatted to three decimals, so "null"
                // never reaches parseFloat; "12" becomes "12.000".
                holder.tv16.setText(lotResultList.get(position).getPOL_CTS().equalsIgnoreCase("null") ? "" :
                        String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getPOL_CTS())))

                );
                holder.tv17.setText(lotResultList.get(position).getPOL_PER().equalsIgnoreCase("null") ? "" : lotResultList.get(position).getPOL_PER());
                // Same "null"-to-empty and three-decimal rule as POL_CTS; any other non-numeric
                // text still throws NumberFormatException.
                holder.tv19.setText(lotResultList.get(position).getCLV_LOSS().equalsIgnoreCase("null") ? "" :

                        String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getCLV_LOSS())))
                );
                holder.tv20.setText(lotResultList.get(position).getMFG_LOSS().equalsIgnoreCase("null") ? "" :

                        String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getMFG_LOSS())))
                                );

                holder.tv21.setText(lotResultList.get(position).getLOSS().equalsIgnoreCase("null") ? "" :
                        String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getLOSS())))

                );
                holder.tv22.setText(lotResultList.get(position).getREJ_CTS().equalsIgnoreCase("null") ? "" :
                        String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getREJ_CTS())))

                );
                // Unlike the fields around it, TOT_MKBL_CTS is shown as received: no "null" check
                // and no three-decimal formatting.
                holder.tv23.setText(lotResultList.get(position).getTOT_MKBL_CTS());
                holder.tv31.setText(lotResultList.get(position).getN_OUT_DATA().equalsIgnoreCase("null") ? "" :
                        String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getN_OUT_DATA())))
                               
                );
                holder.tv32.setText(lotResultList.get(position).getOS_PCS() );
                // OS_CTS gets the "null" check but is shown as received, while RGH_OS_CTS below is
                // formatted to three decimals.
                holder.tv33.setText(lotResultList.get(position).getOS_CTS().equalsIgnoreCase("null") ? "" : lotResultList.get(position).getOS_CTS());
                holder.tv34.setText(lotResultList.get(position).getRGH_OS_CTS().equalsIgnoreCase("null") ? "" : 
                        String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getRGH_OS_CTS())))
                );
                holder.tv35.setText(lotResultList.get(position).getPOL_OUT_PCS().equalsIgnoreCase("null") ? "" : lotResultList.get(position).getPOL_OUT_PCS());
                holder.tv36.setText(lotResultList.get(position).getPOL_OUT_CTS());
                holder.tv37.setText(lotResultList.get(position).getMKBL_SIZE());

                // POL_SIZE has no "null" check, so the text "null" here throws
                // NumberFormatException instead of showing an empty cell.
                holder.tv38.setText(String.format("%.3f",(Float.parseFloat(lotResultList.get(position).getPOL_SIZE()))));

                holder.tv39.setText(lotResultList.get(position).getRGH_OUT_CTS());
                holder.tv40.setText(lotResultList.get(position).getWGT_DIFF());
                holder.tv41.setText(lotResultList.get(position).getFinal_stone_rate());
                // Final_rate_per_Cts gets the "null" check, but Final_stone_rate on the line above
                // is shown as received.
                holder.tv42.setText(lotResultList.get(position).getFinal_rate_per_Cts().equalsIgnoreCase("null") ? "" : lotResultList.get(position).getFinal_rate_per_Cts());


        // The same view object that was inflated or reused is returned, so the list view can offer
        // it back later as convertView.
        return convertView;
    }
}
