/*
 * Connects the fragment's view fields to views in its inflated layout, and clears them again. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target. The
 * disable-app row also gets a debounced click listener that calls clickDisableApp. unbind sets the
 * same nine fields back to null, so it belongs after bind and leaves the fragment holding none of
 * those views.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgressAndShadow;

public class BlackListFragment$$ViewBinder<T extends BlackListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when source has no view with this id. The quoted text names the
        // field for that error message, and castView fails with the same text when the view has
        // another type.
        target.mTlBlackList = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_black_list, "field 'mTlBlackList'"), R.id.tl_black_list, "field 'mTlBlackList'");
        target.mLlBlockedApp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_blocked_app, "field 'mLlBlockedApp'"), R.id.ll_blocked_app, "field 'mLlBlockedApp'");
        target.mLlAvailableApp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_available_app, "field 'mLlAvailableApp'"), R.id.ll_available_app, "field 'mLlAvailableApp'");
        target.mRvBlock = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_block, "field 'mRvBlock'"), R.id.rv_block, "field 'mRvBlock'");
        target.mRvUnblock = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_unblock, "field 'mRvUnblock'"), R.id.rv_unblock, "field 'mRvUnblock'");
        target.scBlacklist = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_blacklist, "field 'scBlacklist'"), R.id.sv_blacklist, "field 'scBlacklist'");
        target.mSrl = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_blacklist, "field 'mSrl'"), R.id.srl_blacklist, "field 'mSrl'");
        target.mLlWithProgress = (LinearLayoutWithProgressAndShadow) finder.castView((View) finder.findRequiredView(source, R.id.ll_with_progress, "field 'mLlWithProgress'"), R.id.ll_with_progress, "field 'mLlWithProgress'");
        // The view is kept in a local because it is both stored in mLlDisable and given the click
        // listener, and the description names both uses for the error text.
        View view = (View) finder.findRequiredView(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
        target.mLlDisable = (LinearLayout) finder.castView(view, R.id.ll_disable_app, "field 'mLlDisable'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a fast double tap calls clickDisableApp once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickDisableApp();
            }
        });
    }

    /**
     * Nulling the fields drops the fragment's references to the old view tree. The click listener
     * stays on the view itself.
     */
    @Override
    public void unbind(T target) {
        target.mTlBlackList = null;
        target.mLlBlockedApp = null;
        target.mLlAvailableApp = null;
        target.mRvBlock = null;
        target.mRvUnblock = null;
        target.scBlacklist = null;
        target.mSrl = null;
        target.mLlWithProgress = null;
        target.mLlDisable = null;
    }
}
