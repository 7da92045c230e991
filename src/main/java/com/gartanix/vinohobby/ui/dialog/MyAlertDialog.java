/*
 * Wraps a Dialog built from dialog_my_alert, whose title, message and two buttons are looked up
 * once in builder(). Every setter writes into those views, so builder() must be called before any
 * of them. setButton makes a button visible and wires it so that its listener runs first and the
 * dialog is dismissed afterwards.
 */
package com.gartanix.vinohobby.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartanix.vinohobby.R;

/**
 * A confirm dialog with a title, a message and up to two buttons. Used as
 * new MyAlertDialog(context).builder(), then setTitle / setMsg / setNegativeButton /
 * setPositiveButton and show(); each button runs its listener and closes the dialog.
 */
public class MyAlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_alert, null);
        txtTitle = (TextView) view.findViewById(R.id.my_alert_title);
        txtMsg = (TextView) view.findViewById(R.id.my_alert_msg);
        btnNeg = (Button) view.findViewById(R.id.my_alert_negative);
        btnPos = (Button) view.findViewById(R.id.my_alert_positive);
        dialog = new Dialog(context, R.style.common_dialog);
        // Uses the layout's own size, unlike the full-width action sheet.
        dialog.setContentView(view);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // A button that is never set keeps whatever visibility the layout gives it.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog is still showing, and dismiss follows.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
