package com.zenratec.antisocial_personal.deprecated.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

/**
 * Wires the settings and help icons to BaseActivity's click methods.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View settingView;
    private View helpView;

    public BaseActivity_ViewBinding(BaseActivity target) {
        // Binds against the decor view, so iv_setting and iv_help are looked up in the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'clickSetting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'clickHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickHelp();
            }
        });
    }

    public void unbind() {
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops their references to the activity.
        settingView.setOnClickListener(null);
        settingView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
