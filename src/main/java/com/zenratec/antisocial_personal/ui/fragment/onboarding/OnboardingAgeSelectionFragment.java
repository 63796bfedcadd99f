/*
 * Shows the age-band step of onboarding and records the band the user taps. onCreateView picks a
 * male or female layout from the stored sex, binds the nine rows with their icons and labels into
 * parallel arrays, and attaches this fragment as the click listener. onViewCreated then builds
 * matching drawable arrays and starts with no selection and the next action disabled. A row tap
 * restyles the old and new rows through SelectionStyler, and the next action saves the chosen
 * index and asks the host activity to advance.
 */
package com.zenratec.antisocial_personal.ui.fragment.onboarding;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.callback.OnboardingHost;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.view.SelectionStyler;

public class OnboardingAgeSelectionFragment extends BaseFragment implements View.OnClickListener {

    private static final String LOG_TAG = OnboardingAgeSelectionFragment.class.getSimpleName();

    // Variables
    private int selectedIndex;
    /**
     * selectedIndex and this field hold positions in rowIds, or -1 for none; onViewCreated sets
     * both to -1.
     */
    private int previousIndex;
    private OnboardingHost host;
    /**
     * 1 when the stored sex is "male", otherwise 0; it chooses the layout and the drawables, and
     * is passed on to SelectionStyler.
     */
    private int genderCode = 0;

    // Binders

    @IdRes
    private int[] rowIds = { R.id.rl_0_12, R.id.rl_13_17, R.id.rl_18_25, R.id.rl_26_35, R.id.rl_36_45, R.id.rl_46_55, R.id.rl_56_65, R.id.rl_66_75, R.id.rl_76_and_more };
    /**
     * Filled by bindViews so that rowViews[i] is the view for rowIds[i]; the icon, label and
     * drawable arrays follow the same order, so index 2 means the rl_18_25, iv_18_25 and tv_18_25
     * row in all of them.
     */
    private View[] rowViews;

    @IdRes
    private int[] iconIds = { R.id.iv_0_12, R.id.iv_13_17, R.id.iv_18_25, R.id.iv_26_35, R.id.iv_36_45, R.id.iv_46_55, R.id.iv_56_65, R.id.iv_66_75, R.id.iv_76_and_more };
    private ImageView[] iconViews;
    /**
     * Built in onViewCreated in the same order as rowIds, with male or female drawables chosen by
     * genderCode.
     */
    @DrawableRes
    private int[] selectedIconRes;
    @DrawableRes
    private int[] unselectedIconRes;

    @Bind(R.id.btn_fragment_onboarding_age_selection_action)
    TextView mTvActionNext;
    @IdRes
    private int[] labelIds = { R.id.tv_0_12, R.id.tv_13_17, R.id.tv_18_25, R.id.tv_26_35, R.id.tv_36_45, R.id.tv_46_55, R.id.tv_56_65, R.id.tv_66_75, R.id.tv_76_and_more };
    private TextView[] labelViews;

    @Bind(R.id.ll_fragment_onboarding_age_selection_back)
    View mVBackAction;

    /**
     * Returns the fragment already registered in fm under the tag LOG_TAG, else a new one; the
     * lookup only finds it if the caller added the fragment with that same tag.
     */
    public static OnboardingAgeSelectionFragment getInstance(FragmentManager fm) {

        OnboardingAgeSelectionFragment fragment = (OnboardingAgeSelectionFragment) fm.findFragmentByTag(LOG_TAG);

        if (fragment == null) {
            fragment = new OnboardingAgeSelectionFragment();
        }

        return fragment;
    }

