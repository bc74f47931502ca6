/*
 * Binds Production_pojo.Data2 records to a RecyclerView, one production_data_two_row each.
 * onCreateViewHolder inflates the row and caches its four TextViews in MyViewHolder, and
 * onBindViewHolder fills them with DEPT, PCS, CTS and EXPPOL from the record at that position,
 * rounding the last two through the shared df2 formatter.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.choiceDiamond.Pojo.Production_pojo;
import com.lemon.choiceDiamond.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class Production_DataTwo_Adapter extends RecyclerView.Adapter<Production_DataTwo_Adapter.MyViewHolder>
{

    private Context context;
    private List<Production_pojo.Data2> dataSet;
    private final AdapterView.OnItemClickListener listener=null;

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            /**
             * Found once per inflated row, so binding a recycled row needs no lookups.
             */
            public TextView dept,pcs,cts,pol;

            MyViewHolder(View v) {
                super(v);
                this.dept = v.findViewById(R.id.txt_dept);
                this.pcs = v.findViewById(R.id.txt_pcs);
                this.cts = v.findViewById(R.id.txt_cts);
                this.pol = v.findViewById(R.id.txt_pol);

            }
        }


    public Production_DataTwo_Adapter(Context context, List<Production_pojo.Data2> dataSet) {
        this.context=context;
        this.dataSet = dataSet;
    }

    @Override
    public Production_DataTwo_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.production_data_two_row, parent,false);
        return new Production_DataTwo_Adapter.MyViewHolder(v);
    }

    /**
     * Keeps at most three decimals and drops trailing zeros. This instance is static, so every
     * adapter instance shares it. Its output is parsed back, so it writes a '.' whatever the locale.
     */
    private static DecimalFormat df2 = new DecimalFormat(".###", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public void onBindViewHolder(final Production_DataTwo_Adapter.MyViewHolder holder, int position)
    {
        Production_pojo.Data2 data = dataSet.get(position);
        // Rounds by formatting and parsing back: 1.23456 becomes "1.235" then 1.235, and 2.0
        // becomes "2" then 2.0.
        double cts= Double.parseDouble(df2.format(data.getCTS()));
        double pol= Double.parseDouble(df2.format(data.getEXPPOL()));

        holder.dept.setText(String.valueOf(data.getDEPT()));
        // %.0f rounds half up to a whole number, so 3.5 shows "4"; an integer return from getPCS
        // would make String.format throw.
        holder.pcs.setText(String.format("%.0f",data.getPCS()));
        // String.valueOf keeps at least one decimal on a double, so a rounded 2 shows as "2.0".
        holder.cts.setText(String.valueOf(cts));
        holder.pol.setText(String.valueOf(pol));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
