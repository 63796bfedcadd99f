/*
 * Settings screen hosting a SettingFragment in fl_setting under a bound toolbar. The back key,
 * back arrow and title all route to handleBack, which hands control to the current fragment.
 * Fragments can call back in to hide the toolbar, re-run the layout setup or refresh the settings
 * fragment.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.ui.fragment.setting.SettingFragment;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.session.SessionManager;

public class SettingActivity extends AppCompatActivity {

    @Bind(R.id.tb)
    Toolbar mTb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme goes before super.onCreate so the window is created with it.
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        checkUsageAccess();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_setting, SettingFragment.newInstance()).commit();
    }

    /**
     * Same steps as onCreate minus the theme: re-inflates, rebinds to the new views and puts a
     * fresh SettingFragment in place of the old one. Binding must follow setContentView, or mTb
     * and the click handlers would point at the discarded views.
     */
    public void reloadLayout() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        checkUsageAccess();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_setting, SettingFragment.newInstance()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AntiSocialApplication) getApplication()).getPeople().showNotificationIfAvailable(SettingActivity.this);
    }

    @OnClick(R.id.iv_back)
    protected void clickBack() {
        handleBack();
    }

    @OnClick(R.id.tv_toolbar_title)
    protected void clickTitle() {handleBack();}

    @Override
    public void onBackPressed() {
        handleBack();
    }

    // lets the current settings fragment handle back navigation; closes the screen otherwise
    private void handleBack() {
        // Whenever the fragment is a BaseFragment, refreshData is called instead of finishing, so
        // that method decides whether this screen closes.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_setting);
        if (fragment != null && fragment instanceof BaseFragment)
            ((BaseFragment) fragment).refreshData();
        else
            finish();
    }

    public void setToolbarVisibility(int visibility) {
        if (mTb != null)
            mTb.setVisibility(visibility);
    }

    public void refreshSettingsFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_setting);
        // Does nothing when the container holds any other fragment type.
        if (fragment != null && fragment instanceof SettingFragment)
            ((SettingFragment) fragment).updateLayout();
    }

    /**
     * Only syncs pending session data, when any exists, before the fragment is shown.
     */
    protected void checkUsageAccess() {
        if (SessionManager.getInstance().hasPendingSync()) {
            SessionManager.getInstance().syncPending();
        }
    }
}
