package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.utils.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures chosen for a new dynamic (local file paths), followed by a null entry, the
 * add slot, while fewer than MAX pictures are chosen.
 */
public class PicAdapter extends BaseAdapter {

    /**
     * The same one-picture cap AddDynamicActivity gives the picker.
     */
    public static final int MAX = 1;

    Context context;
    List<String> list = new ArrayList<String>();

    public PicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the chosen paths, so pictures keep the indexes they have in the caller's list, and
     * appends the add slot when there is room for another picture.
     */
    public void setList(List<String> paths) {
        list = new ArrayList<String>(paths);
        if (list.size() < MAX) {
            list.add(null);
        }
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
            holder = new PicHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PicHolder) convertView.getTag();
        }
        String path = list.get(position);
        if (path == null) {
            holder.iv_pic.setVisibility(View.GONE);
            holder.tv_add.setVisibility(View.VISIBLE);
        } else {
            holder.tv_add.setVisibility(View.GONE);
            holder.iv_pic.setVisibility(View.VISIBLE);
            GlideTools.setImageByAll(context, path, holder.iv_pic);
        }
        return convertView;
    }

    public class PicHolder {

        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.tv_add)
        TextView tv_add;

        public PicHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
