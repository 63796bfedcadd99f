/*
 * Connects the sign-in fragment's fields and click handlers to its inflated layout through
 * ButterKnife. bind looks up each required view by id, casts it into the matching field and wraps
 * the two click handlers in debouncing listeners. unbind clears the four view fields so the
 * fragment no longer holds its views.
 */
package com.zenratec.antisocial_personal.ui.fragment.login_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class SingInFragment$$ViewBinder<T extends SingInFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_start_trial_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_start_trial_email, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.et_sing_in_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_sing_in_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_sing_in, "field 'mTvSignIn' and method 'clickSingIn'");
    target.mTvSignIn = finder.castView(view, R.id.tv_sing_in, "field 'mTvSignIn'");
    // The debouncing listener ignores further taps for a short moment after one is handled, which
    // limits repeated sign-in requests from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSingIn();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_conatainer_sing_in, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_conatainer_sing_in, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_forgot_password, "method 'clickForgot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickForgot();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind are not removed from
   * their views.
   */
  @Override public void unbind(T target) {
    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mTvSignIn = null;
    target.mLlContainer = null;
  }
}
