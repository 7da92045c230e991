/*
 * Shows a dialog in the common_dialog style whose content is the adapter_item_string layout.
 */
package com.gartanix.vinohobby.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gartanix.vinohobby.R;

public class DialogUtils {

    Dialog dialog;

    /**
     * Each call replaces the stored dialog with a new one without dismissing the previous dialog.
     */
    public void StringDialog(Context context) {
        dialog = new Dialog(context, R.style.common_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_string, null);
        dialog.setContentView(view);
        dialog.show();
    }
}
