/*
 * Base fragment that gives subclasses shared helpers: setting the action-bar title through a
 * BaseActivity host, showing a long Snackbar, and reaching the AntiSocialApplication instance. It
 * also has refreshData and getTitle hooks, which do nothing or return null unless a subclass
 * overrides them.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.zenratec.antisocial_personal.AntiSocialApplication;
import com.zenratec.antisocial_personal.deprecated.ui.activity.BaseActivity;

public class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void setTitleActionBar(@NonNull String message) {
        // Skipped when the fragment is detached or the host is another activity type, so the title
        // then stays as it was.
        if (isAdded() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setActionBarTitle(message);
        }
    }

    /**
     * The message in a snackbar on the given view.
     */
    protected void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void refreshData() {
    }

    public String getTitle() {
        return null;
    }

    protected AntiSocialApplication getApplication() {
        // Needs an attached activity, because getActivity() returns null before attach and after
        // detach, which would throw here.
        return (AntiSocialApplication) getActivity().getApplication();
    }
}