    /**
     * Overriding fragment life cycle.
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any stored value other than "male" gives 0, and so the female layout and icons.
        genderCode = PreferenceStore.getSex().equals("male") ? 1 : 0;

        View view = inflater.inflate(genderCode == 1 ? R.layout.fragment_onboarding_age_selection_male
                : R.layout.fragment_onboarding_age_selection_female, container, false);

        // bindViews must run before setListeners, which walks rowViews and would hit a null array
        // otherwise.
        bindViews(view);
        setListeners();
        // The cast throws ClassCastException if the activity does not implement OnboardingHost.
        host = (OnboardingHost) getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectedIconRes = new int[] {
                (genderCode == 1 ? R.drawable.im_0_12_male_selected : R.drawable.im_0_12_female_selected),
                (genderCode == 1 ? R.drawable.im_13_17_male_selected : R.drawable.im_13_17_female_selected),
                (genderCode == 1 ? R.drawable.im_18_25_male_selected : R.drawable.im_18_25_female_selected),
                (genderCode == 1 ? R.drawable.im_26_35_male_selected : R.drawable.im_26_35_female_selected),
                (genderCode == 1 ? R.drawable.im_36_45_male_selected : R.drawable.im_36_45_female_selected),
                (genderCode == 1 ? R.drawable.im_46_55_male_selected : R.drawable.im_46_55_female_selected),
                (genderCode == 1 ? R.drawable.im_56_65_male_selected : R.drawable.im_56_65_female_selected),
                (genderCode == 1 ? R.drawable.im_66_75_male_selected : R.drawable.im_66_75_female_selected),
                (genderCode == 1 ? R.drawable.im_76_and_more_male_selected : R.drawable.im_76_and_more_female_selected)
        };

        unselectedIconRes = new int[] {
                (genderCode == 1 ? R.drawable.im_0_12_male_unselected : R.drawable.im_0_12_female_unselected),
                (genderCode == 1 ? R.drawable.im_13_17_male_unselected : R.drawable.im_13_17_female_unselected),
                (genderCode == 1 ? R.drawable.im_18_25_male_unselected : R.drawable.im_18_25_female_unselected),
                (genderCode == 1 ? R.drawable.im_26_35_male_unselected : R.drawable.im_26_35_female_unselected),
                (genderCode == 1 ? R.drawable.im_36_45_male_unselected : R.drawable.im_36_45_female_unselected),
                (genderCode == 1 ? R.drawable.im_46_55_male_unselected : R.drawable.im_46_55_female_unselected),
                (genderCode == 1 ? R.drawable.im_56_65_male_unselected : R.drawable.im_56_65_female_unselected),
                (genderCode == 1 ? R.drawable.im_66_75_male_unselected : R.drawable.im_66_75_female_unselected),
                (genderCode == 1 ? R.drawable.im_76_and_more_male_unselected : R.drawable.im_76_and_more_female_unselected)
        };

        // The next action starts disabled until a row is tapped. Resetting both indices here drops
        // any selection left from an earlier view of this same instance.
        SelectionStyler.setActionEnabled(false, mTvActionNext, getContext());

        selectedIndex = -1;
        previousIndex = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view arrays and host are dropped once the view is gone; onCreateView rebuilds them
        // if the fragment shows a view again.
        clearReferences();
    }

    private void clearReferences() {
        labelViews = null;
        iconViews = null;
        rowViews = null;
        host = null;
    }

    /**
     * Overriding 'OnClickListener'.
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_fragment_onboarding_age_selection_action:

                // Stores the array index as text, not the band: choosing the rl_36_45 row stores
                // "4".
                PreferenceStore.setAgeGroup(String.valueOf(selectedIndex));

                // 3 is the position of this screen in the onboarding flow
                if (host != null) host.showNext(3);

                break;

            case R.id.ll_fragment_onboarding_age_selection_back:
                if (host != null) host.showPrevious(3);
                break;
            case R.id.rl_0_12:
            case R.id.rl_13_17:
            case R.id.rl_18_25:
            case R.id.rl_26_35:
            case R.id.rl_36_45:
            case R.id.rl_46_55:
            case R.id.rl_56_65:
            case R.id.rl_66_75:
            case R.id.rl_76_and_more:
                SelectionStyler.setActionEnabled(true, mTvActionNext, getContext());
                // Returns the previously chosen row to its unselected look before the new one is
                // styled; on the first tap selectedIndex is -1 and nothing is reset. Tapping the
                // same row twice resets it and then selects it again.
                if (selectedIndex >= 0) {
                    previousIndex = selectedIndex;
                    SelectionStyler.setAgeItemSelected(genderCode, false,
                            rowViews[previousIndex],
                            labelViews[previousIndex],
                            iconViews[previousIndex],
                            selectedIconRes[previousIndex],
                            unselectedIconRes[previousIndex],
                            getContext());
                }
                // Maps the tapped view id back to its array position; for example, rl_26_35 gives
                // 3.
                selectedIndex = indexOfId(rowIds, v.getId());
                if (selectedIndex >= 0) {
                    SelectionStyler.setAgeItemSelected(genderCode, true,
                            rowViews[selectedIndex],
                            labelViews[selectedIndex],
                            iconViews[selectedIndex],
                            selectedIconRes[selectedIndex],
                            unselectedIconRes[selectedIndex],
                            getContext());
                    if (!mTvActionNext.isClickable()) {
                        SelectionStyler.setActionEnabled(true, mTvActionNext, getContext());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Private methods.
     */

    private void setListeners() {
        mTvActionNext.setOnClickListener(this);
        mVBackAction.setOnClickListener(this);
        for (int i = 0; i < rowIds.length; i++) {
            rowViews[i].setOnClickListener(this);
        }
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);

        rowViews = new View[rowIds.length];
        iconViews = new ImageView[iconIds.length];
        labelViews = new TextView[labelIds.length];
        // The loop bound is rowIds.length while iconViews and labelViews are sized from their own
        // id arrays, so all three id arrays must keep the same length and order.
        for (int i = 0; i < rowIds.length; i++) {
            // Unlike the @Bind fields, these lookups are not required: a layout missing one of the
            // ids leaves null in the array.
            rowViews[i] = view.findViewById(rowIds[i]);
            iconViews[i] = (ImageView) view.findViewById(iconIds[i]);
            labelViews[i] = (TextView) view.findViewById(labelIds[i]);
        }

    }

    /**
     * Linear scan that returns the first position whose entry equals value, or -1 when none does
     * or the array is empty.
     */
    private int indexOfId(@NonNull int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }

        return -1;
    }


}
