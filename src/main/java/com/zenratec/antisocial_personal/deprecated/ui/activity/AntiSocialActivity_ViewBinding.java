/*
 * Binds the activity's tab layout and settings icon to their view ids, failing when either view is
 * missing, and clears both fields on unbind.
 */
package com.zenratec.antisocial_personal.deprecated.ui.activity;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class AntiSocialActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AntiSocialActivity target;

	public AntiSocialActivity_ViewBinding(AntiSocialActivity target) {
		// Looks the views up in the window's decor view, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	public AntiSocialActivity_ViewBinding(AntiSocialActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mTlMain = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'mTlMain'", TabLayout.class);
		target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
	}

	@Override
	public void unbind() {
		AntiSocialActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTlMain = null;
		target.mIvSetting = null;

		super.unbind();
	}
}
