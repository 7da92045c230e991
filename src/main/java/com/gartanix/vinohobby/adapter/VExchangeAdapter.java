/*
 * Lists internal culture exchange items in a RecyclerView, one adapter_v_exchang_item row each.
 * setStrings replaces the backing list and addString appends to it, and both are followed by a
 * full redraw; getList hands back that same list. onBindViewHolder fills a VHolder with the item's
 * title, its first photo as the background and its author head, and hooks row clicks to the
 * listener if one is set. Unlike VEcologyAdapter, it holds no Context and takes no EventBus posts.
 */
package com.gartanix.vinohobby.adapter;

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
import com.gartanix.vinohobby.model.InformationResponse;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.RoundImageView;

import java.util.List;

// 酒堂的文化内部交流
public class VExchangeAdapter extends RecyclerView.Adapter<VExchangeAdapter.VHolder> {
    /**
     * Null until setStrings runs; until then getItemCount reports no rows, so getItem is not
     * reached.
     */
    List<InformationResponse> strings;
    private VExchangeAdapter.OnItemClickListener mListener;

    //设置
    public void setStrings(List<InformationResponse> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    //添加
    public void addString(List<InformationResponse> strings) {
        // Appends into the caller's list from setStrings, which must have been non-null.
        this.strings.addAll(strings);
        notifyDataSetChanged();
    }

    public List<InformationResponse> getList() {
        return strings;
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_v_exchang_item, parent, false);
        return new VHolder(view);
    }

    private InformationResponse getItem(int position) {
        return strings.get(position);
    }

    @Override
    public void onBindViewHolder(final VHolder holder, final int position) {
        final InformationResponse information = getItem(position);
        String[] photo = StringUtils.str2arr(information.getPhotos());
        holder.tv_title.setText(information.getTitle());
        // When there are no photos, an empty path is still loaded, so a recycled row's old
        // background is replaced.
        if (photo != null) {
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(photo[0]), holder.iv_bg);
        } else {
            GlideTools.setImageByAll(VinoApplication.getInstance(), "", holder.iv_bg);
        }
        // With no author head, the header image is cleared.
        if (information.getAuthorHead() !=null){
        GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(information.getAuthorHead()), holder.iv_header);
        } else {
            GlideTools.setImageByAll(VinoApplication.getInstance(), "", holder.iv_header);
        }
        // Attached only when a listener was set before this bind, and it passes the position and
        // item captured now, so the callback reports the row as it was bound.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position,information );
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return strings != null ? strings.size() : 0;
    }

    /**
     * Stored raw, so T arrives as the InformationResponse of the clicked row.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public class VHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_bg)
        ImageView iv_bg;
        @Bind(R.id.iv_header)
        RoundImageView iv_header;
        @Bind(R.id.tv_title)
        TextView tv_title;

        public VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
