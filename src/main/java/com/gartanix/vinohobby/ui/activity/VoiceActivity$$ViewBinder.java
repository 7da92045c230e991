/*
 * Connects the voice screen's title bar, speak label and recorder widget to the matching fields of
 * a VoiceActivity. bind looks each one up by id in the given source and casts it, and unbind
 * clears the fields again.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.easechat.widget.EaseVoiceRecorderView;

public class VoiceActivity$$ViewBinder<T extends VoiceActivity> implements ButterKnife.ViewBinder<T> {
    public VoiceActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // does the same when the view has another type, so a layout change shows up at bind time.
        view = (View)finder.findRequiredView(source, R.id.title_bar, "field \'title_bar\'");
        target.title_bar = (EaseTitleBar)finder.castView(view, R.id.title_bar, "field \'title_bar\'");
        view = (View)finder.findRequiredView(source, R.id.tv_speck, "field \'tv_speck\'");
        target.tv_speck = (TextView)finder.castView(view, R.id.tv_speck, "field \'tv_speck\'");
        view = (View)finder.findRequiredView(source, R.id.voice_recorder, "field \'voiceRecorderView\'");
        target.voiceRecorderView = (EaseVoiceRecorderView)finder.castView(view, R.id.voice_recorder, "field \'voiceRecorderView\'");
    }

    public void unbind(T target) {
        target.title_bar = null;
        target.tv_speck = null;
        target.voiceRecorderView = null;
    }
}
