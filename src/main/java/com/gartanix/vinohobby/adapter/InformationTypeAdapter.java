/*
 * Shows a RecyclerView list of InformationType entries, each with a background picture and a name.
 * setData replaces the list and addData appends to it, and both redraw everything. A click on a
 * row goes to the optional listener with the row's position and entry.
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
import com.gartanix.vinohobby.model.InformationType;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;

import java.util.List;

public class InformationTypeAdapter extends RecyclerView.Adapter<InformationTypeAdapter.InformationTypeHolder>  {

    /**
     * Null until setData runs, which getItemCount treats as empty. The list is the caller's own
     * object, not a copy.
     */
    List<InformationType> list;

    public void setData(List<InformationType> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Requires setData to have run, or list is null. The new items go into the caller's list
     * object.
     */
    public void addData(List<InformationType> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }

    @Override
    public InformationTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_infomation_type_item, parent, false);
        InformationTypeHolder informationTypeHolder = new InformationTypeHolder(view);
        return informationTypeHolder;
    }

    private InformationType getItem(int position) {
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(InformationTypeHolder holder, final int position) {
        final InformationType informationType = getItem(position);
        // picAddress is turned into a loadable path by imgPath before being given to the image
        // loader.
        GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(informationType.getPicAddress()), holder.iv_bg);
        holder.tv_title.setText(informationType.getName());
        // The handler is always attached, and it checks mListener only when clicked, so a listener
        // set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position is the value captured when this row was bound.
                    mListener.onItemClick(position,informationType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class InformationTypeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_bg)
        ImageView iv_bg;
        @Bind(R.id.tv_title)
        TextView tv_title;

        public InformationTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stored raw by the adapter, so T is erased and the item arrives untyped.
     */
    public interface OnItemClickListener<T> {
        public void onItemClick(int position, T item);
    }
}
