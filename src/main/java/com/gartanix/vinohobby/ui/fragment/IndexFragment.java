/*
 * Shows the home screen: a single horizontal row of the current user's bottles above a
 * pull-to-refresh list of information types, plus entry points to other screens.
 * initializeContentViews configures both lists and their click routing, starts the bottle request
 * with getWine and turns on refreshing for the type list, whose data comes from gettype through
 * onRefresh. Both requests write straight into the adapters from their response callbacks. The
 * fragment stays registered on the default EventBus from setup until onDestroy, and an AddBottle
 * event reloads the bottles.
 */
package com.gartanix.vinohobby.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.BottleAdapter;
import com.gartanix.vinohobby.adapter.InformationTypeAdapter;
import com.gartanix.vinohobby.base.BaseFragment;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.model.InformationType;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.ui.activity.CameraActivity;
import com.gartanix.vinohobby.ui.activity.VEcologyActivity;
import com.gartanix.vinohobby.ui.activity.VExchangeActivity;
import com.gartanix.vinohobby.ui.activity.VInteractionActivity;
import com.gartanix.vinohobby.ui.activity.WebViewActivity2;
import com.gartanix.vinohobby.ui.activity.WineActivity;
import com.gartanix.vinohobby.ui.activity.WineRackActivity;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.widget.MyRecycleView;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页面
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.rcv_bottle)
    MyRecycleView rcv_bottle;


    @Bind(R.id.left_layout)
    RelativeLayout left_layout;

    @Bind(R.id.ll_all)
    LinearLayout ll_all;

    @Bind(R.id.rcv_type)
    XRecyclerView rcv_type;

    @Bind(R.id.tv_null)
    TextView tv_null;


    @Bind(R.id.ll_scan)
    LinearLayout ll_scan;


    /**
     * Holds the bottle row; getWine replaces its whole data set on each successful response.
     */
    BottleAdapter adapter;
    /**
     * Filled by gettype; the item positions 0 to 2 decide which screen a tap opens.
     */
    InformationTypeAdapter informationTypeAdapter;
    boolean isFinish = false;

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initializeContentViews() {
        // Tapping the left area closes the whole host activity, not just this fragment.
        left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Registered before any request, so an AddBottle event posted later reaches
        // onEventMainThread; onDestroy undoes this.
        EventBus.getDefault().register(this);
        adapter = new BottleAdapter(getActivity());
        // One span in horizontal orientation makes a single scrolling row, and auto-measure lets
        // the row size itself to its items.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rcv_bottle.setLayoutManager(gridLayoutManager);
        rcv_bottle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object realData) {
                WineResponse response = (WineResponse) realData;
                // The null check also skips the four null padding entries that getWine adds; only
                // type 2 items open a page, loading their vertical content as the url.
                if (response != null && response.getType() == 2) {
                    Intent intent = new Intent(getActivity(), WebViewActivity2.class);
                    intent.putExtra("url", response.getVerticalContent());
                    startActivity(intent);
                }
            }
        });

        rcv_type.setRefreshProgressStyle(22);
        rcv_type.setLoadingMoreProgressStyle(7);
        rcv_type.setArrowImageView(R.drawable.iconfont_downgrey);
        rcv_type.setLayoutManager(new LinearLayoutManager(getActivity()));

        informationTypeAdapter = new InformationTypeAdapter();
        informationTypeAdapter.setOnItemClickListener(new InformationTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object realData) {
                InformationType informationType = (InformationType) realData;
                // The screen is chosen by position, not by the item's fields: position 0 opens the
                // interaction screen with no extras, 1 and 2 pass the item's id and name, and any
                // later position does nothing.
                if (position == 0) {
                    startActivity(VInteractionActivity.class);
                } else if (position == 2) {
                    Intent intent = new Intent(getActivity(), VExchangeActivity.class);
                    intent.putExtra("id", informationType.getId());
                    intent.putExtra("title", informationType.getName());
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), VEcologyActivity.class);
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
                // The reload runs one second later on a Handler bound to the calling thread's
                // looper; gettype is called only from here, so the type list loads only when a
                // refresh fires.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        gettype();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 1000);

            }
        });
        rcv_type.noMoreLoad();
        // Setup ends by showing the refresh state on the type list and starting the bottle
        // request; the two lists load independently of each other.
        rcv_type.setRefreshing(true);
        getWine();

    }

    @Override
    @OnClick({R.id.ll_scan, R.id.ll_add, R.id.ll_all})
    public void onClick(View v) {
        // Each id opens a fixed screen; only the rack screen gets an extra, the current id from
        // VinoHelper.
        switch (v.getId()) {
            case R.id.ll_scan:
                Intent intent = new Intent(getActivity(), WineRackActivity.class);
                intent.putExtra("id", VinoHelper.getInstance().getCurrentId());
                startActivity(intent);
                break;
            case R.id.ll_add:
                startActivity(CameraActivity.class);
                break;
            case R.id.ll_all:
                startActivity(WineActivity.class);
                break;
        }

    }

    private void gettype() {
        // Both callbacks end load-more and refresh, so the spinner stops whether the request
        // succeeds or fails; on failure the adapter keeps its old data.
        NetWorkApi.getInformationType("20", "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<InformationType> types = JsonHelper.parseLIst(ResponseUtils.getDataArr(getActivity(), response), InformationType.class);
                // The parsed list replaces the adapter data as a whole rather than being appended.
                informationTypeAdapter.setData(types);
                rcv_type.loadMoreComplete();
                rcv_type.refreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                rcv_type.loadMoreComplete();
                rcv_type.refreshComplete();
            }
        });

    }

    private void getWine() {

        // The current id is sent as text by concatenating it with an empty string; the other two
        // arguments are fixed values.
        NetWorkApi.getWine(VinoHelper.getInstance().getCurrentId() + "", "9999", "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<WineResponse> responses = JsonHelper.parseLIst(ResponseUtils.getDataArr(getActivity(), response), WineResponse.class);
                if (responses != null && responses.size() > 0) {
                    // Two nulls go in front and two at the end, so n bottles give a list of n + 4
                    // entries, which item clicks ignore.
                    responses.add(0, null);
                    responses.add(0, null);
                    responses.add(null);
                    responses.add(null);
                    ll_scan.setVisibility(View.VISIBLE);
                    ll_all.setVisibility(View.VISIBLE);
                    tv_null.setVisibility(View.GONE);
                } else {
                    // A null or empty result shows the empty hint over an empty list (bottles hide it
                    // again); the scan and all entries keep whatever visibility they had.
                    responses = new ArrayList<>();
                    tv_null.setVisibility(View.VISIBLE);


                }
                adapter.setDatas(responses);
                // The scroll target depends on the padded size: 2 bottles give 6 entries and
                // scroll to index 5, 3 give 7 and also go to 5, 4 or more give at least 8 and go
                // to 6, while 1 bottle (5 entries) or an empty list does not scroll.
                if (responses.size() >= 6 && responses.size() < 8)
                    rcv_bottle.smoothScrollToPosition(5);
                else if (responses.size() >= 8) {
                    rcv_bottle.smoothScrollToPosition(6);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request changes nothing: the row keeps its earlier bottles and
                // visibility.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }


    /**
     * EventBus calls this by its method name on the main thread, so it may touch views; every
     * event type other than AddBottle is ignored.
     */
    public void onEventMainThread(EventType event) {
        if (event.getType() == EventType.Type.AddBottle) {
            getWine();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initializeContentViews; without it the bus would keep
        // this fragment reachable after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
