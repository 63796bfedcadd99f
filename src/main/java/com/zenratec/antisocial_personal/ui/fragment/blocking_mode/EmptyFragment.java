/*
 * Shows the fragment_empty layout with no bound views or listeners. onCreateView inflates it and
 * then runs setupViews, initViews and initData in that order. Only initData does any work: it
 * reads VALUE_DATA from the arguments when they exist and calls the base class's
 * notifyBlockingMode(false).
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenratec.antisocial_personal.R;

public class EmptyFragment extends BaseBlockingModeFragment
        implements View.OnClickListener {

    private String valueData;

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters; the fragment
        // manager adds the returned view.
        final View view = inflater.inflate(R.layout.fragment_empty, container, false);
        setupViews(view);
        initViews();
        initData();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void initViews() {

    }

    private void setupViews(View rootView) {
    }

    public void initData() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }

        notifyBlockingMode(false);
    }
}
