/*
 * Connects ScheduleFragment's four view fields to the views in its inflated layout and sends taps
 * on the edit row to editSchedule. bind must run after the layout exists, because every lookup
 * goes through findRequiredView, which fails when the id is absent. unbind clears the same four
 * fields, so the fragment holds no views afterwards.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.view.MyGridView;

public class ScheduleFragment$$ViewBinder<T extends ScheduleFragment>
    implements ButterKnife.ViewBinder<T>
{

    public ScheduleFragment$$ViewBinder()
    {
    }

    @Override
    public void bind( ButterKnife.Finder finder, final T target, Object obj )
    {
        target.mGvDayWeek = (GridView)finder.castView((View)finder.findRequiredView( obj, R.id.gv_day_week, "field 'mGvDayWeek'" ), R.id.gv_day_week, "field 'mGvDayWeek'");
        target.mGvDay = (MyGridView)finder.castView((View)finder.findRequiredView( obj, R.id.gv_schedule_activity, "field 'mGvDay'" ), R.id.gv_schedule_activity, "field 'mGvDay'");
        // One lookup serves both the field and the click listener, so the description names both
        // uses in case the view is missing.
        View view = (View)finder.findRequiredView( obj, R.id.ll_edit, "field 'mLlEdit' and method 'editSchedule'" );
        target.mLlEdit = (LinearLayout)finder.castView( view, R.id.ll_edit, "field 'mLlEdit'");
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // handled, so a quick double tap calls editSchedule once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick( View v )
            {
                target.editSchedule();
            }
        });
        target.mLlProgress = (LinearLayoutWithProgress)finder.castView((View)finder.findRequiredView( obj, R.id.ll_with_progress, "field 'mLlProgress'" ), R.id.ll_with_progress, "field 'mLlProgress'");
    }

    @Override
    public void unbind( T target )
    {
        target.mGvDayWeek = null;
        target.mGvDay = null;
        target.mLlEdit = null;
        target.mLlProgress = null;
    }
}
