/*
 * Fragment that inflates the loading-app layout and runs its bind and setup steps while the view
 * is created. It reads an optional VALUE_DATA string argument into valueData and sets the
 * action-bar title to the app name.
 */
package com.zenratec.antisocial_personal.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;

public class LoadingAppFragment extends BaseFragment implements View.OnClickListener {

    private String valueData;

    public static LoadingAppFragment newInstance() {
        return new LoadingAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_loading_app, container, false);
        bindViews(view);
        setupViews();
        loadArguments();

        // Only takes effect while the fragment is added and the host is a BaseActivity.
        setTitleActionBar(getString(R.string.app_name));

        return view;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void setupViews() {
    }

    private void bindViews(View view) {
    }

    public void loadArguments() {
        // With no arguments bundle, valueData stays null.
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }
    }

}
