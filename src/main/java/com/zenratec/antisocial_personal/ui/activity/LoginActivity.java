/*
 * Entry screen that shows a splash fragment and then an onboarding flow inside fl_login.
 * Onboarding fragments call showNext and showPrevious with screen codes; showNext picks the next
 * fragment by code and API level and pushes it on the back stack, while showPrevious pops one
 * entry. openMainScreen ends the flow by starting the main activity in a fresh task.
 * onboardingStarted, set by showOnboarding, decides whether back pops fragments or sends the app
 * to the background.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.ui.router.OnboardingHost;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.ui.fragment.login_fragment.SplashFragment;
import com.zenratec.antisocial_personal.ui.fragment.onboarding.OnboardingAgeSelectionFragment;
import com.zenratec.antisocial_personal.ui.fragment.onboarding.OnboardingGetStartedFragment;
import com.zenratec.antisocial_personal.ui.fragment.onboarding.OnboardingSexSelectionFragment;
import com.zenratec.antisocial_personal.ui.fragment.onboarding.OnboardingUsageAccessFragment;
import com.zenratec.antisocial_personal.ui.fragment.onboarding.OnboardingWantHelpFragment;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import org.json.JSONException;

public class LoginActivity extends AppCompatActivity implements OnboardingHost {

    @Bind(R.id.iv_help)
    ImageView mIvHelp;
    /**
     * False while the splash is shown, so back never pops fragments then.
     */
    private boolean onboardingStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        onboardingStarted = false;
        // Only pushes pending session data, when there is any, before the splash appears.
        checkUsageAccess();

        // The splash is the root and gets no back stack entry.
        showFragment(SplashFragment.newInstance(), false);

        // Both analytics events are sent on every creation; a JSONException while building their
        // properties is only printed, and startup continues.
        try {
            ((AntiSocialApplication) getApplication()).getMixpanel().track("User start app", AppUtils.getTrackingProperties(this));
            ((AntiSocialApplication) getApplication()).getFirebaseAnalytics().logEvent("User_start_trial", AppUtils.getEventProperties(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in fl_login. A BaseFragment with a non-null title is tagged with that
     * title; any other fragment gets no tag. commitAllowingStateLoss lets the swap run even after
     * state is saved, at the cost that this transaction may be lost on restore.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (addToBackStack) {
                fragmentTransaction.addToBackStack("back");
            }
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).getTitle() != null)
                fragmentTransaction.replace(R.id.fl_login, fragment, ((BaseFragment) fragment).getTitle());
            else
                fragmentTransaction.replace(R.id.fl_login, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected void checkUsageAccess() {
        if (SessionManager.getInstance().hasPendingSync()) {
            SessionManager.getInstance().syncPending();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: on the age screen after usage access and sex selection were pushed, back pops
        // to sex selection; on the get-started screen the count is 0, so the task moves to the
        // background without finishing.
        if (onboardingStarted) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                getSupportFragmentManager().popBackStack();
            else
                moveTaskToBack(true);
        } else
            moveTaskToBack(true);
    }

    @Override
    public void showNext(int currentScreenCode) {
        // Each code leads to the screen after it: 0 to usage access on API 21 and up (sex
        // selection below that), 1 to sex selection, 2 to age selection, 3 to want-help; all are
        // added to the back stack.
        switch (currentScreenCode) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    showFragment(OnboardingUsageAccessFragment.getInstance(getSupportFragmentManager()), true);
                } else
                    showFragment(OnboardingSexSelectionFragment.getInstance(getSupportFragmentManager()), true);
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Below API 23 the security settings screen is opened, otherwise the usage
                    // access settings screen, with request code 1.
                    String action = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ? Settings.ACTION_SECURITY_SETTINGS : Settings.ACTION_USAGE_ACCESS_SETTINGS;
                    Intent startMain = new Intent(action);
                    startActivityForResult(startMain, 1);
                }
                // Pushed right away, so sex selection is already showing when the user returns
                // from settings.
                showFragment(OnboardingSexSelectionFragment.getInstance(getSupportFragmentManager()), true);
                break;
            case 2:
                showFragment(OnboardingAgeSelectionFragment.getInstance(getSupportFragmentManager()), true);
                break;
            case 3:
                showFragment(OnboardingWantHelpFragment.findOrCreate(getSupportFragmentManager()), true);
                break;
            default:
                // Any other code throws instead of being ignored.
                throw new NullPointerException("currentScreenCode must be one of OnboardingRouter.Screen const");
        }
    }

    @Override
    public void showPrevious(int currentFragmentCode) {
        // Codes 2, 3 and 4 each pop one entry; any other code, including 0 and 1, throws.
        switch (currentFragmentCode) {
            case 2:
                getSupportFragmentManager().popBackStack();
                break;
            case 3:
                getSupportFragmentManager().popBackStack();
                break;
            case 4:
                getSupportFragmentManager().popBackStack();
                break;
            default:
                throw new NullPointerException("currentFragmentCode must be one of OnboardingRouter.Screen const");
        }
    }

    @Override
    public void openMainScreen() {
        Intent intent = new Intent(LoginActivity.this, AntiSocialActivity.class);
        // The new task holds only the main activity, so back from it cannot return here; all
        // extras of this activity's intent, such as TAB_POSITION from the block screen, are passed
        // on.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
                intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Asks the splash to recheck the session, only when the splash is the fragment currently in
     * fl_login.
     */
    public void refreshSplash() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_login);
        if (fragment instanceof SplashFragment)
            ((SplashFragment) fragment).checkSession();
    }

    public void showOnboarding() {
        // Set before the swap so back handling already treats the get-started screen as
        // onboarding; that screen is not on the back stack, so back there moves the task away.
        onboardingStarted = true;
        showFragment(OnboardingGetStartedFragment.getInstance(getSupportFragmentManager()), false);
    }

    @OnClick(R.id.iv_help)
    protected void clickHelp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://helpdesk.example/help")));
    }

    public void setHelpVisibility(int visibility) {
        // Requires the view to be bound; mIvHelp is null before bind and after unbind.
        mIvHelp.setVisibility(visibility);
    }
}
