package com.gartanix.vinohobby.widget.xrecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gartanix.vinohobby.R;

/**
 * The load-more footer of XRecyclerView: a spinner and "正在加载..." while a page loads, nothing
 * (no height) otherwise.
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;

    private View mContent;
    /** Style number of the indicator library the callers name; the platform spinner shows for every style. */
    private int mProgressStyle;

    public LoadingMoreFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContent = LayoutInflater.from(context).inflate(R.layout.xrecyclerview_footer, this, false);
        addView(mContent);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public void setState(int state) {
        mContent.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
    }
}
