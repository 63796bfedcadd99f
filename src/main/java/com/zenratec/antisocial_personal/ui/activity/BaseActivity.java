/*
 * Base screen for tabbed activities: subclasses supply the layout, and onCreate inflates it, binds
 * the pager and icon clicks, then looks up an optional toolbar with its title and icons. When the
 * toolbar exists it becomes the action bar with its built-in title, home and up button hidden, so
 * the custom title view shows instead. The settings icon opens SettingActivity and the help icon
 * opens a help page in a browser.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.view.CanDisableSwapViewPager;

public abstract class BaseActivity extends AppCompatActivity {

    @Bind(R.id.fl_tab_content)
    CanDisableSwapViewPager mVpMain;
    private ImageView mIvSetting;
    private ImageView mIvHelp;
    private TextView toolbarTitle;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before binding and initViews, which both search the inflated layout.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        initViews();

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * Layout id to inflate; it must contain the ids the binder requires.
     */
    protected abstract int getLayoutResource();

    @OnClick(R.id.iv_setting)
    protected void clickSetting() {
        // Request code 1; no result handling is done in this class.
        startActivityForResult(new Intent(BaseActivity.this, SettingActivity.class), 1);
    }

    @OnClick(R.id.iv_help)
    protected void clickHelp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://helpdesk.example/help")));
    }

    /**
     * All toolbar children stay null when R.id.tb is absent, and the setters below then do
     * nothing.
     */
    private void initViews() {
        mToolbar = (Toolbar) findViewById(R.id.tb);
        if (mToolbar != null) {
            toolbarTitle = (TextView) mToolbar.findViewById(R.id.tv_toolbar_title);
            mIvSetting = (ImageView) mToolbar.findViewById(R.id.iv_setting);
            mIvHelp = (ImageView) mToolbar.findViewById(R.id.iv_help);
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null)
            toolbarTitle.setText(title);
    }

    public void setHelpVisibility(int visibility) {
        if (mIvHelp != null)
            mIvHelp.setVisibility(visibility);
    }
}
