/*
 * Builds each subclass's screen as a bare FrameLayout with the fragment_container id and fills it
 * with the fragment that createFragment returns.
 */
package com.xk.ddcx.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.xk.ddcx.R;

/**
 * Hosts the one fragment that createFragment builds.
 */
public abstract class DefaultInitFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // earlier one into the same container id, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
    }

    protected abstract Fragment createFragment();
}
