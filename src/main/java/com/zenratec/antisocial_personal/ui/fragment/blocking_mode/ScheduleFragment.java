/*
 * Shows the blocking schedule as two grids: a header row of weekdays and a grid of the entries
 * stored for each day. onCreateView inflates the layout, binds the views through the generated
 * binder and then calls loadSchedule. loadSchedule reads seven stored day values off the main
 * thread and builds both adapters back on the main thread. The edit row swaps this fragment for
 * the schedule editor in the fl_blocking container.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.adapter.DayOfWeekAdapter;
import com.zenratec.antisocial_personal.ui.adapter.ScheduleAdapter;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.view.MyGridView;
import com.zenratec.antisocial_personal.util.PreferenceStore;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScheduleFragment extends BaseBlockingModeFragment
        implements View.OnClickListener
{
    @Bind( R.id.gv_schedule_activity )
    MyGridView mGvDay;
    @Bind( R.id.gv_day_week )
    GridView mGvDayWeek;
    @Bind( R.id.ll_edit )
    LinearLayout mLlEdit;
    @Bind( R.id.ll_with_progress )
    LinearLayoutWithProgress mLlProgress;
    /**
     * Built anew on every successful load, and null until the first load delivers its list.
     */
    ScheduleAdapter dayAdapter;
    private String valueData;

    public static ScheduleFragment newInstance()
    {
        return new ScheduleFragment();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        final View view = inflater.inflate( R.layout.fragment_schedule, container, false );

        // Binding must come before loadSchedule, since its callback writes to mGvDay, mGvDayWeek
        // and mLlProgress.
        ButterKnife.bind( this, view );

        initViews( view );

        initData();

        loadSchedule();

        return view;
    }

    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
        }
    }

    private void initData()
    {
    }

    private void initViews( View view )
    {

    }

    /**
     * Public so it can be called again to reload, and each call builds fresh adapters. Stored
     * values are added in Monday-to-Sunday order, so index 0 of the list handed to ScheduleAdapter
     * is Monday and index 6 is Sunday.
     */
    public void loadSchedule()
    {
        if ( getArguments() != null )
        {
            valueData = getArguments().getString( "VALUE_DATA" );
        }

        // Views are touched only while the fragment is attached, but notifyBlockingMode below runs
        // either way.
        if ( isAdded() )
        {
            mLlProgress.setProgressVisible( true );
            Observable.just( new ArrayList() )
                    // Collects the stored entries for each day of the week
                    .map( list -> {
                        list.add( PreferenceStore.getValue( "monday_array" ) );
                        list.add( PreferenceStore.getValue( "tuesday_array" ) );
                        list.add( PreferenceStore.getValue( "wednesday_array" ) );
                        list.add( PreferenceStore.getValue( "thursday_array" ) );
                        list.add( PreferenceStore.getValue( "friday_array" ) );
                        list.add( PreferenceStore.getValue( "saturday_array" ) );
                        list.add( PreferenceStore.getValue( "sunday_array" ) );
                        return list;
                    } )
                    .subscribeOn( Schedulers.newThread() )
                    .observeOn( AndroidSchedulers.mainThread() )
                    .subscribe( list -> {
                        mGvDayWeek.setAdapter( new DayOfWeekAdapter( getActivity() ) );
                        dayAdapter = new ScheduleAdapter( (AppCompatActivity) getActivity(), list );
                        mGvDay.setExpanded( true );
                        mGvDay.setAdapter( dayAdapter );
                        mLlProgress.setProgressVisible( false );
                    }, throwable -> {
                    } );
        }

        // Runs straight away, before the asynchronous load has delivered its list.
        notifyBlockingMode( false );
    }

    @OnClick( R.id.ll_edit )
    protected void editSchedule()
    {
        // replace removes this fragment from fl_blocking, and commit, unlike
        // commitAllowingStateLoss, throws if called after the activity has saved its state.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace( R.id.fl_blocking,EditSchedulerFragment.newInstance() )
                .commit();
    }
}
