/*
 * Lists the information types and opens a different screen for each of the first three rows.
 * initializeContentViews sets up the list, its adapter and the loading listener, then asks the
 * list to refresh. gettype, called only from the refresh listener, fetches the types and replaces
 * the adapter's data. Every request outcome calls both loadMoreComplete and refreshComplete, so
 * the list's loading indicators stop whether the fetch succeeds or fails.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.InformationTypeAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.EventPush;
import com.gartanix.vinohobby.model.InformationType;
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
 * The news: the information types as the home tab lists them, each row opening its list screen
 * the way IndexFragment does, chosen by row position.
 */
public class InfomationActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rcv_type)
    XRecyclerView rcv_type;

    /**
     * Created once in initializeContentViews and refilled as a whole by each successful gettype.
     */
    InformationTypeAdapter informationTypeAdapter;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_infomation;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcv_type.setRefreshProgressStyle(22);
        rcv_type.setLoadingMoreProgressStyle(7);
        rcv_type.setArrowImageView(R.drawable.iconfont_downgrey);
        rcv_type.setLayoutManager(new LinearLayoutManager(this));

        informationTypeAdapter = new InformationTypeAdapter();
        informationTypeAdapter.setOnItemClickListener(new InformationTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object realData) {
                InformationType informationType = (InformationType) realData;
                // Rows are told apart by position, not by type id. Row 0 opens
                // VInteractionActivity with no extras; row 1 opens VEcologyActivity and row 2
                // VExchangeActivity, both with the type's id and name. Any row past 2 does
                // nothing. If the server changes the order of the types, a type opens a different
                // screen.
                if (position == 0) {
                    startActivity(VInteractionActivity.class);
                } else if (position == 2) {
                    Intent intent = new Intent(InfomationActivity.this, VExchangeActivity.class);
                    intent.putExtra("id", informationType.getId());
                    intent.putExtra("title", informationType.getName());
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(InfomationActivity.this, VEcologyActivity.class);
                    intent.putExtra("id", informationType.getId());
                    intent.putExtra("title", informationType.getName());
                    startActivity(intent);
                }
            }
        });
        rcv_type.setAdapter(informationTypeAdapter);
        rcv_type.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                gettype();
            }

            @Override
            public void onLoadMore() {
                // All types arrive in one request, so load-more has nothing to fetch and just
                // stops its indicator.
                rcv_type.loadMoreComplete();
            }
        });
        rcv_type.noMoreLoad();
        // gettype is reached only through onRefresh, so the list stays empty until a refresh runs.
        rcv_type.setRefreshing(true);
        // The friends page's slider, which opened this screen, springs back (msgType 100).
        EventBus.getDefault().post(new EventPush(100, null));
    }

    private void gettype() {
        NetWorkApi.getInformationType("20", "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The data array is parsed into InformationType objects and set as the whole list,
                // replacing any earlier rows.
                List<InformationType> types = JsonHelper.parseLIst(ResponseUtils.getDataArr(InfomationActivity.this, response), InformationType.class);
                informationTypeAdapter.setData(types);
                rcv_type.loadMoreComplete();
                rcv_type.refreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // On failure the old rows stay and only the indicators stop.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                rcv_type.loadMoreComplete();
                rcv_type.refreshComplete();
            }
        });
    }
}
