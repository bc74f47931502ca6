package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.RoughSpin;
import com.lemon.choiceDiamond.R;

import java.util.List;

/**
 * Supplies RoughSpin items to a spinner, each row a freshly inflated spinner_row in the
 * Jura-Regular font showing the item's RGH_CODE; getView always delegates to getCustomView and
 * convertView is not reused.
 */
public class Spinneradapter extends BaseAdapter {
    private  List<RoughSpin> data;
    private Context activity;
    LayoutInflater inflater;

    public Spinneradapter(Context activity, List<RoughSpin> data)
    {
        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public int getCount()
    {
        return data.size();
    }
    /**
     * Returns RoughSpin rather than Object, so callers need no cast.
     */
    public RoughSpin getItem(int i)
    {
        return data.get(i);
    }
    public long getItemId(int i) {
        // indexOf gives the first equal element's index, so with equal items at positions 0 and 2,
        // position 2 gets id 0.
        return data.indexOf(data.get(i));
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) throws IndexOutOfBoundsException {

        View rowView = inflater.inflate(R.layout.spinner_row, parent, false);
        TextView row_text = rowView.findViewById(R.id.textView2);
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/Jura-Regular.ttf");
        ((TextView) rowView).setTypeface(font);
        // Any failure here, such as a null RGH_CODE, is printed and the row is returned with no
        // text.
        try {
            row_text.setText(data.get(position).getRGH_CODE().toString());
        }catch (Exception e){
            e.printStackTrace();
        }


        return rowView;
    }



}
