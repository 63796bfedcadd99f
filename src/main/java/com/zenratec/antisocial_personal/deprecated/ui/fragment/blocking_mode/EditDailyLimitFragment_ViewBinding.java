/*
 * Connects EditDailyLimitFragment to its layout. It looks up the set-time text and the progress
 * layout and assigns them to the fragment's fields, and it routes clicks on the text to setTime.
 * unbind undoes all of this and may run only once.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;

public class EditDailyLimitFragment_ViewBinding implements Unbinder {
  private EditDailyLimitFragment target;

  private View mTvSetTimeView;

  @UiThread
  public EditDailyLimitFragment_ViewBinding(final EditDailyLimitFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_set_time, "field 'mTvSetTime' and method 'setTime'");
    target.mTvSetTime = Utils.castView(view, R.id.tv_set_time, "field 'mTvSetTime'", TextView.class);
    mTvSetTimeView = view;
    // A debouncing listener drops a click that comes right after one already handled, so a double
    // tap calls setTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime();
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlProgress'", LinearLayoutWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDailyLimitFragment target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSetTime = null;
    target.mLlProgress = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    mTvSetTimeView.setOnClickListener(null);
    mTvSetTimeView = null;
  }
}
