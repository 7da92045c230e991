/*
 * Shows a list of WineResponse entries, each with a padded position number, creation year and
 * month-day, and a small image. When delete mode is on, tapping a row toggles its delete mark. The
 * map keeps the user cellar ids of the marked rows. Because rows are recycled, each bind sets the
 * mark from the map rather than from the view. Callers read the selection with getMap and clear it
 * with setMap.
 */
package com.gartanix.vinohobby.adapter;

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
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.utils.GlideTools;

import java.util.HashMap;
import java.util.Map;

public class WineAdapter extends BaseRecyclerAdapter<WineResponse> {
    /**
     * Switches delete mode; showdelete(boolean) sets this flag and redraws every row.
     */
    public boolean showdelete = false;
    /**
     * Keys and values are both the marked entry's user cellar id, so a key's presence alone marks
     * the row.
     */
    Map<Integer, Integer> map = new HashMap<>();

    public void showdelete(boolean b) {
        this.showdelete = b;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_wine, parent, false);
        WineViewHolder wineViewHolder = new WineViewHolder(v);
        return wineViewHolder;
    }

    /**
     * Flips the view's selected state; onBind then reads the new state to decide whether to add or
     * remove the id.
     */
    public void tvSelector(TextView tv) {
        if (tv.isSelected())
            tv.setSelected(false);
        else
            tv.setSelected(true);
    }

    /**
     * Clears the selection by swapping in a new empty map; rows show the change only when they are
     * bound again.
     */
    public void setMap() {
        this.map = new HashMap<>();
    }

    public Map<Integer, Integer> getMap() {
        return map;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final WineResponse data) {
        final WineViewHolder wineViewHolder = (WineViewHolder) viewHolder;
        // Both texts start hidden on each bind; only tv_delete is shown again below, and only in
        // delete mode.
        wineViewHolder.tv_delete.setVisibility(View.INVISIBLE);
        wineViewHolder.tv_add.setVisibility(View.INVISIBLE);
        String p;
        // Positions are shown starting from 1 and padded to two digits: index 0 shows "01", index
        // 8 shows "09", index 9 shows "10".
        if (RealPosition + 1 < 10)
            p = "0" + (RealPosition + 1);
        else
            p = "" + (RealPosition + 1);
        wineViewHolder.tv_position.setText(p);
        if (data.getCreateTime() != null) {
            // Expects a date part before the first space with three dash-separated fields: the
            // first goes to tv_year and the second and third are joined as month-day. When the
            // time is null the old text stays.
            String[] times = data.getCreateTime().split(" ");
            String[] time = times[0].split("-");
            wineViewHolder.tv_year.setText(time[0]);
            wineViewHolder.tv_date.setText(time[1] + "-" + time[2]);
        }
        GlideTools.setImageByAll(VinoApplication.getInstance(), data.getPicSmall(), wineViewHolder.iv_wine);

        // The mark comes from the map on every bind, so a recycled view never shows another row's
        // selection.
        wineViewHolder.tv_delete.setSelected(map.containsKey(data.getUserCellarsId()));
        if (showdelete) {
            wineViewHolder.tv_delete.setVisibility(View.VISIBLE);
            wineViewHolder.rl_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSelector(wineViewHolder.tv_delete);
                    if (wineViewHolder.tv_delete.isSelected()) {
                        map.put(data.getUserCellarsId(), data.getUserCellarsId());
                    } else {
                        map.remove(data.getUserCellarsId());
                    }
                }
            });

        } else {
            wineViewHolder.tv_delete.setVisibility(View.INVISIBLE);
            // Clears any toggle listener left from delete mode so taps do nothing when it is off.
            wineViewHolder.rl_body.setOnClickListener(null);
        }
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields in the constructor.
     */
    public class WineViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_delete)
        TextView tv_delete;
        @Bind(R.id.tv_add)
        TextView tv_add;
        @Bind(R.id.iv_wine)
        ImageView iv_wine;
        @Bind(R.id.rl_body)
        RelativeLayout rl_body;
        @Bind(R.id.tv_position)
        TextView tv_position;
        @Bind(R.id.tv_year)
        TextView tv_year;
        @Bind(R.id.tv_date)
        TextView tv_date;

        public WineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
