/*
 * Shows one post with its title, author, date, HTML body, photo pager, like list and comment
 * thread. The user can like or unlike it, comment, reply to others, delete their own comments and
 * add it to their collection. initializeContentViews reads the post id, list position and collect
 * flag from the intent, prepares the comment list and requests the post. Only when that response
 * arrives does setHeader build the header, and it then fetches the like list and the comments.
 * Every server call is asynchronous and refreshes its part of the screen by re-requesting likes or
 * comments when the response carries a resultCode of 0. Unless the screen was opened from the
 * collection, changes to likes and to the comment count are posted on the EventBus, tagged with
 * the list position.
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
import com.gartanix.vinohobby.model.EventUpdate;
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
import com.gartanix.vinohobby.widget.RoundImageView;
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
 * One onClick serves both the send button, which ButterKnife binds, and the three header action
 * rows, which setHeader registers.
 */
public class VEcologyInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rcv_dynamic_info)
    RecyclerView rcv_dicuss;
    //讨论适配器
    DiscussAdapter2 adapter;
    /**
     * These header views stay null until setHeader runs after the post has loaded, so code that
     * touches them must not run before that.
     */
    TextView tv_zan;
    RoundImageView iv_head;
    TextView tv_discuss;
    TextView tv_zan_count;
    TextView tv_date;
    WebView tv_describe;
    TextView tv_share;
    LinearLayout ll_discuss;
    LinearLayout ll_zan;
    LinearLayout ll_share;
    TextView tv_line;
    GroupLayout gl_rot;
    ViewPagerAdapter viewPagerAdapter;
    TextView tv_name;
    @Bind(R.id.ll_comment)
    RelativeLayout ll_comment;
    @Bind(R.id.et_msg)
    EditText et_msg;
    @Bind(R.id.tv_send)
    TextView tv_send;
    /**
     * Comes from the intent, with a default of 0, and is used only as the id on posted EventUpdate
     * events.
     */
    int position;
    /**
     * Stays null until getInformation succeeds. Its isGreat flag is then updated locally after
     * each like or unlike, so the next tap picks the right request.
     */
    InformationResponse informationResponse;
    LayoutInflater inflater;
    TextView tv_content_title;
    /**
     * Taken from the "id" extra, with a default of 0. It serves as the post id in every request
     * except deleteComment.
     */
    int informationId;
    /**
     * When true, no EventUpdate is posted. setHeader reads the same extra again to hide the share
     * row.
     */
    boolean isCollect;//是否来自于收藏

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_v_ecology_info;
    }

    @Override
    public void savedInstanceState(Bundle savedInstanceState) {
        // Hands the bundle to the base class's saveBundle and stores nothing of its own.
        super.saveBundle(savedInstanceState);
    }

    @Override
    public void initializeContentViews() {
        // Kept so setHeader can inflate one page per photo.
        inflater = LayoutInflater.from(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        isCollect = getIntent().getBooleanExtra("collect", false);
        position = getIntent().getIntExtra("position", 0);
        informationId = getIntent().getIntExtra("id", 0);
        rcv_dicuss.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscussAdapter2(this);
        rcv_dicuss.setAdapter(adapter);
        // Tapping someone else's comment switches the input into reply mode aimed at that
        // commenter, while tapping one's own offers only deletion. Example: a comment by user 42,
        // seen by user 7, sets the hint to "回复:" plus the nickname, clears isSendDynamic and sets
        // id to "42".
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, final Object data) {
                final Comment comment = (Comment) data;
                if (comment.getSendUserId() != VinoHelper.getInstance().getCurrentId()) {
                    et_msg.setHint("回复:" + comment.getNickName());
                    isSendDynamic = false;
                    show(ll_comment);
                    // Stored as a string because addComments passes it straight into the request.
                    VEcologyInfoActivity.this.id = comment.getSendUserId() + "";
                } else {
                    new ActionSheetDialog(VEcologyInfoActivity.this).builder().setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("删除", R.color.gray_normal, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The list is not edited in place; deleteComment reloads every
                                    // comment when it succeeds.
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

            // The label doubles as the action. Empty input shows "取消" and a tap closes the panel,
            // while any text shows "发送" and a tap sends it. Whitespace-only input counts as
            // non-empty, since TextUtils.isEmpty checks only for null or zero length.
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
        // The header, likes and comments all wait for this response, because they are loaded from
        // its success path.
        getInformation();
    }

    /**
     * Builds the list header from the loaded post, which is the same object as the field. The
     * header is inflated with the RecyclerView as parent only to get layout params. It is not
     * attached until adapter.setHeaderView at the end.
     */
    private void setHeader(RecyclerView view, final InformationResponse informationResponse) {
        View header = LayoutInflater.from(this).inflate(R.layout.adapter_item_v_ecology_head, view, false);
        tv_zan = (TextView) header.findViewById(R.id.tv_zan);
        tv_zan.setMovementMethod(LinkMovementMethod.getInstance());
        tv_discuss = (TextView) header.findViewById(R.id.tv_discuss);
        vp_photos = (ViewPager) header.findViewById(R.id.vp_photos);
        tv_zan_count = (TextView) header.findViewById(R.id.tv_zan_count);
        tv_date = (TextView) header.findViewById(R.id.tv_date);
        tv_describe = (WebView) header.findViewById(R.id.tv_describe);
        gl_rot = (GroupLayout) header.findViewById(R.id.gl_rot);
        tv_share = (TextView) header.findViewById(R.id.tv_share);
        iv_head = (RoundImageView) header.findViewById(R.id.iv_head);
        tv_line = (TextView) header.findViewById(R.id.tv_line);
        tv_name = (TextView) header.findViewById(R.id.tv_name);
        ll_share = (LinearLayout) header.findViewById(R.id.ll_share);
        ll_zan = (LinearLayout) header.findViewById(R.id.ll_zan);
        ll_discuss = (LinearLayout) header.findViewById(R.id.ll_discuss);
        tv_content_title = (TextView) header.findViewById(R.id.tv_content_title);
        if (informationResponse.getTitle() != null) {
            tv_content_title.setText(informationResponse.getTitle());
        }
        // The title resolves in this order: collection title, then author, then "vinohobby".
        // Example: with author "Ann" and no collection title, the title is "Ann"; if both are set,
        // the collection title wins.
        if (informationResponse.getAuthor() != null) {
            titleBar.setTitle(informationResponse.getAuthor());
        } else {
            titleBar.setTitle("vinohobby");
        }
        if (informationResponse.getCollectionTitle()!=null) {
            titleBar.setTitle(informationResponse.getCollectionTitle());
        }
        // This only marks the view as selected when the post is already liked; unselected is the
        // view's default state.
        if (informationResponse.getIsGreat() == 1) {
            setSelector(tv_zan_count);
        }
        if (getIntent().getBooleanExtra("collect", false)) {
            ll_share.setVisibility(View.INVISIBLE);
        }

        if (informationResponse.getAuthorHead() != null) {
            GlideTools.setImageByAll(this, StringUtils.imgPath(informationResponse.getAuthorHead()), iv_head);
        }
        if (informationResponse.getAuthor() != null) {
            tv_name.setText(informationResponse.getAuthor());
        }

        // The createTime string is parsed to a date, which the chat SDK's DateUtils then formats
        // for display.
        tv_date.setText(DateUtils.getTimestampString(StringUtils.str2date(informationResponse.getCreateTime())));

        // The body is rendered as HTML with JavaScript off and no cache, and it is loaded with a
        // null base URL.
        WebSettings ws = tv_describe.getSettings();
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setLoadWithOverviewMode(true);
        tv_describe.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        tv_describe.loadDataWithBaseURL(null, informationResponse.getContent(), "text/html", "utf-8", null);
        //显示赞、讨论数量
        tv_zan_count.setText(informationResponse.getPraiseCount() + "");
        // These first counts come from the post itself. getZan and getComments later overwrite
        // them with the sizes of the lists they fetch.
        tv_discuss.setText(informationResponse.getCommentCount() + "");
        List<View> vList = new ArrayList<>();
        // When photos is null, no pages are built, but the pager still gets an adapter over the
        // empty list.
        String[] photos = StringUtils.str2arr(informationResponse.getPhotos());
        if (photos != null) {
            for (int i = 0; i < photos.length; i++) {
                View v = inflater.inflate(R.layout.adapter_item_dynamic_info_pic, null, false);
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_photo);
                GlideTools.setImageByAll(this, StringUtils.imgPath(photos[i]), imageView);
                // The loop index is copied to a final variable for the listener. The viewer
                // receives the tapped index together with the raw photos string.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(VEcologyInfoActivity.this, PicInfoActivity.class);
                        intent.putExtra("position", index);
                        intent.putExtra("photos", informationResponse.getPhotos());
                        startActivity(intent);
                    }
                });
                vList.add(v);
            }
            // A single photo gets no dots. Example: three photos create three points, and
            // onPageSelected then highlights the dot at the selected page's index.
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
                gl_rot.setPointBackGround(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The rows get their listeners only here, after informationResponse has been assigned.
        // This is why the like toggle in onClick can read that response.
        ll_discuss.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_zan.setOnClickListener(this);

        // The like list only touches header views, which already exist.
        getZan(informationId);
        // The header is attached before the comments are requested. Their callback writes to
        // tv_discuss, which is assigned above.
        adapter.setHeaderView(header);
        getComments();
    }

    /**
     * Assigned in setHeader together with the other header views.
     */
    ViewPager vp_photos;


    private void hide(View view) {
        // GONE also removes the view from layout, so it takes no space.
        view.setVisibility(View.GONE);
    }

    //显示
    private void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_send)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // This branches on the label rather than the text, because the watcher keeps the
                // two in step. Clearing the text after sending fires the watcher, which resets the
                // label to "取消".
                if (TextUtils.equals(tv_send.getText().toString(), "取消")) {
                    hide(ll_comment);
                } else {
                    addComments(et_msg.getText().toString());
                    et_msg.setText("");
                    hide(ll_comment);
                }
                break;
            case R.id.ll_zan:
                // The toggle follows the locally held flag: 0 sends a like, and any other value
                // removes it.
                if (informationResponse.getIsGreat() == 0) {
                    zan();
                } else {
                    deleteZan();
                }
                break;
            case R.id.ll_discuss:
                // A top-level comment: with isSendDynamic true, addComments sends an empty reply
                // target even though id is set to the author.
                isSendDynamic = true;
                et_msg.setHint("说点什么吧!");
                id = informationResponse.getUserId() + "";
                show(ll_comment);
                break;
            case R.id.ll_share:
                // Passes 3 as the collection type, which is separate from the type field "2".
                addCollection(informationId, 3);
                break;
        }
    }

    /**
     * Reads the field rather than a parameter, so the response must already be loaded.
     */
    private void setSelector(TextView v) {
        if (informationResponse.getIsGreat() == 0) {
            v.setSelected(false);
        } else {
            v.setSelected(true);
        }
    }

    /**
     * Sent as the content type with every comment and like request on this screen.
     */
    String type = "2";

    /**
     * Replaces all adapter data with the fetched list. The count shown and posted is the array
     * length: for example, five comments set tv_discuss to "5" and the event count to 5.
     */
    private void getComments() {
        NetWorkApi.getComments(informationId + "", type, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                JSONArray jsonArray = ResponseUtils.getDataArr(VEcologyInfoActivity.this, response);
                List<Comment> list = JsonHelper.parseLIst(jsonArray, Comment.class);
                adapter.setDatas(list);
                if (!isCollect) {
                    EventUpdate event = new EventUpdate(EventUpdate.Type.VD);
                    event.setId(position);
                    event.setCount(jsonArray.length());
                    EventBus.getDefault().post(event);
                }
                tv_discuss.setText(jsonArray.length() + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Holds the user id of the reply target as a string. It is sent only when isSendDynamic is
     * false.
     */
    String id;
    boolean isSendDynamic = false;

    /**
     * Sends the current user as author and s as the reply target, which is empty for a top-level
     * comment. A resultCode of 0 reloads the whole thread. Any other outcome leaves the list as it
     * is, and the input was already cleared by onClick.
     */
    private void addComments(String content) {
        String s = "";
        if (!isSendDynamic) {
            s = id;
        }
        NetWorkApi.addComments(informationId + "", type, content, VinoHelper.getInstance().getCurrentId() + "", s, new JsonHttpResponseHandler() {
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


    private void zan() {
        NetWorkApi.addZan(informationId + "", type, VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            // The flag is set before getZan and setSelector so that both the
                            // highlight and the next tap see the new state.
                            informationResponse.setIsGreat(1);
                            getZan(informationId);
                            setSelector(tv_zan_count);
                            if (!isCollect) {
                                EventUpdate event = new EventUpdate(EventUpdate.Type.V);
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

    private void deleteZan() {
        NetWorkApi.deleteZan(informationId + "", type, VinoHelper.getInstance().getCurrentId() + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            // This mirrors zan: the flag is cleared first, then the like list is
                            // refetched and the highlight is updated.
                            informationResponse.setIsGreat(0);
                            getZan(informationId);
                            setSelector(tv_zan_count);
                            if (!isCollect) {
                                EventUpdate event = new EventUpdate(EventUpdate.Type.V);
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
     * The parameter shadows the reply-target field. The count shown is the list size. An empty
     * list hides the names and the separator line and shows "0".
     */
    private void getZan(int id) {
        NetWorkApi.getZan(id + "", type, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                List<ZanResponse> list = JsonHelper.parseLIst(ResponseUtils.getDataArr(VEcologyInfoActivity.this, response), ZanResponse.class);
                if (list.size() > 0) {
                    tv_zan.setText(StringUtils.getClickableSpan(VEcologyInfoActivity.this, list));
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
     * Takes the comment's own id and sends no content type. A resultCode of 0 reloads the thread.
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

    private void getInformation() {
        NetWorkApi.getInformationInfo(informationId + "", new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A JSONException here is only logged. In that case the header is never built
                    // and no likes or comments are fetched.
                    informationResponse = JsonHelper.parseObject(ResponseUtils.getData(VEcologyInfoActivity.this, response), InformationResponse.class);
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
     * The type parameter shadows the field. The toast "收藏成功" appears only when the resultCode is
     * 0, and every other outcome stays silent.
     */
    private void addCollection(int id, int type) {
        NetWorkApi.addCollection(VinoHelper.getInstance().getCurrentId() + "", id + "", type + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.has("resultCode")) {
                        if (response.getInt("resultCode") == 0) {
                            T.showShort(VEcologyInfoActivity.this, "收藏成功");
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
