/*
 * Main screen that shows a PrefetchFragment until initViewPager is called, then hosts four tab
 * fragments in one container. initViewPager adds all four fragments at once and shows only the
 * first, and tab clicks switch them with hide and show rather than replacing them.
 * bottomTabFragments maps the keys "bottomTab_0" to "bottomTab_3" to those fragments and is also
 * the flag for whether loading has finished. After recreation, onCreate finds the fragments again
 * by tag before onRestoreInstanceState reselects the saved tab. Navigation goes through a Cicerone
 * holder that is attached only between onResumeFragments and onPause.
 */
package com.zenratec.antisocial_personal.deprecated.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.BlackListFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.BlockingModeFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.ChartFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.HomeFragment;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.manager.DialogManager;
import com.zenratec.antisocial_personal.ui.antisocial.PrefetchFragment;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;

import toothpick.Toothpick;

import java.util.HashMap;

import javax.inject.Inject;

public class AntiSocialActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
	private static final String SELECTED_TAB_POSITION = "selected tab";
	private static final String PREVIOUS_TAB_POSITION = "previous tab";

	@Inject
	NavigatorHolder navigatorHolder;

	/**
	 * Attached in onResumeFragments and removed in onPause, so router commands are handled only
	 * while the screen is resumed.
	 */
	protected Navigator navigator = new SupportAppNavigator(this, getSupportFragmentManager(), 0);

	@BindView(R.id.tl_main)
	TabLayout mTlMain;

	@BindView(R.id.iv_setting)
	ImageView mIvSetting;

	/**
	 * One icon per tab; the order matches the fragment order in createNewFragments.
	 */
	private int[] arrayTabIcon = new int[]{R.drawable.tab_home, R.drawable.tab_statistic, R.drawable.tab_blacklist, R.drawable.tab_blockingmode};

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_anti_social;
	}

	private Handler changeEnable = new Handler();

	private boolean mIsLoadedData;
	/**
	 * Tab selections are ignored while stopped, since committing a fragment transaction after the
	 * state is saved throws.
	 */
	private boolean isStopped = true;

	/**
	 * Stays empty until fragments are created or found, and empty means the loading fragment
	 * should still be shown.
	 */
	private final HashMap<String, BaseFragment> bottomTabFragments = new HashMap<>();
	private String[] bottomTabFragmentKeys = new String[]{
			getBottomTabFragmentKey(0),
			getBottomTabFragmentKey(1),
			getBottomTabFragmentKey(2),
			getBottomTabFragmentKey(3),
	};
	private int previousTabPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection fills navigatorHolder from the "server scope" Toothpick scope before
		// super.onCreate runs.
		Toothpick.inject(this, Toothpick.openScope("server scope"));
		Util.setLanguageApp(this);
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setListener();
		hidePreloaderDialogIfShowing();
		if (savedInstanceState != null) {
			// The tag of the first tab fragment shows that the tabs were built before recreation,
			// so they are looked up again instead of created.
			if (getSupportFragmentManager().findFragmentByTag(bottomTabFragmentKeys[0]) != null) {
				findFragments();
				initTabLayout(arrayTabIcon);
				mTlMain.setVisibility(View.VISIBLE);
			}
		}
	}

	private void startLoadingFragment() {
		mIvSetting.setVisibility(View.GONE);
		mTlMain.setVisibility(View.GONE);
		// The check stops onResume from stacking a second loading fragment each time the screen
		// returns.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_main_screen) instanceof PrefetchFragment) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fl_main_screen, new PrefetchFragment());
		transaction.commitAllowingStateLoss();
	}

	private void stopLoadingFragment() {
		mTlMain.setVisibility(View.VISIBLE);
		mIvSetting.setVisibility(View.VISIBLE);
		Fragment loadingFragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_screen);
		if (loadingFragment instanceof PrefetchFragment) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.remove(loadingFragment);
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		isStopped = false;
		BusProvider.getInstance().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// On a first launch, or a recreation before the tabs were built, the loading fragment is
		// shown until initViewPager runs.
		if (bottomTabFragments.isEmpty()) {
			startLoadingFragment();
		}
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		navigatorHolder.setNavigator(navigator);
	}

	@Override
	public void onPause() {
		navigatorHolder.removeNavigator();
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// getSelectedTabPosition can return -1 when no tab is selected; onRestoreInstanceState
		// clamps that to 0.
		if (!bottomTabFragments.isEmpty())
			outState.putInt(SELECTED_TAB_POSITION, mTlMain.getSelectedTabPosition());
		outState.putInt(PREVIOUS_TAB_POSITION, previousTabPosition);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		previousTabPosition = savedInstanceState.getInt(PREVIOUS_TAB_POSITION, 0);
		// The map is filled in onCreate, which runs before this callback, so a restored screen
		// reselects its saved tab and tells that fragment it is visible.
		if (!bottomTabFragments.isEmpty()) {
			int selectedTabPosition = Math.max(0, savedInstanceState.getInt(SELECTED_TAB_POSITION, 0));
			mTlMain.getTabAt(selectedTabPosition).select();
			bottomTabFragments.get(bottomTabFragmentKeys[selectedTabPosition]).onHiddenChanged(false);
		}
	}

	@Override
	public void onStop() {
		BusProvider.getInstance().unregister(this);
		super.onStop();
		isStopped = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// A result carrying RELOAD_ACTIVITY rebuilds the screen from a fresh start intent.
			if (data.getBooleanExtra("RELOAD_ACTIVITY", false)) {
				finish();
				startActivity(new Intent(this, AntiSocialActivity.class));
			}
		}
	}

	private String getBottomTabFragmentKey(int position) {
		return "bottomTab_" + String.valueOf(position);
	}

	private int getIdFromBottomTabFragmentKey(String key) {
		// The prefix "bottomTab_" is 10 characters long, so "bottomTab_3" yields "3" and then 3.
		return Integer.parseInt(key.substring(10, key.length()));
	}

	private void createNewFragments() {
		bottomTabFragments.put(bottomTabFragmentKeys[0], HomeFragment.newInstance());
		bottomTabFragments.put(bottomTabFragmentKeys[1], ChartFragment.newInstance());
		bottomTabFragments.put(bottomTabFragmentKeys[2], BlackListFragment.newInstance());
		bottomTabFragments.put(bottomTabFragmentKeys[3], BlockingModeFragment.newInstance());
	}

	private void findFragments() {
		bottomTabFragments.put(bottomTabFragmentKeys[0], (BaseFragment) getSupportFragmentManager().findFragmentByTag(bottomTabFragmentKeys[0]));
		bottomTabFragments.put(bottomTabFragmentKeys[1], (BaseFragment) getSupportFragmentManager().findFragmentByTag(bottomTabFragmentKeys[1]));
		bottomTabFragments.put(bottomTabFragmentKeys[2], (BaseFragment) getSupportFragmentManager().findFragmentByTag(bottomTabFragmentKeys[2]));
		bottomTabFragments.put(bottomTabFragmentKeys[3], (BaseFragment) getSupportFragmentManager().findFragmentByTag(bottomTabFragmentKeys[3]));
	}

	@Override
	public void onBackPressed() {
		// Back sends the whole task to the background and leaves this activity alive.
		moveTaskToBack(true);
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		if (!isStopped) {
			String fragmentKey = getBottomTabFragmentKey(tab.getPosition());
			// TabLayout reports the unselect before the select, so previousTabPosition already
			// holds the tab being left.
			selectTab(fragmentKey, getBottomTabFragmentKey(previousTabPosition));
		}
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// Records the tab being left, which onTabSelected then hides.
		previousTabPosition = tab.getPosition();
	}

	private void selectTab(String key, String keyForUnselectedTab) {
		// Both keys must already be in the map, or the transaction gets a null fragment.
		getSupportFragmentManager()
				.beginTransaction()
				.hide(bottomTabFragments.get(keyForUnselectedTab))
				.show(bottomTabFragments.get(key))
				.commit();
	}

	private void initTabLayout(int[] icons) {
		// Tabs are added only once, so the restore path in onCreate and initViewPager never add
		// duplicates.
		if (mTlMain.getTabCount() <= 0) {
			for (int id : icons) {
				TabLayout.Tab tab = mTlMain.newTab();
				View v = getLayoutInflater().inflate(R.layout.item_tab, mTlMain, false);
				((ImageView) v.findViewById(R.id.iv_icon_tab)).setImageResource(id);
				v.setEnabled(false);
				tab.setCustomView(v);
				// Added without selecting, so no tab is selected until a deep link, a restore or
				// the user selects one.
				mTlMain.addTab(tab, false);
			}
		}
	}

	public void initViewPager() {
		stopLoadingFragment();
		initTabLayout(arrayTabIcon);
		// On a second call the existing fragments are kept and only the title, help button and
		// touch listeners are set again.
		if (bottomTabFragments.isEmpty()) {
			createNewFragments();
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fl_tabs_container, bottomTabFragments.get(bottomTabFragmentKeys[0]), bottomTabFragmentKeys[0])
					.add(R.id.fl_tabs_container, bottomTabFragments.get(bottomTabFragmentKeys[1]), bottomTabFragmentKeys[1])
					.add(R.id.fl_tabs_container, bottomTabFragments.get(bottomTabFragmentKeys[2]), bottomTabFragmentKeys[2])
					.add(R.id.fl_tabs_container, bottomTabFragments.get(bottomTabFragmentKeys[3]), bottomTabFragmentKeys[3])
					.show(bottomTabFragments.get(bottomTabFragmentKeys[0]))
					.hide(bottomTabFragments.get(bottomTabFragmentKeys[1]))
					.hide(bottomTabFragments.get(bottomTabFragmentKeys[2]))
					.hide(bottomTabFragments.get(bottomTabFragmentKeys[3]));
			transaction.commit();
			if (getIntent().getExtras() != null) {
				// A TAB_POSITION extra from getDeepLinkIntent selects that tab, and the selection
				// switches fragments through onTabSelected.
				mTlMain.getTabAt(getIntent().getExtras().getInt("TAB_POSITION", 0)).select();
			}
		}

		setActionBarTitle(getString(R.string.main_stats));
		showButtonHelp(0);
		setTouchListener();
	}

	private void setListener() {
		mTlMain.addOnTabSelectedListener(this);
	}

	protected void showPreloaderDialogIfShowing() {
		if (!DialogManager.getInstance().isPreloaderDialogShowing()) {
			DialogManager.getInstance().showPreloaderDialog(this);
		}
	}

	protected void hidePreloaderDialogIfShowing() {
		if (DialogManager.getInstance().isPreloaderDialogShowing()) {
			DialogManager.getInstance().dismissPreloaderDialog();
		}
	}

	private void setTouchListener() {
		LinearLayout ll = (LinearLayout) mTlMain.getChildAt(0); // tab strip holding the tab views
		// Starting at 1 leaves the first tab without the rating check.
		for (int i = 1; i < ll.getChildCount(); i++) {
			ll.getChildAt(i).setOnTouchListener((v, event) -> {
				// offer the rating dialog once three days have passed since registration
				if (PrefsUtils.getRegistrationTime() != 0L && PrefsUtils.isShowEstimateDialog()) {
					// 259200000 ms is 3 × 24 × 60 × 60 × 1000.
					if (System.currentTimeMillis() > (PrefsUtils.getRegistrationTime() + 259200000L)) {
						Util.showEstimateDialog(AntiSocialActivity.this);
					}
				}
				// Returning false lets the touch go on to the tab's normal selection handling.
				return false;
			});
		}
	}

	public void updateTab() {
		Intent intent = getIntent();
		finish();
		// Relaunching with the same intent keeps any TAB_POSITION extra, so the same tab opens
		// again.
		startActivity(intent);
	}

	public void setNeedTab(int needTab) {
		mTlMain.getTabAt(needTab).select();
	}

	public static Intent getStartIntent(Context context) {
		return new Intent(context, AntiSocialActivity.class);
	}

	public static Intent getDeepLinkIntent(Context context, int position) {
		Intent intent = getStartIntent(context);
		intent.putExtra("TAB_POSITION", position);
		return intent;
	}
}
