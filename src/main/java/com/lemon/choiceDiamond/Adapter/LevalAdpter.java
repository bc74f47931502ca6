package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.Leval;
import com.lemon.choiceDiamond.R;

import java.util.ArrayList;

/**
 * Spinner adapter that lists Leval entries by LVL_DESC using the spinner_row layout. The callers'
 * "Select" placeholder sets only LVL_DESC (and an empty LVL_ID), so LVL_DESC is the label.
 */
public class LevalAdpter extends BaseAdapter
{
    private ArrayList<Leval> data;
    private Context activity;
    private Typeface font;
    LayoutInflater inflater;

    public LevalAdpter(Context activity, ArrayList<Leval> data) {

        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        font = Typeface.createFromAsset(activity.getAssets(), "fonts/Jura-Regular.ttf");
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the Leval itself. Callers read the id from their own list at the same position, so
     * the placeholder gives "" there either way.
     */
    public Object getItem(int i) {
        return data.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of spinner_row is the TextView textView2 itself.
        TextView row = (TextView) inflater.inflate(R.layout.spinner_row, parent, false);
        row.setTypeface(font);
        row.setText(data.get(position).getLVL_DESC());
        return row;
    }
}
