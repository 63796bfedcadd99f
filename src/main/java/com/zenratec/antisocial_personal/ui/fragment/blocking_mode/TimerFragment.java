/*
 * Counts down the remaining block time on screen and starts a new timed block on request.
 * loadTimer settles the starting time from the arguments or the stored end time and posts
 * timerTicker. timerTicker subtracts a second on each run, redraws and reposts itself until the
 * time runs out, then swaps in EditTimerFragment. blockForTime, reached through BlockTimeListener,
 * sends the block request, and the subscriber handles the reply, storing the new blocking mode and
 * end time on success. The ticker, the request and the reply handler all share the time field.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.BlockingObject;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.dialog.SetTimeDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.view.TimerView;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.listener.BlockTimeListener;

import okhttp3.ResponseBody;

import java.util.HashMap;

import rx.Subscriber;

public class TimerFragment extends BaseBlockingModeFragment
        implements View.OnClickListener,BlockTimeListener
{
    @Bind( R.id.timer )
    TimerView mTimerView;
    @Bind( R.id.ll_edit )
    LinearLayout mLlEdit;
    @Bind( R.id.ll_with_progress )
    LinearLayoutWithProgress mLlProgress;

    /**
     * Header map filled once in onCreate and passed with every request this fragment sends.
     */
    HashMap<String, String> requestParams = new HashMap<>();

    private SetTimeDialog setTimeDialog;
    /**
     * Remaining time in milliseconds; zero means not yet set, which is what loadTimer checks for.
     */
    private long time;
    Handler handler = new Handler();
    private Runnable timerTicker = new Runnable()
    {
        @Override
        public void run()
        {
            // Example: starting at 3000, the first run shows 2000 and one second later 1000. The
            // next run reaches 0, which is not above zero, so the screen switches without ever
            // showing 0.
            time = time - 1000;
            if ( time > 0 )
            {
                mTimerView.setTime( time );
                handler.postDelayed( timerTicker, 1000 );
            } else {
                handler.removeCallbacks( timerTicker );
                // commitAllowingStateLoss lets the switch go through even when the tick lands
                // after the activity has saved its state.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace( R.id.fl_blocking,EditTimerFragment.newInstance() )
                        .commitAllowingStateLoss();
            }
        }
    };

    public static TimerFragment newInstance()
    {
        return new TimerFragment();
    }

    public static TimerFragment newInstanceWithLimit( long limitTime )
    {
        TimerFragment fragment = new TimerFragment();
        Bundle args = new Bundle();
        // Read by loadTimer only while time is still zero.
        args.putLong( "LIMIT_TIME",limitTime );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Headers are added here, before any request can be sent, because blockForTime reuses this
        // map.
        RequestHeaders.addHeaders( requestParams, getContext() );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        final View view = inflater.inflate( R.layout.fragment_timer, container, false );

        ButterKnife.bind( this, view );

        initViews( view );
        initData();
        // Binding comes first because the ticker writes to mTimerView.
        loadTimer();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the ticker so it does not write to the timer view or switch fragments after the
        // view is gone.
        handler.removeCallbacks(timerTicker);
        super.onDestroyView();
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

    public void loadTimer()
    {
        // Because time is a field, a recreated view keeps counting from the remaining value
        // instead of rereading the argument. A missing argument reads as 0 and falls through to
        // the stored end time.
        if ( getArguments() != null && time == 0 )
        {
            time = getArguments().getLong( "LIMIT_TIME" );
        }

        if ( time == 0 )
        {
            // If the stored end time has already passed, this is zero or negative, and the first
            // tick switches to EditTimerFragment at once.
            time = PreferenceStore.getBlockEndTime() - System.currentTimeMillis();
        }

        notifyBlockingMode( false );
        // post rather than postDelayed, so the first second is subtracted immediately.
        handler.post( timerTicker );
    }

    @Override
    public void blockForTime( long time )
    {
        // The ticker reads this field, so a countdown that is still running continues from the new
        // value.
        this.time = time;

        // Create blocking object
        BlockingObject blockingObject= new BlockingObject( time );

        // Create params
        HashMap<String, Object> params = new HashMap<>();
        params.put( "blocking_obj", blockingObject );
        params.put( "device_id", AppUtils.getDeviceId( getActivity() ) );

        mLlProgress.setProgressVisible( true );
        ApiClient retrofitClient = new ApiClient();
        // Request type 17 is the value handleResponse matches on to route the reply.
        retrofitClient.sendRequest(subscriber,17, ResponseBody.class, "https://api.blocker.example/api/user/block/".concat( "timer" ).concat( "/" ),requestParams,params );
    }

    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>()
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError( Throwable e )
        {
            if ( isAdded() )
            {
                mLlProgress.setProgressVisible( false );
                AppUtils.showUnknownError( getActivity() );
            }
        }

        @Override
        public void onNext( ApiResponse apiResponse )
        {
            handleResponse( apiResponse );
        }

        public void handleResponse( ApiResponse apiResponse )
        {
            // Replies with any other request type skip straight to hiding the progress indicator.
            switch ( apiResponse.getRequestType() )
            {
                case 17:
                {
                    switch ( apiResponse.getResultCode() )
                    {
                        case 1000:
                        {
                            PreferenceStore.setBlockingMode( 10005 );
                            // The end time is now plus the requested duration, so with time 60000
                            // it lies one minute ahead, and loadTimer later derives the remaining
                            // time from it.
                            PreferenceStore.setBlockEndTime(System.currentTimeMillis() + time );
                            AppUtils.updateBlockingMode((AppCompatActivity) getActivity());
                            break;
                        }
                        // Result codes 1001, 1003 and 1004 each show their own dialog or message,
                        // and only while the fragment is attached.
                        case 1001:
                        {
                            if ( isAdded() )
                            {
                                new CheckInternetDialog().show( getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName() );
                            }
                            break;
                        }
                        case 1003:
                        {
                            if ( isAdded() )
                            {
                                AppUtils.showErrorMessage( getActivity(),apiResponse.getErrorMessage() );
                            }
                            break;
                        }
                        case 1004:
                        {
                            if ( isAdded() )
                            {
                                AppUtils.showParseError( getActivity() );
                            }
                            break;
                        }
                        // Any code not listed above falls back to the generic error.
                        default:
                        {
                            if ( isAdded() )
                            {
                                AppUtils.showUnknownError(getActivity());
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // Runs for every reply, including the success path.
            mLlProgress.setProgressVisible( false );
        }
    };

    @OnClick( R.id.ll_edit )
    protected void editTime()
    {
        // Reuses one dialog instance, and the isAdded check keeps it from being shown twice.
        if ( setTimeDialog == null )
        {
            setTimeDialog = SetTimeDialog.newInstance();
        }
        if ( !setTimeDialog.isAdded() )
        {
            setTimeDialog.show( getActivity().getSupportFragmentManager(), SetTimeDialog.class.getName() );
        }
    }
}
