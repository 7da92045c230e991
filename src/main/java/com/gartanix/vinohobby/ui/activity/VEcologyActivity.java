/*
 * Lists information items for the category in the id extra, under the title from the title extra,
 * with pull-to-refresh and cursor paging; a tap opens VEcologyInfoActivity with the item's id and
 * its list position. initializeContentViews wires the list and ends with setRefreshing(true), and
 * the loading listener calls getAcitivity after a 1000 ms delay. getAcitivity either replaces the
 * list with a first page or appends the page after lastId, the id of the last shown item, and
 * every response or failure ends the indicator of its mode.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.VEcologyAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.InformationResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class VEcologyActivity extends BaseActivity {


    VEcologyAdapter adapter;
    /**
     * Each request asks for pageSize items; lastId is the load-more cursor, and 0 means none.
     */
    int pageSize = 20;
    int lastId = 0;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rcv_interaction)
    XRecyclerView rcv_interaction;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_v_ecology;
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
        adapter = new VEcologyAdapter(this);
        adapter.setOnItemClickListener(new VEcologyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                InformationResponse informationResponse = (InformationResponse) data;
                Intent intent = new Intent(VEcologyActivity.this, VEcologyInfoActivity.class);
                intent.putExtra("id", informationResponse.getId());
                // The row's position is passed as well, as an int extra named position.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        rcv_interaction.setAdapter(adapter);
        rcv_interaction.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAcitivity(false);
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no items, nothing is requested.
                        if (adapter.getList() != null && adapter.getList().size() > 0) {
                            // E.g. a last shown item with id 57 makes lastId 57, which
                            // getAcitivity(true) sends as "57".
                            lastId = adapter.getList().get(adapter.getList().size() - 1).getId();
                            getAcitivity(true);
                        }

                    }
                }, 1000);
            }
        });
        // Shows the refresh indicator as soon as the screen is set up.
        rcv_interaction.setRefreshing(true);

    }

    /**
     * The category id is read from the intent on every call, defaulting to 0; refresh sends an
     * empty cursor, and load-more sends lastId when it is non-zero.
     */
    private void getAcitivity(final boolean isLoadMore) {
        String s = "";
        if (lastId != 0 && isLoadMore)
            s = lastId + "";
        // Arguments go in the order page size, category id, cursor, all as strings.
        NetWorkApi.getInformation(pageSize + "", VEcologyActivity.this.getIntent().getIntExtra("id", 0) + "", s, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<InformationResponse> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(VEcologyActivity.this, response), InformationResponse.class);
                if (isLoadMore) {
                    // Load-more appends through addString; refresh replaces through setStrings.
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

            // Both failure forms end up here, so each failed request ends the refresh or load-more
            // indicator it started.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (isLoadMore) {
                    rcv_interaction.loadMoreComplete();
                } else {
                    rcv_interaction.refreshComplete();

                }
            }
        });
    }

    /**
     * The adapter registered itself on the EventBus; once this screen is gone its rows must not
     * take the positions other lists post.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(adapter);
    }
}
