/*
 * Binds Area items into list rows that cycle through four background and header drawables.
 * onCreate inflates a row and ButterKnife binds its views into AreaHolder; onBind picks the
 * drawables from the row position and fills the text from the item.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.Area;

public class AreaAdapter extends BaseRecyclerAdapter<Area> {

    Context context;

    public AreaAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_area_item, parent, false);
        return new AreaHolder(view);
    }

    /**
     * Both arrays are indexed by position modulo 4; head is shifted by one against bg, so index 0
     * pairs area_body1 with area_head_4.
     */
    int[] bg = {R.drawable.area_body1, R.drawable.area_body2,R.drawable.area_body3,R.drawable.area_body4};

    int[] head = {R.drawable.area_head_4,R.drawable.area_head_1, R.drawable.area_head_2,R.drawable.area_head_3};
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final Area data) {
        final AreaHolder holder = (AreaHolder) viewHolder;

        // Example: row 5 gives 5 % 4 = 1, so the row gets area_body2 and area_head_1.
        int position = RealPosition%4;
        holder.body_rl.setBackgroundResource(bg[position]);
        holder.area_head_tv.setBackgroundResource(head[position]);
        if (data != null) {
            holder.tv_area.setText(data.getArea());
            holder.tv_area_p.setText(data.getAreaPinyin());
            // Concatenating with an empty string turns the count into a String for setText.
            holder.tv_count.setText(data.getAreaCount()+"");
        }
        // The last row hides its header view; the others show it.
        if(RealPosition == getList().size()-1){
            holder.area_head_tv.setVisibility(View.GONE);
        } else {
            holder.area_head_tv.setVisibility(View.VISIBLE);
        }
    }

    public class AreaHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_area_p)
        TextView tv_area_p;
        @Bind(R.id.tv_area)
        TextView tv_area;
        @Bind(R.id.tv_count)
        TextView tv_count;

        @Bind(R.id.area_head_tv)
        TextView area_head_tv;
        @Bind(R.id.body_rl)
        RelativeLayout body_rl;



        public AreaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
