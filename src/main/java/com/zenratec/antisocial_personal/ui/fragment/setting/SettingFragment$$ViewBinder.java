/*
 * Connects the settings fragment to its layout. bind looks up each view by id, stores the views
 * the fragment keeps in its fields, and attaches debounced click listeners that call the
 * fragment's handler methods. unbind clears only those stored fields. Some ids get a field only,
 * some get a listener only, and some get both, so the field list and the listener list differ.
 */
package com.zenratec.antisocial_personal.ui.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from source, and the quoted description is used
   * in that failure message. One local view variable is reused for every id, so each listener has
   * to be attached right after its own lookup, before the variable is reassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit' and method 'editSetting'");
    target.mLlEdit = finder.castView(view, R.id.ll_edit, "field 'mLlEdit'");
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them. This keeps a fast double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editSetting();
      }
    });
    // The email field gets no listener, because the fragment only writes text into it.
    view = finder.findRequiredView(source, R.id.et_email, "field 'mTvMail'");
    target.mTvMail = finder.castView(view, R.id.et_email, "field 'mTvMail'");
    view = finder.findRequiredView(source, R.id.ll_set_pin, "field 'mLlSetPin' and method 'clickSetPin'");
    target.mLlSetPin = finder.castView(view, R.id.ll_set_pin, "field 'mLlSetPin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSetPin();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_pin, "field 'mLlChangePin' and method 'clickChangePin'");
    target.mLlChangePin = finder.castView(view, R.id.ll_change_pin, "field 'mLlChangePin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChangePin();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete_pin, "field 'mLlDeletePin' and method 'clickDeletePin'");
    target.mLlDeletePin = finder.castView(view, R.id.ll_delete_pin, "field 'mLlDeletePin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDeletePin();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privacy_policy, "field 'mLlProvacyPolicy' and method 'clickPrivacyPolicy'");
    target.mLlProvacyPolicy = finder.castView(view, R.id.ll_privacy_policy, "field 'mLlProvacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPrivacyPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_disable_app, "field 'mTvDisEnab' and method 'clickDisableApp'");
    target.mTvDisEnab = finder.castView(view, R.id.tv_setting_disable_app, "field 'mTvDisEnab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDisableApp();
      }
    });
    // No click handler is attached to the switch here; the fragment registers itself as its
    // checked-change listener in registerListeners.
    view = finder.findRequiredView(source, R.id.sw_saving_tip, "field 'mSwTips'");
    target.mSwTips = finder.castView(view, R.id.sw_saving_tip, "field 'mSwTips'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'mTvLanguage'");
    target.mTvLanguage = finder.castView(view, R.id.tv_language, "field 'mTvLanguage'");
    view = finder.findRequiredView(source, R.id.ll_user, "field 'llUser'");
    target.llUser = finder.castView(view, R.id.ll_user, "field 'llUser'");
    // From here on, views get only a listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_change_pass, "method 'changePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_log_out, "method 'clickLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogOut();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_support_email, "method 'clickSupportEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSupportEmail();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_language, "method 'clickLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLanguage();
      }
    });
  }

  /**
   * Nulls exactly the ten fields assigned in bind. The click listeners stay on the views, so a
   * view that outlives this call still forwards clicks to target.
   */
  @Override public void unbind(T target) {
    target.mLlEdit = null;
    target.mTvMail = null;
    target.mLlSetPin = null;
    target.mLlChangePin = null;
    target.mLlDeletePin = null;
    target.mLlProvacyPolicy = null;
    target.mTvDisEnab = null;
    target.mSwTips = null;
    target.mTvLanguage = null;
    target.llUser = null;
  }
}
