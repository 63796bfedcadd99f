/*
 * Shows a blocking-mode screen with no controls. It inflates an empty layout, copies the optional
 * VALUE_DATA argument and calls showRefreshBlockingMode with false. It binds no views, so none of
 * its hooks touch the layout.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenratec.antisocial_personal.R;

public class EmptyFragment extends BaseBlockingModeFragment implements View.OnClickListener {

    private String mStringData;

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    /**
     * Keeps text in the arguments under VALUE_DATA; the plain newInstance leaves the arguments
     * null, which getData tolerates.
     */
    public static EmptyFragment newInstance(String text) {
        EmptyFragment emptyFragment = new EmptyFragment();
        Bundle args = new Bundle();
        args.putString("VALUE_DATA", text);
        emptyFragment.setArguments(args);
        return emptyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_empty, container, false);
        findViews(fragmentView);
        setListeners();
        getData();
        return fragmentView;
    }

    private void setListeners() {
        // do nothing
    }

    private void findViews(View baseView) {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Runs from onCreateView on each view creation; getString yields null when the bundle lacks
     * VALUE_DATA.
     */
    public void getData() {
        if (getArguments() != null) {
            mStringData = getArguments().getString("VALUE_DATA");
        }
        showRefreshBlockingMode(false);
    }
}
