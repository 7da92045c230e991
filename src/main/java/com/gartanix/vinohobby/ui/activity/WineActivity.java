/*
 * Lists the current user's wines in a four-column grid and lets the user pick several and delete
 * them. Loading a non-empty list puts a remove icon on the title bar; tapping it shows the bottom
 * bar and turns on delete mode in the adapter, which keeps the picks in a map. Confirm sends the
 * picked ids to the server, and a success reply leaves delete mode, reloads the list and posts an
 * event. Cancel leaves delete mode on the device only.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.WineAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.T;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WineActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.rcv_wine)
    RecyclerView rcv_wine;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    WineAdapter adapter;
    boolean editStatus=false;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_wine;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcv_wine.setLayoutManager(new GridLayoutManager(this,4));
        adapter=new WineAdapter();
        rcv_wine.setAdapter(adapter);
        // The first load starts as soon as the grid and adapter are in place, because the success
        // handler writes into the adapter.
        getWine();
    }

    @Override
    @OnClick({R.id.tv_cancel,R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Confirm with no picks does nothing, so no delete request is ever sent from here
                // with an empty id list.
                if (adapter.getMap().size()>0){
                    delete();
                }
                break;
            case R.id.tv_cancel:
                // Cancel hides the bottom bar, drops the picks and takes the adapter out of delete mode.
                ll_bottom.setVisibility(View.GONE);
                adapter.setMap();
                adapter.showdelete(false);
                break;
            default:
                break;
        }
    }

    private void getWine(){
        // Loads the list for the id held by VinoHelper, and the other two arguments are passed as
        // given. A failure goes to the library's default handling and leaves the grid as it was.
        NetWorkApi.getWine(VinoHelper.getInstance().getCurrentId()+"", "9999", "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The parsed list may be null. Both null and empty give an empty list below, and
                // only a non-empty list adds the remove action to the title bar.
                List<WineResponse> wineResponses= JsonHelper.parseLIst(ResponseUtils.getDataArr(WineActivity.this,response), WineResponse.class);
                if (wineResponses!=null&&wineResponses.size()>0){
                    titleBar.setRightImageResource(R.drawable.ease_mm_title_remove);
                    titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ll_bottom.setVisibility(View.VISIBLE);
                            adapter.showdelete(true);
                        }
                    });
                }else{
                    wineResponses=new ArrayList<>();
                }
                // Picks are cleared before the new data arrives, so a reload after a delete starts
                // with no ids selected from the old list.
                adapter.setMap();
                adapter.setDatas(wineResponses);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void delete(){
        String ids="";
        Map<Integer,Integer> map=adapter.getMap();
        if (map!=null&&map.size()>0){
            // comma-separated list of selected ids
            for (int i:map.values()){
                ids+=(i+",");
            }
            if (ids.length()>0){
                // This drops the trailing comma: values 12 and 40 build "12,40," and leave
                // "12,40". The order is the map's iteration order, and the map's keys are not
                // sent.
                ids=ids.substring(0,ids.length()-1);
            }
            NetWorkApi.deleteCellars(ids, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // resultCode 0 leaves delete mode like cancel, reloads the list and posts AddBottle to
                    // EventBus subscribers. Any other code shows errmsg. A response without
                    // resultCode changes nothing.
                    if (response.has("resultCode")) {
                        try {
                            int resultCode = response.getInt("resultCode");
                            if (resultCode == 0) {
                                ll_bottom.setVisibility(View.GONE);
                                adapter.showdelete(false);
                                // getWine clears the picks again before the reloaded list is
                                // shown.
                                getWine();
                                EventType eventType=new EventType(EventType.Type.AddBottle);
                                EventBus.getDefault().post(eventType);
                            }else{
                                T.showShort(WineActivity.this,response.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            // A resultCode that is not an int, or an error reply without errmsg,
                            // only logs the stack trace, and the screen stays in delete mode.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                }
            });
        }
    }
}
