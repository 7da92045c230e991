/*
 * Shows WineResponse items as bottle images whose width is a fixed share of the screen width. The
 * constructors work out that width once, and onBind applies it to every image before loading
 * either the item's small picture or a placeholder through Glide.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.WineResponse;

public class BottleAdapter extends BaseRecyclerAdapter<WineResponse> {

    Context context;

    public BottleAdapter(Context context) {
        super();
        this.context = context;
        wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // count still holds its initializer value 5 here, since field initializers run before the
        // constructor body: a 1080 px wide screen gives 216 px per image.
        width = wm.getDefaultDisplay().getWidth()/count;
    }

    public BottleAdapter(Context context,int count) {
        super();
        this.context = context;
        wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth() ;
        this.count = count;
        // count must be set before this division; integer division truncates (1080 / 7 = 154), and
        // a count of 0 throws ArithmeticException.
        width = wm.getDefaultDisplay().getWidth()/count;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bottle, null);
        return new BottleHolder(v);
    }

    WindowManager wm;
    int count = 5;
    int width;

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final WineResponse data) {
        BottleHolder holder = (BottleHolder) viewHolder;
        ViewGroup.LayoutParams lp = holder.iv_bottle.getLayoutParams();
        lp.width = width;
        holder.iv_bottle.setLayoutParams(lp);
        // A null item shows the placeholder drawable and hides the bottom text; Glide is tied to
        // the application context, not to the hosting screen.
        if(data==null){
            holder.tv_bottom.setVisibility(View.GONE);
            Glide.with(VinoApplication.getInstance()).load(R.drawable.s4_null).into(holder.iv_bottle);
        }else{
            Glide.with(VinoApplication.getInstance()).load(data.getPicSmall()).into(holder.iv_bottle);
            holder.tv_bottom.setVisibility(View.VISIBLE);
        }


    }

    public class BottleHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_bottle)
        ImageView iv_bottle;
        @Bind(R.id.tv_bottom)
        TextView tv_bottom;

        public BottleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
