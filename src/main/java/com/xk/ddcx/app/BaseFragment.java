package com.xk.ddcx.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chediandian.core.ui.XKInjector;
import com.xk.ddcx.R;
import com.xk.ddcx.util.LoadingDialog;

/**
 * Inflates the @XKLayout content and injects its views. A fragment with a title gets a Toolbar
 * above its content, with the menu of onCreateMenu; inside a DefaultInitFragmentActivity the
 * toolbar also navigates back.
 */
public class BaseFragment extends Fragment {
    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = XKInjector.inflate(this, inflater, container);
        if (getTitle() == null) {
            return content;
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = (Toolbar) inflater.inflate(R.layout.layout_toolbar, root, false);
        toolbar.setTitle(getTitle());
        root.addView(toolbar);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        onCreateMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        ((MenuBuilder) toolbar.getMenu()).setCallback(new FragmentMenuItemListener(this));
        if (getActivity() instanceof DefaultInitFragmentActivity) {
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(new FragmentBackClickListener(this));
        }
        return root;
    }

    public void showLoading() {
        LoadingDialog.show(getActivity());
    }

    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The toolbar's title; null shows no toolbar.
     */
    public String getTitle() {
        return null;
    }

    public String getPageName() {
        return null;
    }

    protected void onCreateMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Returns true when the fragment handled the back navigation itself.
     */
    public boolean onNavigationBack() {
        return false;
    }
}
