/*
 * Uses the header's layout height as its visible height: it starts at zero, grows and shrinks with
 * onMove, and releaseAction snaps it to either zero or the full height from the dimension
 * resource. Only setState changes the arrow, spinner and text, and onMove changes the state only
 * while no refresh is running. refreshComplete returns to the normal state at zero height.
 */
package com.gartanix.vinohobby.widget.xrecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartanix.vinohobby.R;

/**
 * The pull-to-refresh header of XRecyclerView. Its visible height follows the pull; past its full
 * height a release starts the refresh, which keeps it open at full height until refreshComplete.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;

    private ImageView mArrowImageView;
    private ProgressBar mProgressBar;
    private TextView mStatusTextView;
    private int mState = STATE_NORMAL;
    /**
     * Full height in pixels: both the threshold for releasing into a refresh and the height held
     * while refreshing.
     */
    private int mMeasuredHeight;
    /** Style number of the indicator library the callers name; the platform spinner shows for every style. */
    private int mProgressStyle;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        mMeasuredHeight = getResources().getDimensionPixelSize(R.dimen.widgets_refresh_header_height);
        View content = LayoutInflater.from(context).inflate(R.layout.xrecyclerview_header, this, false);
        // The content keeps its full height and is pinned to the bottom, so a partly open header
        // reveals its lower part first.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMeasuredHeight));
        mArrowImageView = (ImageView) content.findViewById(R.id.xrecyclerview_header_arrow);
        mProgressBar = (ProgressBar) content.findViewById(R.id.xrecyclerview_header_progress);
        mStatusTextView = (TextView) content.findViewById(R.id.xrecyclerview_header_status);
        // Height 0 hides the header until it is pulled or a refresh starts.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // An unknown value changes no view but is still stored as the state.
        switch (state) {
            case STATE_NORMAL:
                mArrowImageView.setVisibility(View.VISIBLE);
                mArrowImageView.setRotation(0);
                mProgressBar.setVisibility(View.GONE);
                mStatusTextView.setText(R.string.widgets_pull_to_refresh);
                break;
            case STATE_RELEASE_TO_REFRESH:
                mArrowImageView.setVisibility(View.VISIBLE);
                mArrowImageView.setRotation(180);
                mProgressBar.setVisibility(View.GONE);
                mStatusTextView.setText(R.string.widgets_release_to_refresh);
                break;
            case STATE_REFRESHING:
                // Refreshing hides the arrow but keeps its rotation; the next normal state resets
                // it to 0.
                mArrowImageView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mStatusTextView.setText(R.string.widgets_refreshing);
                break;
        }
        mState = state;
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Negative heights are clamped to 0; setting the params again makes the view lay itself
        // out anew.
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    /** Opens the header fully in the refreshing state. */
    public void startRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(mMeasuredHeight);
    }

    /** Follows a pull of delta pixels (negative when pushed back up). */
    public void onMove(float delta) {
        // An upward move on a closed header is ignored; from height 0, a delta of 30 gives height
        // 30.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Only the normal and release states follow the height: with a full height of 100, 120
            // shows release and 90 normal; a running refresh keeps its state.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Ends a pull: true when it starts a refresh. The header stays open while refreshing and
     * closes otherwise.
     */
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        // With a full height of 100: at 120 in the normal state the refresh starts and true is
        // returned; at 80 the header closes and false is returned; while already refreshing it
        // stays open and returns false.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        setVisibleHeight(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    public void refreshComplete() {
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }
}
