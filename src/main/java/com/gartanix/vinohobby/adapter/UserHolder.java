/*
 * Holds the avatar, name, sex and body-layout views of one RecyclerView row. The constructor has
 * ButterKnife find and assign all four fields from the row view, so they are set before any
 * adapter reads them.
 */
package com.gartanix.vinohobby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

class UserHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_head_s)
    ImageView iv_head_s;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.body_rl)
    RelativeLayout body_rl;
    @Bind(R.id.sex_tv)
    TextView sex_tv;

    public UserHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
