/*
 * Lists collected items in rows that swipe open to show a delete button, built on a swipe adapter
 * whose item manager, mItemManger, tracks which rows are open. setList and addList replace or
 * extend the data and rebind everything. Tapping a row opens one of three detail screens chosen by
 * the item's type string. The delete button calls the server and, on resultCode 0, removes the
 * item, clears the swipe state and rebinds.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.model.Collect;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.ui.activity.VEcologyInfoActivity;
import com.gartanix.vinohobby.ui.activity.VExchangeInfoActivity;
import com.gartanix.vinohobby.ui.activity.VInteractionInfoActivity;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.utils.T;
import com.gartanix.vinohobby.widget.RoundImageView;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.hyphenate.util.DateUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SwipeRecyclerViewAdapter extends RecyclerSwipeAdapter<SwipeRecyclerViewAdapter.SimpleViewHolder> {



    /**
     * Starts empty so addList works before setList. setList keeps an empty list in place of null,
     * so addList works after it too.
     */
    private List<Collect> mDataset = new ArrayList<> ();

    /**
     * Returns the backing list itself. Edits by the caller change what is shown without notifying
     * the adapter.
     */
    public List<Collect> getList(){
        return mDataset;
    }


    private OnItemClickListener mListener;

    public interface OnItemClickListener<T> {
        /**
         * 点击事件
         * @param position 位置
         * @param entity 泛型实体
         */
        void onItemClick(int position, T entity);
    }

    public void  setList(List<Collect> objects){
        this.mDataset = objects == null ? new ArrayList<Collect> () : objects;
        notifyDataSetChanged ();
    }
    public void addList(List<Collect> objects){
        // objects must not be null, since ArrayList.addAll throws on a null collection.
        this.mDataset.addAll (objects);
        notifyDataSetChanged ();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    private Context mContext;

    public SwipeRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }



    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.recyclerview_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {
        final Collect item = mDataset.get(position);
        // Set on every bind so a recycled holder always uses the same reveal style.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the holder so a successful delete can detach its swipe layout from the
                // item manager, and the item, whose index an earlier delete may have moved.
                delete(""+item.getId(),item,viewHolder);
            }
        });

        GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(item.getHeadPortrait()),viewHolder.iv_header);
        viewHolder.tv_date.setText(DateUtils.getTimestampString(new Date (StringUtils.str2long (item.getCreateTime ()))));

        // A missing picture or title falls back to empty, so a recycled row does not keep the
        // previous item's image or text.
        if(item.getCollectionPic() != null){
            GlideTools.setImageByAll(VinoApplication.getInstance (), StringUtils.imgPath(item.getCollectionPic()),viewHolder.iv_body);
        } else {
            GlideTools.setImageByAll(VinoApplication.getInstance (), "", viewHolder.iv_body);
        }
        if(item.getCollectionTitle()!=null) {
            viewHolder.textViewData.setText(item.getCollectionTitle());
        } else {
            viewHolder.textViewData.setText("");
        }

        viewHolder.textViewPos.setText(item.getNickName());
        // Ties this row's swipe layout to its position in the item manager, which tracks open and
        // closed rows by position.
        mItemManger.bindView(viewHolder.itemView, position);

        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" opens the interaction screen, "1" the exchange screen and "3" the
                // ecology screen, each with the info id and collect=true. Any other type does
                // nothing.
                if(item.getType ().equals("2")){
                    Intent intent = new Intent (mContext, VInteractionInfoActivity.class);
                    intent.putExtra ("id",item.getInfoId ());
                    intent.putExtra ("collect",true);
                    mContext.startActivity (intent);
                }else if(item.getType ().equals ("1")){
                    Intent intent = new Intent (mContext, VExchangeInfoActivity.class);
                    intent.putExtra ("id",item.getInfoId ());
                    intent.putExtra ("collect",true);
                    mContext.startActivity (intent);
                }else if(item.getType ().equals ("3")){
                    Intent intent = new Intent (mContext, VEcologyInfoActivity.class);
                    intent.putExtra ("id",item.getInfoId ());
                    intent.putExtra ("collect",true);
                    mContext.startActivity (intent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return  mDataset==null?0:mDataset.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, which must exist in recyclerview_item.
        return R.id.swipe;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.swipe)
        SwipeLayout swipeLayout;
        @Bind(R.id.position)
        TextView textViewPos;
        @Bind(R.id.text_data)
        TextView textViewData;
        @Bind(R.id.delete)
        Button buttonDelete;
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.iv_header)
        RoundImageView iv_header;
        @Bind(R.id.iv_body)
        ImageView iv_body;
        @Bind(R.id.rl_item)
        RelativeLayout rl_item;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * A reply with resultCode 0 deletes locally, and a nonzero code shows errmsg as a toast. A
     * reply without resultCode, a JSON error or a network failure changes nothing on screen.
     */
    private void delete( String id, final Collect item, final SimpleViewHolder viewHolder ){
        NetWorkApi.deleteCollection (id, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess (statusCode, headers, response);
                if(response.has ("resultCode")) {
                    try {
                        if (response.getInt ("resultCode") ==0) {
                            // Looks the item up again at reply time because positions can shift
                            // while the request runs. For example, in a list of three, deleting
                            // the middle item finds index 1, leaving two items and notifying
                            // removal at 1.
                            int position = mDataset.indexOf (item);
                            // Drops this holder's layout from the manager's set of shown layouts
                            // so a recycled holder is not treated as already open.
                            mItemManger.removeShownLayouts (viewHolder.swipeLayout);
                            mDataset.remove (position);
                            notifyItemRemoved (position);
                            // Closes every row, because open state is tracked by position and the
                            // removal shifts every later row up by one.
                            mItemManger.closeAllItems();
                            notifyDataSetChanged ();


                        }else {
                            T.showShort (mContext,  response.getString("errmsg"));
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
