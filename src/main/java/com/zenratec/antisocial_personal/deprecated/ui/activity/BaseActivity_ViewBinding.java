/*
 * Attaches BaseActivity's settings and help click handlers to views in the window and detaches
 * them again on unbind.
 */
package com.zenratec.antisocial_personal.deprecated.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

/**
 * Wires the settings and help icons to BaseActivity's click methods. Both are optional, as the
 * toolbar in BaseActivity is, so a layout without them binds nothing.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View settingView;
    private View helpView;

    /**
     * Searching from the decor view covers the whole window content set in onCreate.
     */
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.iv_setting);
        if (view != null) {
            settingView = view;
            // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
            // pending, so a rapid double tap runs the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.clickSetting();
                }
            });
        }
        view = source.findViewById(R.id.iv_help);
        if (view != null) {
            helpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.clickHelp();
                }
            });
        }
    }

    public void unbind() {
        // Clearing target first makes a second unbind throw; each view is checked because either
        // one may not have been found.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        if (settingView != null) {
            settingView.setOnClickListener(null);
            settingView = null;
        }
        if (helpView != null) {
            helpView.setOnClickListener(null);
            helpView = null;
        }
    }
}
