/*
 * Connects the scheduler fragment's views to its fields and sends their events to its methods.
 * bind looks up each required view by id in source and casts it into the matching target field. It
 * then attaches listeners: a tap on a select-grid item calls selectConfig with that position, and
 * a tap on the save view calls saveSchedule. unbind clears the same five fields, so the fragment
 * must not read them after unbinding.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;

public class EditSchedulerFragment$$ViewBinder<T extends com.zenratec.antisocial_personal.ui.fragment.blocking_mode.EditSchedulerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.gv_select, "field 'mGvSelect' and method 'selectConfig'");
    target.mGvSelect = finder.castView(view, R.id.gv_select, "field 'mGvSelect'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.selectConfig(position);
        }
      });
    target.mGvDayWeek = finder.castView(finder.findRequiredView(source, R.id.gv_day_week, "field 'mGvDayWeek'"), R.id.gv_day_week, "field 'mGvDayWeek'");
    target.mGvDay = finder.castView(finder.findRequiredView(source, R.id.gv_schedule_activity, "field 'mGvDay'"), R.id.gv_schedule_activity, "field 'mGvDay'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'saveSchedule'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    // The debouncing listener drops a tap that follows too closely on another, so a double tap
    // does not call saveSchedule twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.saveSchedule();
        }
      });
    target.mLlProgress = finder.castView(finder.findRequiredView(source, R.id.ll_with_progress, "field 'mLlProgress'"), R.id.ll_with_progress, "field 'mLlProgress'");
  }

  /**
   * Only the fields are reset; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mGvSelect = null;
    target.mGvDayWeek = null;
    target.mGvDay = null;
    target.mTvSave = null;
    target.mLlProgress = null;
  }
}
