/*
 * Unwraps the server's reply envelope, in which resultCode 0 marks success and data holds the
 * payload. The three methods run identical checks and differ only in whether data is read as text,
 * an object or an array. Each returns null when there is nothing usable, so callers must check for
 * null before using the result.
 */
package com.gartanix.vinohobby.net;

import android.content.Context;

import com.gartanix.vinohobby.utils.T;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {

    /**
     * Only success with data present yields a value. A missing resultCode, success without data, a
     * non-zero code, or any JSONException (such as errmsg missing) all return null. Only the
     * non-zero case passes errmsg and the context to T.showShort.
     */
    public static String getDataStr(Context context,JSONObject response) {
    	try {
			if (response.has("resultCode")) {
				if (response.getInt("resultCode") == 0) {
					if(response.has("data")){
						return response.getString("data");
					}
				} else {
					T.showShort(context, response.getString("errmsg"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return null;
	}

	public static JSONObject getData(Context context,JSONObject response) {
    	try {
			if (response.has("resultCode")) {
				if (response.getInt("resultCode") == 0) {
					if(response.has("data")){
						return response.getJSONObject("data");
					}
				} else {
					T.showShort(context, response.getString("errmsg"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return null;
	}

	/**
	 * A data value of the wrong type throws inside the try. For example,
	 * {"resultCode":0,"data":{}} read here returns null, and nothing is passed to T.showShort.
	 */
	public static JSONArray getDataArr(Context context,JSONObject response) {
    	try {
			if (response.has("resultCode")) {
				if (response.getInt("resultCode") == 0) {
					if(response.has("data")){
						return response.getJSONArray("data");
					}
				} else {
					T.showShort(context, response.getString("errmsg"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return null;
	}
}
