/*
 * Shows a list of ActivityResponse entries in a RecyclerView, one row per entry, with counts,
 * title, address, a cover image and a business logo. setStrings replaces the list and addString
 * appends a page to it, and both redraw everything. The adapter registers itself with the default
 * EventBus when it is built, so EventUpdate events reach onEventMainThread. That method flips the
 * like state and like count of one entry in the shared list, and the next bind shows the change.
 * Row taps go to an optional OnItemClickListener, and the share text opens ShareActivity for that
 * entry.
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
import com.gartanix.vinohobby.model.ActivityResponse;
import com.gartanix.vinohobby.model.EventUpdate;
import com.gartanix.vinohobby.ui.activity.ShareActivity;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.RoundImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VInterationAdapter extends RecyclerView.Adapter<VInterationAdapter.VHolder> {
    /**
     * Stays null until setStrings is called; getItemCount treats null as zero rows.
     */
    List<ActivityResponse> strings;
    Context context;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T model);
    }

    private OnItemClickListener mListener;

    public VInterationAdapter(Context context) {
        this.context = context;
        // Registration happens on construction, so every instance built starts receiving
        // EventUpdate events.
        EventBus.getDefault().register(this);
    }

    public List<ActivityResponse> getList() {
        return strings;
    }

    public void setStrings(List<ActivityResponse> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    // 加载更多
    public void addString(List<ActivityResponse> strings) {
        // Appends into whatever list object was passed to setStrings, so setStrings must have been
        // called with a non-null list first.
        this.strings.addAll(strings);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_v_interaction_item, parent, false);
        VHolder vh = new VHolder(view);
        return vh;
    }

    private ActivityResponse getItem(int position) {
        return strings.get(position);
    }

    @Override
    public void onBindViewHolder(final VHolder holder, final int position) {
        final ActivityResponse activityResponse = getItem(position);
        // Only the first entry of the split photo string is shown; a null result loads an empty
        // path instead.
        String[] photo = StringUtils.str2arr(activityResponse.getPhotos());
        // Counts are joined onto an empty string to turn the numbers into text for setText.
        holder.tv_comment.setText("" + activityResponse.getCommentCount());
        holder.tv_zan.setText("" + activityResponse.getPraiseCount());
        holder.tv_name.setText(activityResponse.getTitle());
        holder.tv_count.setText("" + activityResponse.getInvolvementCount());
        // Both branches set text, so a recycled row never keeps the previous entry's address.
        if (activityResponse.getAddress() != null)
            holder.tv_location.setText(activityResponse.getAddress());
        else
            holder.tv_location.setText("");
        if (photo != null)
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(photo[0]), holder.iv_body);
        else
            GlideTools.setImageByAll(VinoApplication.getInstance(), "", holder.iv_body);
        if (activityResponse.getBusinessLogo() != null)
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(activityResponse.getBusinessLogo()), holder.iv_logo);
        else
            GlideTools.setImageByAll(VinoApplication.getInstance(), "", holder.iv_logo);
        // The listener is read at bind time; if it is set after rows are bound, those rows stay
        // without a click handler until they are bound again.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position and entry captured when this row was bound.
                    mListener.onItemClick(position, activityResponse);
                }
            });
        }
        // The like text is selected for any isGreat value other than 0.
        if (activityResponse.getIsGreat() == 0)
            holder.tv_zan.setSelected(false);
        else
            holder.tv_zan.setSelected(true);
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareActivity.class);
                // The share screen gets type 2 and this entry's id.
                intent.putExtra("type", 2);
                intent.putExtra("id", activityResponse.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
                // Returns zero while no list has been set.
                return strings != null ? strings.size() : 0;
    }

    /**
     * Holds the views of one row; ButterKnife fills the annotated fields from the inflated row
     * view in the constructor.
     */
    public class VHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_body)
        ImageView iv_body;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_zan)
        TextView tv_zan;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_location)
        TextView tv_location;
        @Bind(R.id.tv_count)
        TextView tv_count;
        @Bind(R.id.tv_share)
        TextView tv_share;
        @Bind(R.id.iv_logo)
        RoundImageView iv_logo;

        public VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Runs on the main thread by EventBus naming and treats the event id as an index into the
     * list. For an Activity event it toggles that entry: isGreat 0 with 5 likes becomes isGreat 1
     * with 6 likes, and the reverse takes one off. The whole list is redrawn whatever the event
     * type is.
     */
    public void onEventMainThread(EventUpdate event) {
        if (event.getType() == EventUpdate.Type.Activity) {
            if (strings.get(event.getId()).getIsGreat() == 0) {
                strings.get(event.getId()).setIsGreat(1);
                strings.get(event.getId()).setPraiseCount(strings.get(event.getId()).getPraiseCount() + 1);
            } else {
                strings.get(event.getId()).setIsGreat(0);
                strings.get(event.getId()).setPraiseCount(strings.get(event.getId()).getPraiseCount() - 1);
            }
        }
        notifyDataSetChanged();
    }
}
