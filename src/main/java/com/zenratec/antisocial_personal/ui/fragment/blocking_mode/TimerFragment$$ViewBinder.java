/*
 * Connects TimerFragment's timer view, edit row and progress container to its inflated layout and
 * sends taps on the edit row to editTime. Each lookup fails if its id is missing from the layout,
 * and unbind nulls the three fields again.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.view.TimerView;

public class TimerFragment$$ViewBinder<T extends TimerFragment>
    implements ButterKnife.ViewBinder<T>
{

    public TimerFragment$$ViewBinder()
    {
    }

    @Override
    public void bind( ButterKnife.Finder finder, final T target, Object obj )
    {
        target.mTimerView = (TimerView)finder.castView((View)finder.findRequiredView( obj, R.id.timer, "field 'mTimerView'" ), R.id.timer, "field 'mTimerView'");
        // One lookup serves both the field and the debounced click listener, which drops taps that
        // come before the previous one has been handled.
        View view = (View)finder.findRequiredView( obj, R.id.ll_edit, "field 'mLlEdit' and method 'editTime'" );
        target.mLlEdit = (LinearLayout)finder.castView( view, R.id.ll_edit, "field 'mLlEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick( View v )
            {
                target.editTime();
            }
        });
        target.mLlProgress = (LinearLayoutWithProgress)finder.castView((View)finder.findRequiredView( obj, R.id.ll_with_progress, "field 'mLlProgress'" ), R.id.ll_with_progress, "field 'mLlProgress'");
    }

    @Override
    public void unbind( T target )
    {
        target.mTimerView = null;
        target.mLlEdit = null;
        target.mLlProgress = null;
    }
}
