package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lemon.choiceDiamond.R;

import java.util.ArrayList;
import java.util.List;

public class MainLotNoAdapter extends ArrayAdapter<String> {
    private Context activity;
    List<String> allLotNos;
    private LayoutInflater layoutInflater;

    public MainLotNoAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        activity = context;

        // This is a private copy of the full list. The filter always searches it, so each new
        // query starts from every entry even after clear() has narrowed the shown items.
        allLotNos = new ArrayList<String>(objects.size());
        allLotNos.addAll(objects);
        layoutInflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public long getItemId(int position) {
        // The id is the shown row's index in the full list, so it stays the same while a filter
        // narrows the rows. indexOf returns the first match, so duplicate strings share an id.
        // For ["A","B","A"], position 2 gives id 0.
        return allLotNos.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.spinner_row, null);
        }

        //get the string item at "position" to put it on the TextView
        String mStringItem = getItem(position);

        // The row root must be a TextView with id textView2, because it is cast to TextView and
        // findViewById on a plain view only finds its own id.
        TextView label = (TextView) convertView.findViewById(R.id.textView2);
        String fontPath = "fonts/Jura-Regular.ttf";
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), fontPath);
        ((TextView) convertView).setTypeface(tf);




        label.setText(mStringItem);
        return convertView;
    }


    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return (String) resultValue;
        }


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults mFilterResults = new FilterResults();

            //if the enter item by user not null.
            if (constraint != null) {
                ArrayList<String> result_values = new ArrayList<String>();
                //fill the new collection with matching constraint values.
                for (String lotNo : allLotNos) {
                    // Case-insensitive substring match, so "ab" matches "LAB-12".
                    if (lotNo.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        result_values.add(lotNo);
                    }
                }
                mFilterResults.values = result_values;
                mFilterResults.count = result_values.size();
            }
            return mFilterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            // When nothing matches, or the constraint is null, the whole list is restored rather
            // than an empty one.
            if (results != null && results.count > 0) {
                addAll((ArrayList<String>) results.values);
            } else {
                addAll(allLotNos);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return mFilter;
    }

}
