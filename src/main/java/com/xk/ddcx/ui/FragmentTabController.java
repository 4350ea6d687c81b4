/*
 * Drives bottom-tab navigation: a RadioGroup's checked changes choose which fragment from the list
 * appears in the container, and the list index matches the radio button's child position. Fragment
 * 0 is added at construction and the others on their first selection; after that, tabs switch by
 * show and hide, with onPause and onResume called by hand. selectedIndex holds the visible tab and
 * sets the slide direction. The second tab is gated behind login through LoginDialog and
 * LoginCallback.
 */
package com.xk.ddcx.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.xk.ddcx.LoginDialog;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;

import java.util.List;

public class FragmentTabController implements RadioGroup.OnCheckedChangeListener {

    /**
     * Indexed the same way as the RadioGroup's children.
     */
    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    /**
     * Starts at 0, matching the fragment added in the constructor.
     */
    private int selectedIndex;
    private int containerId;
    private OnTabChangedListener listener;
    /**
     * Package-private so LoginCallback can reach the tab buttons through it.
     */
    FragmentActivity activity;

    public FragmentTabController(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        this.containerId = containerId;

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragments.get(0));
        transaction.commit();
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < this.radioGroup.getChildCount(); i++) {
            if (this.radioGroup.getChildAt(i).getId() == checkedId) {
                // the second tab requires login
                if (i == 1 && !UserManager.getInstance().isLogin()) {
                    // The radio button for index 1 is already checked at this point, so the
                    // previous tab's button is clicked again to restore the selection. That click
                    // re-enters this method with its own index. When login is confirmed,
                    // LoginCallback clicks the second tab again.
                    LoginDialog.getInstance().show(activity, new LoginCallback(this), false);
                    if (selectedIndex == 0) {
                        ((RadioButton)activity.findViewById(R.id.tab_rb_a)).performClick();
                    } else if(selectedIndex == 2) {
                        ((RadioButton)activity.findViewById(R.id.tab_rb_c)).performClick();
                    }
                    return;
                }
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = createTransaction(i);

                // hide and show run no lifecycle callbacks, so the outgoing fragment gets onPause
                // by hand. An already added fragment gets onResume; a new one is added to the
                // container in this transaction.
                getCurrentFragment().onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    ft.add(containerId, fragment);
                }
                // showTab builds its transactions while selectedIndex still holds the old tab, so
                // they slide in the same direction as ft.
                showTab(i);
                ft.commit();
                if (listener != null) {
                    listener.onTabChanged(radioGroup, checkedId, i);
                }
            }
        }
    }

    /**
     * Commits one transaction per fragment, showing the target and hiding every other one, then
     * records the new index. With three tabs and index 2, three transactions are committed.
     */
    private void showTab(int index) {
        int len = fragments.size();
        for (int i = 0; i < len; i++) {
            Fragment frg = fragments.get(i);
            FragmentTransaction ft = createTransaction(index);
            if (index == i) {
                ft.show(frg);
            } else {
                ft.hide(frg);
            }
            ft.commit();
        }
        selectedIndex = index;
    }

    /**
     * A higher target index slides left and an equal or lower one slides right; going from 0 to 2
     * uses slide_left_in and slide_left_out.
     */
    private FragmentTransaction createTransaction(int targetIndex) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (targetIndex > selectedIndex) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(selectedIndex);
    }

    public void setTabChangeListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Concrete class whose onTabChanged does nothing; MainTabChangeListener extends it.
     */
    static class OnTabChangedListener{
        public void onTabChanged(RadioGroup radioGroup, int checkId, int index) {};

    }

}
