/*
 * Base for activities whose layouts may carry a custom toolbar with a title text and settings and
 * help icons. onCreate inflates the subclass layout, attaches the ButterKnife click bindings, then
 * looks up the toolbar views. A toolbar that is found becomes the support action bar with its
 * built-in title and home button turned off, so the title text view is what shows. The title and
 * visibility helpers do nothing when their view is absent, so layouts without a toolbar still
 * work.
 */
package com.zenratec.antisocial_personal.deprecated.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.settings.SettingsActivity;

public abstract class BaseActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private ImageView mIvSetting;
    private ImageView mIvHelp;
    private TextView mTvToolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding and the view lookup, since both search it
        // for views.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        findViews();
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    protected abstract int getLayoutResource();

    @OnClick
    protected void clickSetting() {
        // Request code 1 is what onActivityResult receives when the settings screen returns.
        startActivityForResult(new Intent(this, SettingsActivity.class), 1);
    }

    @OnClick
    protected void clickHelp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-support.example/help")));
    }

    private void findViews() {
        mToolbar = findViewById(R.id.tb);
        if (mToolbar != null) {
            mTvToolbarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
            mIvSetting = mToolbar.findViewById(R.id.iv_setting);
            mIvHelp = mToolbar.findViewById(R.id.iv_help);
        }
    }

    /**
     * Unlike the helpers below, this and showActionBar have no null check, so they need an action
     * bar to exist, such as the toolbar installed in onCreate.
     */
    protected void hideActionBar() {
        getSupportActionBar().hide();
    }

    protected void showActionBar() {
        getSupportActionBar().show();
    }

    public void setActionBarTitle(String title) {
       if (mTvToolbarTitle != null) {
           mTvToolbarTitle.setText(title);
       }
    }

    protected void hideActionBarTitle() {
        if (mTvToolbarTitle != null) {
            mTvToolbarTitle.setVisibility(View.GONE);
        }
    }

    protected void showActionBarTitle() {
        if (mTvToolbarTitle != null) {
            mTvToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * state goes straight to setVisibility, so pass View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void showToolBar(int state) {
        if (mToolbar != null) {
            mToolbar.setVisibility(state);
        }
    }

    public void showButtonHelp(int state) {
        if (mIvHelp != null) {
            mIvHelp.setVisibility(state);
        }
    }


}
