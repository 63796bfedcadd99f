/*
 * Wires EditSettingFragment's annotated fields and click handlers to the views under a layout
 * root. bind finds each view by id, casts it to the field's type and assigns it directly, which is
 * why those fields are package-visible rather than private. unbind clears the fields again.
 */
package com.zenratec.antisocial_personal.ui.fragment.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class EditSettingFragment$$ViewBinder<T extends EditSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is missing, and puts the quoted description in the
        // message. The layout must therefore contain all seven ids bound here.
        view = finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
        target.mEtEmail = finder.castView(view, R.id.et_email, "field 'mEtEmail'");
        view = finder.findRequiredView(source, R.id.sp_male, "field 'mSpMale'");
        target.mSpMale = finder.castView(view, R.id.sp_male, "field 'mSpMale'");
        view = finder.findRequiredView(source, R.id.sp_age, "field 'mSpAge'");
        target.mSpAge = finder.castView(view, R.id.sp_age, "field 'mSpAge'");
        view = finder.findRequiredView(source, R.id.sp_country, "field 'mSpCountry'");
        target.mSpCountry = finder.castView(view, R.id.sp_country, "field 'mSpCountry'");
        view = finder.findRequiredView(source, R.id.sw_saving_tip, "field 'mSwTips'");
        target.mSwTips = finder.castView(view, R.id.sw_saving_tip, "field 'mSwTips'");
        view = finder.findRequiredView(source, R.id.ll_change_pass, "method 'changePassword'");
        // DebouncingOnClickListener ignores a second tap made in quick succession, so a fast
        // double tap calls changePassword only once. The PIN row below behaves the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePassword();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_set_pin, "method 'setPin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPin();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.mEtEmail = null;
        target.mSpMale = null;
        target.mSpAge = null;
        target.mSpCountry = null;
        target.mSwTips = null;
    }
}
