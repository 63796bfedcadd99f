/*
 * Binds BlockActivity's manage-apps text to clickManage and requires that view in the layout.
 */
package com.zenratec.antisocial_personal.deprecated.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class BlockActivity_ViewBinding implements Unbinder {
    private BlockActivity target;

    private View manageAppsView;

    public BlockActivity_ViewBinding(BlockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlockActivity_ViewBinding(final BlockActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_manage_apps is missing, naming clickManage in the message,
        // so the view is never null after construction.
        view = Utils.findRequiredView(source, R.id.tv_manage_apps, "method 'clickManage'");
        manageAppsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickManage();
            }
        });
    }

    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // No null check is needed, because the constructor either set this view or threw.
        manageAppsView.setOnClickListener(null);
        manageAppsView = null;
    }
}
