/*
 * Fills a list with ReportListPojo rows, each showing R_TITLE beside the image at the same index
 * of the images array. getView inflates view_report_list only when no recycled view is passed,
 * sets the Jura-DemiBold font on the row and stores its text and image views in a ViewHolderItem
 * tag. Later calls read that tag back instead of searching again.
 */
package com.lemon.choiceDiamond.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.choiceDiamond.Pojo.ReportListPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;

import java.util.ArrayList;

public class ReportListAdapter extends BaseAdapter
{
    private final ArrayList<ReportListPojo> list;
    private final Context context;
    int[] images;

    public ReportListAdapter(Context context, int resource, ArrayList<ReportListPojo> list, int[] images) {
        this.context=context;
        this.list=list;
        this.images  = images;

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder = null;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_report_list, null);
            viewHolder = new ViewHolderItem();
            // The font is set only at inflate time; recycled rows keep it, so the tag branch does
            // not repeat it.
            AppConstant.applyFont(context, convertView.findViewById(R.id.ll_list_report), "Jura-DemiBold");
            viewHolder.tv_report_list=convertView.findViewById(R.id.tv_report_list);

            viewHolder.iv_sr_no=convertView.findViewById(R.id.iv_sr_no);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        ReportListPojo rpojo = (ReportListPojo) getItem(position);
        // For a null entry nothing is written, so a recycled row keeps the title and image of the
        // row it last showed.
        if (rpojo != null)
        {
            viewHolder.tv_report_list.setText(list.get(position).getR_TITLE());

                // images is indexed in step with list, so it needs at least as many entries;
                // otherwise this throws ArrayIndexOutOfBoundsException.
                viewHolder.iv_sr_no.setImageResource(images[position]);



        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolderItem
    {
        TextView tv_report_list;
        ImageView iv_sr_no;
    }
}
