/*
 * Shows one information item with its photos, HTML body, likes and comments, and lets the user
 * like it, collect it and post or delete comments. initializeContentViews reads the item id from
 * the intent, sets up the comment list and input box, then starts getInformation. When that
 * request succeeds, setHeader fills a header view from the parsed InformationResponse and starts
 * the like and comment requests. It also attaches the like, comment and collect click handlers, so
 * those handlers run only after informationResponse is set. The shared fields id and isSendDynamic
 * record whether the next comment is a reply or a top-level comment, and addComments reads them
 * when sending.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.gartanix.vinohobby.model.InformationResponse;
import com.gartanix.vinohobby.model.ZanResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.ui.dialog.ActionSheetDialog;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.utils.T;
import com.gartanix.vinohobby.widget.GroupLayout;
import com.hyphenate.util.DateUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks from the send button through the generated binder, and from the header's like,
 * comment and collect rows through setOnClickListener(this).
 */
public class VExchangeInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rcv_dynamic_info)
    RecyclerView rcv_dicuss;
    @Bind(R.id.ll_comment)
    RelativeLayout ll_comment;
    @Bind(R.id.et_msg)
    EditText et_msg;
    @Bind(R.id.tv_send)
    TextView tv_send;
    /**
     * Holds the comment list; the item header is added through setHeaderView once the item has
     * loaded.
     */
    DiscussAdapter2 adapter;

    /**
     * Defaults to 0 when the intent has no "id" extra; it is turned into a string for every
     * request about this item.
     */
    int informationId;
    /**
     * Stays null until getInformation succeeds, and is replaced each time it succeeds.
     */
    InformationResponse informationResponse;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    ViewPagerAdapter viewPagerAdapter;
    LayoutInflater inflater;
    /**
     * The header views below are assigned only in setHeader; the like and comment callbacks write
     * into them afterwards.
     */
    TextView tv_zan;
    TextView tv_discuss;
    TextView tv_zan_count;
    TextView tv_date;
    WebView tv_describe;
    TextView tv_content_title;
    GroupLayout gl_rot;
    TextView tv_line;
    ViewPager vp_photos;
    TextView tv_share;
    LinearLayout ll_share;
    LinearLayout ll_zan;
    LinearLayout ll_discuss;
    /**
     * Sent as the type argument to the comment and like requests; addCollection takes its own type
     * parameter instead of this field.
     */
    String type = "2";
    /**
     * User id of the comment target as a string; addComments ignores it when isSendDynamic is
     * true.
     */
    String id;
    /**
     * True when the comment box was opened from the comment row, false when it was opened by
     * tapping someone else's comment.
     */
    boolean isSendDynamic = false;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_v_exchang_info;
    }

    @Override
    public void savedInstanceState(Bundle savedInstanceState) {
        super.saveBundle(savedInstanceState);
    }

    @Override
    public void initializeContentViews() {
        inflater = LayoutInflater.from(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no extra, informationId stays 0 and the requests ask for item "0".
        informationId = getIntent().getIntExtra("id", 0);

        rcv_dicuss.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscussAdapter2(this);
        rcv_dicuss.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, final Object data) {
                // Items in DiscussAdapter2 are cast straight to Comment here.
                final Comment comment = (Comment) data;
                // Tapping another user's comment opens the box as a reply to that user. Tapping
                // your own comment offers only deletion.
                if (comment.getSendUserId() != VinoHelper.getInstance().getCurrentId()) { //评论别人
                    et_msg.setHint("回复:" + comment.getNickName());
                    isSendDynamic = false;
                    show(ll_comment);
                    // The reply target is the comment author's id, sent as the reply-to value
                    // because isSendDynamic was just cleared.
                    id = comment.getSendUserId() + "";
                } else {
                    // The action sheet has one item, which deletes the comment by its own id, not
                    // by the user id.
                    new ActionSheetDialog(VExchangeInfoActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("删除", R.color.gray_normal, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    deleteComment(comment.getId());
                                }
                            })
                            .show();
                }
            }
        });

        // The send button's label is the state that onClick reads. For example, an empty box shows
        // "取消", and a tap then hides the box; typing "hi" switches the label to "发送", and a tap
        // then posts.
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the full box text instead of s, which holds the same content here.
                String str = et_msg.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    tv_send.setText("取消");
                } else {
                    tv_send.setText("发送");
                }
            }
        });

        // The request is asynchronous, so the header and item-dependent handlers appear only after
        // it succeeds.
        getInformation();
    }


    /**
     * Inflates a new header each time it runs and rebinds every header field to the new views.
     */
    private void setHeader(RecyclerView view, final InformationResponse informationResponse) {
        View header = LayoutInflater.from(this).inflate(R.layout.adapter_item_v_exchang_head, view, false);
        tv_zan = (TextView) header.findViewById(R.id.tv_zan);
        tv_zan.setMovementMethod(LinkMovementMethod.getInstance());
        tv_discuss = (TextView) header.findViewById(R.id.tv_discuss);
        vp_photos = (ViewPager) header.findViewById(R.id.vp_photos);
        tv_zan_count = (TextView) header.findViewById(R.id.tv_zan_count);
        tv_date = (TextView) header.findViewById(R.id.tv_date);
        tv_line = (TextView) header.findViewById(R.id.tv_line);
        tv_describe = (WebView) header.findViewById(R.id.tv_describe);
        gl_rot = (GroupLayout) header.findViewById(R.id.gl_rot);
        tv_share = (TextView) header.findViewById(R.id.tv_share);
        ll_share = (LinearLayout) header.findViewById(R.id.ll_share);
        ll_zan = (LinearLayout) header.findViewById(R.id.ll_zan);
        ll_discuss = (LinearLayout) header.findViewById(R.id.ll_discuss);
        tv_content_title = (TextView) header.findViewById(R.id.tv_content_title);

        // The title bar ends up showing the item title when present, else the author, else
        // "vinohobby", because the getTitle() check further down overwrites this value.
        if (informationResponse.getTitle() != null) {
            tv_content_title.setText(informationResponse.getTitle());
        }
        if (informationResponse.getAuthor() != null) {
            titleBar.setTitle(informationResponse.getAuthor());
        } else {
            titleBar.setTitle("vinohobby");
        }


        // setSelector re-reads isGreat, so this call always marks the count as selected.
        if (informationResponse.getIsGreat() == 1) {
            setSelector(tv_zan_count);
        }

        // INVISIBLE keeps the collect row's space in the layout while hiding it when the screen
        // was opened with the "collect" flag.
        if (getIntent().getBooleanExtra("collect", false)) {
            ll_share.setVisibility(View.INVISIBLE);
        }

        if (informationResponse.getTitle() != null)
            titleBar.setTitle(informationResponse.getTitle());


        // Converts the server's createTime string to a Date, then to a display timestamp.
        tv_date.setText(DateUtils.getTimestampString(StringUtils.str2date(informationResponse.getCreateTime())));
        // The body is shown as static HTML: no JavaScript and no zoom, laid out to narrow columns
        // and fitted to the overview width.
        WebSettings ws = tv_describe.getSettings();
        // 设置与Js交互的权限
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes the WebView skip its cache for loads it makes.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        tv_describe.setBackgroundColor(Color.TRANSPARENT); //设置背景
        // With a null base URL, the HTML body is rendered as given in UTF-8, with no page origin
        // to resolve relative links against.
        tv_describe.loadDataWithBaseURL(null, informationResponse.getContent(), "text/html", "utf-8", null);



        // This is a first value from praiseCount; getZan later overwrites it with the size of the
        // returned like list.
        tv_zan_count.setText(informationResponse.getPraiseCount() + "");

        tv_discuss.setText(informationResponse.getCommentCount() + "");


        List<View> vList = new ArrayList<>();
        // A null photo array produces an empty pager and no indicator dots.
        String[] photos = StringUtils.str2arr(informationResponse.getPhotos());
        if (photos != null) {
            for (int i = 0; i < photos.length; i++) {
                View v = inflater.inflate(R.layout.adapter_item_dynamic_info_pic, null, false);
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_photo);
                GlideTools.setImageByAll(this, StringUtils.imgPath(photos[i]), imageView);
                // Each click handler needs its own fixed index, so the loop index is copied into a
                // final local.
                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(VExchangeInfoActivity.this, PicInfoActivity.class);
                        intent.putExtra("position", position);
                        // The viewer receives the raw photos string and the tapped index, not the
                        // parsed array.
                        intent.putExtra("photos", informationResponse.getPhotos());
                        startActivity(intent);
                    }
                });
                vList.add(v);
            }
        }

        // Dots are created only for two or more photos, yet onPageSelected still calls
        // setPointBackGround for every page change.
        if (photos != null && photos.length > 1) {
            gl_rot.initPoint(photos.length);
        }
        viewPagerAdapter = new ViewPagerAdapter(vList);
        vp_photos.setAdapter(viewPagerAdapter);
        vp_photos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                gl_rot.setPointBackGround(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The handlers are attached only here, after informationResponse is set, because onClick
        // dereferences it for like and comment.
        ll_discuss.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_zan.setOnClickListener(this);
        // Both requests run in parallel and fill tv_zan, tv_zan_count and tv_discuss when they
        // return.
        getZan();
        getComments();
        adapter.setHeaderView(header);
    }

    private void hide(View view) {
        view.setVisibility(View.GONE);
    }

    private void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick(R.id.tv_send)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The branch is chosen by comparing the label text, so the literals here must
                // match those set in afterTextChanged.
                if (TextUtils.equals(tv_send.getText().toString(), "取消")) {
                    hide(ll_comment);
                } else {
                    addComments(et_msg.getText().toString());
                    // Clearing the box fires afterTextChanged, which sets the label back to "取消"
                    // for the next opening.
                    et_msg.setText("");
                    hide(ll_comment);
                }
                break;
            case R.id.ll_zan: {
                // isGreat picks the request: 0 adds a like, any other value removes it.
                if (informationResponse.getIsGreat() == 0) {
                    zan();
                } else {
                    deleteZan();
                }
            }
            break;
            case R.id.ll_discuss: {
                // Opens a top-level comment. id is set to the item's user id, but addComments
                // sends an empty reply-to because isSendDynamic is true.
                isSendDynamic = true;
                et_msg.setHint("说点什么吧!");
                id = informationResponse.getUserId() + "";
                show(ll_comment);
            }
            break;
            case R.id.ll_share:
                // Passes collection type 1 for this item, independent of the type field.
                addCollection(informationId, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Maps isGreat to the selected state: 0 deselects, any other value selects.
     */
    private void setSelector(TextView v) {
        if (informationResponse.getIsGreat() == 0)
            v.setSelected(false);
        else
            v.setSelected(true);
    }

    /**
     * Replaces the whole adapter list with the server's list. tv_discuss then shows the length of
     * the returned array, which takes the place of the commentCount value from the header.
     */
    private void getComments() {
        NetWorkApi.getComments(informationId + "", type, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray jsonArray = ResponseUtils.getDataArr(VExchangeInfoActivity.this, response);
                List<Comment> list = JsonHelper.parseLIst(jsonArray, Comment.class);
                adapter.setDatas(list);
                tv_discuss.setText(jsonArray.length() + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void addComments(String content) {
        // A top-level comment sends an empty reply-to id, and a reply sends the target user's id.
        String s = isSendDynamic ? "" : id;
        NetWorkApi.addComments(informationId + "", type, content, VinoHelper.getInstance().getCurrentId() + "", s, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Only a resultCode of 0 triggers a refresh. A missing code, a nonzero code or a
                // parse error leaves the list as it was.
                if (response.has("resultCode")) {
                    try {
                        int resultCode = response.getInt("resultCode");
                        if (resultCode == 0) {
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
     * Sends the like request as the current user.
     */
    private void zan() {
        NetWorkApi.addZan(informationId + "", type, VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        int resultCode = response.getInt("resultCode");
                        if (resultCode == 0) {
                            // The local flag changes only after the server confirms. The like list
                            // is then fetched again, and the count's selected state is updated
                            // from the new flag.
                            informationResponse.setIsGreat(1);
                            getZan();
                            setSelector(tv_zan_count);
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
     * The mirror of zan: on resultCode 0 it clears isGreat, fetches the like list again and
     * updates the selected state.
     */
    private void deleteZan() {
        NetWorkApi.deleteZan(informationId + "", type, VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        int resultCode = response.getInt("resultCode");
                        if (resultCode == 0) {
                            informationResponse.setIsGreat(0);
                            getZan();
                            setSelector(tv_zan_count);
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
     * Fetches the like list for this item and updates the like names, the count and the divider
     * from it.
     */
    private void getZan() {
        NetWorkApi.getZan(informationId + "", type, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<ZanResponse> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(VExchangeInfoActivity.this, response), ZanResponse.class);
                // A non-empty list shows the clickable names and the divider and sets the count to
                // the list size. An empty list hides both and sets the count to "0".
                if (list.size() > 0) {
                    tv_zan.setText(StringUtils.getClickableSpan(VExchangeInfoActivity.this, list));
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
     * The parameter id is the comment's id and shadows the field of the same name. A successful
     * delete reloads the comment list.
     */
    private void deleteComment(int id) {
        NetWorkApi.deleteComment(id + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        int resultCode = response.getInt("resultCode");
                        if (resultCode == 0) {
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
     * Fetches the item and, on success, parses it and builds the header.
     */
    private void getInformation() {
        NetWorkApi.getInformationInfo(informationId + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    informationResponse = JsonHelper.parseObject(ResponseUtils.getData(VExchangeInfoActivity.this, response), InformationResponse.class);
                    setHeader(rcv_dicuss, informationResponse);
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

    /**
     * The parameter type shadows the field; the request sends the current user id, the item id and
     * this type as strings.
     */
    private void addCollection(int id, int type) {
        NetWorkApi.addCollection(VinoHelper.getInstance().getCurrentId() + "", id + "", type + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A toast appears only for resultCode 0; any other outcome shows nothing.
                    if (response.has("resultCode")) {
                        int resultCode = response.getInt("resultCode");
                        if (resultCode == 0) {
                            T.showShort(VExchangeInfoActivity.this, "收藏成功");
                        }
                    }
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
