/*
 * Shows WineResponse search results as rows built from adapter_wine_result_item. Each row shows
 * the small wine image, the country picture, the short name, the introduction and the year with a
 * 年 suffix. Views are created in onCreate and filled in onBind, both overriding
 * BaseRecyclerAdapter hooks.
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
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.utils.GlideTools;

public class WineResultAdapter extends BaseRecyclerAdapter<WineResponse> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wine_result_item, parent, false);
        WineResultViewHolder wineResultViewHolder = new WineResultViewHolder(v);
        return wineResultViewHolder;
    }

    /**
     * Flips a text view's selected state; nothing in this class calls it.
     */
    public void tvSelector(TextView tv) {
        if (tv.isSelected())
            tv.setSelected(false);
        else
            tv.setSelected(true);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final WineResponse data) {
        final WineResultViewHolder wineViewHolder = (WineResultViewHolder) viewHolder;
        // Both images load through GlideTools with the application instance as context rather than
        // the row's view.
        GlideTools.setImageByAll(VinoApplication.getInstance(), data.getPicSmall(), wineViewHolder.iv_wine);
        GlideTools.setImageByAll(VinoApplication.getInstance(), data.getCountryPictureAddress(), wineViewHolder.iv_place);
        wineViewHolder.tv_name.setText(data.getNameShorthand());
        wineViewHolder.tv_title.setText(data.getIntroduce());
        // String concatenation turns the year into text and adds the 年 suffix.
        wineViewHolder.tv_year.setText(data.getYear() + "年");

    }

    /**
     * Holds one result row's views; ButterKnife fills the annotated fields in the constructor.
     */
    public class WineResultViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_wine)
        ImageView iv_wine;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_year)
        TextView tv_year;
        @Bind(R.id.iv_place)
        ImageView iv_place;
        @Bind(R.id.tv_title)
        TextView tv_title;

        public WineResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
