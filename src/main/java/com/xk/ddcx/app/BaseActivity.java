package com.xk.ddcx.app;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.chediandian.core.ui.XKInjector;
import com.xk.ddcx.R;
import com.xk.ddcx.util.LoadingDialog;

/**
 * Sets the @XKLayout content and injects its views; a layout that holds R.id.toolbar gets it as
 * the action bar, with a back navigation that finishes the screen.
 */
public class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;

    private Handler loadingHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XKInjector.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getTitle());
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(new ActivityNavigationClickListener(this));
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Called before the screen finishes through the toolbar's back navigation.
     */
    public void onNavigationOnClick() {
    }

    public void showLoadingDialog() {
        LoadingDialog.show(this);
    }

    public void dimissLoadingDialog() {
        loadingHandler.post(new DismissLoadingRunnable(this));
    }

    void dismissLoadingView() {
        LoadingDialog.dismiss();
    }
}
