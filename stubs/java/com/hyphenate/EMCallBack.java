package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMCallBack: the answer to
 * EMClient.login / logout.
 */
public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String error);
}
