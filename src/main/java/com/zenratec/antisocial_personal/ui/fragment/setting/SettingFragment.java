/*
 * Shows and drives the settings screen. On view creation it binds the layout and fills it from
 * PreferenceStore: whether the user row shows, the email text, the saving-tip switch, the
 * enable/disable label and which PIN rows are visible. It then listens on the event bus until the
 * view is destroyed. Taps open dialogs for password, PIN, logout, app enable/disable and support,
 * and the network-dependent ones fall back to an internet-check dialog. Changing language chains
 * two requests through one shared subscriber: request 47 loads the list and opens the picker, and
 * request 30 sends the chosen code; a 1000 reply to that applies the locale and recreates the
 * activity.
 */
package com.zenratec.antisocial_personal.ui.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.bus.EventBusProvider;
import com.zenratec.antisocial_personal.logic.bus.event.AppEvent;
import com.zenratec.antisocial_personal.logic.bus.event.AppStateChangedEvent;
import com.zenratec.antisocial_personal.logic.bus.event.SavingTipChangedEvent;
import com.zenratec.antisocial_personal.logic.model.BlockingObject;
import com.zenratec.antisocial_personal.deprecated.logic.model.LanguageCollection;
import com.zenratec.antisocial_personal.deprecated.logic.model.LanguageModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.SettingActivity;
import com.zenratec.antisocial_personal.ui.dialog.ChangePasswordDialog;
import com.zenratec.antisocial_personal.ui.dialog.DisableAppDialog;
import com.zenratec.antisocial_personal.ui.dialog.EnableAppDialog;
import com.zenratec.antisocial_personal.ui.dialog.LogoutDialog;
import com.zenratec.antisocial_personal.ui.dialog.SelectLanguageDialog;
import com.zenratec.antisocial_personal.ui.dialog.SendReviewDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.dialog.pin.ChangePinDialog;
import com.zenratec.antisocial_personal.ui.dialog.pin.DeletePinDialog;
import com.zenratec.antisocial_personal.ui.dialog.pin.SetPinDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.util.LocaleUtils;
import com.zenratec.antisocial_personal.util.OnLanguageSelectedListener;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.dialog.SessionManager;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Also serves as the checked-change listener for the tips switch and as the
 * OnLanguageSelectedListener whose onLanguageSelected sends the language update.
 */
