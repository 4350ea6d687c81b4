/*
 * Home screen that swaps a child status fragment into R.id.fragment_home_user_status_fragment
 * according to login state and the default car's audit status. refreshUserStatus picks a code when
 * the view is created and on each resume, and the LoginStateNotifier callbacks pick one again
 * while the view exists. Every path ends in showStatusFragment, which maps codes 0 to 6 to a fresh
 * fragment that replaces the previous one. Menu item 101 opens the shop screen, and two rows open
 * PresentWebViewActivity and CouponWebActivity.
 */
package com.xk.ddcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.igexin.sdk.PushManager;
import com.xk.ddcx.LoginStateNotifier;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.ui.activity.CouponWebActivity;
import com.xk.ddcx.ui.activity.PresentWebViewActivity;
import com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help.ShopFragmentActivity;
import com.xk.ddcx.ui.fragment.DrivingLicenseAuthenticationFailedFragment;
import com.xk.ddcx.ui.fragment.DrivingLicenseAuthenticationingFragment;
import com.xk.ddcx.ui.fragment.DrivingLicenseAuthentionSuccessFragment;
import com.xk.ddcx.ui.fragment.DrivingLicenseInvalidFragment;
import com.xk.ddcx.ui.fragment.DrivingLicenseNoCommitFragment;
import com.xk.ddcx.ui.fragment.UserHasNoCarFragment;
import com.xk.ddcx.ui.fragment.UserNotLoginFragment;

@XKLayout(R.layout.fragment_home_layout)
public class HomeFragment extends BaseFragment implements LoginStateNotifier.LoginStateListener{

    /**
     * Replaced by a new transaction on every showStatusFragment call.
     */
    private FragmentTransaction transaction;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroyView, so login callbacks only arrive while the
        // view exists.
        LoginStateNotifier.getInstance().addListener(this);
        refreshUserStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a fragment whose view is gone, as after the screen turns, takes no more login changes
        LoginStateNotifier.getInstance().removeListener(this);
    }

    private void refreshUserStatus() {
        // Logged out gives 6, logged in without a default car gives 5, and otherwise the car's
        // audit status is used as the code.
        if (UserManager.getInstance().isLogin()) {
            UserCarDto defCar = UserManager.getInstance().getDefaultCar();
            if (defCar != null) {
                showStatusFragment(defCar.getAuditStatus());
            } else {
                // 5: user has no car
                showStatusFragment(5);
            }
        } else {
            // 6: user not logged in
            showStatusFragment(6);
        }
    }

    @Override
    public String getTitle() {
        return "示例保险";
    }

    @Override
    protected void onCreateMenu(Menu menu, MenuInflater inflater) {
        super.onCreateMenu(menu, inflater);
        menu.add(Menu.NONE, 101, 0, "车险商城");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 101:
                // The city id is passed as a String, so a city id of 12 becomes the extra "12".
                startActivity(new Intent(getActivity(), ShopFragmentActivity.class).putExtra("cityId", String.valueOf(UserManager.getInstance().getCityId())).putExtra("carId", UserManager.getInstance().getCarId()));
                break;
        }
        // The superclass result is returned for every item, including 101.
        return super.onMenuItemClick(item);
    }

    /**
     * Bound by the XKOnClick annotation to both listed ids.
     */
    @XKOnClick({R.id.rl_coupon_qa, R.id.rl_take_coupon})
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coupon_qa:
                PresentWebViewActivity.start(getActivity());
                break;
            case R.id.rl_take_coupon:
                CouponWebActivity.start(getActivity());
                break;

        }
    }

    @Override
    public void onLoginSuccess() {
        if (getActivity() != null) {
            // Push initialisation uses the application context, which outlives this fragment. The
            // getActivity check skips all of this once the fragment is detached.
            PushManager.getInstance().initialize(getActivity().getApplicationContext());
            UserCarDto defCar = UserManager.getInstance().getDefaultCar();
            if (defCar != null) {
                showStatusFragment(defCar.getAuditStatus());
            } else {
                showStatusFragment(5);
            }
        }
    }

    @Override
    public void onCarListChanged() {
        // Same mapping as the logged-in branch of refreshUserStatus, without the login check.
        UserCarDto defCar = UserManager.getInstance().getDefaultCar();
        if (defCar != null) {
            showStatusFragment(defCar.getAuditStatus());
        } else {
            showStatusFragment(5);
        }
    }

    @Override
    public void onLogout() {
        // Uses the default car just as onLoginSuccess does, so whatever UserManager returns after
        // logout decides the code.
        UserCarDto defCar = UserManager.getInstance().getDefaultCar();
        if (defCar != null) {
            showStatusFragment(defCar.getAuditStatus());
        } else {
            showStatusFragment(5);
        }
    }

    /**
     * Each call builds a new fragment instance even when the code is unchanged. For example, the
     * onViewCreated and onResume calls on first display both replace the status fragment.
     */
    private void showStatusFragment(int status) {
        BaseFragment f = null;
        // Codes 0 to 4 are audit statuses, each shown by the matching DrivingLicense fragment; 5
        // is no car and 6 is not logged in.
        transaction = getChildFragmentManager().beginTransaction();
        switch (status) {
            case 0:
                f = DrivingLicenseNoCommitFragment.newInstance();
                break;
            case 1:
                f = DrivingLicenseAuthenticationingFragment.newInstance();
                break;
            case 2:
                f = DrivingLicenseAuthentionSuccessFragment.newInstance();
                break;
            case 3:
                f = DrivingLicenseAuthenticationFailedFragment.newInstance();
                break;
            case 4:
                f = DrivingLicenseInvalidFragment.newInstance();
                break;
            case 5:
                f = UserHasNoCarFragment.newInstance();
                break;
            case 6:
                f = UserNotLoginFragment.newInstance();
                break;
        }
        if (getActivity() != null) {
            // Skipped once detached. commitAllowingStateLoss lets a callback that arrives after
            // the activity saved its state still commit instead of throwing.
            transaction.replace(R.id.fragment_home_user_status_fragment, f).commitAllowingStateLoss();
        }

    }

    @Override
    public void onResume() {
        // Re-reading the state on each resume shows changes made while another screen was on top.
        super.onResume();
        refreshUserStatus();
    }


}
