/*
 * Lists production records, one RecyclerView row per Production_pojo.Datum in the given list,
 * showing department, pieces, net carats, carats and expected polish. Creating a holder inflates
 * the row layout and caches its five labels; binding copies the item at that position into them.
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

import java.util.List;

public class Production_DataOne_Adapter extends RecyclerView.Adapter<Production_DataOne_Adapter.MyViewHolder> {
    private final AdapterView.OnItemClickListener listener=null;
    private Context context;
    private List<Production_pojo.Datum> dataSet;

    public Production_DataOne_Adapter(Context context, List<Production_pojo.Datum> list) {
        this.context = context;
        this.dataSet = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dept;
        public TextView pcs;
        public TextView net_cts;
        public TextView cts;
        public TextView pol;

        MyViewHolder(View itemView) {
            super(itemView);
            this.dept = (TextView) itemView.findViewById(R.id.txt_dept);
            this.pcs = (TextView) itemView.findViewById(R.id.txt_pcs);
            this.net_cts = (TextView) itemView.findViewById(R.id.txt_net_cts);
            this.cts = (TextView) itemView.findViewById(R.id.txt_cts);
            this.pol = (TextView) itemView.findViewById(R.id.txt_pol);
        }
    }

    public Production_DataOne_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context rather than the stored one; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.production_data_one_row, parent, false);
        return new Production_DataOne_Adapter.MyViewHolder (view);
    }

    public void onBindViewHolder(Production_DataOne_Adapter.MyViewHolder holder, int position) {
        Production_pojo.Datum currentItem = dataSet.get(position);

        // String.valueOf turns a null object value into the text "null" instead of throwing.
        holder.dept.setText(String.valueOf(currentItem.getDEPT()));
        // Pieces are shown with no decimals. "%.0f" rounds half up, so 12.5 shows "13".
        holder.pcs.setText(String.format("%.0f", currentItem.getPCS()));
        holder.net_cts.setText(String.valueOf(currentItem.getNETCTS()));
        holder.cts.setText(String.valueOf(currentItem.getCTS()));
        holder.pol.setText(String.valueOf(currentItem.getEXPPOL()));
    }

    public int getItemCount() {
        // The row count follows the list passed to the constructor, which is held by reference, so
        // changes to it appear only after the adapter is notified.
        return dataSet.size();
    }
}
