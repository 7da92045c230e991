/*
 * Shows a paged list of items for the id passed in the launching intent, under a title taken from
 * the intent's "title" extra. Pull-to-refresh and load-more each wait one second, then call
 * getAcitivity, which asks the network API for up to pageSize items; load-more also passes the id
 * of the last shown item as a cursor. On success the parsed items replace or extend the adapter's
 * data, and on success or failure the matching indicator is ended. Tapping an item opens the
 * detail screen with that item's id and position.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.VExchangeAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.InformationResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

public class VExchangeActivity extends BaseActivity {


    @Bind(R.id.rcv_interaction)
    XRecyclerView rcv_interaction;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Holds the shown items. Its list supplies the load-more cursor, and it is replaced on refresh
     * or extended on load-more.
     */
    VExchangeAdapter adapter;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_v_exchange;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(getIntent().getStringExtra("title"));
        rcv_interaction.setLayoutManager(new LinearLayoutManager(this));
        rcv_interaction.setRefreshProgressStyle(22);
        rcv_interaction.setLoadingMoreProgressStyle(7);
        rcv_interaction.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new VExchangeAdapter();
        adapter.setOnItemClickListener(new VExchangeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object data) {
                InformationResponse res = (InformationResponse) data;
                Intent intent = new Intent(VExchangeActivity.this,VExchangeInfoActivity.class);
                intent.putExtra("id",res.getId());
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
        rcv_interaction.setAdapter(adapter);
        rcv_interaction.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {//下拉刷新

                // The one-second delay runs on a Handler made on the calling thread. A refresh
                // always asks for the first page, whatever lastId holds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAcitivity(false);
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {//上拉加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no items yet, load-more sends no request and never calls
                        // loadMoreComplete. Otherwise the last item's id becomes the cursor; items
                        // ending in id 57 give lastId 57.
                        if (adapter.getList() != null && adapter.getList().size() > 0) {
                            lastId = adapter.getList().get(adapter.getList().size() - 1).getId();
                            getAcitivity(true);
                        }

                    }
                }, 1000);
            }
        });
        rcv_interaction.setRefreshing(true);
    }

    int pageSize = 20;
    /**
     * Cursor for the next page, where 0 means none. Only onLoadMore writes it, and a refresh does
     * not reset it.
     */
    int lastId = 0;

    /**
     * Builds the request arguments as strings. With pageSize 20 and lastId 57, load-more sends
     * "20", the intent's id and "57", while a refresh or a lastId of 0 sends an empty cursor. The
     * local lastId hides the field.
     */
    private void getAcitivity(final boolean isLoadMore) {
        String lastId = "";
        if (this.lastId != 0 && isLoadMore) {
            lastId = this.lastId + "";
        }
        NetWorkApi.getInformation(pageSize + "", getIntent().getIntExtra("id", 0) + "", lastId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Parses the response's data array into items. The same list goes to the adapter
                // in both modes.
                List<InformationResponse> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(VExchangeActivity.this, response), InformationResponse.class);
                if (isLoadMore) {
                    adapter.addString(list);
                    rcv_interaction.loadMoreComplete();
                } else {
                    adapter.setStrings(list);
                    rcv_interaction.refreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // No body (no connection, a timeout) or a JSON error body: end the indicator the
                // same way.
                onFailure(statusCode, headers, (String) null, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Both failure callbacks end here, so the indicator for the mode that started the
                // request is always closed.
                if (isLoadMore) {
                    rcv_interaction.loadMoreComplete();
                } else {
                    rcv_interaction.refreshComplete();
                }
            }


        });
    }


}
