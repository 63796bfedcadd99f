/*
 * Full-screen block page: it applies the theme, binds the manage-apps link, registers itself with
 * AppUtils and reads the blocked package from the launching intent. Each way of leaving ends it:
 * going home, being stopped, or opening app management.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.util.AppUtils;

public class BlockActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView manageAppsText;
    private String mPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place when the window and views
        // are created.
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        ButterKnife.bind(this);

        findManageAppsText();
        initPlaceholder();
        registerBlocker();

        // The launching intent must carry extras; its "package" entry is kept as the blocked app's
        // name.
        mPackageName = getIntent().getExtras().getString("package");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the block screen is closed as soon as it leaves the foreground
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen rather than back to whatever was behind this page,
        // then closes the page.
        Intent startMain = new Intent();
        startMain.setAction(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @OnClick(R.id.tv_manage_apps)
    protected void clickManage() {
        // Restarts LoginActivity as the only entry in its task; TAB_POSITION 2 rides along in the
        // extras, which openMainScreen later copies onto the main-screen intent.
        Intent intent = new Intent(BlockActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("TAB_POSITION", 2);
        startActivity(intent);
        finish();
    }

    private void findManageAppsText() {
        manageAppsText = (TextView) findViewById(R.id.tv_manage_apps);
    }

    private void initPlaceholder() {
    }

    private void registerBlocker() {
        AppUtils.registerClass(BlockActivity.class, this);
    }
}
