/*
 * Builds a bottom-anchored list of tappable text items from entries collected before display.
 * builder() must run first: it inflates the sheet, creates the Dialog and finds the item container
 * that the setters and show() rely on. addSheetItem only records an entry, and show() turns each
 * entry into a TextView in the order it was added. The one Dialog is dismissed both by the cancel
 * button and by every item.
 */
package com.gartanix.vinohobby.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.vinohobby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen with a cancel button below them. Used as
 * new ActionSheetDialog(context).builder().setCancelable(..).setCanceledOnTouchOutside(..)
 * .addSheetItem(text, colorRes, listener).show(); tapping an item closes the sheet and calls its
 * listener with the item's place (1 for the first).
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * Never cleared, so each call to show() renders every item added so far.
     */
    private List<SheetItem> sheetItems = new ArrayList<SheetItem>();

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        int colorRes;
        OnSheetItemClickListener listener;

        SheetItem(String name, int colorRes, OnSheetItemClickListener listener) {
            this.name = name;
            this.colorRes = colorRes;
            this.listener = listener;
        }
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Inflated without a parent because the Dialog becomes its host through setContentView
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        itemsLayout = (LinearLayout) view.findViewById(R.id.action_sheet_items);
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // Bottom gravity plus a MATCH_PARENT window width makes the sheet span the screen and sit
        // at its foot.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** colorRes is a colour resource for the item's text. */
    public ActionSheetDialog addSheetItem(String strItem, int colorRes, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(strItem, colorRes, listener));
        return this;
    }

    public void show() {
        // Clearing first keeps a second show() from stacking duplicate rows.
        itemsLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // Places are 1-based: the first item reports 1 and the third reports 3.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet_item, itemsLayout, false);
            textView.setText(item.name);
            // colorRes is resolved as a resource id here, at show time.
            textView.setTextColor(context.getResources().getColor(item.colorRes));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is already dismissed when the listener runs. An item added with a
                    // null listener just closes the sheet.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            itemsLayout.addView(textView);
        }
        dialog.show();
    }
}
