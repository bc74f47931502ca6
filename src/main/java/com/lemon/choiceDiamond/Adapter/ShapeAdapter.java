/*
 * Adapts Shape items for a spinner, where getView passes straight to getCustomView. getCustomView
 * inflates a new spinner_row each call without using convertView, sets the Jura-Regular font from
 * assets and displays the item's SHORT_NAME. getItem returns the raw list element and getItemId
 * returns the position.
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

import com.lemon.choiceDiamond.Pojo.Shape;
import com.lemon.choiceDiamond.R;

import java.util.List;

public class ShapeAdapter extends BaseAdapter
{
    private List<Shape> data;
    private Context activity;
    LayoutInflater inflater;

    public ShapeAdapter(Context activity, List<Shape> data) {

        this.activity = activity;
        this.data = data;
        Log.e("data",""+data);
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int i) {
        return data.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return  getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        View rowView = inflater.inflate(R.layout.spinner_row, parent, false);
        TextView row_text = rowView.findViewById(R.id.textView2);
        // spinner_row's root must be a TextView for the cast that follows, and the font is
        // reloaded from assets on every row.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/Jura-Regular.ttf");
        ((TextView) rowView).setTypeface(font);
        // Throws NullPointerException when SHORT_NAME is null.
        row_text.setText(data.get(position).getSHORT_NAME().toString());
        return rowView;
    }
}
