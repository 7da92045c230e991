/*
 * Looks up the web view and title bar of a WebViewActivity2 by id in the given source and casts
 * each one to its field type; unbind nulls both fields. A missing id or a wrong view type fails
 * inside the finder with the quoted field name.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class WebViewActivity2$$ViewBinder<T extends WebViewActivity2> implements ButterKnife.ViewBinder<T> {
    public WebViewActivity2$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.webviwe, "field \'webView\'");
        target.webView = (WebView)finder.castView(view, R.id.webviwe, "field \'webView\'");
        view = (View)finder.findRequiredView(source, R.id.title_bar, "field \'titleBar\'");
        target.titleBar = (EaseTitleBar)finder.castView(view, R.id.title_bar, "field \'titleBar\'");
    }

    public void unbind(T target) {
        target.webView = null;
        target.titleBar = null;
    }
}
