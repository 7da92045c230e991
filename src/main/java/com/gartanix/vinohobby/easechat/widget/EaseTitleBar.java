package com.gartanix.vinohobby.easechat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartanix.vinohobby.R;

/**
 * Title bar of the screens: a back layout on the left, the title in the middle and a right layout
 * that shows an image or a text. A layout may give app:titleBarTitle and app:titleBarRightText.
 */
public class EaseTitleBar extends RelativeLayout {

    private LinearLayout leftLayout;
    private TextView titleView;
    private RelativeLayout rightLayout;
    private ImageView rightImage;
    private TextView rightText;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = (LinearLayout) findViewById(R.id.ease_title_left_layout);
        titleView = (TextView) findViewById(R.id.ease_title_text);
        rightLayout = (RelativeLayout) findViewById(R.id.ease_title_right_layout);
        rightImage = (ImageView) findViewById(R.id.ease_title_right_image);
        rightText = (TextView) findViewById(R.id.ease_title_right_text);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
            String title = a.getString(R.styleable.EaseTitleBar_titleBarTitle);
            if (title != null) {
                setTitle(title);
            }
            String text = a.getString(R.styleable.EaseTitleBar_titleBarRightText);
            if (text != null) {
                setRightText(text);
            }
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    /** Shows the image on the right in place of any right text. */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
    }

    /** Shows the text on the right in place of any right image. */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
    }
}
