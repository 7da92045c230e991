/*
 * Builds one request per server operation. Most methods put their arguments into a fresh
 * RequestParams under the field names the server expects, then pass it with the caller's JSON
 * handler to HttpTools, which sends it on the shared client. Every call except four posts to
 * baseUrl plus a fixed path: getAreaCountInfo and getUserCellarsUserInfo use GET, and test and
 * test2 post to separate fixed hosts. baseUrl is read once at class load from the vino.server
 * system property, falling back to a built-in default; each path starts with a slash. Several
 * methods read the signed-in user from VinoHelper at call time instead of taking it as an
 * argument.
 */
package com.gartanix.vinohobby.net;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.model.UserInfoRequest;
import com.gartanix.vinohobby.model.WineRequest;
import com.gartanix.vinohobby.utils.ImageUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * RESTFul接口配置数据
 */
public class NetWorkApi {


	/**
	 * baseUrl 线上
	 */
	public static final String baseUrl = System.getProperty("vino.server", "http://www.cellar-app.example");

	/**
	 * 图片服务器
	 */
	public static final String imageUrl = System.getProperty("vino.image", "http://www.cellar.example/");


	/**
	 * testbaseUrl 测试
	 */
	public static final String testbaseUrl = "http://192.168.0.112:8080/VinoHobbyPro";

	/**
	 * Upload target on a separate host used by test(). Unlike baseUrl it is a fixed string and
	 * cannot be overridden through a system property.
	 */
	public static final String SUBMIT_PHOTO = "http://203.0.113.7:8006/UploadInteface.ashx";

	/**
	 * 短信获取请求
	 * */
	public static void getCode(String phone, String type, JsonHttpResponseHandler responseHandler) {
		// type is optional: TextUtils.isEmpty treats null and "" alike, so either way only the
		// phone field is sent.
		RequestParams params = new RequestParams();
		params.add("phone", phone);
		if (!TextUtils.isEmpty(type)) {
			params.add("type", type);
		}
		HttpTools.post(baseUrl + "/vinoUser/getVerificationCode.do", params, responseHandler);
	}

	/**
	 * 登陆请求
	 * */
	public static void Login(String phone, String pwd, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("phone", phone);
		params.add("password", pwd);
		// aliaType is always the literal android; callers cannot change it.
		params.add("aliaType", "android");
		HttpTools.post(baseUrl + "/vinoUser/login.do", params, responseHandler);
	}

	/**
	 * 注册请求
	 * */
	public static void register(String phone, String pwd, String code, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("phone", phone);
		params.add("password", pwd);
		// The code goes out under InvitationCode, with a capital I, unlike the other keys. No
		// check happens here; verificationInvitation posts a code as its own request.
		params.add("InvitationCode", code);
		HttpTools.post(baseUrl + "/vinoUser/insertUser.do", params, responseHandler);
	}

	/**
	 * 动态
	 * */
	public static void dynamic(String userId, String pageSize, String rownumber, JsonHttpResponseHandler responseHandler) {
		// This feed sends its cursor under rownumber, while myDynamic, getWine, activity and the
		// information lists send theirs as lastId. When adding paging to a call, keep the field
		// name that call's endpoint uses.
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("pageSize", pageSize);
		params.add("rownumber", rownumber);
		HttpTools.post(baseUrl + "/vinoDynamic/getDynamicPageByAttention.do", params, responseHandler);
	}

	/**
	 * 我的动态
	 * */
	public static void myDynamic(String userId, String pageSize, String rownumber, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("pageSize", pageSize);
		// Despite the parameter name, the value goes out under lastId here.
		params.add("lastId", rownumber);
		HttpTools.post(baseUrl + "/vinoDynamic/getDynamicPage.do", params, responseHandler);
	}

