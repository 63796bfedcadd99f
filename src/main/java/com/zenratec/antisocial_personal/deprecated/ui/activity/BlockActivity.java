/*
 * Block notice built from activity_block, started with an optional "package" extra naming the app
 * it concerns. Back sends the user to the home screen, and the manage action opens
 * ApplicationActivity with TAB_POSITION 2. Both paths, and stopping, finish this screen so it does
 * not stay behind.
 */
package com.zenratec.antisocial_personal.deprecated.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity;

public class BlockActivity extends AppCompatActivity {
    private String mPackageName;

    public String getTargetPackageName() {
        return mPackageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and the layout inflation, so whatever it sets applies before
        // the layout is built.
        Util.setLanguageApp(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        ButterKnife.bind(this);
        setListeners();
        sendAnalytics();

        Bundle bundle = getIntent().getExtras();
        // Without the extra, getTargetPackageName returns null.
        if (bundle != null && bundle.containsKey("package")) {
            mPackageName = bundle.getString("package");
        } else {
            mPackageName = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop closes the screen whenever it leaves the foreground, so it is never
        // resumed later.
        finish();
    }

    private void setListeners() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Starts the home screen instead of calling super, then finishes, so back never reveals
        // what was beneath this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick
    protected void clickManage() {
        Intent intent = new Intent(this, ApplicationActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the target task first, leaving
        // ApplicationActivity as its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("TAB_POSITION", 2);
        startActivity(intent);
        finish();
    }

    private void sendAnalytics() {
        Util.sendGoogleAnalytics(BlockActivity.class, this);
    }
}
