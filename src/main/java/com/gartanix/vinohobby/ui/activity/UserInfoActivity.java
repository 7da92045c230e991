/*
 * Shows one user's profile: a refreshable, paged list of that user's dynamics under a profile
 * header with a row of bottles, plus a bottom bar to add the user as a friend or open a chat.
 * initializeContentViews reads the id extra, wires the list and buttons, and calls getInfo. When
 * getInfo succeeds it stores userInfoResponse, replaces id with the loaded id and calls
 * setRefreshing(true). The refresh listener runs getDynamic(false), which rebuilds the header from
 * userInfoResponse and then calls getWine, so the header needs getInfo to have succeeded first.
 * Load-more pages use lastId, the id of the last shown dynamic, as the cursor.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.BottleAdapter;
import com.gartanix.vinohobby.adapter.UserDynamicAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.easechat.widget.EaseAlertDialog;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.Dynamic;
import com.gartanix.vinohobby.model.UserInfoResponse;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.MyRecycleView;
import com.gartanix.vinohobby.widget.RoundImageView;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar title_bar;
    @Bind(R.id.rcv_dynamic)
    XRecyclerView rcv_dynamic;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.ll_chat)
    LinearLayout ll_chat;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_botton;
    /**
     * Adapter for the dynamics list; each successful refresh gives it a newly inflated header, and
     * onDestroy takes it off the EventBus.
     */
    UserDynamicAdapter adapter;
    /**
     * The header views below are null until the first successful refresh calls setHeader, and each
     * later refresh points them at views of a newly inflated header.
     */
    MyRecycleView rcv_bottle;
    BottleAdapter bottleAdapter;
    RelativeLayout rl_wine;
    TextView tv_wine_count;
    LinearLayout ll_scan;
    TextView tv_address;
    TextView tv_username;
    RoundImageView iv_head_s;
    TextView tv_intgral_count;
    LinearLayout ll_integral;
    ImageView iv_head;
    TextView tv_level;
    TextView tv_friend_count;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initializeContentViews() {
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rcv_dynamic.setLayoutManager(new LinearLayoutManager(this));
        rcv_dynamic.setRefreshProgressStyle(22);
        rcv_dynamic.setLoadingMoreProgressStyle(7);
        rcv_dynamic.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new UserDynamicAdapter(this);
        // The id extra is -1 when absent, which stops getInfo from sending a request and the add
        // button from acting; getInfo later overwrites id with the id in the loaded profile.
        id = getIntent().getIntExtra("id", -1);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Dynamic dynamic = (Dynamic) data;
                Intent intent = new Intent(UserInfoActivity.this, DynamicInfoActivity
                        .class);
                Bundle b = new Bundle();
                // The tapped Dynamic goes whole into the extras as a Serializable under key data.
                b.putSerializable("data", dynamic);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        rcv_dynamic.setAdapter(adapter);
        // Both callbacks wait 1000 ms through a Handler on the calling thread's looper before
        // requesting, and getDynamic's callbacks end the matching indicator.
        rcv_dynamic.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDynamic(false);
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load more is skipped while the list is empty, and its footer ended.
                        // Otherwise the id of the last loaded dynamic becomes the cursor for the
                        // next page.
                        if (adapter.getList() != null && adapter.getList().size() > 0) {
                            // For a list whose last dynamic has id 31, lastId becomes 31 and
                            // getDynamic(true) sends "31" as the cursor.
                            lastId = adapter.getList().get(adapter.getList().size() - 1).getId();
                            getDynamic(true);

                        } else {
                            rcv_dynamic.loadMoreComplete();
                        }

                    }
                }, 1000);
            }
        });
        // Runs once at setup; a later pull to refresh reloads the dynamics and the header but not
        // the profile itself.
        getInfo();

        tv_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With id still -1 there is nobody to add, so the tap does nothing.
                if (id != -1) {
                    addContact("" + id);

                }
            }
        });
        ll_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only once the profile has loaded, and it is given the loaded id as a
                // string under key userId.
                if (userInfoResponse != null) {
                    Intent intent = new Intent(UserInfoActivity.this, ChatActivity.class);
                    intent.putExtra("userId", "" + userInfoResponse.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Inflates a new header against view without attaching it, binds its views, fills them from
     * userInfoResponse and hands the header to the adapter; it reads userInfoResponse without a
     * null check, so it must run only after getInfo has stored one.
     */
    private void setHeader(RecyclerView view) {
        View head = LayoutInflater.from(this).inflate(R.layout.adapter_user_info_header,
                view, false);
        // A new bottle adapter per header, so getWine below fills the bottle row of this header
        // and not of the one it replaces.
        bottleAdapter = new BottleAdapter(this);
        rcv_bottle = (MyRecycleView) head.findViewById(R.id.rcv_bottle);
        ll_scan = (LinearLayout) head.findViewById(R.id.ll_scan);
        rl_wine = (RelativeLayout) head.findViewById(R.id.rl_wine);
        tv_wine_count = (TextView) head.findViewById(R.id.tv_wine_count);
        ll_integral = (LinearLayout) head.findViewById(R.id.ll_integral);
        ll_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_friend_count = (TextView) head.findViewById(R.id.tv_friend_count);
        // Opens the wine rack of the shown user, passing the id as an int extra; userInfoResponse
        // is read at tap time.
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, WineRackActivity.class);
                intent.putExtra("id", userInfoResponse.getId());
                startActivity(intent);
            }
        });
        iv_head_s = (RoundImageView) head.findViewById(R.id.iv_head_s);
        tv_intgral_count = (TextView) head.findViewById(R.id.tv_intgral_count);
        tv_level = (TextView) head.findViewById(R.id.tv_level);
        iv_head = (ImageView) head.findViewById(R.id.iv_head);
        //积分
        tv_intgral_count.setText(userInfoResponse.getIntegral() + "");
        if (userInfoResponse.getTitle() != null) {
            tv_level.setText(userInfoResponse.getTitle());
        }
        if (userInfoResponse.getHeadPortrait()!=null){
            // The small round avatar and the large head image load the same path built by
            // StringUtils.imgPath; with no portrait both keep what the layout shows.
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(userInfoResponse.getHeadPortrait()),iv_head_s);
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(userInfoResponse.getHeadPortrait()),iv_head);
        }
        // Appending "" passes a CharSequence; a bare int would pick the setText(int) overload,
        // which reads its argument as a string resource id, and the same holds for the points text
        // above.
        tv_wine_count.setText(userInfoResponse.getUserCellarCount() + "");
        tv_address = (TextView) head.findViewById(R.id.tv_address);
        if (userInfoResponse.getLocation() != null) {
            // Vino number and location are joined by four spaces, e.g. number 1024 with location
            // Lyon shows "1024    Lyon"; with no location the view keeps its layout text even if a
            // number exists.
            tv_address.setText(userInfoResponse.getVinoNumber() + "    " + userInfoResponse.getLocation());
        }
        tv_username = (TextView) head.findViewById(R.id.tv_username);
        if (userInfoResponse.getNickName() != null) {
            Drawable drawable;
            // Sex 1 gets the man icon; any other value gets the woman icon.
            if (userInfoResponse.getSex() == 1) {
                drawable = getResources().getDrawable(
                        R.drawable.man_icon);
            } else {
                drawable = getResources().getDrawable(
                        R.drawable.woman_icon);
            }
            tv_username.setText(userInfoResponse.getNickName());
            // The icon sits to the right of the name, with 10 px between them.
            tv_username.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                    null);
            tv_username.setCompoundDrawablePadding(10);
        }
        // The constructor takes (spanCount, orientation): one span scrolling horizontally.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        manager.setAutoMeasureEnabled(true);
        rcv_bottle.setLayoutManager(manager);
        rcv_bottle.setAdapter(bottleAdapter);
        adapter.setHeaderView(head);
        // getWine comes last because its callback writes to rl_wine and to the bottleAdapter of
        // this header, which must already exist.
        getWine();

    }

    /**
     * Profile of the shown user, null until getInfo succeeds; setHeader, the chat tap and the wine
     * rack tap all read it.
     */
    UserInfoResponse userInfoResponse;
    /**
     * Starts as the id extra and is replaced by the loaded profile id; every request and the add
     * tap use it.
     */
    int id;

    /**
     * Loads the profile of id and sets up the bottom bar from it; a failed request, a null data
     * object or a JSON parse error changes nothing on screen.
     */
    private void getInfo() {
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONObject data = ResponseUtils.getData(UserInfoActivity.this,
                        response);
                if (data != null) {
                    try {
                        userInfoResponse = JsonHelper.parseObject(data,
                                UserInfoResponse.class);
                        // id is set before setRefreshing, so requests made from then on use the
                        // loaded id.
                        id = userInfoResponse.getId();
                        rcv_dynamic.setRefreshing(true);
                        // On the user's own profile the bottom bar keeps its layout visibility;
                        // for others it appears unless the isHide extra is true.
                        if (id != VinoHelper.getInstance().getCurrentId()) {
                            if (!getIntent().getBooleanExtra("isHide", false))
                                ll_botton.setVisibility(View.VISIBLE);
                            //没有好友关系
                            if (!VinoHelper.getInstance().getContactList().containsKey("" + id)) {
                                //添加按钮显示
                                tv_add.setVisibility(View.VISIBLE);
                                // Chat is hidden for non-contacts; the contact list is looked up
                                // with the id as a string, hence "" + id above.
                                ll_chat.setVisibility(View.GONE);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                   JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        };
        if (id != -1)
            NetWorkApi.getInfo("" + id, handler);


    }

    /**
     * Fetches the shown user's wines with "9999" as the page size and an empty cursor, and fills
     * the bottle row of the header built just before; a failure changes nothing on screen.
     */
    private void getWine() {
        NetWorkApi.getWine("" + id, "9999", "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray array = ResponseUtils.getDataArr(UserInfoActivity.this,
                        response);
                List<WineResponse> list = JsonHelper.parseLIst(array,
                        WineResponse.class);
                if (list != null && list.size() > 0) {
                    // A non-empty list gains two null entries at each end, so BottleAdapter gets
                    // nulls besides wines; 3 wines give 7 entries: null, null, w1, w2, w3, null,
                    // null.
                    list.add(0, null);
                    list.add(0, null);
                    list.add(null);
                    list.add(null);
                    rl_wine.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty result becomes an empty list, so setDatas and the size
                    // checks below never see null, and the bottle section is hidden.
                    list = new ArrayList<WineResponse>();
                    rl_wine.setVisibility(View.GONE);

                }
                bottleAdapter.setDatas(list);
                // Scroll target by padded size: 6 or 7 entries (2 or 3 wines) go to position 5, 8
                // or more (4 or more wines) go to 6, and 5 entries (1 wine) or an empty list stay
                // put.
                if (list.size() >= 6 && list.size() < 8) {
                    rcv_bottle.smoothScrollToPosition(5);
                } else if (list.size() >= 8) {
                    rcv_bottle.smoothScrollToPosition(6);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                   JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });
    }


    //获取动态
    private int lastId;
    /**
     * Page size sent with each dynamics request; lastId above is the load-more cursor, 0 until a
     * load-more sets it.
     */
    private int pageSize = 20;

    /**
     * Refresh (false) sends an empty cursor to get the first page, and load-more sends lastId when
     * it is non-zero; each callback, success or failure, ends the indicator of its own mode.
     */
    private void getDynamic(final boolean isLoadMore) {
        String l = "";
        if (lastId != 0 && isLoadMore)
            l = lastId + "";
        NetWorkApi.myDynamic("" + id, pageSize + "", l, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray array = ResponseUtils.getDataArr(UserInfoActivity.this,
                        response);
                List<Dynamic> list = JsonHelper.parseLIst(array, Dynamic.class);
                if (isLoadMore) {
                    // Load-more appends the page after the rows already shown.
                    adapter.addDatas(list);
                    rcv_dynamic.loadMoreComplete();
                } else {
                    //刷新时重新设置头部
                    setHeader(rcv_dynamic);
                    // Once the new header is in place, the list is replaced with the first page.
                    adapter.setDatas(list);
                    rcv_dynamic.refreshComplete();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                   JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failure ends the indicator so a spinner does not stay on screen; rows already
                // shown stay.
                if (isLoadMore) {
                    rcv_dynamic.loadMoreComplete();
                } else {
                    rcv_dynamic.refreshComplete();

                }
            }
        });
    }

    /**
     * 发送好友请求
     * @param userId
     */
    public void addContact(final String userId){
        // Sends a friend request to userId, used as the chat username. It first rejects the current
        // user and anyone already in the contact list. The SDK call runs on a worker thread, and
        // the results go back to the UI thread.
        if(EMClient.getInstance().getCurrentUser().equals(userId)){
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        // A contact on the block list gets the already-in-list message, and any other contact gets
        // the already-your-friend message; either way no request is sent.
        if(VinoHelper.getInstance().getContactList().containsKey(userId)){
            //let the user know the contact already in your contactlist
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(userId)){
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
                return;
            }else{
                new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
                return;
            }

        }


        // The progress dialog goes up on the UI thread before the worker starts, and both outcomes
        // below dismiss it through runOnUiThread.
        String st1 = getResources().getString(R.string.Is_sending_a_request);
        showProgressDialog(st1);

        new Thread(new Runnable() {
            public void run() {

                try {
                    //固定的申请理由
                    String s = getResources().getString(R.string.Add_a_friend);
                    // Blocking SDK call; any exception it throws skips the success toast and lands
                    // in the catch below.
                    EMClient.getInstance().contactManager().addContact(userId, s);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dismissProgressDialog();
                            String s1 = getResources().getString(R.string.send_successful);
                            Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dismissProgressDialog();
                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                            // The failure text is the resource string followed directly by the
                            // exception message.
                            Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The adapter registered itself on the EventBus; once this screen is gone it must not be kept
     * by the bus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(adapter);
    }
}
