package com.gartanix.vinohobby.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.RecyclerViewAdapter;
import com.gartanix.vinohobby.base.BaseFragment;
import com.gartanix.vinohobby.interfaces.onStartDragListener;
import com.gartanix.vinohobby.model.EventPush;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.model.UserInfoResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.ui.activity.ContactListActivity;
import com.gartanix.vinohobby.ui.activity.DynamicActivity;
import com.gartanix.vinohobby.ui.activity.HeaderImgActivity;
import com.gartanix.vinohobby.ui.activity.InfomationActivity;
import com.gartanix.vinohobby.ui.activity.IntegralActivity;
import com.gartanix.vinohobby.ui.activity.LevelActivity;
import com.gartanix.vinohobby.ui.activity.MessageActivity;
import com.gartanix.vinohobby.ui.activity.ScanCityActivity;
import com.gartanix.vinohobby.utils.ExampleUtil;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.RoundImageView;
import com.gartanix.vinohobby.widget.WiperSwitch;
import com.hyphenate.util.DateUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendFragment extends BaseFragment implements onStartDragListener, View.OnClickListener, WiperSwitch.OnChangedListener {

    private static final String TAG = "JPush";
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.iv_head_s)
    RoundImageView iv_head_s;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_level_star)
    TextView tv_level_star;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_medal_level)
    TextView tv_medal_level;
    @Bind(R.id.tv_medal)
    TextView tv_medal;
    @Bind(R.id.tv_friend_count)
    TextView tv_friend_count;
    @Bind(R.id.tv_wine_count)
    TextView tv_wine_count;
    @Bind(R.id.iv_huxi)
    ImageView iv_huxi;
    @Bind(R.id.tv_msg_time)
    TextView tv_msg_time;
    @Bind(R.id.unread_msg_number1)
    TextView unread_msg_number1;
    @Bind(R.id.unread_msg_number2)
    TextView unread_msg_number2;
    @Bind(R.id.unread_msg_number3)
    TextView unread_msg_number3;
    @Bind(R.id.wiperswich)
    WiperSwitch wiperSwitch;
    @Bind(R.id.rl_bg)
    RelativeLayout rl_bg;
    @Bind(R.id.tv_dong_time)
    TextView tv_dong_time;
    @Bind(R.id.tv_scan_time)
    TextView tv_scan_time;

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initializeContentViews() {
        iv_huxi.setBackgroundResource(R.drawable.news_go);
        AnimationDrawable anim = (AnimationDrawable) iv_huxi.getBackground();
        anim.start();
        wiperSwitch.setChecked(false);
        wiperSwitch.setOnChangedListener(this);
        wiperSwitch.setChangedBgListener(new WiperSwitch.OnChangedBgListener() {
            @Override
            public void OnChangedBg(boolean isCheck) {
                if (isCheck) {
                    rl_bg.setBackgroundResource(R.drawable.slide_bg_s);
                } else {
                    rl_bg.setBackgroundResource(R.drawable.slide_bg_n);
                }
            }
        });
        EventBus.getDefault().register(this);
        initUserInfo();
        getInfo();
        setAlias(VinoHelper.getInstance().getCurrentId() + "");
    }

    public void setCount(int num, long time) {
        if (num > 0) {
            if (time > 0) {
                tv_msg_time.setText(DateUtils.getTimestampString(new Date(time)));
            }
            newMsg(true);
        } else {
            newMsg(false);
        }
    }

    @Override
    public void startDrag(RecyclerViewAdapter.ItemViewHolder holder) {

    }

    @Override
    public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
        if (checkState) {
            startActivity(InfomationActivity.class);
        }
    }

    @OnClick({R.id.iv_head_bg, R.id.rl_message, R.id.rl_dynamic, R.id.rl_scan,
            R.id.iv_head_s, R.id.right_layout, R.id.friend_ll, R.id.integral_ll, R.id.wine_ll, R.id.ll_level})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_bg:
                startActivity(HeaderImgActivity.class);
                break;
            case R.id.right_layout:
                startActivity(InfomationActivity.class);
                break;
            case R.id.iv_head_s:
                startActivity(HeaderImgActivity.class);
                break;
            case R.id.rl_message:
                startActivity(MessageActivity.class);
                break;
            case R.id.rl_dynamic:
                startActivity(DynamicActivity.class);
                newDong(false);
                break;
            case R.id.rl_scan:
                startActivity(ScanCityActivity.class);
                newScan(false);
                break;
            case R.id.friend_ll:
                startActivity(new Intent(getActivity(), ContactListActivity.class));
                break;
            case R.id.integral_ll:
                startActivity(new Intent(getActivity(), LevelActivity.class).putExtra("id", VinoHelper.getInstance().getCurrentId()));
                break;
            case R.id.wine_ll:
                startActivity(new Intent(getActivity(), IntegralActivity.class).putExtra("id", VinoHelper.getInstance().getCurrentId()));
                break;
            case R.id.ll_level:
                startActivity(new Intent(getActivity(), LevelActivity.class).putExtra("id", VinoHelper.getInstance().getCurrentId()));
                break;
            default:
                break;
        }
    }

    private void initUserInfo() {
        if (VinoHelper.getInstance().getCurrentUserNick() != null) {
            Drawable drawable = null;
            if (VinoHelper.getInstance().getCurrentSex() != -1) {
                if (VinoHelper.getInstance().getCurrentSex() == 1) {
                    drawable = getResources().getDrawable(R.drawable.man_icon);
                } else {
                    drawable = getResources().getDrawable(R.drawable.woman_icon);
                }
            }
            tv_username.setText(VinoHelper.getInstance().getCurrentUserNick());
            tv_username.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv_username.setCompoundDrawablePadding(10);
        }
        if (VinoHelper.getInstance().getVinoNumber() != null) {
            tv_address.setText("ID:" + VinoHelper.getInstance().getVinoNumber());
        }
        if (VinoHelper.getInstance().getCurrentUserAvatar() != null) {
            GlideTools.setImageByAll(getActivity(), VinoHelper.getInstance().getCurrentUserAvatar(), iv_head_s);
            GlideTools.setImageByAll(getActivity(), VinoHelper.getInstance().getCurrentUserAvatar(), iv_head);
        }
    }

    /**
     * 获取个人信息
     */
    private void getInfo() {
        NetWorkApi.getInfo(VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONObject obj = ResponseUtils.getData(getActivity(), response);
                if (obj != null) {
                    try {
                        UserInfoResponse userInfoResponse = JsonHelper.parseObject(obj, UserInfoResponse.class);
                        VinoHelper.getInstance().setCurrentId(userInfoResponse.getId());
                        VinoHelper.getInstance().setCurrentSex(userInfoResponse.getSex());
                        VinoHelper.getInstance().setCurrentUserAddress(userInfoResponse.getLocation());
                        VinoHelper.getInstance().setCurrentUserNick(userInfoResponse.getNickName());
                        VinoHelper.getInstance().setCurrentUserAvatar(NetWorkApi.imageUrl + userInfoResponse.getHeadPortrait());
                        VinoHelper.getInstance().setVinoNumber(userInfoResponse.getVinoNumber());
                        tv_wine_count.setText(userInfoResponse.getUserCellarCount()+"");
                        tv_medal_level.setText(userInfoResponse.getIntegral()+"");
                        if (userInfoResponse.getTitle()!=null){
                            tv_level_star.setText(userInfoResponse.getTitle());
                        }
                        EventBus.getDefault().post(new EventType(EventType.Type.UpdateHeader));
                    } catch (JSONException e) {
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

    public void onEventMainThread(EventType event) {
        if (event.getType() == EventType.Type.UpdateHeader) {
            initUserInfo();
        } else if (event.getType() == EventType.Type.ReloadInfo) {
            getInfo();
        } else if (event.getType() == EventType.Type.AddBottle) {
            getWine();
        }
    }

    public void onEventMainThread(EventPush push) {
        if (push.getMsgType() == 1) {
            newDong(true);
            tv_dong_time.setText(DateUtils.getTimestampString(new Date(StringUtils.str2long(push.getDate()))));
        } else if (push.getMsgType() == 2) {
            newScan(true);
            tv_scan_time.setText(DateUtils.getTimestampString(new Date(StringUtils.str2long(push.getDate()))));
        }else if (push.getMsgType() == 100){
            wiperSwitch.setChecked(false);
            rl_bg.setBackgroundResource(R.drawable.slide_bg_n);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_friend_count.setText(VinoHelper.getInstance().getContactList().size() + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeMessages(MSG_SET_ALIAS);
    }

    /**
     * 获取酒列表-酒瓶数量
     */
    private void getWine() {
        NetWorkApi.getWine(VinoHelper.getInstance().getCurrentId() + "", "9999", "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                tv_wine_count.setText(ResponseUtils.getDataArr(getActivity(), response).length() + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private static final int MSG_SET_ALIAS = 1001;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(VinoApplication.getInstance(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(VinoApplication.getInstance())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };

    private void setAlias(String shared_id) {
        if (TextUtils.isEmpty(shared_id)) {
            return;
        }
        if (ExampleUtil.isValidTagAndAlias(shared_id)) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, shared_id));
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void newMsg(boolean show) {
        if (show) {
            unread_msg_number1.setBackground(getResources().getDrawable(R.drawable.new_msg_s));
        } else {
            unread_msg_number1.setBackground(getResources().getDrawable(R.drawable.new_msg_n));
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void newDong(boolean show) {
        if (show) {
            unread_msg_number2.setBackground(getResources().getDrawable(R.drawable.new_scan_s));
        } else {
            unread_msg_number2.setBackground(getResources().getDrawable(R.drawable.new_scan_n));
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void newScan(boolean show) {
        if (show) {
            unread_msg_number3.setBackground(getResources().getDrawable(R.drawable.new_wine_s));
        } else {
            unread_msg_number3.setBackground(getResources().getDrawable(R.drawable.new_wine_n));
        }
    }
}
