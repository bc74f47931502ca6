/*
 * Spinner adapter listing Symmetry entries by SHORT_NAME, built like the lot-number spinner. Every
 * getView call goes through getCustomView, which also serves the drop-down through BaseAdapter's
 * default getDropDownView.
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

import com.lemon.choiceDiamond.Pojo.Symmetry;
import com.lemon.choiceDiamond.R;

import java.util.List;

public class SymmAdapter extends BaseAdapter
{
    private Context activity;
    private List<Symmetry> data;

    LayoutInflater inflater;

    public SymmAdapter(Context activity, List<Symmetry> data)
    {
        this.activity = activity;
        this.data = data;
        Log.e("data", "" + this.data);

        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
    public long getItemId(int position)
    {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent)
    {
        // Always inflates a fresh row and ignores convertView. parent is given only so the root's
        // layout params are resolved.
        View row = inflater.inflate(R.layout.spinner_row, parent, false);

        TextView label = (TextView) row.findViewById(R.id.textView2);

        // The TextView cast requires the row root to be a TextView, which must also carry id
        // textView2 for label to be found. The font file is reread from assets for each row.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Jura-Regular.ttf");
        ((TextView) row).setTypeface(typeface);

        // getSHORT_NAME() must not return null, since toString is called on it.
        label.setText(data.get(position).getSHORT_NAME().toString());

        return row;
    }
}
