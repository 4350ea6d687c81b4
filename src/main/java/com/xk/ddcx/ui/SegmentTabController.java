/*
 * Switches fragments in a container from a SegmentButton's checked changes, where the checked
 * index is the index into the fragment list. Fragments are added on their first selection and then
 * shown or hidden, with onPause and onResume called by hand. selectedIndex holds the visible tab
 * and sets the slide direction, while currentIndex filters out repeated checks of the same index.
 * Commits allow state loss and are skipped once the activity is finishing.
 */
package com.xk.ddcx.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import com.xk.ddcx.R;
import com.xk.ddcx.widget.SegmentButton;

import java.util.List;

public class SegmentTabController implements SegmentButton.OnCheckedChangeListener {

    static interface OnTabSelectedListener{
        void onTabSelected(SegmentButton segmentButton, int checkedId);
    }

    private SegmentButton segmentButton;
    private List<Fragment> fragments;
    private int selectedIndex;
    private int containerId;
    private OnTabSelectedListener listener;
    private FragmentActivity activity;
    /**
     * Set to -1 so the first check of any index, including 0, passes the repeat filter.
     */
    private int currentIndex = -1;

    public SegmentTabController(FragmentActivity activity, List<Fragment> fragments, int containerId, SegmentButton segmentButton, int selectedIndex) {
        this.fragments = fragments;
        this.segmentButton = segmentButton;
        this.activity = activity;
        this.containerId = containerId;
        // The constructor's selectedIndex is one-based: passing 2 stores 1 and clicks button 1,
        // while passing 0 stores -1 and selects nothing.
        this.selectedIndex = selectedIndex -1;
        segmentButton.setOnCheckedChangeListener(this);
        if (selectedIndex > 0) {
            segmentButton.getSpecifiedButton(selectedIndex - 1).performClick();
        }
    }

    /**
     * 重新设置fragments
     * @param fragments
     */
    public void setFragments(List<Fragment> fragments) {
        // Only the list is replaced; selectedIndex and currentIndex keep their values and now
        // index into the new list.
        this.fragments = fragments;
    }

    /**
     * One transaction per fragment shows the target and hides every other one; selectedIndex then
     * takes the new index.
     */
    private void showTab(int targetIndex) {
        int len = fragments.size();
        for (int i = 0; i < len; i++) {
            Fragment frg = fragments.get(i);
            FragmentTransaction ft = createTransaction(targetIndex);
            if (targetIndex == i) {
                ft.show(frg);
            } else {
                ft.hide(frg);
            }
            // A finishing activity gets no commit, and commitAllowingStateLoss avoids the
            // exception a plain commit throws after state is saved.
            if (!activity.isFinishing()) {
                ft.commitAllowingStateLoss();
            }
        }
        selectedIndex = targetIndex;
    }

    private FragmentTransaction createTransaction(int targetIndex) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // A higher target slides left and an equal or lower one slides right, so going from -1 to
        // 0 slides left.
        if (targetIndex > selectedIndex) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Fragment getSelectedFragment() {
        // fragments.get throws for -1, so callers check the index first, as onCheckedChanged does.
        return fragments.get(selectedIndex);
    }

	@Override
	public void onCheckedChanged(int checkedIndex, Button checkedButton) {
        // Checking the index that is already current returns at once, so clicking the same segment
        // again does nothing.
        if (currentIndex != checkedIndex) {
            currentIndex = checkedIndex;
        } else {
            return;
        }
        Fragment fragment = fragments.get(checkedIndex);
        FragmentTransaction ft = createTransaction(checkedIndex);

        // hide/show do not run lifecycle callbacks, so onPause/onResume are called by hand. With
        // no tab selected yet (index -1) there is none to pause.
        if (selectedIndex >= 0) {
            getSelectedFragment().onPause();
        }
        // An added fragment only gets onResume; a new one is added to the container inside ft.
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(containerId, fragment);
        }
        try {
            // showTab builds its transactions while selectedIndex still holds the old tab, so
            // their animations match ft's direction.
            showTab(checkedIndex);
        } catch (Exception e) {
        }
        if (!activity.isFinishing()) {
            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
        if (listener != null) {
            listener.onTabSelected(segmentButton, checkedIndex);
        }

	}
}
