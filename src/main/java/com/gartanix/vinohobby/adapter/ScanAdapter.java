/*
 * Shows a list of wine records in a RecyclerView, each row with an avatar, a country image, the
 * first photo, a short name, a time, and praise and comment counts. setStrings replaces the list,
 * addString extends it and setMe toggles the delete control; each call rebinds every row. A row
 * tap goes to the optional listener, share opens ShareActivity, and delete asks for confirmation,
 * calls the server and drops the record when the reply has resultCode 0. The constructor registers
 * with the default EventBus so onEventMainThread can change praise or comment counts on the record
 * at the index an event carries.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.model.EventUpdate;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.ui.activity.ShareActivity;
import com.gartanix.vinohobby.ui.dialog.MyAlertDialog;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.utils.T;
import com.hyphenate.util.DateUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanAdapter extends RecyclerView.Adapter<ScanAdapter.ScanViewHolder> {


    /**
     * Backing list, kept by reference from setStrings. It is null until then, and getItemCount
     * reports 0 in that case. addString appends into it, so setStrings with a non-null list must
     * come first.
     */
    List<WineResponse> strings;

    public interface OnItemClickListener<T> {
        /**
         * 点击事件
         *
         * @param position 位置
         * @param entity   泛型实体
         */
        void onItemClick(int position, T entity);
    }
    Context context;
    public ScanAdapter( Context context) {
        // Registration lets EventBus deliver EventUpdate posts from the default bus to
        // onEventMainThread.
        EventBus.getDefault().register (this);
        this.context = context;
    }

      /**
       * When true, every row shows its delete control. setMe rebinds all rows so the change shows
       * at once.
       */
      boolean isMe = false;

    public void setMe(boolean me){
        this.isMe =me;
        notifyDataSetChanged ();
    }


    public void setStrings(List<WineResponse> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    public void addString(List<WineResponse> strings){
           // Appends into the list object given to setStrings, so the caller's own list grows as
           // well.
           this.strings.addAll (strings);
           notifyDataSetChanged ();

    }
    
    public List<WineResponse> getList(){
    	return strings;
    }

    /**
     * Read at bind time only. Rows bound before setOnItemClickListener get no click handler until
     * they are rebound.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_scan, parent, false);
        ScanViewHolder vh = new ScanViewHolder(v);
        return vh;
    }

    private WineResponse getItem(int position) {
        return strings.get(position);
    }

    @Override
    public void onBindViewHolder(final ScanViewHolder holder, final int position) {
        final WineResponse scanResponse = getItem(position);
        // When photo is null the header image gets an empty path. Otherwise only the first entry
        // is loaded.
        String[] photo = StringUtils.str2arr(scanResponse.getPhotos());
        // The counts are turned into strings because TextView.setText(int) would treat the int as
        // a resource id.
        holder.tv_comment.setText(scanResponse.getCommentCount()+"");
        holder.tv_zan.setText(scanResponse.getPraiseCount()+"");
        holder.tv_scan.setText(scanResponse.getNameShorthand());
        // createTime is a string, parsed to a long and read by Date as epoch milliseconds.
        holder.tv_time.setText(DateUtils.getTimestampString(new Date(StringUtils.str2long(scanResponse.getCreateTime()))));
        GlideTools.setImageByAll(VinoApplication.getInstance (), StringUtils.imgPath(scanResponse.getHeadPortrait()), holder.iv_body);
        GlideTools.setImageByAll(VinoApplication.getInstance (), scanResponse.getCountryPictureAddress(),holder.iv_place);
        if (photo != null) {
            GlideTools.setImageByAll(VinoApplication.getInstance (), StringUtils.imgPath (photo[0]), holder.iv_header);
        } else {
            GlideTools.setImageByAll(VinoApplication.getInstance (), "", holder.iv_header);
        }

        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position, scanResponse);
                }
            });

        }
        // An isGreat of 0 means not praised. Any other value selects tv_zan, and its selected
        // state marks the praised look.
        if (scanResponse.getIsGreat() == 0) {


            holder.tv_zan.setSelected(false);


        } else {
            holder.tv_zan.setSelected(true);
        }

        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareActivity.class);
                // Passes type 0 and the record's cellar id to ShareActivity as extras.
                intent.putExtra("type", 0);
                intent.putExtra("id", scanResponse.getCellarsId());
                context.startActivity(intent);
            }
        });

        // Both branches set visibility because holders are recycled. A holder reused from an isMe
        // row must be hidden again.
        if(isMe){
            holder.ll_delete.setVisibility(View.VISIBLE);
        } else {
            holder.ll_delete.setVisibility(View.GONE);
        }

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAlertDialog dialog = new MyAlertDialog(context).builder();
                dialog.setTitle("确认");
                dialog.setMsg("确定删除?");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the record itself: an earlier delete may have moved its index
                        // by the time the reply arrives.
                        delete(scanResponse,scanResponse.getCellarsId()+"");
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty, so the view shows nothing before setStrings.
        return strings != null ? strings.size() : 0;
    }

    public class ScanViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.iv_body)
        ImageView iv_body;
        @Bind(R.id.tv_scan)
        TextView tv_scan;
        @Bind(R.id.iv_place)
        ImageView iv_place;
        @Bind(R.id.iv_header)
        ImageView iv_header;
        /**
         * The field named tv_zan is bound to the view id tv_star.
         */
        @Bind(R.id.tv_star)
        TextView tv_zan;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_share)
        TextView tv_share;
        @Bind(R.id.ll_delete)
        LinearLayout ll_delete;
        public ScanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * EventBus calls this on the main thread. A Scan event flips praise: isGreat 0 with count 5
     * becomes isGreat 1 with count 6, and the reverse lowers the count again. ScanD replaces the
     * comment count with the event's count. In both cases getId is used as an index into strings.
     * Every event triggers a full rebind, whatever its type.
     */
    public void onEventMainThread(EventUpdate event) {
        if (event.getType() == EventUpdate.Type.Scan){
            if(strings.get (event.getId ()).getIsGreat ()==0) {
                strings.get (event.getId ()).setIsGreat (1);
                strings.get (event.getId ()).setPraiseCount (strings.get (event.getId ()).getPraiseCount () + 1);
            }else {
                strings.get (event.getId ()).setIsGreat (0);
                strings.get (event.getId ()).setPraiseCount (strings.get (event.getId ()).getPraiseCount ()-1);
            }
        }

        if(event.getType ()==EventUpdate.Type.ScanD){
            strings.get (event.getId ()).setCommentCount (event.getCount ());
        }

        notifyDataSetChanged ();
    }

    /**
     * Called after the user confirms. A reply with resultCode 0 removes the record, and a nonzero
     * code shows the server's errmsg as a toast. A reply without resultCode is ignored. A JSON
     * error is only printed, and onFailure only calls super, so the user sees nothing on network
     * failure.
     */
    private void delete( final WineResponse record , String cellarsId) {
        NetWorkApi.deleteCellars (cellarsId, new JsonHttpResponseHandler () {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess (statusCode, headers, response);
                if (response.has ("resultCode")){
                    try {
                        if (response.getInt("resultCode") ==0){
                            // Removes the record wherever it stands now. The full rebind then
                            // gives the remaining rows fresh captured positions.
                            strings.remove (record);
                            notifyDataSetChanged ();
                        }else {
                            T.showShort (context,  response.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace ();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure (statusCode, headers, throwable, errorResponse);
            }
        });
    }
}
