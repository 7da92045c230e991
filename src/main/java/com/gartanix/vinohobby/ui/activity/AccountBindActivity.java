/*
 * Shows the account-bind layout with no view setup; its click handler is bound to no ids and has
 * an empty body.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;

public class AccountBindActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void initializeContentViews() {

    }



    @OnClick({  })
    @Override
    public void onClick(View v) {
    }
}
