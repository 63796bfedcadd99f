/*
 * Binds ChooseShareDialog's cancel label, share list and container to their views, and makes a
 * click on the cancel label call clickOk. bind runs against the inflated dialog view. unbind
 * clears the three fields, while the listener stays on the cancel view.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class ChooseShareDialog$$ViewBinder<T extends ChooseShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view serves as both a field and a click target, so a single lookup feeds both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'clickOk'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_share, "field 'mLvShare'");
    target.mLvShare = finder.castView(view, R.id.lv_share, "field 'mLvShare'");
    // The container field is bound to the ll_container_logout id, which is the id this layout must
    // provide.
    view = finder.findRequiredView(source, R.id.ll_container_logout, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container_logout, "field 'mLlContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mTvCancel = null;
    target.mLvShare = null;
    target.mLlContainer = null;
  }
}
