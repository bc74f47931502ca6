/*
 * Backs a drop-down or auto-complete list of SubLotNo entries, showing and matching each by its
 * PKTGRADE text. The constructor keeps a private copy in allSubLots, while the list handed to
 * ArrayAdapter becomes the shown list. The filter searches the copy, and publishResults rewrites
 * the shown list from it. Rows use spinner_row with the Jura-Regular font.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.SubLotNo;
import com.lemon.choiceDiamond.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of sub-lot numbers filtered by PKTGRADE. allSubLots keeps the full unfiltered set.
 */
public class SubLotNoAdapter extends ArrayAdapter<SubLotNo>
{
    // Filters the full list by PKTGRADE; an empty result restores every item
    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The text placed into the input field when a suggestion is picked is the item's
            // PKTGRADE.
            return ((SubLotNo)(resultValue)).getPKTGRADE();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint leaves count at 0, which publishResults treats as showing
            // everything. Matching is a case-insensitive substring test, so "vs" matches "VS1" and
            // "VVS2", and an empty string matches every item.
            if(constraint != null) {
                ArrayList<SubLotNo> list = new ArrayList<>();
                for (SubLotNo subLot : allSubLots) {
                    if (subLot.getPKTGRADE().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        list.add(subLot);
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // clear() empties the adapter's own list. Items are added back from allSubLots, which
            // is why that copy must stay full.
            clear();
            if(results != null && results.count > 0)
                addAll((ArrayList<SubLotNo>)results.values);
            else
                addAll(allSubLots);
            notifyDataSetChanged();
        }
    };
    private Context activity;
    /**
     * Must stay a separate list from the one passed to super, since clear() empties that one.
     */
    List<SubLotNo> allSubLots;
    private LayoutInflater layoutInflater;

    public SubLotNoAdapter(Context context, int resource, List<SubLotNo> subLots) {
        super(context, resource, subLots);
        this.activity = context;
        // Copying here is what keeps allSubLots intact after publishResults calls clear() on the
        // adapter's own list.
        allSubLots = new ArrayList<>(subLots.size());
        allSubLots.addAll(subLots);
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public long getItemId(int position) {
        // Ids come from allSubLots, not from the list currently shown. indexOf returns the first
        // equal element, so equal entries share the lowest index.
        return allSubLots.indexOf(allSubLots.get(position));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) throws IndexOutOfBoundsException {


            if (view == null)
            {
                view = layoutInflater.inflate(R.layout.spinner_row, null);

            }
            // Reads from the shown, possibly filtered, list, unlike getItemId.
            SubLotNo item=getItem(position);

            TextView textView2 = view.findViewById(R.id.textView2);

            // The cast below requires spinner_row's root to be a TextView, and findViewById above
            // finds it only if that root's id is textView2. The font is loaded from assets on
            // every call.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Jura-Regular.ttf");
            ((TextView) view).setTypeface(typeface);

            textView2.setText(item.getPKTGRADE());

            return view;
        }
    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
