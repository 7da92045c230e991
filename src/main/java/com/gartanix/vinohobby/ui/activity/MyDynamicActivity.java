package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.MyDynamicAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.Dynamic;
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
 * The current user's dynamics, paged by the id of the last one shown. MyDynamicAdapter deletes a
 * row itself after confirm; a tap opens the dynamic's detail with its row position.
 */
public class MyDynamicActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar title_bar;
    @Bind(R.id.rcv_dynamic)
    XRecyclerView rcv_dynamic;

    private int pageSize = 20;
    /**
     * Id of the last dynamic shown, the cursor of the next page; 0 before the first page.
     */
    private int lastId = 0;
    MyDynamicAdapter adapter;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    public void initializeContentViews() {
        title_bar.setTitle("我的动态");
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcv_dynamic.setRefreshProgressStyle(22);
        rcv_dynamic.setLoadingMoreProgressStyle(7);
        rcv_dynamic.setArrowImageView(R.drawable.iconfont_downgrey);
        rcv_dynamic.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyDynamicAdapter(this);
        adapter.setOnItemClickListener(new MyDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent(MyDynamicActivity.this, DynamicInfoActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("data", (Dynamic) data);
                b.putInt("position", position);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        rcv_dynamic.setAdapter(adapter);
        rcv_dynamic.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDynamic(false);
            }

            @Override
            public void onLoadMore() {
                getDynamic(true);
            }
        });
        rcv_dynamic.setRefreshing(true);
    }

    /**
     * A refresh asks for the first page (empty cursor) and replaces the rows; load more asks for
     * the rows after lastId and appends them.
     */
    private void getDynamic(final boolean isLoadMore) {
        String l = "";
        if (isLoadMore && lastId != 0) {
            l = lastId + "";
        }
        NetWorkApi.myDynamic(VinoHelper.getInstance().getCurrentId() + "", pageSize + "", l, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<Dynamic> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(MyDynamicActivity.this, response), Dynamic.class);
                if (isLoadMore) {
                    adapter.addString(list);
                    rcv_dynamic.loadMoreComplete();
                } else {
                    adapter.setStrings(list);
                    rcv_dynamic.refreshComplete();
                }
                List<Dynamic> all = adapter.getList();
                if (all.size() > 0) {
                    lastId = all.get(all.size() - 1).getId();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (isLoadMore) {
                    rcv_dynamic.loadMoreComplete();
                } else {
                    rcv_dynamic.refreshComplete();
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
