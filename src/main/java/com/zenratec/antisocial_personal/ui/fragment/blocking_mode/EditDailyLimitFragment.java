/*
 * Screen for choosing a daily limit: tapping the set-time text opens a reused time dialog, and a
 * selected limit id is kept while ChangeBlockingModeDialog is shown. submitLimit posts that id
 * with the device id and shows progress. On a successful save the subscriber stores the new mode,
 * limit and zero used time, replaces fl_blocking with a fresh DailyLimitFragment and logs two
 * analytics events. Other statuses show an error and hide the progress.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.model.LimitModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.dialog.ChangeBlockingModeDialog;
import com.zenratec.antisocial_personal.ui.dialog.SetTimeDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.listener.BlockTimeListener;
import com.zenratec.antisocial_personal.util.listener.BlockingObjectCallback;

import okhttp3.ResponseBody;

import java.util.HashMap;

import org.json.JSONException;

import rx.Subscriber;

public class EditDailyLimitFragment extends BaseBlockingModeFragment implements BlockingObjectCallback, View.OnClickListener, BlockTimeListener {

	@Bind(R.id.tv_set_time) TextView mTvSetTime;
	@Bind(R.id.ll_with_progress) LinearLayoutWithProgress mLlProgress;

	/**
	 * Header map, filled in onCreate and sent as headers with the POST; submitLimit's local body
	 * map shadows this name.
	 */
	HashMap<String, String> parameters = new HashMap<>();
	private SetTimeDialog timeDialog;

	/**
	 * Set by onLimitSelected and read by submitLimit and the success branch; it stays at 0 until a
	 * limit is selected.
	 */
	private long blockingId;

	private String valueData;

	public static EditDailyLimitFragment newInstance() {
		EditDailyLimitFragment fragment = new EditDailyLimitFragment();
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RequestHeaders.addHeaders(parameters, getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_edit_daily_limit, container, false);
		// Fills the @Bind fields that the click binding and the response handler use.
		ButterKnife.bind(this, view);
		loadArguments();
		return view;
	}

	@Override
	public void onLimitSelected(long id) {
		if (isAdded()) {
			blockingId = id;
			// The id is stored before the dialog opens so that a later submitLimit posts the
			// chosen value.
			ChangeBlockingModeDialog.newInstance().show(getActivity().getSupportFragmentManager(), ChangeBlockingModeDialog.class.getName());
		}
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

	public void loadArguments() {
		if (getArguments() != null) {
			valueData = getArguments().getString("VALUE_DATA");
		}
		notifyBlockingMode(false);
	}

	@OnClick (R.id.tv_set_time)
	public void setTime() {
		if (timeDialog == null) timeDialog = SetTimeDialog.newInstance();
		// Reuses one dialog instance and does not show it again while it is added.
		if(isAdded() && !timeDialog.isAdded()) timeDialog.show(getActivity().getSupportFragmentManager(), SetTimeDialog.class.getName());
	}

	@Override
	public void submitLimit() {
		if (isAdded()) {
			LimitModel blockingLimit = new LimitModel(blockingId, 0);
			HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("blocking_obj", blockingLimit);
			parameters.put("device_id", AppUtils.getDeviceId(getActivity()));
			// The non-success statuses and onError hide this progress again; on success the whole
			// fragment is replaced instead.
			mLlProgress.setProgressVisible(true);
			new ApiClient().post(subscriber, 17, ResponseBody.class, "https://api.service.example/api/user/block/".concat("limit").concat("/"), this.parameters, parameters);
		}
	}

	Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse> subscriber = new Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse>() {
		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			if (isAdded()) {
				mLlProgress.setProgressVisible(false);
				AppUtils.showUnknownError(getActivity());
			}
		}

		@Override
		public void onNext(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
			handleResponse(response);
		}

		private void handleResponse(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse baseResponse) {
			// Only request type 17 is handled; any other type leaves the progress showing.
			switch (baseResponse.getRequestType()) {
				// save the daily limit
				case 17:
					switch (baseResponse.getStatusCode()) {
						// success
						case 1000:
							// daily limit blocking mode
							PreferenceStore.setBlockingMode(10001);
							if (isAdded()) AppUtils.refreshBlockingMode((AppCompatActivity) getActivity());
							PreferenceStore.setLimitTime(blockingId);
							PreferenceStore.setUsedTime(0);
							if (isAdded()) {
								Fragment fragment = DailyLimitFragment.newInstance();
								// commitAllowingStateLoss lets the swap run even after the
								// activity state has been saved, at the cost of the change being
								// lost on restore.
								getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_blocking, fragment).commitAllowingStateLoss();
								// A JSONException while logging is printed and swallowed; the mode
								// and limit are already saved by this point.
								try {
									((AntiSocialApplication) getActivity().getApplication()).getMixpanel().track("Selected daily blocking mode", AppUtils.getMixpanelProperties(getActivity()));
									((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("Selected_daily_blocking_mode", AppUtils.getAnalyticsBundle(getActivity()));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							break;

						// no connection
						case 1001:
							if (isAdded()) new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
							mLlProgress.setProgressVisible(false);
							break;

						case 1003:
							if (isAdded()) AppUtils.showError(getActivity(), baseResponse.getErrorMessage());
							mLlProgress.setProgressVisible(false);
							break;

						case 1004:
							if (isAdded()) AppUtils.showServerError(getActivity());
							mLlProgress.setProgressVisible(false);
							break;

						default:
							if (isAdded()) {
								mLlProgress.setProgressVisible(false);
								AppUtils.showUnknownError(getActivity());
							}
							break;
					}
					break;

			}
		}
	};
}
