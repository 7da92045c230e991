package com.gartanix.vinohobby.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tab pages: inflates the layout the subclass names, binds its views with ButterKnife,
 * then lets the subclass set itself up.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        initializeContentViews();
        return view;
    }

    public abstract int getContentLayoutResId();

    /**
     * Runs after the views are bound.
     */
    public abstract void initializeContentViews();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
