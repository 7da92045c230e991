/*
 * Builds a prompt from a message string resource, styled with common_dialog, whose OK button only
 * dismisses it; the constructor never calls show(), so the caller must.
 */
package com.gartanix.vinohobby.easechat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gartanix.vinohobby.R;

/**
 * A plain prompt: the message and an OK button that closes it.
 */
public class EaseAlertDialog extends Dialog {

    public EaseAlertDialog(Context context, int msgId) {
        super(context, R.style.common_dialog);
        // The layout must be set before the two findViewById calls, because they search only the
        // dialog's content.
        setContentView(R.layout.ease_alert_dialog);
        ((TextView) findViewById(R.id.ease_alert_message)).setText(msgId);
        findViewById(R.id.ease_alert_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
