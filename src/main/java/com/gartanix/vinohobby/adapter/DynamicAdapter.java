/*
 * Shows a RecyclerView list of Dynamic items, each with author, avatar, date, text, first photo
 * and like and comment counts. The caller fills the list through setStrings and can append to it
 * through addString. Each change redraws the whole list. The constructor registers the adapter on
 * the default EventBus, and onEventMainThread changes items in place by index when an EventUpdate
 * arrives. Row clicks go to an optional OnItemClickListener, and the share view opens
 * ShareActivity for the row's item.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.model.Dynamic;
import com.gartanix.vinohobby.model.EventUpdate;
import com.gartanix.vinohobby.ui.activity.ShareActivity;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.hyphenate.util.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

/**
 * <br><b>概述：</b>动态列表适配器
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicHolder> {

    /**
     * Null until setStrings runs; getItemCount reports 0 in that state. The reference is the
     * caller's own list, not a copy.
     */
    List<Dynamic> strings;
    Context context;

    /**
     * From registration on, onEventMainThread receives EventUpdate posts on the main thread, so
     * this adapter stays reachable through the bus.
     */
    public DynamicAdapter(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    public void setStrings(List<Dynamic> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    public List<Dynamic> getList() {
        return strings;
    }

    /**
     * Needs setStrings to have run first, or strings is null. The items are appended to the same
     * list object the caller passed in, so that caller sees them too.
     */
    public void addString(List<Dynamic> strings) {
        this.strings.addAll(strings);
        notifyDataSetChanged();
    }

    /**
     * Raw type, so onItemClick receives the Dynamic as an untyped item.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }

    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dynamic_item, parent, false);
        DynamicHolder dynamicHolder = new DynamicHolder(view);
        return dynamicHolder;
    }

    private Dynamic getItem(int position) {
        return strings.get(position);
    }

    @Override
    public void onBindViewHolder(DynamicHolder holder, final int position) {
        final Dynamic dynamic = getItem(position);
        // Only the first element of the photo array is shown. A null array means the item has no
        // photos.
        String[] photo = StringUtils.str2arr(dynamic.getPhotos());
        holder.tv_comment.setText(dynamic.getCommentCount()+"");
        holder.tv_zan.setText(dynamic.getPraiseCount()+"");
        holder.tv_name.setText(dynamic.getNickName());
        holder.tv_describe.setText(dynamic.getContent());
        // createTime is a string parsed to epoch milliseconds before it is formatted for display.
        holder.tv_date.setText(DateUtils.getTimestampString(new Date(StringUtils.str2long(dynamic.getCreateTime()))));
        GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(dynamic.getHeadPortrait()), holder.iv_header);
        if(photo != null){
            // For a photo value of "a.jpg,b.jpg", assuming str2arr splits on commas, only "a.jpg"
            // is passed through imgPath and loaded.
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(photo[0]), holder.iv_body);
        }else {
            // An empty path is passed, so the loader is still called for a row without photos.
            GlideTools.setImageByAll(VinoApplication.getInstance(), "", holder.iv_body);
        }
        // The click handler is attached only when a listener was set before this row was bound.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time, paired with that same item.
                    mListener.onItemClick(position,dynamic);
                }
            });
        }
        // Only 0 counts as not liked; 1, or any other value, selects tv_zan.
        if (dynamic.getIsGreat() == 0) {
            holder.tv_zan.setSelected(false);
        } else {
            holder.tv_zan.setSelected(true);
        }
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extra type 0 goes with the dynamic's id, and the adapter's context starts the
                // activity.
                Intent i = new Intent(context,ShareActivity.class);
                i.putExtra("type",0);
                i.putExtra("id",dynamic.getId());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return strings != null ? strings.size() : 0;
    }

    public class DynamicHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_body)
        ImageView iv_body;
        @Bind(R.id.tv_scan)
        TextView tv_scan;
        @Bind(R.id.iv_header)
        ImageView iv_header;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.tv_describe)
        TextView tv_describe;
        @Bind(R.id.tv_zan)
        TextView tv_zan;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_share)
        TextView tv_share;

        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * event.getId() is used as a list index, not a Dynamic id, so it must be a valid position in
     * strings. For type Dynamic, the like state toggles: isGreat 0 with 5 praises becomes isGreat
     * 1 with 6, and the reverse subtracts one. For type DynamicD, the comment count is replaced by
     * event.getCount(). The full redraw runs for every event, including other types.
     */
    public void onEventMainThread(EventUpdate event) {
        if(event.getType() == EventUpdate.Type.Dynamic){
            if (strings.get(event.getId()).getIsGreat() == 0) {
                strings.get(event.getId()).setIsGreat(1);
                strings.get(event.getId()).setPraiseCount(strings.get(event.getId()).getPraiseCount() + 1);
            }else {
                strings.get(event.getId()).setIsGreat(0);
                strings.get(event.getId()).setPraiseCount(strings.get(event.getId()).getPraiseCount() - 1);
            }
        }
        if(event.getType() == EventUpdate.Type.DynamicD){
            strings.get(event.getId()).setCommentCount(event.getCount());
        }
        notifyDataSetChanged();
    }

    /**
     * Generic in T, but stored raw by the adapter, so callers receive the item as Object.
     */
    public interface OnItemClickListener<T> {
        public void onItemClick(int position, T item);
    }
}
