/*
 * Shows a paged list of activities fetched from the network, with pull-to-refresh and load-more.
 * Both gestures go through the XRecyclerView loading listener, which waits one second, sets lastId
 * and calls getAcitivity. The response either replaces or extends the adapter's list, and then the
 * matching progress indicator is ended. lastId is the shared paging cursor, and tapping a row
 * opens VInteractionInfoActivity with that item's id and list position.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.VInterationAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.ActivityResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 * 互动Activity
 */
public class VInteractionActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rcv_interaction)
    XRecyclerView rcv_interaction;

    VInterationAdapter adapter;
    /**
     * Sent as a string with every request, so each page asks for up to 20 items.
     */
    int pageSize = 20;
    /**
     * Paging cursor: 0 means start from the first page, otherwise it holds the id of the last item
     * shown.
     */
    int lastId = 0;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_v_interaction;
    }

    @Override
    public void initializeContentViews() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rcv_interaction.setLayoutManager(new LinearLayoutManager(this));
        rcv_interaction.setRefreshProgressStyle(22);
        rcv_interaction.setLoadingMoreProgressStyle(7);
        rcv_interaction.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new VInterationAdapter(this);
        adapter.setOnItemClickListener(new VInterationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

                // The cast relies on the adapter handing back the ActivityResponse bound to the
                // tapped row.
                ActivityResponse activity = (ActivityResponse) data;
                Intent intent = new Intent(VInteractionActivity.this, VInteractionInfoActivity.class);
                intent.putExtra("id", activity.getId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        rcv_interaction.setAdapter(adapter);
        rcv_interaction.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Resetting the cursor first makes getAcitivity send an empty last_id, so
                        // the first page is fetched and replaces the list.
                        lastId = 0;
                        getAcitivity(false);
                    }
                }, 1000);  //refresh data here
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // With no items there is no last id to page from, so no request is made.
                        if (adapter.getList() != null && adapter.getList().size() > 0) {
                            // For example, if the last row shown has id 57, the next request sends
                            // last_id "57" to get the items after it.
                            lastId = adapter.getList().get(adapter.getList().size() - 1).getId();
                            getAcitivity(true);
                        }
                    }
                }, 1000);  //load more data here
            }
        });
        // Puts the list into its refreshing state as the screen opens.
        rcv_interaction.setRefreshing(true);
    }

    private void getAcitivity(final boolean isLoadMore) {

        String last_id = "";
        // The cursor becomes an empty string when 0, so lastId 0 sends "" and lastId 57 sends
        // "57".
        if (lastId != 0) {
            last_id = lastId + "";
        }

        NetWorkApi.activity(pageSize + "",
                last_id,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        // Parses the response's data array into ActivityResponse items.
                        List<ActivityResponse> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(VInteractionActivity.this, response), ActivityResponse.class);

                        // The same flag that chose the cursor decides whether rows are appended or
                        // replaced and which indicator is ended.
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
                        // No body (no connection, a timeout) or a JSON error body: end the
                        // indicator the same way.
                        onFailure(statusCode, headers, (String) null, throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On failure the adapter's rows are left as they were; only the active
                        // indicator is stopped, so the user can pull or scroll to try again.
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
