/*
 * Connects the three view fields of AntiSocialActivity to their views by id. bind first runs the
 * base binder, then looks up each view, casts it to the field's type and stores it. unbind clears
 * the same fields after the base unbind runs.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.view.CanDisableSwapViewPager;
import com.zenratec.antisocial_personal.ui.view.CustomTabLayout;

public class AntiSocialActivity$$ViewBinder<T extends AntiSocialActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The quoted field name is the text used to report the lookup when the id is absent from
        // the source or the cast to the field type fails.
        view = finder.findRequiredView(source, R.id.fl_tab_content, "field 'mVpMain'");
        target.mVpMain = (CanDisableSwapViewPager) finder.castView(view, R.id.fl_tab_content, "field 'mVpMain'");
        view = finder.findRequiredView(source, R.id.tl_main, "field 'mTlMain'");
        target.mTlMain = (CustomTabLayout) finder.castView(view, R.id.tl_main, "field 'mTlMain'");
        view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
        target.mIvSetting = (ImageView) finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields lets the activity hold no view references once unbound.
        target.mVpMain = null;
        target.mTlMain = null;
        target.mIvSetting = null;
    }
}
