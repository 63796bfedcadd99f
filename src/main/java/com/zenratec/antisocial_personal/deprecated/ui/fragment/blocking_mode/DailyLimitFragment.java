package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

/**
 * The daily-limit tab of the deprecated blocking screen, shown once the daily limit is the
 * blocking mode. Written from its callers (BlockingModeFragment, EditDailyLimitFragment): the old
 * ui/fragment/blocking_mode/DailyLimitFragment needs the ApiClient/PreferenceStore/AppUtils family.
 */
public class DailyLimitFragment extends BaseBlockingModeFragment {

    public static DailyLimitFragment newInstance() {
        return new DailyLimitFragment();
    }
}
