/*
 * Horizontal row of dot images that marks which page of a set is current. initPoint must be called
 * first: it sizes the imageViews array and fills it with one ImageView per page, and
 * setPointBackGround then reads that array. The index of the highlighted dot lives in position, so
 * each call can reset the previous dot before lighting the new one.
 */
package com.gartanix.vinohobby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartanix.vinohobby.R;

public class GroupLayout extends LinearLayout{
    
    private ImageView[] imageViews;
    private Context context;
    /**
     * One params object is reused for every dot, so all dots get the same wrap-content size and
     * margins.
     */
    LinearLayout.LayoutParams params;
    private int position= 0;

    public GroupLayout(Context context){
        super(context);
        this.context = context;
        this.params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public GroupLayout(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        this.params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    
    public GroupLayout(Context context, AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        this.context = context;
        this.params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The first dot starts out as dot_s (selected) and every other dot as dot_n. With count 0 no
     * views are added.
     */
    public void initPoint(int count) {
        imageViews =new ImageView[count];
        addView();
    }
    
    public void addView() {
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(context);
            if (i == 0 ) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.dot_s));
            }else{
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.dot_n));
            }
            // Only left and right margins are set, both group_point_margin, so adjacent dots are
            // spaced by twice that value.
            params.setMargins(getResources().getDimensionPixelOffset(R.dimen.group_point_margin), 0, getResources().getDimensionPixelOffset(R.dimen.group_point_margin), 0);
            imageViews[i] = imageView;
            addView(imageView, params);
        }
    }

    /**
     * position must be between 0 and count-1, or the array access throws. Passing the same index
     * twice first clears and then reselects that dot.
     */
    public void setPointBackGround(int position) {
        imageViews[this.position].setImageDrawable(getResources().getDrawable(R.drawable.dot_n));
        imageViews[position].setImageDrawable(getResources().getDrawable(R.drawable.dot_s));
        this.position = position;
    }
}
