/*
 * Shows one cellar entry loaded by its id, with a header of wine details, a photo pager, like and
 * comment counts, and a comment list beneath it. initializeContentViews sets up the list and input
 * box and starts getInformation, and setHeader builds the header views only once that response
 * arrives. getZan and getComments then fill in likes and comments. Each like or comment change
 * waits for resultCode 0 and then fetches fresh data instead of editing locally. When the screen
 * was opened with a list position, results are posted on EventBus so that row can be updated.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.DiscussAdapter2;
import com.gartanix.vinohobby.adapter.ViewPagerAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.Comment;
import com.gartanix.vinohobby.model.EventUpdate;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.model.ZanResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.ui.dialog.ActionSheetDialog;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.GroupLayout;
import com.hyphenate.util.DateUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the send button and the header's discuss, share and like
 * rows, and onClick tells them apart by view id.
 */
public class ScanInfoActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rcv_discuss)
    RecyclerView rcv_dicuss;
    @Bind(R.id.ll_comment)
    RelativeLayout ll_comment;
    @Bind(R.id.et_msg)
    EditText et_msg;
    @Bind(R.id.tv_send)
    TextView tv_send;
    DiscussAdapter2 adapter;
    /**
     * Row index of this entry on the opening screen, or -1 when the intent carries none; -1
     * suppresses every EventUpdate post.
     */
    int position;
    LayoutInflater inflater;
    TextView tv_zan;
    TextView tv_discuss;
    ViewPager vp_photos;
    ViewPagerAdapter viewPagerAdapter;
    TextView tv_country;
    GroupLayout gl_rot;
    ImageView iv_place;
    TextView tv_year;
    TextView tv_wine_name;
    TextView tv_wine_name_s;
    LinearLayout ll_share, ll_discuss, ll_zan;
    TextView tv_address;
    TextView tv_zan_count;
    TextView tv_date;
    TextView tv_describe;
    TextView tv_share;
    TextView tv_time;
    TextView tv_line;

    /**
     * Null until getInformation succeeds; the header click handlers and setSelector read it, and
     * they are only wired after it is set.
     */
    WineResponse scanResponse;

    /**
     * Entry id from the intent extra "id", 0 if absent; it is sent as a string, so 42 becomes
     * "42", with every fetch and update.
     */
    int userCellarsId;
    /**
     * Sent unchanged as the type argument of every comment and like request, and posted on
     * EventBus after each comment load.
     */
    String type = "4";
    /**
     * User id of the comment being replied to, set when a tapped comment belongs to someone else.
     */
    String id;
    /**
     * True when the input was opened from the discuss row to comment on the entry, false when it
     * was opened to reply to a comment.
     */
    boolean isSendDynamic = false;
    List<Comment> list = new ArrayList<Comment>();

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_scan_info;
    }

    @Override
    public void initializeContentViews() {
        inflater = LayoutInflater.from(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        position = getIntent().getIntExtra("position", -1);
        userCellarsId = getIntent().getIntExtra("id", 0);
        rcv_dicuss.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscussAdapter2(this);
        rcv_dicuss.setAdapter(adapter);
        // Tapping another user's comment opens the input as a reply to that user; tapping one's
        // own comment instead shows an action sheet whose single item deletes it.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object itemData) {
                final Comment comment = (Comment) itemData;
                if (comment.getSendUserId() != VinoHelper.getInstance().getCurrentId()) {
                    et_msg.setHint("回复:" + comment.getNickName());
                    isSendDynamic = false;
                    show(ll_comment);
                    id = comment.getSendUserId() + "";
                } else {
                    new ActionSheetDialog(ScanInfoActivity.this).builder().setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("删除", R.color.gray_normal,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            deleteComment(comment.getId());
                                        }
                                    }).show();
                }
            }
        });
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The send button doubles as a close button: with empty input it reads "取消", which
            // onClick treats as hide-only, otherwise "发送".
            @Override
            public void afterTextChanged(Editable s) {
                String str = et_msg.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    tv_send.setText("取消");
                } else {
                    tv_send.setText("发送");
                }
            }
        });
        // The header views stay null until this request returns and setHeader runs.
        getInformation();
    }

    /**
     * Inflates the header without attaching it and fills its fields and listeners from
     * scanResponse. It then starts the like fetch, hands the header to the adapter and starts the
     * comment fetch, whose callbacks write into these header views.
     */
    private void setHeader(RecyclerView view, final WineResponse scanResponse) {
        View header = LayoutInflater.from(this).inflate(R.layout.adapter_item_scan_head, view, false);
        tv_zan = (TextView) header.findViewById(R.id.tv_zan);
        // Needed so the clickable spans that getZan puts into this text receive taps.
        tv_zan.setMovementMethod(LinkMovementMethod.getInstance());
        tv_discuss = (TextView) header.findViewById(R.id.tv_discuss);
        vp_photos = (ViewPager) header.findViewById(R.id.vp_photos);
        tv_zan_count = (TextView) header.findViewById(R.id.tv_zan_count);
        tv_date = (TextView) header.findViewById(R.id.tv_date);
        tv_line = (TextView) header.findViewById(R.id.tv_line);
        tv_describe = (TextView) header.findViewById(R.id.tv_describe);
        tv_country = (TextView) header.findViewById(R.id.tv_country);
        gl_rot = (GroupLayout) header.findViewById(R.id.gl_rot);
        tv_share = (TextView) header.findViewById(R.id.tv_share);
        tv_year = (TextView) header.findViewById(R.id.tv_year);
        tv_time = (TextView) header.findViewById(R.id.tv_time_s);
        tv_address = (TextView) header.findViewById(R.id.tv_address);
        tv_address.setText(scanResponse.getBottlesAddress());

        tv_wine_name = (TextView) header.findViewById(R.id.tv_wine_name);
        tv_wine_name.setText(scanResponse.getEnglishNameShorthand());

        iv_place = (ImageView) header.findViewById(R.id.iv_place);
        ll_share = (LinearLayout) header.findViewById(R.id.ll_share);
        ll_zan = (LinearLayout) header.findViewById(R.id.ll_zan);
        ll_discuss = (LinearLayout) header.findViewById(R.id.ll_discuss);
        tv_year.setText(scanResponse.getYear() + "");

        tv_wine_name_s = (TextView) header.findViewById(R.id.tv_wine_name_s);
        tv_wine_name_s.setText(scanResponse.getNameShorthand());

        // A newly inflated view starts unselected, so only the liked state needs setting here.
        if (scanResponse.getIsGreat() == 1) {
            setSelector(tv_zan_count);
        }
        if (scanResponse.getCreateTime() != null) {
            // tv_time shows the part of createTime before the first space, or the whole value if
            // it has none; tv_date shows the parsed value as formatted by getTimestampString.
            String[] strings = scanResponse.getCreateTime().split(" ");
            tv_date.setText(DateUtils.getTimestampString(StringUtils.str2date(scanResponse.getCreateTime())));
            tv_time.setText(strings[0]);
        }
        tv_describe.setText(scanResponse.getContent());
        tv_zan_count.setText(scanResponse.getPraiseCount() + "");
        tv_discuss.setText(scanResponse.getCommentCount() + "");

        GlideTools.setImageByAll(this, scanResponse.getCountryPictureAddress(), iv_place);
        tv_country.setText(scanResponse.getCountryEnglishName());
        List<View> vList = new ArrayList<View>();
        // One pager page per photo; if str2arr returns null the pager gets an empty adapter.
        String[] photos = StringUtils.str2arr(scanResponse.getPhotos());
        if (photos != null) {
            for (int i = 0; i < photos.length; i++) {
                // Each page captures its own index so PicInfoActivity opens at the tapped photo.
                final int index = i;
                View v = inflater.inflate(R.layout.adapter_item_dynamic_info_pic, null, false);
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_photo);
                GlideTools.setImageByAll(this, StringUtils.imgPath(photos[i]),
                        imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ScanInfoActivity.this, PicInfoActivity.class);
                        intent.putExtra("position", index);
                        intent.putExtra("photos", scanResponse.getPhotos());
                        startActivity(intent);
                    }
                });
                vList.add(v);
            }
            // Indicator dots are created only for two or more photos, so a single photo shows
            // none.
            if (photos.length > 1) {
                gl_rot.initPoint(photos.length);
            }
        }
        viewPagerAdapter = new ViewPagerAdapter(vList);
        vp_photos.setAdapter(viewPagerAdapter);
        vp_photos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot in step with the visible page.
                gl_rot.setPointBackGround(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ll_discuss.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        // Both fetches start only after the header fields above are assigned, since their
        // callbacks write tv_zan, tv_zan_count, tv_line and tv_discuss.
        getZan(userCellarsId);
        adapter.setHeaderView(header);
        getComments();

    }

    private void hide(View view) {
        view.setVisibility(View.GONE);
    }

    private void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the bound send button and from the three header rows registered in setHeader.
     */
    @OnClick(R.id.tv_send)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The label set by the text watcher decides the action: with empty input it only
                // closes the bar, otherwise it posts the text, clears the box and closes the bar.
                if (TextUtils.equals(tv_send.getText().toString(), "取消")) {
                    hide(ll_comment);
                } else {
                    addComments(et_msg.getText().toString());
                    et_msg.setText("");
                    hide(ll_comment);
                }
                break;
            case R.id.ll_zan:
                // An isGreat of 0 means the current user has not liked the entry, so the tap
                // likes; any other value unlikes. The flag changes only after the server confirms.
                if (scanResponse.getIsGreat() == 0) {
                    zan();
                } else {
                    deleteZan();
                }
                break;
            case R.id.ll_discuss:
                // Switches the input to commenting on the entry itself, as opposed to the reply
                // mode set from the comment list.
                isSendDynamic = true;
                et_msg.setHint("说点什么吧!");
                id = scanResponse.getUserId() + "";
                show(ll_comment);
                break;

            case R.id.ll_share:
                // The share screen receives type 1 and the entry id.
                Intent intent = new Intent(ScanInfoActivity.this, ShareActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", userCellarsId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Marks the view selected exactly when getIsGreat is nonzero, so callers must update isGreat
     * first.
     */
    private void setSelector(TextView v) {
        if (scanResponse.getIsGreat() == 0) {
            v.setSelected(false);
        } else {
            v.setSelected(true);
        }
    }

    /**
     * Replaces the whole comment list with the server's copy. It then updates the count on screen
     * and, when position is set, posts an EventUpdate of type ScanD carrying that count.
     */
    private void getComments() {
        NetWorkApi.getComments(userCellarsId + "", type, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray jsonArray = ResponseUtils.getDataArr(ScanInfoActivity.this, response);
                List<Comment> list = JsonHelper.parseLIst(jsonArray, Comment.class);
                adapter.setDatas(list);
                // Posts the type string itself on EventBus, whether or not position is set.
                EventBus.getDefault().post(type);
                if (position != -1) {
                    EventUpdate event = new EventUpdate(EventUpdate.Type.ScanD);
                    event.setId(position);
                    event.setCount(jsonArray.length());
                    EventBus.getDefault().post(event);
                }
                // A response holding 3 comments sets this to "3", the same count the event above
                // carries.
                tv_discuss.setText(jsonArray.length() + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });
    }

    private void addComments(String content) {
        // Replies to a comment carry the target user id; posts on the item itself carry none
        String s = "";
        if (!isSendDynamic)
            s = id;
        // Sends the entry id, type, text, current user id and target id, all as strings; on
        // resultCode 0 the list is reloaded, not patched.
        NetWorkApi.addComments(userCellarsId + "", type, content, VinoHelper.getInstance().getCurrentId() + "", s, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A response without resultCode, or with a nonzero one, leaves the screen
                // unchanged; a non-integer resultCode is only logged.
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            getComments();
                        }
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

    /**
     * Likes the entry. On success it sets the local flag, fetches the liker list again, highlights
     * the count and sends an EventUpdate of type Scan for the row.
     */
    private void zan() {
        NetWorkApi.addZan(userCellarsId + "", type, VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            // Set before setSelector so the count is highlighted at once, while
                            // getZan refreshes the number asynchronously.
                            scanResponse.setIsGreat(1);
                            getZan(userCellarsId);
                            setSelector(tv_zan_count);
                            if (position != -1) {
                                EventUpdate event = new EventUpdate(EventUpdate.Type.Scan);
                                event.setId(position);
                                EventBus.getDefault().post(event);
                            }
                        }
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

    /**
     * Mirror of zan: on success it clears the flag, refreshes the likers, deselects the count and
     * notifies the opening row.
     */
    private void deleteZan() {
        NetWorkApi.deleteZan(userCellarsId + "", type, VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            scanResponse.setIsGreat(0);
                            getZan(userCellarsId);
                            setSelector(tv_zan_count);
                            if (position != -1) {
                                EventUpdate event = new EventUpdate(EventUpdate.Type.Scan);
                                event.setId(position);
                                EventBus.getDefault().post(event);
                            }
                        }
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

    /**
     * Fetches the users who liked the entry. The count shown is the list size, which overwrites
     * the praiseCount value set in setHeader.
     */
    private void getZan(int id) {
        NetWorkApi.getZan(id + "", type, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<ZanResponse> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(ScanInfoActivity.this, response), ZanResponse.class);
                // With no likers, the liker line and its divider are hidden and the count reads 0;
                // otherwise both are shown and the names become clickable spans.
                if (list.size() > 0) {
                    tv_zan.setText(StringUtils.getClickableSpan(ScanInfoActivity.this, list));
                    tv_zan_count.setText(list.size() + "");
                    tv_zan.setVisibility(View.VISIBLE);
                    tv_line.setVisibility(View.VISIBLE);
                } else {
                    tv_zan.setVisibility(View.GONE);
                    tv_line.setVisibility(View.GONE);
                    tv_zan_count.setText("0");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Deletes by comment id rather than the entry id used elsewhere, then reloads the list on
     * resultCode 0.
     */
    private void deleteComment(int id) {
        NetWorkApi.deleteComment(id + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            getComments();
                        }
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

    /**
     * Loads the entry. If parsing throws a JSONException, scanResponse stays null and the header
     * is never built, and the failure handler takes no further step either.
     */
    private void getInformation() {
        NetWorkApi.getUserCellarsByIdToJson(userCellarsId + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    scanResponse = JsonHelper.parseObject(ResponseUtils.getData(ScanInfoActivity.this, response), WineResponse.class);
                    setHeader(rcv_dicuss, scanResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

}