	/**
	 * 发送动态
	 * */
	public static void addDynamic(String userId, String content, String path, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		// Content passes through URLEncoder as UTF-8 before it is added, so a space becomes + and
		// non-ASCII text becomes %-escapes. If encoding throws, the catch only logs, content is
		// left out, and the post still goes out.
		try {
			params.add("content", URLEncoder.encode(content, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// photos is one string passed through as given, with no checks on its format.
		params.add("photos", path);
		HttpTools.post(baseUrl + "/vinoDynamic/insert.do", params, responseHandler);
	}

	/**
	 * 上传文件
	 * */
	public static void upload(ArrayList<String> list, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Every upload from this class to uploadImage.do is tagged savePathType 1.
		params.add("savePathType", 1 + "");
		// list must be non-null, because size() is called before the try. An empty list gives a
		// zero-length array; the loop is then skipped and an empty file set is attached.
		File[] file = new File[list.size()];
		try {
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					file[i] = new File(list.get(i));
				}
			}
			// All files share the one field name file. If attaching fails, for instance because a
			// path does not exist, the exception is only printed and the post is still sent
			// without the files.
			params.put("file", file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpTools.post(baseUrl + "/ioUtils/uploadImage.do", params, responseHandler);
	}

	/**
	 * Single-image variant. The Uri is resolved to a filesystem path by
	 * ImageUtils.getImageAbsolutePath, and the File built from that path passes through
	 * ImageUtils.getNewFile before it is attached. Any exception along that chain, including a
	 * null path reaching new File, is caught and printed, and the post still goes out without a
	 * file.
	 */
	public static void upload(Activity activity, Uri path, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("savePathType", 1 + "");
		try {
			params.put("file", ImageUtils.getNewFile(new File(ImageUtils.getImageAbsolutePath(activity, path))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpTools.post(baseUrl + "/ioUtils/uploadImage.do", params, responseHandler);
	}

	/**
	 * 修改个人信息
	 * */
	public static void update(UserInfoRequest infoRequest, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Each of the seven fields is added only when its getter returns non-empty text. Null and
		// "" both mean the field is left out, so a UserInfoRequest with nothing set posts no
		// parameters at all.
		if (!TextUtils.isEmpty(infoRequest.getId())) {
			params.add("id", infoRequest.getId());
		}
		if (!TextUtils.isEmpty(infoRequest.getPhone())) {
			params.add("phone", infoRequest.getPhone());
		}
		if (!TextUtils.isEmpty(infoRequest.getNickName())) {
			params.add("nickName", infoRequest.getNickName());
		}
		if (!TextUtils.isEmpty(infoRequest.getHeadPortrait())) {
			params.add("headPortrait", infoRequest.getHeadPortrait());
		}
		if (!TextUtils.isEmpty(infoRequest.getSex())) {
			// The key here is Sex, capitalised, unlike the other lower camel case keys.
			params.add("Sex", infoRequest.getSex());
		}
		if (!TextUtils.isEmpty(infoRequest.getLocation())) {
			params.add("location", infoRequest.getLocation());
		}
		if (!TextUtils.isEmpty(infoRequest.getPassword())) {
			// The password is sent only when set, so the same call covers plain profile edits and
			// a password change.
			params.add("password", infoRequest.getPassword());
		}
		HttpTools.post(baseUrl + "/vinoUser/updateUser.do", params, responseHandler);
	}

	/**
	 * 获取个人信息
	 * */
	public static void getInfo(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoUser/getUserByIdToJson.do", params, responseHandler);
	}

	/**
	 * 根据手机号获取个人信息
	 * */
	public static void getInfoByPhone(String phone, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The phone number goes out as the generic searchStr field, not as phone.
		params.add("searchStr", phone);
		HttpTools.post(baseUrl + "/vinoUser/getUserToJson.do", params, responseHandler);
	}

	/**
	 * 删除动态
	 * */
	public static void deleteDynamic(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoDynamic/delete.do", params, responseHandler);
	}

	/**
	 * 搜索
	 * */
	public static void search(String path, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// path is joined to baseUrl with a slash and the server is given the full address. For
		// example, upload/a.jpg becomes baseUrl + "/upload/a.jpg", so a path that already starts
		// with a slash would produce a doubled slash.
		params.add("fileAddress", baseUrl + "/" + path);
		HttpTools.post(baseUrl + "/sis/searchImage.do", params, responseHandler);
	}

	/**
	 * 评论详情
	 * 
	 * @param responseHandler
	 */
	public static void getComments(String id, String type, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// infoType and infoId together pick the item whose comments are listed. No page size or
		// cursor is sent from here.
		params.add("infoType", type);
		params.add("infoId", id);
		HttpTools.post(baseUrl + "/vinoInfoComment/getInfoCommentsPage.do", params, responseHandler);
	}

	/**
	 * 添加评论
	 * 
	 * @param responseHandler
	 */
	public static void addComments(String id, String type, String content, String sendUserId, String receiveUserId, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("infoType", type);
		try {
			// Content is encoded the same way as in addDynamic, and on failure it is left out in
			// the same way. sendUserId and receiveUserId are taken from the caller, not from
			// VinoHelper.
			params.add("content", URLEncoder.encode(content, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.add("infoId", id);
		params.add("sendUserId", sendUserId);
		params.add("receiveUserId", receiveUserId);
		HttpTools.post(baseUrl + "/vinoInfoComment/insertInfoComment.do", params, responseHandler);
	}

	/**
	 * 删除评论
	 * */
	public static void deleteComment(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoInfoComment/deleteInfoComment.do", params, responseHandler);
	}

	/**
	 * 添加赞
	 * 
	 * @param responseHandler
	 */
	public static void addZan(String id, String type, String userId, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();

		// Praise names the item with businessType and businessId, where comments and collections
		// use infoType and infoId. addZan and deleteZan send identical fields and differ only in
		// the path.
		params.add("businessType", type);
		params.add("businessId", id);
		params.add("userId", userId);

		HttpTools.post(baseUrl + "/vinoPraise/insertPraise.do", params, responseHandler);
	}

	/**
	 * 取消赞
	 * */
	public static void deleteZan(String id, String type, String userId, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();

		params.add("businessType", type);
		params.add("businessId", id);
		params.add("userId", userId);

		HttpTools.post(baseUrl + "/vinoPraise/deletePraise.do", params, responseHandler);
	}

	/**
	 * 点赞列表
	 * */
	public static void getZan(String id, String type, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();

		// Only the item is identified; no user id is sent for the praise list.
		params.add("businessType", type);
		params.add("businessId", id);
		HttpTools.post(baseUrl + "/vinoPraise/getPraisePage.do", params, responseHandler);
	}

	/**
	 * 添加朋友
	 * */
	public static void addFriend(String myid, String friendId, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();

		// The caller's own id is sent as the initiative side and the other user's as the passive
		// side, so swapping the arguments would reverse the relationship. deleteFriend uses the
		// same order.
		params.add("initiativeUserId", myid);
		params.add("passiveUserId", friendId);
		HttpTools.post(baseUrl + "/vinoUserAttention/insertUserAttention.do", params, responseHandler);
	}

	/**
	 * 删除朋友
	 * */
	public static void deleteFriend(String myid, String friendId, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();

		params.add("initiativeUserId", myid);
		params.add("passiveUserId", friendId);
		HttpTools.post(baseUrl + "/vinoUserAttention/deleteUserAttention.do", params, responseHandler);
	}

	/**
	 * 个人酒窖
	 * */
	public static void getWine(String userId, String pageSize, String rownumber, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("pageSize", pageSize);
		// As in myDynamic, the rownumber argument is sent as lastId.
		params.add("lastId", rownumber);
		HttpTools.post(baseUrl + "/vinoCellarsUser/getUserCellarsToJson.do", params, responseHandler);
	}

	/**
	 * 公共酒窖
	 * */
	public static void getWine2(String userId, String pageSize, String rownumber, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("pageSize", pageSize);
		// Unlike getWine, this list keeps the argument under rownumber.
		params.add("rownumber", rownumber);
		HttpTools.post(baseUrl + "/vinoCellarsUser/getPageByUserType1Cellars.do", params, responseHandler);
	}

	/**
	 * 个人酒窖详情
	 * */
	public static void getWineInfo(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Same endpoint as getUserCellarsByIdToJson, but without the current user id that method
		// adds.
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoCellarsUser/getUserCellarsByIdToJson.do", params, responseHandler);
	}

	/**
	 * 删除酒窖
	 * */
	public static void deletWine(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoCellarsUser/delete.do", params, responseHandler);
	}

	/**
	 * 添加酒窖
	 * */
	public static void addWine(WineRequest w, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// userId and cellarsId are turned into text with + "", so whatever those getters return is
		// sent as its string form.
		params.add("userId", w.getUserId() + "");
		params.add("cellarsId", w.getCellarsId() + "");
		if (!TextUtils.isEmpty(w.getBottlesNumber() + "")) {
			params.add("bottlesNumber", w.getBottlesNumber() + "");
		}
		// The plain text fields bottlesAddress, photos, weidu and jingdu are sent only when
		// non-empty. Content, when present, is encoded as in addDynamic.
		if (!TextUtils.isEmpty(w.getBottlesAddress())) {
			params.add("bottlesAddress", w.getBottlesAddress());
		}
		if (!TextUtils.isEmpty(w.getContent())) {
			try {
				params.add("content", URLEncoder.encode(w.getContent(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(w.getState() + "")) {
			params.add("state", w.getState() + "");
		}
		if (!TextUtils.isEmpty(w.getPhotos())) {
			params.add("photos", w.getPhotos());
		}
		if (!TextUtils.isEmpty(w.getIsSpecial() + "")) {
			params.add("isSpecial", w.getIsSpecial() + "");
		}
		// weidu and jingdu are sent exactly as the getters return them, with no parsing or range
		// check.
		if (!TextUtils.isEmpty(w.getWeidu())) {
			params.add("weidu", w.getWeidu());
		}
		if (!TextUtils.isEmpty(w.getJingdu())) {
			params.add("jingdu", w.getJingdu());
		}
		HttpTools.post(baseUrl + "/vinoCellarsUser/insert.do", params, responseHandler);
	}

	/**
	 * 收藏
	 * */
	public static void collection(String userId, String pageSize, String rownumber, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("pageSize", pageSize);
		// Collections page with rownumber, like dynamic and getWine2.
		params.add("rownumber", rownumber);
		HttpTools.post(baseUrl + "/vinoCollection/getCollectionPage.do", params, responseHandler);
	}

	/**
	 * 添加收藏
	 * */
	public static void addCollection(String userId, String infoId, String infoType, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The arguments arrive as userId, infoId, infoType but are added in a different order; the
		// order of fields does not matter to the request.
		params.add("infoId", infoId);
		params.add("userId", userId);
		params.add("infoType", infoType);
		HttpTools.post(baseUrl + "/vinoCollection/insert.do", params, responseHandler);
	}

	/**
	 * 删除收藏
	 * */
	public static void deleteCollection(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoCollection/delete.do", params, responseHandler);
	}

	/**
	 * 活动列表
	 * */
	public static void activity(String pageSize, String lastId, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("pageSize", pageSize);
		// The user id comes from VinoHelper at call time and is turned into text with + "". The
		// list therefore reflects whoever is signed in when the call is made, not an argument.
		params.add("userId",VinoHelper.getInstance().getCurrentId()+"");
		params.add("lastId", lastId);
		HttpTools.post(baseUrl + "/vinoActivity/getActivityPage.do", params, responseHandler);
	}

	/**
	 * 活动详情
	 * */
	public static void getActivity(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// This and the other VinoHelper-based calls (getInformation, getInformationInfo,
		// getUserCellarsByIdToJson, signup) take no user argument, so they cannot be made on
		// behalf of another user.
		params.add("userId",VinoHelper.getInstance().getCurrentId()+"");
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoActivity/getActivityByIdToJson.do", params, responseHandler);
	}

	/**
	 * 资讯标题
	 * */
	public static void getInformationType(String pageSize, String lastId, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The information type list is the only paged call here that sends no user id.
		params.add("lastId", lastId);
		params.add("pageSize", pageSize);
		HttpTools.post(baseUrl + "/vinoInformationType/getInformationTypePage.do", params, responseHandler);
	}

	/**
	 * 资讯
	 * */
	public static void getInformation(String pageSize, String type, String lastId, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("userId",VinoHelper.getInstance().getCurrentId()+"");
		// type is passed through unchecked, alongside the cursor sent as lastId.
		params.add("type", type);
		params.add("lastId", lastId);
		params.add("pageSize", pageSize);
		HttpTools.post(baseUrl + "/vinoInformation/getInformationPage.do", params, responseHandler);
	}

	/**
	 * 资讯详情
	 * */
	public static void getInformationInfo(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("userId",VinoHelper.getInstance().getCurrentId()+"");
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoInformation/getInformationByIdToJson.do", params, responseHandler);
	}

	/**
	 * 有些酒人
	 * */
	public static void getUserCellarsToJson(String id, String pageSize, String rownumber, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The id argument is sent as userId, and paging uses rownumber.
		params.add("userId", id);
		params.add("pageSize", pageSize);
		params.add("rownumber", rownumber);
		HttpTools.post(baseUrl + "/vinoCellarsUser/getSelectUserCellarsToJson.do", params, responseHandler);
	}

	/**
	 * 批量删除红酒
	 * */
	public static void deleteCellars(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The single string is sent as ids to the batch endpoint; this method does not split or
		// join it.
		params.add("ids", id);
		HttpTools.post(baseUrl + "/vinoCellarsUser/batchDelete.do", params, responseHandler);
	}

	/**
	 * 酒窖详情
	 * */
	public static void getUserCellarsByIdToJson(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Same endpoint as getWineInfo, but the current user's id is added as well.
		params.add("userId", VinoHelper.getInstance().getCurrentId()+"");
		params.add("id", id);
		HttpTools.post(baseUrl + "/vinoCellarsUser/getUserCellarsByIdToJson.do", params, responseHandler);
	}

	/**
	 * 职称等级
	 * */
	public static void getUserTitleToJson(String id, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The id argument is sent as userId.
		params.add("userId", id);
		HttpTools.post(baseUrl + "/vinoUser/getUserTitleToJson.do", params, responseHandler);
	}

	/**
	 * 报名活动
	 * */
	public static void signup(String id,String userName,String phone, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The person signing up is always the current VinoHelper user, while userName and phone
		// are whatever the caller supplies.
		params.add("userId", VinoHelper.getInstance().getCurrentId()+"");
		params.add("activityId", id);
		params.add("phone", phone);
		params.add("userName", userName);
		HttpTools.post(baseUrl + "/vinoActivityPartake/insert.do", params, responseHandler);
	}

	/**
	 * 邀请码验证
	 * */
	public static void verificationInvitation(String code, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Only the code is posted; the result reaches the handler like any other call.
		params.add("code", code);
		HttpTools.post(baseUrl + "/invitationCode/verificationInvitation.do", params, responseHandler);
	}

	/**
	 * 随机图片
	 * */
	public static void getad(JsonHttpResponseHandler responseHandler) {
		// params is null, so the client posts with no form fields.
		HttpTools.post(baseUrl + "/sis/getRandomImage.do", null, responseHandler);
	}

	/**
	 * get获取城市
	 * */
	public static void getAreaCountInfo(String city, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("city", city);
		// One of the two GET calls: city goes into the query string rather than a body.
		HttpTools.get(baseUrl + "/vinoCellarsUser/getAreaCountInfo.do", params, responseHandler);
	}

	/**
	 * 附近的用户
	 * */
	public static void getUserCellarsUserInfo(String city, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Also a GET, but the city argument is sent under the key area.
		params.add("area", city);
		HttpTools.get(baseUrl + "/vinoCellarsUser/getUserCellarsUserInfo.do", params, responseHandler);
	}

	/**
	 * Like the single-image upload, but posts to SUBMIT_PHOTO and tags the file with iType 1
	 * instead of savePathType. Failures are handled the same way: printed, with the post still
	 * sent.
	 */
	public static void test(Activity activity, Uri path, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("iType", 1 + "");
		try {
			params.put("file", ImageUtils.getNewFile(new File(ImageUtils.getImageAbsolutePath(activity, path))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpTools.post(SUBMIT_PHOTO, params, responseHandler);
	}


	/**
	 * Sends only a file name, with no file attached, to a fixed separate host; path is used
	 * exactly as given.
	 */
	public static void test2(String path, JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.add("iType", 1 + "");
		params.add("fileName", path);
		HttpTools.post("http://203.0.113.7:8006/SearchPhone.ashx", params, responseHandler);
	}

}
