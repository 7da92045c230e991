/*
 * Lists the user's own Dynamic posts, each with a date, text, first photo and a delete control.
 * The list comes from setStrings and grows through addString. The constructor registers on the
 * default EventBus so that onEventMainThread can update the like and comment state by index.
 * Delete shows a confirmation dialog, and on confirm calls NetWorkApi.deleteDynamic. The item
 * leaves the list only when the server replies with resultCode 0.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.model.Dynamic;
import com.gartanix.vinohobby.model.EventUpdate;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.ui.dialog.MyAlertDialog;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.hyphenate.util.DateUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br><b>概述：</b>个人动态列表
 */
public class MyDynamicAdapter extends RecyclerView.Adapter<MyDynamicAdapter.DynamicHolder> {

    /**
     * Null until setStrings runs; getItemCount then reports 0. This is the caller's list object,
     * which delete also removes items from.
     */
    List<Dynamic> strings;
    Context context;

    /**
     * Registration makes onEventMainThread receive EventUpdate posts on the main thread.
     */
    public MyDynamicAdapter(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    public void setStrings(List<Dynamic> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    /**
     * Fails on a null list if setStrings has not run. It appends into the caller's list object.
     */
    public void addString(List<Dynamic> strings) {
        this.strings.addAll(strings);
        notifyDataSetChanged();
    }

    public List<Dynamic> getList() {
        return strings;
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }

    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dynamic_item_my, parent, false);
        DynamicHolder dynamicHolder = new DynamicHolder(view);
        return dynamicHolder;
    }

    private Dynamic getItem(int position) {
        return strings.get(position);
    }

    @Override
    public void onBindViewHolder(DynamicHolder holder, final int position) {
        final Dynamic dynamic = getItem(position);
        String[] photo = StringUtils.str2arr(dynamic.getPhotos());
        holder.tv_date.setText(DateUtils.getTimestampString(new Date(StringUtils.str2long(dynamic.getCreateTime()))));
        // Set visible on every bind, so any row gets a delete control.
        holder.rl_delete.setVisibility(View.VISIBLE);
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation. Cancel does nothing further; confirm sends the
                // delete request with this row's dynamic.
                final MyAlertDialog dialog = new MyAlertDialog(context).builder();
                dialog.setTitle("确认");
                dialog.setMsg("确定删除?");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured dynamic and its id go to delete. Nothing changes locally
                        // until the server replies.
                        delete(dynamic, dynamic.getId());
                    }
                });
                dialog.show();
            }
        });


        // Null content becomes an empty string, so a recycled row does not keep the previous
        // item's text.
        if (dynamic.getContent() != null) {
            holder.tv_title.setText(dynamic.getContent());

        } else {
            holder.tv_title.setText("");
        }

        if(photo != null){
            // Only the first photo is shown, and its path goes through imgPath.
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(photo[0]), holder.iv_body);
        }else {
            // With no photos, an empty path is still passed to the loader.
            GlideTools.setImageByAll(VinoApplication.getInstance(), "", holder.iv_body);
        }
        // The row click is attached only if a listener was already set when this row was bound.
        if (mListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mListener.onItemClick(position,dynamic);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return strings != null ? strings.size() : 0;
    }

    public class DynamicHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_body)
        ImageView iv_body;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.rl_delete)
        RelativeLayout rl_delete;

        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * event.getId() is a list position and must be in range. Zan 1 sets isGreat to 1, and any
     * other value sets it to 0. The praise count is left unchanged. A count of 0 leaves the
     * comment count as is, so this path cannot set it to zero. Only that one row is redrawn, and
     * events of other types are ignored.
     */
    public void onEventMainThread(EventUpdate event) {
        if (event.getType() == EventUpdate.Type.Dynamic) {
            if(event.getZan() == 1){
                strings.get(event.getId()).setIsGreat(1);
            }else {
                strings.get(event.getId()).setIsGreat(0);
            }
            if(event.getCount() != 0 ){
                strings.get(event.getId()).setCommentCount(event.getCount());
            }
            notifyItemChanged(event.getId());
        }
    }

    /**
     * dynamic is the row's item, removed wherever it stands when the reply arrives; id is the
     * dynamic's id sent to the server.
     */
    private void delete(final Dynamic dynamic ,int id) {
        // The integer id is sent as its decimal text, so 42 becomes "42".
        NetWorkApi.deleteDynamic(id+"",new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A reply without resultCode changes nothing and shows nothing.
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            // Removal is by the Dynamic object, not by position, so an earlier
                            // shift in the list does not remove the wrong row.
                            strings.remove(dynamic);
                            notifyDataSetChanged();
                        } else {
                            // Any nonzero code passes the server's errmsg text, with the context,
                            // to T.showShort.
                            com.gartanix.vinohobby.utils.T.showShort(context,response.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request only runs the base handler, so the row stays and no message is
            // shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });
    }

    /**
     * Used raw, so onItemClick receives the Dynamic as an untyped item.
     */
    public interface OnItemClickListener<T> {
        public void onItemClick(int position, T item);
    }
}
