/*
 * Renders one dynamic and keeps it in step with the server: the header built in setHeader holds
 * author, date, text, a photo pager and the praise and comment rows, and the adapter below lists
 * the comments. Every write (comment, delete, praise, unpraise) is a request whose success with
 * resultCode 0 triggers a reload through getComments or getZan instead of a local edit, so the
 * screen shows what the server returns. One bottom input box serves both comments and replies;
 * isSendDynamic and id, set by whichever row was tapped last, decide the target sent. The dynamic
 * object itself is changed only in its isGreat flag.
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
import com.gartanix.vinohobby.adapter.DiscussAdapter;
import com.gartanix.vinohobby.adapter.ViewPagerAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.Comment;
import com.gartanix.vinohobby.model.Dynamic;
import com.gartanix.vinohobby.model.EventUpdate;
import com.gartanix.vinohobby.model.ZanResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.ui.dialog.ActionSheetDialog;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.GroupLayout;
import com.gartanix.vinohobby.widget.RoundImageView;
import com.hyphenate.util.DateUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen of one dynamic, given whole in the "data" extra: its photos, praise and comments.
 * "position" is the row in the list it was opened from (DynamicActivity, MyDynamicActivity); that
 * list gets EventUpdate posts with it. Opened without one (UserInfoActivity), nothing is posted.
 */
