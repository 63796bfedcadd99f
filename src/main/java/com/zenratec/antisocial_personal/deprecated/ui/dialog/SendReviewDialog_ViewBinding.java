/*
 * Binds SendReviewDialog's container by id and routes taps on tv_send to clickSend and on
 * tv_cancel to clickCancel through debouncing listeners. The dialog finds its other views itself,
 * so this class keeps only the two clickable views, in order to detach their listeners in unbind.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class SendReviewDialog_ViewBinding implements Unbinder {
  private SendReviewDialog target;

  private View mSendView;
  private View mCancelView;

  public SendReviewDialog_ViewBinding(final SendReviewDialog target, View source) {
    this.target = target;

    View view;
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'clickSend'");
    mSendView = view;
    // A second tap that comes before the listener's posted re-enable is dropped, so one quick
    // double tap calls clickSend once.
    view.setOnClickListener ( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    mCancelView = view;
    view.setOnClickListener ( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel ();
      }
    });
  }

  @Override
  public void unbind() {
    SendReviewDialog target = this.target;
    // Throws on a repeated unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException ( "Bindings already cleared." );
    this.target = null;

    target.mLlContainer = null;

    mSendView.setOnClickListener(null);
    mSendView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
