package com.gartanix.vinohobby.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout the subclass names, binds its views with ButterKnife, then
 * lets the subclass set itself up.
 */
public abstract class BaseActivity extends FragmentActivity {

    private ProgressDialog progressDialog;

    /**
     * The bundle onCreate received, kept by subclasses that call saveBundle.
     */
    protected Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedInstanceState(savedInstanceState);
        setContentView(getContentLayoutResId());
        ButterKnife.bind(this);
        initializeContentViews();
    }

    public abstract int getContentLayoutResId();

    /**
     * Runs after the views are bound.
     */
    public abstract void initializeContentViews();

    /**
     * Hands onCreate's bundle to the subclass before the layout is set. Null on a first start.
     */
    public void savedInstanceState(Bundle savedInstanceState) {
    }

    public void saveBundle(Bundle savedInstanceState) {
        this.bundle = savedInstanceState;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
