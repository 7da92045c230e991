/*
 * Shows the current user's collection as a swipeable list, loaded from the server one page at a
 * time. Pull-to-refresh and load-more each wait one second on a Handler and then call collect,
 * which asks for pageSize items and, when loading more, sends lastId as the cursor. A refresh
 * replaces the adapter's list and a load-more appends to it. Either way the matching loading
 * indicator is ended, on failure too.
 */
package com.gartanix.vinohobby.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.SwipeRecyclerViewAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.Collect;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.daimajia.swipe.util.Attributes;
import com.gartanix.vinohobby.widget.swipelayout.util.DividerItemDecoration;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectActivity extends BaseActivity {

    @Bind(R.id.rcv_collect)
    XRecyclerView recyclerView;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;


    private SwipeRecyclerViewAdapter mAdapter;

    /**
     * Number of items asked for per request, sent as text.
     */
    int pageSize= 20;
    /**
     * Id of the last row shown; it is set just before each load-more and sent as the cursor for
     * the next page.
     */
    int lastId = 0;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mAdapter = new SwipeRecyclerViewAdapter(this);
        // Single mode lets only one row be swiped open at a time.
        mAdapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnScrollListener(onScrollListener);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collect(false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more needs a row to continue from, so with a null or empty list no
                        // request is made.
                        if(mAdapter.getList() != null && mAdapter.getList().size() > 0) {
                            // The cursor is the id of the last row: if the rows end at id 57, the
                            // next request sends "57".
                            lastId = mAdapter.getList().get(mAdapter.getList().size() - 1).getId();
                            collect(true);
                        }
                    }
                }, 1000);
            }
        });
        // Puts the list into its refreshing state as the screen opens.
        recyclerView.setRefreshing(true);
    }


    /**
     * Logs each scroll-state change; scroll movement itself only gets the default handling.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.e("ListView", "onScrollStateChanged");
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private void collect(final boolean isLoadMore){
        String id = "";
        // A refresh always sends an empty id so that the first page comes back, even when lastId
        // still holds a value from an earlier load-more.
        if (lastId > 0 && isLoadMore){
            id = lastId+"";
        }
        NetWorkApi.collection(VinoHelper.getInstance().getCurrentId()+"", pageSize+"", id, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray jsonArray = ResponseUtils.getDataArr(CollectActivity.this, response);
                List<Collect> list = JsonHelper.parseLIst(jsonArray, Collect.class);
                // Load-more adds the new page below the rows already shown, while a refresh drops
                // the old rows.
                if (isLoadMore){
                    recyclerView.loadMoreComplete();
                    mAdapter.addList(list);
                } else {
                    recyclerView.refreshComplete();
                    mAdapter.setList(list);
                    // The divider is added once, when a refreshed page first has items.
                    if (list.size() > 0 && recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The indicator is ended on failure as well, so the list does not stay in its
                // loading state.
                if (isLoadMore){
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
        });
    }

}
