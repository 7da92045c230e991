/*
 * Bitmap-drawn on/off switch that the user drags or taps. Touch handling in onTouch updates nowX
 * (knob position), onSlip (dragging) and nowStatus (checked), then invalidates; onDraw reads those
 * fields to pick the background and place the knob. OnChangedListener hears the state after each
 * release, and OnChangedBgListener hears which background was drawn on every draw.
 */
package com.gartanix.vinohobby.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.gartanix.vinohobby.R;

public class WiperSwitch extends View implements OnTouchListener{
	private float downX, nowX;
	private boolean onSlip = false;// 是否在滑动
	private Bitmap bg_on, bg_off,slipper_btn;
	private boolean nowStatus = false;// 初始状态
	private OnChangedListener listener;
	private OnChangedBgListener changedBgListener;

	public WiperSwitch(Context context) {
		super(context);
		init();
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Decodes the background and knob bitmaps that onDraw and onTouch measure against, then
	 * registers this view as its own touch listener.
	 */
	public void init() {
		bg_on = BitmapFactory.decodeResource(getResources(),R.drawable.slide_bg_null);
		bg_off = BitmapFactory.decodeResource(getResources(),R.drawable.slide_bg_null);
		slipper_btn = BitmapFactory.decodeResource(getResources(),R.drawable.icon_btn);
		setOnTouchListener(this);
	}

	public void setChangedBgListener(OnChangedBgListener changedBgListener) {
		this.changedBgListener = changedBgListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		boolean isOn = false;
		// The background is chosen from nowX against half the background width, not from
		// nowStatus, so it follows the finger during a drag.
		if (nowX < (bg_on.getWidth() / 2)) {
			canvas.drawBitmap(bg_off, matrix, paint);// 画出关闭时的背景
			isOn = false;
		} else {
			canvas.drawBitmap(bg_on, matrix, paint);// 画出打开时的背景
			isOn = true;
		}
		if (changedBgListener != null)
			changedBgListener.OnChangedBg(isOn);
		float newLeft = 0;
		// While dragging, the knob is centered on the finger; otherwise it rests at the left edge
		// when off or the right edge when on.
		if (onSlip) {// 是否是在滑动状态,
			if (nowX >= bg_on.getWidth())
				newLeft = bg_on.getWidth() - slipper_btn.getWidth() / 2;
			else
				newLeft = nowX - slipper_btn.getWidth() / 2;
		} else {// 非滑动状态
			if (nowStatus == false) {
				newLeft = 0;
			} else {
				newLeft = bg_on.getWidth() - slipper_btn.getWidth();
			}
		}

		// Keeps the knob inside the background. Example: background 100, knob 40, finger at 70
		// gives newLeft 50, clamped to 60.
		if (newLeft < 0) {
			newLeft = 0;
		} else if (newLeft > (bg_on.getWidth() - slipper_btn.getWidth())) {
			newLeft = bg_on.getWidth() - slipper_btn.getWidth();
		}
		int newTop = (bg_off.getHeight() - slipper_btn.getHeight()) / 2;
		canvas.drawBitmap(slipper_btn, newLeft, newTop, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press is accepted only inside a knob-sized square at the view's top-left, whatever
			// the current state; returning false there drops the rest of that gesture.
			if (event.getX() > slipper_btn.getWidth()
					|| event.getY() > slipper_btn.getHeight()) {
				return flag;
			}
			onSlip = true;
			downX = event.getX();
			nowX = downX;
			break;

		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			onSlip = false;
			// On release the state comes from where the finger lifts, and the listener is told
			// even if the state did not change.
			if (event.getX() >= (bg_on.getWidth() / 2)) {
				nowStatus = true;
				nowX = bg_on.getWidth() - slipper_btn.getWidth();
			} else {
				nowStatus = false;
				nowX = 0;
			}
			if (listener != null) {
				listener.OnChanged(WiperSwitch.this, nowStatus);
			}
			break;
		}
		invalidate();
		return true;
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets position and state without invalidating or notifying the listener, so the change shows
	 * on the next redraw.
	 */
	public void setChecked(boolean checked) {
		if (checked) {
			this.nowX = bg_off.getWidth();
		} else {
			this.nowX = 0;
		}
		this.nowStatus = checked;
	}

    public interface OnChangedListener {
		void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
	}
    
	public interface OnChangedBgListener {
		void OnChangedBg(boolean checkState);
	}
}
