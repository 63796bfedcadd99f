/*
 * Shows the stored daily used and limit times in mYpLimit, a list of top apps, and an edit row
 * that opens a time dialog. onCreate fills the header map and builds the adapter over
 * appStatistics. Each view creation then binds views, sets up the list, sizes the progress view
 * and loads data, either from a LIMIT_MODEL argument or by a GET call. One subscriber handles both
 * the save-limit and stats responses, updating preferences, mYpLimit and the adapter. Pending
 * calls are cancelled when the view goes away.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.AppItemStatistic;
import com.zenratec.antisocial_personal.logic.model.AppsDailyLimitModel;
import com.zenratec.antisocial_personal.logic.model.LimitModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.adapter.AppLimitAdapter;
import com.zenratec.antisocial_personal.ui.dialog.SetTimeDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.view.TimeLimitProgress;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.listener.BlockTimeListener;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;

public class DailyLimitFragment extends BaseBlockingModeFragment implements View.OnClickListener, BlockTimeListener {

	/**
	 * Header map, filled once in onCreate and passed as headers with both the GET and the POST.
	 */
	private HashMap<String, String> parameters = new HashMap<>();

	@Bind(R.id.yp_daily_limit) TimeLimitProgress mYpLimit;
	@Bind(R.id.ll_edit) LinearLayout mLlEdit;
	@Bind(R.id.rv_apps_daily_limit) RecyclerView mRvApps;
	@Bind(R.id.ll_with_progress) LinearLayoutWithProgress mLlProgress;

	private SetTimeDialog timeDialog;

	private AppLimitAdapter appAdapter;
	/**
	 * Handed to appAdapter in onCreate; applyLimitModel appends to it and loadArguments clears it
	 * before a reload.
	 */
	private List<AppItemStatistic> appStatistics = new ArrayList<>();
	/**
	 * -1 means no limit was chosen in this instance. loadArguments requests stats from the server
	 * only while it is -1. onLimitSelected sets it before posting, so the success branch can store
	 * it.
	 */
	private long blockingId = -1;

	private Call<ResponseBody> modelCall;
	private Call<ResponseBody> limitCall;

	public static DailyLimitFragment newInstance() {
		return new DailyLimitFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any request, since both calls send this map as headers.
		RequestHeaders.addHeaders(parameters, getContext());
		appAdapter = new AppLimitAdapter(getActivity(), appStatistics);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_daily_limit_, container, false);
		bindViews(view);
		// Fills the @Bind fields; setupRecyclerView, initProgress and loadArguments all use them,
		// so this must come before them.
		ButterKnife.bind(this, view);
		setupRecyclerView();
		setupViews();
		initProgress();
		loadArguments();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onLimitSelected(long id) {
		if (isAdded()) {
			blockingId = id;
			LimitModel blockingLimit = new LimitModel(id, 0);
			// This local map is the request body and shadows the header field, which is passed
			// separately as this.parameters.
			HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("blocking_obj", blockingLimit);
			parameters.put("device_id", PreferenceStore.getDeviceId());
			// Request type 17 is returned in the response, so handleResponse routes the result to
			// the save branch.
			limitCall = new ApiClient().post(subscriber, 17, ResponseBody.class, "https://api.service.example/api/user/block/".concat("limit").concat("/"), this.parameters, parameters);
		}
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

	@OnClick (R.id.ll_edit)
	protected void editLimit() {
		// One dialog is created lazily and reused, and it is shown only when it is not already
		// added, so repeated taps do not stack copies.
		if (timeDialog == null) timeDialog = SetTimeDialog.newInstance();
		if (!timeDialog.isAdded() && isAdded()) timeDialog.show(getActivity().getSupportFragmentManager(), SetTimeDialog.class.getName());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops pending calls once the views are gone, since the handler writes
		// to mYpLimit and mLlProgress.
		if(modelCall != null) modelCall.cancel();
		if(limitCall != null) limitCall.cancel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The subscriber is shared by all calls for the whole fragment, so it is unsubscribed only
		// once the fragment itself is destroyed.
		if(subscriber != null) subscriber.unsubscribe();
	}

	/**
	 * Single handler for both request types, which switches on the request type carried by each
	 * response.
	 */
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

		private void handleResponse(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
			notifyBlockingMode(false);
			switch (response.getRequestType()) {
				// save the daily limit
				case 17:
					switch (response.getStatusCode()) {
						// success
						case 1000:
							// daily limit blocking mode
							PreferenceStore.setBlockingMode(10001);
							if (isAdded()) AppUtils.refreshBlockingMode((AppCompatActivity) getActivity());
							// Stores the selected id as the limit time and zeroes the used time,
							// then redraws mYpLimit from the stored values.
							PreferenceStore.setLimitTime(blockingId);
							PreferenceStore.setUsedTime(0);
							mYpLimit.setTime(PreferenceStore.getUsedTime(), PreferenceStore.getLimitTime());
							break;

						// no connection
						case 1001:
							if (isAdded()) new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
							break;

						case 1003:
							if (isAdded()) AppUtils.showError(getActivity(), response.getErrorMessage());
							break;

						case 1004:
							if (isAdded()) AppUtils.showServerError(getActivity());
							break;

						default:
							if (isAdded()) AppUtils.showUnknownError(getActivity());
							break;
					}
					break;

				// load the daily limit statistics
				case 28:
					switch (response.getStatusCode()) {
						// success
						case 1000:
							// The payload is cast to AppsDailyLimitModel, the class passed to the
							// GET call in loadArguments.
							AppsDailyLimitModel appsDailyLimitModel = (AppsDailyLimitModel) response.getData();
							applyLimitModel(appsDailyLimitModel);
							break;

						// no connection
						case 1001:
							if (isAdded()) new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
							break;

						case 1003:
							if (isAdded()) AppUtils.showError(getActivity(), response.getErrorMessage());
							break;

						case 1004:
							if (isAdded()) AppUtils.showServerError(getActivity());
							break;

						default:
							if (isAdded()) AppUtils.showUnknownError(getActivity());
							break;
					}
					break;

			}
			// Runs after every onNext, whatever the request type or status, hiding the progress
			// and refreshing the list.
			mLlProgress.setProgressVisible(false);
			appAdapter.notifyDataSetChanged();
		}
	};

	/*
	View calls
	 */

	private void setupViews() {
	}

	private void bindViews(View view) {
	}

	/**
	 * Draws the stored used and limit times first. Then it applies a LIMIT_MODEL argument if there
	 * is one; otherwise, if no limit has been selected, it requests stats with the device id and
	 * time-zone offset as query parameters.
	 */
	public void loadArguments() {
		AppsDailyLimitModel model = null;
		if (getArguments() != null) {
			model = getArguments().getParcelable("LIMIT_MODEL");
		}

		mYpLimit.setTime(PreferenceStore.getUsedTime(), PreferenceStore.getLimitTime());
		if (model != null) {
			// appStatistics outlives the view, so clearing it keeps a recreated view from showing
			// duplicate rows after addAll.
			appStatistics.clear();
			applyLimitModel(model);
		}
		else if (blockingId == -1 && isAdded()) {
			appStatistics.clear();
			modelCall = new ApiClient().get(subscriber, 28, AppsDailyLimitModel.class, "https://api.service.example/api/stats/used_limit_mode/" + "?" + "device_id" + "=" + AppUtils.getDeviceId(getActivity())
					+ "&" + "tz" + "=" + AppUtils.getTimeZoneOffset(), parameters);
		}
	}

	private void initProgress() {
		if (isAdded()) {
			// Square side of 60% of the screen size's x value, so 1080 gives 648 by 648, centred
			// horizontally.
			int progressWidth = (int) (AppUtils.getScreenSize(getActivity()).x * 0.6);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(progressWidth, progressWidth);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			mYpLimit.setLayoutParams(params);
		}
	}

	private void setupRecyclerView() {
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		mRvApps.setNestedScrollingEnabled(false);
		mRvApps.setLayoutManager(llm);

		DefaultItemAnimator animator = new DefaultItemAnimator();
		mRvApps.setItemAnimator(animator);

		mRvApps.setAdapter(appAdapter);
	}

	private void applyLimitModel(AppsDailyLimitModel appsDailyLimitModel) {
		// A null model, limit or app list is skipped; applyLimit runs before mYpLimit is redrawn
		// from preferences.
		if (appsDailyLimitModel != null && appsDailyLimitModel.getBlockingLimit() != null)
			appsDailyLimitModel.getBlockingLimit().applyLimit();
		if (appsDailyLimitModel != null && appsDailyLimitModel.getTopApps() != null)
			appStatistics.addAll(appsDailyLimitModel.getTopApps());
		mYpLimit.setTime(PreferenceStore.getUsedTime(), PreferenceStore.getLimitTime());
	}
}
