/*
 * Shows one activity's details, its comments and its likes, and lets the user comment, reply, like
 * or unlike, delete their own comments, and add the activity to their collection.
 * initializeContentViews reads the launch extras, sets up the comment list and requests the
 * activity detail. Only when that request succeeds does setHeader build the list header, fill it
 * from activityResponse and start the like and comment fetches. activityResponse is the shared
 * state that the header click paths, setSelector, zan and deleteZan read. Each request reports
 * through a JsonHttpResponseHandler: success refreshes the list or the like row, and failure only
 * calls the superclass.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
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
import com.gartanix.vinohobby.model.ActivityResponse;
import com.gartanix.vinohobby.model.Comment;
import com.gartanix.vinohobby.model.EventUpdate;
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

public class VInteractionInfoActivity extends BaseActivity implements View.OnClickListener {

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
	LayoutInflater inflater;
	DiscussAdapter2 adapter;
	/**
	 * Header views stay null until setHeader runs after the detail request succeeds.
	 */
	TextView tv_zan, tv_discuss, tv_date, tv_describe, tv_line, tv_share;
	TextView tv_title, tv_count, tv_address, tv_activity_date, tv_p_count;
	ViewPager vp_photos;
	ViewPagerAdapter viewPagerAdapter;
	TextView tv_zan_count;
	LinearLayout ll_share, ll_zan;
	RoundImageView iv_logo;
	GroupLayout gl_rot;
	/**
	 * Content type code sent with every comment and like request from this screen.
	 */
	String type="3";
	/**
	 * True when the compose box was opened to comment on the activity itself, false when it was
	 * opened as a reply; addComments uses it to choose whether to send a reply target.
	 */
	boolean isSendDynamic=false;
	/**
	 * Reply target as a string: the sender id of the comment being answered, or the activity
	 * owner's id for a direct comment.
	 */
	String id;
	/**
	 * Set from the collect extra; when true, like changes are not broadcast over EventBus.
	 */
	boolean isCollect;
	@Override
	public int getContentLayoutResId() {
		return R.layout.activity_v_interaction_info;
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
			public void onClick(View v) {
				finish();
			}
		});
		// Missing extras default to 0 and false. activityId goes into every request below, so
		// these reads must come before getActivityInfo_2.
		position = getIntent().getIntExtra("position", 0);
		activityId = getIntent().getIntExtra("id", 0);
		isCollect=getIntent().getBooleanExtra("collect",false);
		rcv_dicuss.setLayoutManager(new LinearLayoutManager(this));
		adapter = new DiscussAdapter2(this);
		rcv_dicuss.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object data) {
				final Comment comment=(Comment)data;
				// Tapping another user's comment opens the compose box as a reply to its sender;
				// tapping your own comment offers a single delete action instead.
				if (comment.getSendUserId()!=VinoHelper.getInstance().getCurrentId()){
					et_msg.setHint("回复:"+comment.getNickName());
					isSendDynamic=false;
					show(ll_comment);
					// The reply target is the sender's user id, not the comment id; addComments
					// sends it because isSendDynamic was just cleared.
					id=comment.getSendUserId()+"";
				}else{
					new ActionSheetDialog(VInteractionInfoActivity.this)
							.builder()
							.setCancelable(true)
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

			@Override
			public void afterTextChanged(Editable s) {
				String str = et_msg.getText().toString();
				// The send button doubles as cancel. An empty box labels it 取消 and onClick then
				// only hides the box; any text labels it 发送 and onClick posts it.
				if (TextUtils.isEmpty(str)) {
					tv_send.setText("取消");
				} else {
					tv_send.setText("发送");
				}
			}
		});
		// The header and the comment list fill only after this request returns.
		getActivityInfo_2();
	}

	int activityId;
	/**
	 * Detail of the shown activity; null until getActivityInfo_2 succeeds, and later read by the
	 * like toggle, setSelector and the comment button.
	 */
	ActivityResponse activityResponse;
	/**
	 * Inflates the list header and fills each of its views from the detail response. It builds the
	 * photo pager and routes the header's clicks to onClick, then starts the like and comment
	 * requests and finally installs the header on the adapter.
	 */
	private void setHeader(RecyclerView view, final ActivityResponse activityResponse) {
		// Inflating with the RecyclerView as parent but without attaching gives the header proper
		// layout params and leaves attachment to the adapter.
		View header = LayoutInflater.from(this).inflate(R.layout.adapter_item_v_interaction_head, view, false);
		tv_zan = (TextView) header.findViewById(R.id.tv_zan);
		// LinkMovementMethod lets the clickable spans that getZan later puts in tv_zan respond to
		// taps.
		tv_zan.setMovementMethod(LinkMovementMethod.getInstance());
		tv_discuss = (TextView) header.findViewById(R.id.tv_comment);
		vp_photos = (ViewPager) header.findViewById(R.id.vp_photos);
		tv_zan_count = (TextView) header.findViewById(R.id.tv_zan_count);
		ll_share = (LinearLayout) header.findViewById(R.id.ll_share);
		tv_date = (TextView) header.findViewById(R.id.tv_date);
		tv_line = (TextView) header.findViewById(R.id.tv_line);
		tv_describe = (TextView) header.findViewById(R.id.tv_content);
		gl_rot = (GroupLayout) header.findViewById(R.id.gl_rot);
		tv_share = (TextView) header.findViewById(R.id.tv_share);
		iv_logo = (RoundImageView) header.findViewById(R.id.iv_logo);
		tv_count = (TextView) header.findViewById(R.id.tv_count);
		tv_address = (TextView) header.findViewById(R.id.tv_address);
		tv_p_count = (TextView) header.findViewById(R.id.tv_p_count);
		tv_p_count.setText("邀请" + activityResponse.getPartakeCount() + "人参加");
		tv_activity_date = (TextView) header.findViewById(R.id.tv_activity_date);
		ll_zan=(LinearLayout)header.findViewById(R.id.ll_zan);
		// Optional fields are set only when non-null; otherwise the layout's default text stays.
		if (activityResponse.getBeginTime() != null) {
			tv_activity_date.setText(activityResponse.getBeginTime());
		}
		if (activityResponse.getAddress() != null) {
			tv_address.setText(activityResponse.getAddress());
		}
		if (activityResponse.getTitle() != null) {
			titleBar.setTitle(activityResponse.getTitle());
		}
		// Only the liked state is applied here, so an unliked activity leaves tv_zan_count in its
		// default selection.
		if (activityResponse.getIsGreat() == 1) {
			setSelector(tv_zan_count);
		}
		// Reads the collect extra again instead of isCollect; both come from the same extra, so
		// they agree.
		if (getIntent().getBooleanExtra("collect",false)) {
			ll_share.setVisibility(View.INVISIBLE);
		}
		// The sign-up entry appears only for state 4. A user whose isPartake is 1 gets a toast
		// instead of opening SignUpActivity.
		if (activityResponse.getState() == 4) {
			titleBar.setRightText("报名");
			titleBar.setRightLayoutClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activityResponse.getIsPartake() == 1) {
						T.showShort(VInteractionInfoActivity.this, "已报名");
					} else {
						Intent intent = new Intent(VInteractionInfoActivity.this, SignUpActivity.class);
						intent.putExtra("title", activityResponse.getCollectionTitle());
						intent.putExtra("date", activityResponse.getBeginTime());
						intent.putExtra("address", activityResponse.getAddress());
						intent.putExtra("id", activityResponse.getId());
						startActivity(intent);
					}
				}
			});
		}
		if (activityResponse.getBusinessLogo() != null) {
			GlideTools.setImageByAll(this, StringUtils.imgPath(activityResponse.getBusinessLogo()), iv_logo);
		}
		tv_count.setText("" + activityResponse.getInvolvementCount());
		tv_title = (TextView) header.findViewById(R.id.tv_title);
		// createTime is parsed to a date and then formatted with DateUtils.getTimestampString.
		tv_date.setText(DateUtils.getTimestampString(StringUtils.str2date(activityResponse.getCreateTime())));
		tv_zan_count.setText(activityResponse.getPraiseCount() + "");
		tv_discuss.setText(activityResponse.getCommentCount() + "");
		// The description is rendered as HTML, not shown as plain text.
		tv_describe.setText(Html.fromHtml(activityResponse.getContent()));
		List<View> vList = new ArrayList<>();
		// A null array from str2arr leaves vList empty, so the pager shows no pages.
		String[] photos = StringUtils.str2arr(activityResponse.getPhotos());
		if (photos != null) {
			for (int i = 0; i < photos.length; i++) {
				View v = inflater.inflate(R.layout.adapter_item_dynamic_info_pic, null, false);
				ImageView imageView = (ImageView) v.findViewById(R.id.iv_photo);
				GlideTools.setImageByAll(this, StringUtils.imgPath(photos[i]), imageView);
				// Copying i into a final local gives each listener its own photo index, so tapping
				// the third photo opens PicInfoActivity at position 2 with the full photos string.
				final int index = i;
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(VInteractionInfoActivity.this, PicInfoActivity.class);
						intent.putExtra("position", index);
						intent.putExtra("photos", activityResponse.getPhotos());
						startActivity(intent);
					}
				});
				vList.add(v);
			}
			// Indicator dots are created only when there are two or more photos.
			if (photos.length > 1) {
				gl_rot.initPoint(photos.length);
			}
		}
		tv_title.setText(activityResponse.getCollectionTitle());
		viewPagerAdapter = new ViewPagerAdapter(vList);
		vp_photos.setAdapter(viewPagerAdapter);
		vp_photos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the highlighted dot in step with the page being shown.
				gl_rot.setPointBackGround(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		tv_discuss.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		ll_zan.setOnClickListener(this);
		// Likes and comments are fetched only now, after the header views exist, because getZan
		// writes into tv_zan, tv_line and tv_zan_count.
		getZan();
		getComments();
		adapter.setHeaderView(header);
	}
	/**
	 * One handler for the header's comment, like and share views and the send button; any other id
	 * falls through the switch without effect.
	 */
	@Override
	@OnClick(R.id.tv_send)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_comment:
			// A direct comment: although id is set to the owner, addComments sends an empty reply
			// target because isSendDynamic is true.
			isSendDynamic=true;
				et_msg.setHint("说点什么吧!");
				id=activityResponse.getUserId()+"";
				show(ll_comment);
				break;
			case R.id.ll_zan:
				// The like row toggles on the cached isGreat flag, which zan and deleteZan change
				// only after the server reports resultCode 0.
				if (activityResponse.getIsGreat() == 0) {
					zan();
				} else {
					deleteZan();
				}
				break;
			case R.id.ll_share:
				// The share row adds this activity to the user's collection with type code 2.
				addCollection(activityId,2);
				break;
			case R.id.tv_send:
				if (TextUtils.equals(tv_send.getText().toString(), "取消")) {
					hide(ll_comment);
				} else {
					addComments(et_msg.getText().toString());
					// Clearing the text also switches the label back to 取消 through the
					// TextWatcher.
					et_msg.setText("");
					hide(ll_comment);
				}
				break;
		}
	}
	/**
	 * Sets the view's selected state from activityResponse's isGreat flag: 0 gives unselected, any
	 * other value gives selected. It reads the cached response, not the view.
	 */
	private void setSelector(TextView v) {
		if (activityResponse.getIsGreat() == 0) {
			v.setSelected(false);
		} else {
			v.setSelected(true);
		}
	}
	private void hide(View view) {
		view.setVisibility(View.GONE);
	}
	private void show(View view) {
		view.setVisibility(View.VISIBLE);
	}
    /**
     * List position from the launching intent, sent back as the EventUpdate id after a like
     * change.
     */
    int position;

	//查询评论
	private void getComments(){
		// Loads the comments for this activity and type code; it runs at header setup and after
		// each successful add or delete.
		NetWorkApi.getComments(activityId+"", type, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				JSONArray jsonArray = ResponseUtils.getDataArr(VInteractionInfoActivity.this, response);
				List<Comment> list=JsonHelper.parseLIst(jsonArray,Comment.class);
				// setDatas replaces the whole list each time rather than appending.
				adapter.setDatas(list);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	//添加评论
	private void addComments(String content){
		String s="";
		// A direct comment sends an empty reply target, while a reply sends the stored user id:
		// replying to user 42 sends "42".
		if(!isSendDynamic){
			s=id;
		}
		// Arguments in order: activity id, type code, text, current user id, reply target.
		NetWorkApi.addComments(activityId+"",type,content, VinoHelper.getInstance().getCurrentId()+"",s, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// A response without resultCode is ignored with no message.
				if(response.has("resultCode")){
					try {
						// Only resultCode 0 reloads the list, but errmsg is shown as a toast in
						// either case.
						if(response.getInt("resultCode")==0){
							getComments();
						}
						T.showShort(VInteractionInfoActivity.this,response.getString("errmsg"));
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

	//点赞
	private void zan(){
		// Likes the activity. On resultCode 0 it sets isGreat, refreshes the liker row and count,
		// updates the selected state and, unless the screen was opened as a collection item, posts
		// an EventUpdate carrying the list position.
		NetWorkApi.addZan(activityId+"", type, VinoHelper.getInstance().getCurrentId()+"", new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if(response.has("resultCode")){
					try {
						if(response.getInt("resultCode")==0){
							// Set before setSelector, which reads this field, not the view.
							activityResponse.setIsGreat(1);
							// getZan is asynchronous, so the displayed count changes only when its
							// own reply arrives.
							getZan();
							setSelector(tv_zan_count);
							if(!isCollect){
								EventUpdate event=new EventUpdate(EventUpdate.Type.Activity);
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

	//取消点赞
	private void deleteZan(){
		// Mirrors zan: on success it clears isGreat to 0 before setSelector reads it, then
		// refreshes the likes and posts the same update event.
		NetWorkApi.deleteZan(activityId+"", type, VinoHelper.getInstance().getCurrentId()+"", new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if(response.has("resultCode")){
					try {
						if(response.getInt("resultCode")==0){
							activityResponse.setIsGreat(0);
							getZan();
							setSelector(tv_zan_count);
							if(!isCollect){
								EventUpdate event=new EventUpdate(EventUpdate.Type.Activity);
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
    //删除评论
	private void deleteComment(int id){
		// Deletes by comment id. Only resultCode 0 reloads the list, and no message is shown
		// either way.
		NetWorkApi.deleteComment(id+"", new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if(response.has("resultCode")){
					try {
						if(response.getInt("resultCode")==0){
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
//查找点赞
	private void getZan(){
		// Fetches the users who liked the activity. The count shown comes from the size of this
		// list, replacing the praiseCount set in setHeader.
		NetWorkApi.getZan(activityId+"", type, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				List<ZanResponse> list=JsonHelper.parseLIst(ResponseUtils.getDataArr(VInteractionInfoActivity.this, response),ZanResponse.class);
				// Three likers show "3" with the names row and its divider visible; an empty list
				// hides both and shows "0".
				if(list.size()>0){
					tv_zan.setText(StringUtils.getClickableSpan(VInteractionInfoActivity.this,list));
					tv_zan_count.setText(""+list.size());
					tv_zan.setVisibility(View.VISIBLE);
					tv_line.setVisibility(View.VISIBLE);
				}else{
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
	//获取活动详情
	private void getActivityInfo_2(){
		// Parses the detail into activityResponse and builds the header. If parsing throws a
		// JSONException, setHeader is skipped, so no header, comments or likes appear.
		NetWorkApi.getActivity(activityId + "", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					activityResponse=JsonHelper.parseObject(ResponseUtils.getData(VInteractionInfoActivity.this, response), ActivityResponse.class);
					setHeader(rcv_dicuss,activityResponse);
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
	//添加收藏
	private void addCollection(int businessId,int type){
		// Adds to the current user's collection. The type parameter is the collection type code
		// and hides the type field inside this method.
		NetWorkApi.addCollection(VinoHelper.getInstance().getCurrentId()+"", businessId+"", type+"", new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							// has is checked first because getInt throws a JSONException for a
							// missing key. A success toast appears only on resultCode 0.
							if(response.has("resultCode")&&response.getInt("resultCode")==0){
								T.showShort(VInteractionInfoActivity.this,"收藏成功");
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
