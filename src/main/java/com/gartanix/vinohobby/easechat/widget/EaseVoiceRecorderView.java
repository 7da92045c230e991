package com.gartanix.vinohobby.easechat.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.utils.T;

import java.io.File;
import java.io.IOException;

/**
 * Records speech while a button is held: the button's touches are handed to
 * onPressToSpeakBtnTouch. Pressing starts a MediaRecorder writing an AMR file under the app's files
 * dir (files/voice), sliding above the button and releasing discards it, releasing on the button
 * ends it and reports the file and its length in seconds. The view is shown only while recording.
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    private static final int FILE_INVALID = -1;

    private TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);
        hintView = (TextView) findViewById(R.id.ease_voice_hint);
        setVisibility(View.INVISIBLE);
    }

    /**
     * Handles one touch of the speak button and says whether it was consumed.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Above the button the release cancels.
                if (event.getY() < 0) {
                    hintView.setText(R.string.widgets_release_to_cancel);
                } else {
                    hintView.setText(R.string.widgets_move_up_to_cancel);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    if (length > 0) {
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                        }
                    } else if (length == FILE_INVALID) {
                        T.showShort(getContext(), getContext().getString(R.string.widgets_recording_failed));
                    } else {
                        T.showShort(getContext(), getContext().getString(R.string.widgets_recording_too_short));
                    }
                }
                return true;
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setOutputFile(voiceFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // No microphone or no permission: the release reports the recording as failed.
            recorder.release();
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        hintView.setText(R.string.widgets_move_up_to_cancel);
        setVisibility(View.VISIBLE);
    }

    /**
     * Ends the recording and gives its length in whole seconds: 0 when shorter than a second (the
     * file is removed), FILE_INVALID when nothing could be recorded.
     */
    private int stopRecording() {
        if (recorder == null) {
            return FILE_INVALID;
        }
        boolean failed = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio reached the file.
            failed = true;
        }
        recorder.release();
        recorder = null;
        setVisibility(View.INVISIBLE);
        if (failed) {
            voiceFile.delete();
            return FILE_INVALID;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds < 1) {
            voiceFile.delete();
        }
        return seconds;
    }

    private void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Nothing recorded yet; the file is removed below either way.
            }
            recorder.release();
            recorder = null;
            voiceFile.delete();
        }
        setVisibility(View.INVISIBLE);
    }
}