public class DynamicInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rcv_dynamic_info)
    RecyclerView rcv_dicuss;
    @Bind(R.id.ll_comment)
    RelativeLayout ll_comment;
    @Bind(R.id.et_msg)
    EditText et_msg;
    @Bind(R.id.tv_send)
    TextView tv_send;
    /**
     * Holds the comments as last returned by getComments; each load replaces them whole.
     */
    DiscussAdapter adapter;
    Dynamic dynamic;
    /**
     * -1 when the extra is absent, which turns off every EventUpdate post.
     */
    int position;
    LayoutInflater inflater;
    /**
     * Header views, assigned in setHeader before it starts getZan and getComments, whose replies
     * write into them.
     */
    RoundImageView iv_head;
    TextView tv_name;
    TextView tv_date;
    TextView tv_describe;
    ViewPager vp_photos;
    GroupLayout gl_rot;
    TextView tv_zan;
    TextView tv_line;
    TextView tv_zan_count;
    TextView tv_discuss;
    LinearLayout ll_share, ll_discuss, ll_zan;

    /**
     * Content type of dynamics in the comment and praise requests.
     */
    String type = "1";
    /**
     * Reply target user id, set by tapping another user's comment.
     */
    String id;
    /**
     * True for a comment on the dynamic itself, false for a reply; addComments sends id only
     * when this is false.
     */
    boolean isSendDynamic = false;
    /**
     * Comments as last loaded, sent with the praise event for MyDynamicAdapter, which reads it.
     */
    int commentCount;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_dynamic_info;
    }

    @Override
    public void initializeContentViews() {
        inflater = LayoutInflater.from(this);
        titleBar.setTitle("动态详情");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is required: dynamic is dereferenced two lines below.
        dynamic = (Dynamic) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", -1);
        // Seeds the count sent with praise events until the first comment load replaces it.
        commentCount = dynamic.getCommentCount();
        rcv_dicuss.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscussAdapter(this);
        rcv_dicuss.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                final Comment comment = (Comment) data;
                // Another user's comment opens the box to reply to them; my own offers delete.
                if (comment.getSendUserId() != VinoHelper.getInstance().getCurrentId()) {
                    et_msg.setHint("回复:" + comment.getNickName());
                    // Clears the dynamic-comment flag so addComments sends the stored id as the
                    // reply target.
                    isSendDynamic = false;
                    show(ll_comment);
                    // Kept as a string because addComments passes it straight into the request.
                    id = comment.getSendUserId() + "";
                } else {
                    // My own comment: a one-item sheet offering delete, closable by cancel or a
                    // touch outside.
                    new ActionSheetDialog(DynamicInfoActivity.this).builder().setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("删除", R.color.gray_normal, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Deletion goes through the server, and the list reloads only
                                    // if it answers resultCode 0; nothing is removed locally.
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

            // onClick tells hiding from sending by this label.
            @Override
            public void afterTextChanged(Editable s) {
                // The check is on the raw text, so typing "a" switches the label to 发送, and a box
                // holding only spaces also shows 发送.
                if (TextUtils.isEmpty(et_msg.getText().toString())) {
                    tv_send.setText("取消");
                } else {
                    tv_send.setText("发送");
                }
            }
        });
        // setHeader also starts the praise and comment requests, so it must come after the adapter
        // exists.
        setHeader(rcv_dicuss);
    }

    /**
     * Builds the header from the dynamic, then loads the praisers and the comments, whose replies
     * write into the header's views.
     */
    private void setHeader(RecyclerView view) {
        // Inflated against the list for its layout params but not attached; setHeaderView below
        // hands it to the adapter.
        View header = inflater.inflate(R.layout.item_dynamic_info_head, view, false);
        iv_head = (RoundImageView) header.findViewById(R.id.iv_head);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        tv_date = (TextView) header.findViewById(R.id.tv_date);
        tv_describe = (TextView) header.findViewById(R.id.tv_describe);
        vp_photos = (ViewPager) header.findViewById(R.id.vp_photos);
        gl_rot = (GroupLayout) header.findViewById(R.id.gl_rot);
        tv_zan = (TextView) header.findViewById(R.id.tv_zan);
        // Lets the clickable spans that getZan puts into tv_zan respond to taps.
        tv_zan.setMovementMethod(LinkMovementMethod.getInstance());
        tv_line = (TextView) header.findViewById(R.id.tv_line);
        tv_zan_count = (TextView) header.findViewById(R.id.tv_zan_count);
        tv_discuss = (TextView) header.findViewById(R.id.tv_discuss);
        ll_share = (LinearLayout) header.findViewById(R.id.ll_share);
        ll_discuss = (LinearLayout) header.findViewById(R.id.ll_discuss);
        ll_zan = (LinearLayout) header.findViewById(R.id.ll_zan);

        GlideTools.setImageByAll(this, StringUtils.imgPath(dynamic.getHeadPortrait()), iv_head);
        tv_name.setText(dynamic.getNickName());
        // createTime is epoch milliseconds as a string, as in the lists.
        tv_date.setText(DateUtils.getTimestampString(new Date(StringUtils.str2long(dynamic.getCreateTime()))));
        tv_describe.setText(dynamic.getContent());
        // These counts come from the passed dynamic; getZan and getComments overwrite them with
        // the numbers from the server.
        tv_zan_count.setText(dynamic.getPraiseCount() + "");
        tv_discuss.setText(dynamic.getCommentCount() + "");
        // Reflects isGreat as passed in until getZan's reply recomputes it.
        setSelector(tv_zan_count);

        List<View> vList = new ArrayList<View>();
        // When str2arr yields null, vList stays empty, the pager gets no pages and no points are
        // made.
        String[] photos = StringUtils.str2arr(dynamic.getPhotos());
        if (photos != null) {
            for (int i = 0; i < photos.length; i++) {
                // Each page opens the full-size photos at its own index.
                final int index = i;
                // Inflated without a parent because each page goes to ViewPagerAdapter through
                // vList.
                View v = inflater.inflate(R.layout.adapter_item_dynamic_info_pic, null, false);
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_photo);
                GlideTools.setImageByAll(this, StringUtils.imgPath(photos[i]), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DynamicInfoActivity.this, PicInfoActivity.class);
                        intent.putExtra("position", index);
                        // The whole photos string goes along, not the split array, so
                        // PicInfoActivity gets the same order and index picks the same photo.
                        intent.putExtra("photos", dynamic.getPhotos());
                        startActivity(intent);
                    }
                });
                vList.add(v);
            }
            // Points only for two or more photos; with one the page never changes.
            if (photos.length > 1) {
                // E.g. three photos give three points, one per page.
                gl_rot.initPoint(photos.length);
            }
        }
        // Set even with no photos, so the pager always has an adapter.
        vp_photos.setAdapter(new ViewPagerAdapter(vList));
        vp_photos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page and point indexes match because both are created in photo order.
                gl_rot.setPointBackGround(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The three header rows share this activity's onClick, which tells them apart by view id.
        ll_share.setOnClickListener(this);
        ll_discuss.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        // Both loads run asynchronously; their callbacks write only to header views already looked
        // up above.
        getZan();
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
     * tv_send is bound by the binder; the header's rows are registered in setHeader.
     */
    @OnClick(R.id.tv_send)
    @Override
    public void onClick(View v) {
        // Ids other than these four do nothing.
        switch (v.getId()) {
            case R.id.tv_send:
                // After any edit an empty box shows 取消, so a tap then closes the box without
                // sending.
                if (TextUtils.equals(tv_send.getText().toString(), "取消")) {
                    hide(ll_comment);
                } else {
                    // Sends the untrimmed text; the box is cleared and closed at once, before the
                    // server answers, and the list reloads only on success.
                    addComments(et_msg.getText().toString());
                    et_msg.setText("");
                    hide(ll_comment);
                }
                break;
            case R.id.ll_zan:
                // The flag changes only once the server confirms.
                if (dynamic.getIsGreat() == 0) {
                    zan();
                } else {
                    deleteZan();
                }
                break;
            case R.id.ll_discuss:
                // Opens the box for a comment on the dynamic; id is set to the author, but with
                // isSendDynamic true addComments sends an empty target anyway.
                isSendDynamic = true;
                et_msg.setHint("说点什么吧!");
                id = dynamic.getUserId() + "";
                show(ll_comment);
                break;
            case R.id.ll_share:
                // Shared as the dynamics list shares it.
                Intent intent = new Intent(DynamicInfoActivity.this, ShareActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("id", dynamic.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Selected state mirrors isGreat: 0 gives unselected, any other value selected.
     */
    private void setSelector(TextView v) {
        if (dynamic.getIsGreat() == 0) {
            v.setSelected(false);
        } else {
            v.setSelected(true);
        }
    }

    /**
     * Replaces the comments with the server's and tells the list row its new comment count.
     */
    private void getComments() {
        // Comments are requested by dynamic id as a string plus type "1", the same pair the praise
        // calls use.
        NetWorkApi.getComments(dynamic.getId() + "", type, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The count comes from the size of the returned list, not from a server field:
                // e.g. four comments returned give commentCount 4, shown here and sent to the row.
                List<Comment> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(DynamicInfoActivity.this, response), Comment.class);
                adapter.setDatas(list);
                commentCount = list.size();
                tv_discuss.setText(commentCount + "");
                // Type.DynamicD carries only the row index and the new comment count.
                if (position != -1) {
                    EventUpdate event = new EventUpdate(EventUpdate.Type.DynamicD);
                    event.setId(position);
                    event.setCount(commentCount);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure leaves the list and the count as they were.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * A comment on the dynamic has an empty target; a reply targets the user replied to. The list
     * reloads on resultCode 0.
     */
    private void addComments(String content) {
        String s = "";
        if (!isSendDynamic) {
            s = id;
        }
        // The current user's id goes as the sender, turned into a string like the dynamic id.
        NetWorkApi.addComments(dynamic.getId() + "", type, content, VinoHelper.getInstance().getCurrentId() + "", s, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                reloadOnSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void deleteComment(int commentId) {
        // Deletes by the comment's own id alone, with no type or user.
        NetWorkApi.deleteComment(commentId + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                reloadOnSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Shared by adding and deleting: reloads only when the reply has resultCode and it equals 0; a
     * missing key or another code leaves the list as is, and a non-integer resultCode is only
     * logged.
     */
    private void reloadOnSuccess(JSONObject response) {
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

    private void zan() {
        NetWorkApi.addZan(dynamic.getId() + "", type, VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // 1 is the state kept if the server accepts.
                setZanOnSuccess(response, 1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void deleteZan() {
        // Sends the same dynamic id, type and user id as zan; only the state applied on success
        // differs.
        NetWorkApi.deleteZan(dynamic.getId() + "", type, VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // 0 marks the praise removed once the server accepts.
                setZanOnSuccess(response, 0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * On resultCode 0: keeps the new praise state, reloads the praisers and tells the list row.
     * DynamicAdapter toggles the row on Type.Dynamic; MyDynamicAdapter sets it from zan and, when
     * not 0, the comment count from count.
     */
    private void setZanOnSuccess(JSONObject response, int isGreat) {
        // A reply without resultCode changes nothing, not even the flag.
        if (response.has("resultCode")) {
            try {
                if (response.getInt("resultCode") == 0) {
                    // Setting the flag first makes the next tap on the praise row choose the
                    // opposite request.
                    dynamic.setIsGreat(isGreat);
                    // The reload refreshes the names row and the count, and its reply sets isGreat
                    // again from the returned praisers.
                    getZan();
                    setSelector(tv_zan_count);
                    // Only a list that passed a position gets the update; position 5 updates the
                    // row at index 5.
                    if (position != -1) {
                        EventUpdate event = new EventUpdate(EventUpdate.Type.Dynamic);
                        event.setId(position);
                        event.setZan(isGreat);
                        // commentCount goes along as the latest loaded value, e.g. 4 after a load
                        // of four comments.
                        event.setCount(commentCount);
                        EventBus.getDefault().post(event);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The praise count shown is the number of praisers returned; none hides the names row. My own
     * praise among them sets isGreat.
     */
    private void getZan() {
        NetWorkApi.getZan(dynamic.getId() + "", type, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<ZanResponse> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(DynamicInfoActivity.this, response), ZanResponse.class);
                // A profile's rows carry isGreat for the profile's owner (myDynamic sends only
                // that id): whether I praised it is whether I am among the praisers.
                dynamic.setIsGreat(0);
                for (ZanResponse zan : list) {
                    // A match sets 1; the loop keeps going, so a later match changes nothing.
                    if (zan.getUserId() == VinoHelper.getInstance().getCurrentId()) {
                        dynamic.setIsGreat(1);
                    }
                }
                // Refreshed here since isGreat may have just changed from the value the dynamic
                // brought in.
                setSelector(tv_zan_count);
                if (list.size() > 0) {
                    tv_zan.setText(StringUtils.getClickableSpan(DynamicInfoActivity.this, list));
                    tv_zan_count.setText(list.size() + "");
                    tv_zan.setVisibility(View.VISIBLE);
                    tv_line.setVisibility(View.VISIBLE);
                } else {
                    // The divider line is hidden with the names row, and the count is set to "0"
                    // over whatever the passed dynamic showed.
                    tv_zan.setVisibility(View.GONE);
                    tv_line.setVisibility(View.GONE);
                    tv_zan_count.setText("0");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure keeps the header as it was, isGreat included.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }
}
