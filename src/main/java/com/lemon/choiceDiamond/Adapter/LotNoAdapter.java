package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.Lotno;
import com.lemon.choiceDiamond.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of lots filtered by DISP_LOTNO, the name shown for each lot. allLots keeps the full
 * unfiltered set. The caller's list is the adapter's own backing list, so filtering narrows it too
 * and list.get(position) in an item click gives the picked lot.
 */
public class LotNoAdapter extends ArrayAdapter<Lotno>
{
    // Filters the full list by DISP_LOTNO; an empty result restores every item
    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The display name, not LOTNO, is what goes into the text field when a lot is picked.
            return displayName((Lotno) resultValue);
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if(constraint != null) {
                ArrayList<Lotno> list = new ArrayList<>();
                for (Lotno lot : allLots) {
                    // Case-insensitive substring test on the shown name.
                    if (displayName(lot).toLowerCase().contains(constraint.toString().toLowerCase())) {
                        list.add(lot);
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            if(results != null && results.count > 0)
                addAll((ArrayList<Lotno>)results.values);
            else
                addAll(allLots);
            notifyDataSetChanged();
        }
    };
    private Context activity;
    List<Lotno> allLots;
    private LayoutInflater layoutInflater;

    public LotNoAdapter(Context context, int resource, List<Lotno> lots) {
        super(context, resource, lots);
        this.activity = context;
        // A separate copy, because clear() during filtering empties the list passed in.
        allLots = new ArrayList<>(lots.size());
        allLots.addAll(lots);
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private static String displayName(Lotno lot) {
        return lot.getDISP_LOTNO() == null ? "" : lot.getDISP_LOTNO();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.spinner_row, null);
        }
        // spinner_row's root is the TextView textView2.
        TextView textView2 = view.findViewById(R.id.textView2);
        textView2.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Jura-Regular.ttf"));
        textView2.setText(displayName(getItem(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
