/*
 * Shows a screen where pressing and holding a label records a voice clip through the recorder
 * widget. The loading dialog is built once when the views are set up. Each finished recording
 * shows a toast with the file path and length and then opens that one dialog.
 */
package com.gartanix.vinohobby.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.easechat.widget.EaseVoiceRecorderView;
import com.gartanix.vinohobby.utils.T;

public class VoiceActivity extends BaseActivity{

	@Bind(R.id.title_bar)
	EaseTitleBar title_bar;
	@Bind(R.id.tv_speck)
	TextView tv_speck;
	@Bind(R.id.voice_recorder)
	EaseVoiceRecorderView voiceRecorderView;
	Dialog dialog;
	@Override
	public int getContentLayoutResId() {
		return R.layout.activity_voice;
	}

	@Override
	public void initializeContentViews() {
		title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The dialog is built here rather than per recording, so every callback shows the same
		// instance and onDestroy can dismiss it.
		dialog=createLoadingDialog(this);
		tv_speck.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch on the label is passed to the recorder widget, and its return value
				// decides whether the label consumes the event. A new callback object is made for
				// each touch event.
				return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
					@Override
					public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
						T.showShort(VoiceActivity.this,"voiceFilePath="+voiceFilePath+"time="+voiceTimeLength);
						dialog.show();
					}
				});
			}
		});
	}

	/**
	 * The loading dialog is shown after a recording and nothing closes it; it goes with the screen,
	 * so its window does not outlive it.
	 */
	@Override
	protected void onDestroy() {
		dialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Inflates the loading layout and starts the load animation on its image before the dialog is
	 * shown. It then puts the layout's root RelativeLayout into a dialog with the loading style,
	 * which the back key cannot cancel and whose content fills its window.
	 */
	public static Dialog createLoadingDialog(Context context) {
		// 首先得到整个View
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		// 获取整个布局
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
		// 页面中的LoadingView
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}
}
