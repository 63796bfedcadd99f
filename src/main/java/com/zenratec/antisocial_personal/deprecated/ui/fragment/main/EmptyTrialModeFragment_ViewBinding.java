/*
 * Looks up the fragment's trial-count TextView in the inflated layout and stores it on the
 * fragment, then clears that reference on unbind. unbind may run once per binding.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class EmptyTrialModeFragment_ViewBinding implements Unbinder {
  private EmptyTrialModeFragment target;

  public EmptyTrialModeFragment_ViewBinding(EmptyTrialModeFragment target, View source) {
    this.target = target;

    target.mTvTrial = Utils.findRequiredViewAsType(source, R.id.tv_trial_count, "field 'mTvTrial'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyTrialModeFragment target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTrial = null;
  }
}
