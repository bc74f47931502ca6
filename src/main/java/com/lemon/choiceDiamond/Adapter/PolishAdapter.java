/*
 * Supplies Polish records to a spinner or list, showing each one's SHORT_NAME in a spinner_row
 * view with the Jura-Regular font from assets; an item's id is its position.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.Polish;
import com.lemon.choiceDiamond.R;

import java.util.List;

public class PolishAdapter extends BaseAdapter
{


    private Context activity;
    private List<Polish> data;
    LayoutInflater inflater;

    public PolishAdapter(Context activity, List<Polish> data) {
        this.activity = activity;
        this.data = data;
        // Logs the list's string form under the tag "data" at error level each time an adapter is
        // built.
        Log.e("data",""+this.data);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);}

    public int getCount() {
        return data.size();
    }
    public Object getItem(int position) {
        return data.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }
    /**
     * Every call inflates a fresh row without reusing convertView and loads the typeface again
     * from assets.
     */
    public  View getCustomView(final int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_row, parent, false);
        TextView label = (TextView) row.findViewById(R.id.textView2);
        // The font is set on the row root by a cast, so spinner_row's root must be a TextView.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Jura-Regular.ttf");



        ((TextView) row).setTypeface(typeface);
        // A null SHORT_NAME would throw here, as toString is called on it.
        label.setText(data.get(position).getSHORT_NAME().toString());

        return row;

    }
}
