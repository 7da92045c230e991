/*
 * Shows the current user's own dynamic posts in a RecyclerView through the onCreate and onBind
 * hooks of BaseRecyclerAdapter<Dynamic>. onCreate inflates one row layout and wraps it in a
 * DynamicHolder, whose constructor has ButterKnife fill the image field and the two text fields.
 * onBind then fills those fields from a Dynamic: its date, its content text and its first photo.
 * The constructor registers the adapter on the default EventBus, which delivers EventType posts to
 * onEventMainThread on the main thread.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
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
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.Dynamic;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.hyphenate.util.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * 用户发起的动态信息（我的动态）
 */
public class UserDynamicAdapter extends BaseRecyclerAdapter<Dynamic> {
    Context context;

    public UserDynamicAdapter(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dynamic_item_my, parent, false);
        return new DynamicHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final Dynamic data) {
        // photo is null when str2arr yields no array, and only its first entry is used below.
        String[] photo = StringUtils.str2arr(data.getPhotos());
        final DynamicHolder holder = (DynamicHolder) viewHolder;
        // createTime arrives as a string, is parsed to a long, and is read by Date as epoch
        // milliseconds before DateUtils.getTimestampString turns it into display text.
        holder.tv_date.setText(DateUtils.getTimestampString(new Date(StringUtils.str2long(data.getCreateTime()))));
        // With null content the text is cleared, so a recycled holder drops the text it showed
        // before.
        if (data.getContent() != null) {
            holder.tv_title.setText(data.getContent());

        } else {
            holder.tv_title.setText("");
        }

        // When there are no photos, an empty path still goes through imgPath and Glide, so a
        // recycled row's old image is replaced rather than left showing.
        if (photo != null) {
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(photo[0]), holder.iv_body);
        } else {
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(""), holder.iv_body);
        }
    }

    public void onEventMainThread(EventType event) {

    }

    public class DynamicHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_body)
        ImageView iv_body;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_date)
        TextView tv_date;

        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
