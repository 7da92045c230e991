/*
 * On open it reads the user's saved address to load the areas of that city, and it starts a
 * refresh of the shown-wine list. The three lists are independent: a tap on an area fetches that
 * area's users into the horizontal list, replacing what was there. The shown-wine list pages by
 * row offset through the page field, which onRefresh resets and onLoadMore advances before each
 * getScan call. Each request updates only its own adapter, so their replies may arrive in any
 * order.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.AreaAdapter;
import com.gartanix.vinohobby.adapter.ScanAdapter;
import com.gartanix.vinohobby.adapter.UserAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.Area;
import com.gartanix.vinohobby.model.AreaUser;
import com.gartanix.vinohobby.model.WineResponse;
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
 * Show-off city: the areas of my city with their wine lovers, and the wines people have shown.
 * A shown wine opens ScanInfoActivity, which posts its praise and comment changes back to the
 * row at "position"; an area lists its wine lovers, and a wine lover opens their profile.
 */
public class ScanCityActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar title_bar;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.rcv_area)
    RecyclerView rcv_area;
    @Bind(R.id.rcv_user)
    RecyclerView rcv_user;
    @Bind(R.id.rcv_scan)
    XRecyclerView rcv_scan;

    ScanAdapter scanAdapter;
    AreaAdapter areaAdapter;
    UserAdapter userAdapter;

    /**
     * Rows per request, and also the step of the starting row getScan sends.
     */
    private int pageSize = 20;
    /**
     * Page last asked for; getScan sends page * pageSize as the starting row, so with 20 rows page
     * 0 sends "0" and the second load more (page 2) sends "40".
     */
    private int page = 0;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_scan_city;
    }

    @Override
    public void initializeContentViews() {
        title_bar.setTitle("晒酒城");
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        areaAdapter = new AreaAdapter(this);
        areaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Each tap on an area loads that area's wine lovers and replaces the previous
                // area's list.
                getUsers(((Area) data).getArea());
            }
        });
        rcv_area.setLayoutManager(new LinearLayoutManager(this));
        rcv_area.setAdapter(areaAdapter);

        userAdapter = new UserAdapter(this);
        userAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent(ScanCityActivity.this, UserInfoActivity.class);
                intent.putExtra("id", ((AreaUser) data).getId());
                startActivity(intent);
            }
        });
        // Horizontal, so the wine lovers of one area sit in a single scrolling row.
        rcv_user.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcv_user.setAdapter(userAdapter);

        scanAdapter = new ScanAdapter(this);
        scanAdapter.setOnItemClickListener(new ScanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object entity) {
                Intent intent = new Intent(ScanCityActivity.this, ScanInfoActivity.class);
                // ScanInfoActivity loads the cellar record by this id.
                intent.putExtra("id", ((WineResponse) entity).getUserCellarsId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        rcv_scan.setRefreshProgressStyle(22);
        rcv_scan.setLoadingMoreProgressStyle(7);
        rcv_scan.setArrowImageView(R.drawable.iconfont_downgrey);
        rcv_scan.setLayoutManager(new LinearLayoutManager(this));
        rcv_scan.setAdapter(scanAdapter);
        rcv_scan.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from row 0 and replaces the rows shown.
                page = 0;
                getScan(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request, so getScan reads the next page's offset.
                page++;
                getScan(true);
            }
        });

        // The area request and the shown-wine refresh run side by side; neither waits for the
        // other.
        getAreas();
        // Set last, once scanAdapter and the loading listener are in place.
        rcv_scan.setRefreshing(true);
    }

    /**
     * The address is kept as "province/city/area" (UpdateInfoActivity); its second part is the
     * city. With no address set yet there is no city to list.
     */
    private void getAreas() {
        String address = VinoHelper.getInstance().getCurrentUserAddress();
        // Without an address the city line shows the prompt and no area request is made; the user
        // list and the shown-wine list still work.
        if (TextUtils.isEmpty(address)) {
            tv_city.setText("请先在个人信息里设置地址");
            return;
        }
        String[] parts = address.split("/");
        // Example: "P/C/A" splits into three parts and gives "C"; an address with no slash, or
        // "P/" whose trailing empty part split drops, is used whole.
        String city = parts.length > 1 ? parts[1] : parts[0];
        // The header is set before the reply, so it shows the city even if the area request fails.
        tv_city.setText(city + " 各区酒友");
        NetWorkApi.getAreaCountInfo(city, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<Area> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(ScanCityActivity.this, response), Area.class);
                areaAdapter.setDatas(list);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void getUsers(String area) {
        NetWorkApi.getUserCellarsUserInfo(area, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<AreaUser> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(ScanCityActivity.this, response), AreaUser.class);
                userAdapter.setDatas(list);
                // Revealed on each successful load; nothing here hides it again, even when an area
                // has no users.
                rcv_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Shown wines from the row page * pageSize on; load more appends, refresh replaces.
     */
    private void getScan(final boolean isLoadMore) {
        // Sends the current user's id, pageSize and the starting row page * pageSize, each as a
        // string.
        NetWorkApi.getUserCellarsToJson(VinoHelper.getInstance().getCurrentId() + "", pageSize + "", (page * pageSize) + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<WineResponse> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(ScanCityActivity.this, response), WineResponse.class);
                // isLoadMore picks both the adapter call and which loading indicator to stop;
                // stopping the wrong one would leave the other spinning.
                if (isLoadMore) {
                    scanAdapter.addString(list);
                    rcv_scan.loadMoreComplete();
                } else {
                    scanAdapter.setStrings(list);
                    rcv_scan.refreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failure stops the same indicator the request started and keeps the rows already
                // shown.
                if (isLoadMore) {
                    rcv_scan.loadMoreComplete();
                } else {
                    rcv_scan.refreshComplete();
                }
            }
        });
    }

    /**
     * ScanAdapter registered itself on the EventBus; once this screen is gone it must not take
     * the positions posted for another list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Done here and not in onStop, so updates that ScanInfoActivity posts while it covers this
        // screen still reach the rows.
        EventBus.getDefault().unregister(scanAdapter);
    }
}