public class SettingFragment extends BaseFragment
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnLanguageSelectedListener {
    /**
     * These fields are package-private so the generated ViewBinder can assign them directly when
     * ButterKnife.bind runs in onCreateView.
     */
    @Bind({R.id.et_email})
    EditText mTvMail;
    @Bind({R.id.ll_user})
    LinearLayout llUser;

    @Bind({R.id.ll_edit})
    LinearLayout mLlEdit;

    @Bind({R.id.ll_set_pin})
    LinearLayout mLlSetPin;

    @Bind({R.id.ll_change_pin})
    LinearLayout mLlChangePin;

    @Bind({R.id.ll_delete_pin})
    LinearLayout mLlDeletePin;

    @Bind({R.id.ll_privacy_policy})
    LinearLayout mLlProvacyPolicy;

    @Bind({R.id.tv_setting_disable_app})
    TextView mTvDisEnab;

    @Bind({R.id.sw_saving_tip})
    Switch mSwTips;

    @Bind({R.id.tv_language})
    TextView mTvLanguage;

    private String valueData;

    /**
     * Each dialog is kept after being shown so that a later tap can check whether it is still up
     * before creating or reshowing one.
     */
    private EnableAppDialog    enableAppDialog;
    private DisableAppDialog   disableAppDialog;
    private ChangePinDialog    changePinDialog;
    private SetPinDialog       setPinDialog;
    private DeletePinDialog    deletePinDialog;
    private LogoutDialog       logoutDialog;
    /**
     * loadingManager holds one shared SessionManager instance; showLoading and hideLoading check
     * isShowing first, so repeated calls neither stack indicators nor dismiss a hidden one.
     */
    SessionManager loadingManager = SessionManager.getInstance();

    /**
     * -1 means no language has been picked yet. The value is passed to the picker as the
     * preselection, and every use checks it against languages.size().
     */
    private int                        selectedLanguageIndex = -1;
    /**
     * Filled once in onCreate and sent with the language update request.
     */
    private HashMap<String, String>    requestHeaders        = new HashMap<>();
    private HashMap<String, Object>    requestParams         = new HashMap<>();
    /**
     * Replaced by each 1000 reply to request 47; picker positions index into this list, so it must
     * match the list handed to SelectLanguageDialog.
     */
    private List<LanguageModel>        languages             = new ArrayList<>();

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setMode(0) is applied only when the host is a SettingActivity; other hosts skip it.
        if (getActivity() instanceof SettingActivity) {
            ((SettingActivity) getActivity()).setMode(0);
        }

        // Headers are populated here, before any view exists, so they are ready by the time
        // onLanguageSelected sends request 30.
        RequestHeaders.populate(requestHeaders, getContext());
        requestParams.put("blocking_obj", new BlockingObject(0L));
        requestParams.put("device_id", AppUtils.getDeviceId(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come first, because setupViews, registerListeners and refreshSettings all
        // dereference the bound fields.
        ButterKnife.bind(this, view);
        setupViews(view);
        registerListeners();
        refreshSettings();

        // Registration happens after refreshSettings, so bus events only ever update a screen that
        // is already filled.
        EventBusProvider.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView so the bus stops delivering to a fragment
        // whose views are gone.
        EventBusProvider.getInstance().unregister(this);
    }

    @Override
    public void refreshData() {
        if (isAdded()) {
            // Returns RESULT_OK with the host's own launch intent, then closes the host.
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @OnClick(R.id.ll_edit)
    protected void editSetting() {
    }

    @OnClick(R.id.ll_change_pass)
    protected void changePassword () {
        // Opens the password dialog only when the fragment is attached and a network is available;
        // any other case shows CheckInternetDialog.
        if (isAdded() && AppUtils.isNetworkAvailable(getActivity())) {
            ChangePasswordDialog dialog = ChangePasswordDialog.newInstance();
            dialog.show(getActivity().getSupportFragmentManager(), ChangePasswordDialog.class.getName());
        } else {
            CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
            checkInternetDialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
        }
    }

    @OnClick(R.id.ll_set_pin)
    protected void clickSetPin() {
        if (isAdded() && AppUtils.isNetworkAvailable(getActivity())) {
            // A new dialog is created only if none exists or the previous one is no longer
            // visible, so repeated taps while it shows do nothing.
            if (setPinDialog == null || !setPinDialog.isVisible()) {
                setPinDialog = SetPinDialog.newInstance();
                setPinDialog.show(getActivity().getSupportFragmentManager(), ChangePinDialog.class.getName());
            }
        } else {
            CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
            checkInternetDialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
        }
    }

    @OnClick(R.id.ll_change_pin)
    protected void clickChangePin() {
        // Unlike changePassword, a detached fragment does nothing here; only an attached one
        // without network gets the internet dialog.
        if (isAdded()) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                if (changePinDialog == null ||!changePinDialog.isVisible()) {
                    changePinDialog = ChangePinDialog.newInstance();
                    changePinDialog.show(getActivity().getSupportFragmentManager(), ChangePinDialog.class.getName());
                }
            } else {
                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                checkInternetDialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
            }
        }
    }

    @OnClick(R.id.ll_delete_pin)
    protected void clickDeletePin() {
        if (isAdded()) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                if (deletePinDialog == null || !deletePinDialog.isVisible()) {
                    deletePinDialog = DeletePinDialog.newInstance();
                    deletePinDialog.show(getActivity().getSupportFragmentManager(), ChangePinDialog.class.getName());
                }
            } else {
                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                checkInternetDialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
            }
        }
    }

    @OnClick(R.id.tv_log_out)
    protected void clickLogOut() {
        if (isAdded()) {
            // One LogoutDialog instance is created lazily and shown again on later taps, unless it
            // is already added.
            if (logoutDialog == null) {
                logoutDialog = LogoutDialog.newInstance();
                logoutDialog.show(getActivity().getSupportFragmentManager(), logoutDialog.getClass().getName());
            } else {
                // Showing a DialogFragment that is already added throws, so the cached dialog is
                // reshown only after it has been removed.
                if (!logoutDialog.isAdded()) {
                    logoutDialog.show(getActivity().getSupportFragmentManager(), logoutDialog.getClass().getName());
                }
            }
        }
    }

    @OnClick(R.id.tv_setting_disable_app)
    protected void clickDisableApp() {
        if (isAdded()) {
            // 10006: the app is currently disabled
            if (PreferenceStore.getAppState() == 10006) {
                // Same lazy reuse as logout. For example, a state of 10006 leads to the enable
                // dialog, and any other state leads to the disable dialog.
                if (enableAppDialog == null) {
                    enableAppDialog = EnableAppDialog.newInstance();
                    enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
                } else {
                    if (!enableAppDialog.isAdded()) {
                        enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
                    }
                }
            } else {
                if (disableAppDialog == null) {
                    disableAppDialog = DisableAppDialog.newInstance();
                    disableAppDialog.show(getActivity().getSupportFragmentManager(), disableAppDialog.getClass().getName());
                } else {
                    if (!disableAppDialog.isAdded()) {
                        disableAppDialog.show(getActivity().getSupportFragmentManager(), disableAppDialog.getClass().getName());
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_support_email)
    protected void clickSupportEmail() {
        if (isAdded()) {
            // A fresh dialog is created on every tap, with no check for one already showing.
            SendReviewDialog newDialog = new SendReviewDialog();
            newDialog.show(getActivity().getSupportFragmentManager(), SendReviewDialog.class.toString());
        }
    }

    @Subscribe
    public void onEventReceived(AppEvent event) {
        // Guava's @Subscribe delivers every posted AppEvent, including subtypes, but only
        // AppStateChangedEvent is acted on. The label is updated first, and the activity is closed
        // if the event reports the app as not enabled.
        if (isAdded() && event instanceof AppStateChangedEvent) {
            updateDisableButton();
            if (!((AppStateChangedEvent) event).isEnabled()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The value is saved before the event is posted, so subscribers reading PreferenceStore
        // see the new value. Because registerListeners runs before refreshSettings, the initial
        // setChecked also arrives here whenever it changes the switch.
        PreferenceStore.setSavingTipEnabled(isChecked);
        EventBusProvider.getInstance().post(new SavingTipChangedEvent());
    }

    @OnClick(R.id.ll_select_language)
    protected void clickLanguage() {
        // Type 47 tags the request; its reply comes back through subscriber.handleResponse under
        // case 47, which opens the language picker.
        ApiClient.getInstance().request(subscriber,
                47, LanguageCollection.class,
                "https://api.app.example/api/get_languages/");
    }

    @OnClick(R.id.ll_privacy_policy)
    protected void clickPrivacyPolicy() {
        if (isAdded()) {
            // The target address comes from a string resource and is opened by whatever app
            // handles ACTION_VIEW for it.
            String url = getString(R.string.link_privacy_policy);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    private void registerListeners() {
        mSwTips.setOnCheckedChangeListener(this);
    }

    private void setupViews(View view) {

    }

    public void refreshSettings() {
        // valueData is taken from the arguments whenever they exist, even when the fragment is not
        // attached.
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }
        if (isAdded()) {
            // The user row is hidden when the stored email is null or empty, and shown with the
            // email otherwise.
            if (PreferenceStore.getUserEmail() != null && !PreferenceStore.getUserEmail().isEmpty()) {
                llUser.setVisibility(View.VISIBLE);
                mTvMail.setText(PreferenceStore.getUserEmail());
            } else {
                llUser.setVisibility(View.GONE);
            }
        }
        // These three steps run even when the fragment is not attached; the two update methods
        // guard themselves with isAdded, but setChecked does not.
        mSwTips.setChecked(PreferenceStore.isSavingTipEnabled());
        updateDisableButton();
        updatePinButtons();
    }

    public void updateLayout() {
        updatePinButtons();
    }

    public void updatePinButtons() {
        if (isAdded()) {
            // Setup-needed is checked first, so if both flags are true the set row shows. Only the
            // configured case shows the change and delete rows; every other case shows only set.
            if (PreferenceStore.isPinSetupNeeded()) {
                mLlSetPin.setVisibility(View.VISIBLE);
                mLlChangePin.setVisibility(View.GONE);
                mLlDeletePin.setVisibility(View.GONE);
            } else if (PreferenceStore.isPinConfigured()){
                mLlSetPin.setVisibility(View.GONE);
                mLlChangePin.setVisibility(View.VISIBLE);
                mLlDeletePin.setVisibility(View.VISIBLE);
            } else {
                mLlSetPin.setVisibility(View.VISIBLE);
                mLlChangePin.setVisibility(View.GONE);
                mLlDeletePin.setVisibility(View.GONE);
            }
        }
    }

    public void updateDisableButton () {
        if (isAdded()) {
            // Disabled state (10006) shows the enable text unselected; any other state shows the
            // disable text selected.
            if (PreferenceStore.getAppState() == 10006) {
                mTvDisEnab.setSelected(false);
                mTvDisEnab.setText(getString(R.string.enable_antisocial));
            } else {
                mTvDisEnab.setSelected(true);
                mTvDisEnab.setText(getString(R.string.disable_antisocial));
            }
        }
    }

    /**
     * One subscriber serves both requests; handleResponse separates them by getRequestType.
     * Request types other than 47 and 30 fall through without any action.
     */
    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ApiResponse apiResponse) {
            handleResponse(apiResponse);
        }

        public void handleResponse(ApiResponse apiResponse) {
            // The indicator is hidden before dispatch, so every reply that reaches onNext removes
            // it whatever its error code.
            hideLoading();
            // 47: language list request, 30: user language update
            switch (apiResponse.getRequestType()) {
                case 47:
                    switch (apiResponse.getErrorCode()) {
                        // Error codes 1008 and 1009 end handling with no visible action, for both
                        // request types.
                        case 1008:

                            break;
                        case 1000:
                            if (isAdded()) {
                                // The cast relies on clickLanguage having requested
                                // LanguageCollection.class for type 47. The list is refreshed
                                // before the dialog opens, so picker positions line up with it.
                                LanguageCollection languageCollection = (LanguageCollection) apiResponse.getData();
                                if (languageCollection != null && languageCollection.getLanguages() != null) {
                                    languages.clear();
                                    languages.addAll(languageCollection.getLanguages());
                                    SelectLanguageDialog dialog = SelectLanguageDialog.newInstance(selectedLanguageIndex, languageCollection.getLanguages());
                                    dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());
                                }
                            }
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                // commitAllowingStateLoss lets the dialog be added even if the
                                // reply arrives after the activity saved its state, where a plain
                                // commit would throw.
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.add(checkInternetDialog, checkInternetDialog.getClass().getName());
                                transaction.commitAllowingStateLoss();
                            }
                            break;
                        case 1003:
                            if (isAdded()) {
                                // The text shown is the error message carried by the response
                                // itself.
                                AppUtils.showErrorMessage(getActivity(), apiResponse.getErrorMessage());
                            }
                            break;
                        case 1004:
                            if (isAdded()) {
                                AppUtils.showError(getActivity());
                            }
                            break;
                        case 1009:

                            break;
                        default:
                            // Any error code not listed above shows the generic unknown-error
                            // message.
                            if (isAdded()) {
                                AppUtils.showUnknownError(getActivity());
                            }
                            break;
                    }
                    break;
                case 30:
                    hideLoading();
                    switch (apiResponse.getErrorCode()) {
                        case 1008:

                            break;
                        case 1000:
                            if (isAdded()) {
                                // A 1000 reply to the language update applies the saved choice and
                                // rebuilds the activity.
                                reloadActivity();
                            }
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.add(checkInternetDialog, checkInternetDialog.getClass().getName());
                                transaction.commitAllowingStateLoss();
                            }
                            break;
                        case 1003:
                            if (isAdded()) {
                                AppUtils.showErrorMessage(getActivity(), apiResponse.getErrorMessage());
                            }
                            break;
                        case 1004:
                            if (isAdded()) {
                                AppUtils.showError(getActivity());
                            }
                            break;
                        case 1009:

                            break;
                        default:
                            if (isAdded()) {
                                AppUtils.showUnknownError(getActivity());
                            }
                            break;
                    }
                    break;
            }
        }
    };

    protected void showLoading() {
        if (isAdded() && !loadingManager.isShowing()) {
            loadingManager.show(getActivity());
        }
    }

    protected void hideLoading() {
        if (isAdded() && loadingManager.isShowing()) {
            loadingManager.dismiss();
        }
    }

    @Override
    public void onLanguageSelected(int position) {
        // Positions outside the list are ignored; for example, position 3 with three languages
        // sends nothing. The index is stored before the request so reloadActivity can use it when
        // the reply arrives.
        if (position >= 0 && position < languages.size()) {
            selectedLanguageIndex = position;
            HashMap<String, Object> params = new HashMap<>();
            params.put("language", languages.get(selectedLanguageIndex).getCode());
            ApiClient.getInstance().requestWithParams(subscriber,
                    30, ResponseBody.class,
                    "https://api.app.example/api/user/",
                    requestHeaders,
                    params);
            // The indicator is shown after the request is dispatched, and handleResponse hides it
            // again.
            showLoading();
        }
    }

    private void reloadActivity() {
        if (isAdded()) {
            // The locale is applied only for a valid index. The RELOAD_ACTIVITY extra is put on
            // the current intent, which recreate keeps, so the rebuilt activity can read it.
            if (selectedLanguageIndex >= 0 && selectedLanguageIndex < languages.size()) {
                saveLanguagePreference();
            }
            getActivity().getIntent().putExtra("RELOAD_ACTIVITY", true);
            ((SettingActivity) getActivity()).recreateActivity();
        }
    }

    private void saveLanguagePreference () {
        if (isAdded()) {
            // Falls back to "en" when the index is out of range; otherwise it applies the chosen
            // language's code through LocaleUtils.
            String language = "en";
            if (selectedLanguageIndex >= 0 && selectedLanguageIndex < languages.size()) {
                language = languages.get(selectedLanguageIndex).getCode();
            }
            LocaleUtils.apply(this.getContext(), language);
        }
    }
}
