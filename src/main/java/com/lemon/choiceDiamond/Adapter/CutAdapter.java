/*
 * Feeds a list of Cut items to a spinner and shows each SHORT_NAME in the Jura Regular font.
 * getView, and through BaseAdapter's default also the drop-down list, build their rows with
 * getCustomView.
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

import com.lemon.choiceDiamond.Pojo.Cut;
import com.lemon.choiceDiamond.R;

import java.util.List;

public class CutAdapter extends BaseAdapter {

    private Context activity;
    private List<Cut> data;
    LayoutInflater inflater;

    public CutAdapter(Context context, List<Cut> cdata) {
        activity = context;
        data = cdata;
        Log.e("data", "" + data);
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; the item itself supplies none.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {


        // Each call inflates a fresh row, and convertView is not used.
        View row = inflater.inflate(R.layout.spinner_row, parent, false);
        TextView label = (TextView) row.findViewById(R.id.textView2);

        // The font is loaded from assets for every row. The row layout's root must be a TextView,
        // since it is cast to one here.
        Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/Jura-Regular.ttf");
        ((TextView) row).setTypeface(face);

        // toString() throws NullPointerException if SHORT_NAME is null.
        label.setText(data.get(position).getSHORT_NAME().toString());

        return row;
    }
}
