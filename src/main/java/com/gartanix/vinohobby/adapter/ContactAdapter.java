/*
 * Shows one row per VinoHelper.Contact from the list kept by BaseRecyclerAdapter. onCreate
 * inflates adapter_contact_item into a ContactHolder bound by ButterKnife, and onBind writes the
 * contact's name and loads its avatar.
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
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.utils.GlideTools;

/**
 * 通讯录：联系人头像和昵称
 */
public class ContactAdapter extends BaseRecyclerAdapter<VinoHelper.Contact> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_item, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, VinoHelper.Contact data) {
        ContactHolder holder = (ContactHolder) viewHolder;
        // A contact whose profile has not been looked up yet shows its id.
        holder.tv_name.setText(data.getNick() != null ? data.getNick() : data.getId());
        // The avatar is null for a contact until saveUser supplies it; the image is loaded with
        // the application context, not the row's.
        GlideTools.setImageByAll(VinoApplication.getInstance(), data.getAvatar(), holder.iv_head);
    }

    /**
     * Inner class; its constructor binds iv_head and tv_name through
     * ContactAdapter$ContactHolder$$ViewBinder.
     */
    public class ContactHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_name)
        TextView tv_name;

        public ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
