/*
 * Thin static layer over the shared async client in VinoApplication.ahc. Each get and post
 * overload forwards the URL, optional RequestParams and handler unchanged, and nothing is
 * returned: results arrive later through the handler. The static initializer runs when the class
 * is first used, which is the first call to any of these methods. It sets a 20000 ms timeout on
 * that shared client, so every request made through this class runs with it, and so does any other
 * code that uses the same client.
 */
package com.gartanix.vinohobby.net;

import com.gartanix.vinohobby.VinoApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求方式封装类
 */
public class HttpTools {

	/**
	 * 初始化设置HttpTools超时机制
	 */
	static {
		// 设置链接超时
		VinoApplication.ahc.setTimeout(20000);
	}

	/**
	 * 默认get请求
	 * 
	 * @param urlString
	 * @param res
	 */
	public static void get(String urlString, AsyncHttpResponseHandler res) {
		// The overloads differ only in handler type, so callers can pass a plain, JSON or binary
		// handler directly; each one reaches the same client call.
		VinoApplication.ahc.get(urlString, res);
	}

	public static void get(String urlString, RequestParams params, AsyncHttpResponseHandler res) {
		VinoApplication.ahc.get(urlString, params, res);
	}

	public static void get(String urlString, JsonHttpResponseHandler res) {
		VinoApplication.ahc.get(urlString, res);
	}

	public static void get(String urlString, RequestParams params, JsonHttpResponseHandler res) {
		VinoApplication.ahc.get(urlString, params, res);
	}

	public static void get(String urlString, BinaryHttpResponseHandler bHandler) {
		VinoApplication.ahc.get(urlString, bHandler);
	}

	/**
	 * 默认post请求
	 * 
	 * @param urlString
	 * @param res
	 */
	public static void post(String urlString, AsyncHttpResponseHandler res) {
		// The post variants mirror the get ones. With RequestParams the client sends the fields in
		// the request body rather than the query string; a multipart body is used when files are
		// attached.
		VinoApplication.ahc.post(urlString, res);
	}

	public static void post(String urlString, RequestParams params, AsyncHttpResponseHandler res) {
		VinoApplication.ahc.post(urlString, params, res);
	}

	public static void post(String urlString, JsonHttpResponseHandler res) {
		VinoApplication.ahc.post(urlString, res);
	}

	public static void post(String urlString, RequestParams params, JsonHttpResponseHandler res) {
		VinoApplication.ahc.post(urlString, params, res);
	}

	public static void post(String urlString, BinaryHttpResponseHandler bHandler) {
		VinoApplication.ahc.post(urlString, bHandler);
	}

}
