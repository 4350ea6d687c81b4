/*
 * Screen shown to a user who is not logged in. Tapping the login button opens the shared login
 * dialog. Once the view exists, the central card is sized from the screen width. The card's height
 * and both vertical margins derive from the width, not from the screen height.
 */
package com.xk.ddcx.ui.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.LoginDialog;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseFragment;

@XKLayout(R.layout.fragment_user_not_login)
public class UserNotLoginFragment extends BaseFragment {

    @XKOnClick(R.id.single_user_login)
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The dialog gets a callback whose login confirmation does nothing.
        LoginDialog.getInstance().show(getActivity(), new LoginDialogCallback(this), true);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyAuthLayoutSize(view);
    }

    private void applyAuthLayoutSize(View view) {
        DisplayMetrics screen = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(screen);
        int screenWidth = screen.widthPixels;
        int screenHeight = screen.heightPixels;
        int dpi = screen.densityDpi / 160;
        // reference size the card height and margins are scaled from
        float availableHeight = 0.828f * screenWidth;
        RelativeLayout itemView = (RelativeLayout) view.findViewById(R.id.layout_authentication_success);
        // Width keeps 23% of the screen on each side. For a 1080 px wide screen: width (int)(1080
        // × 0.54) = 583, reference 894.24, height 581, top margin 162, bottom margin 154.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams((int) (screenWidth * (1 - 0.23f - 0.23f)),
                        (int) (availableHeight* 0.65));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = (int) (availableHeight* 0.182f);
        lp.bottomMargin = (int) (availableHeight* 0.173f);
        itemView.setLayoutParams(lp);
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static UserNotLoginFragment newInstance() {
        return new UserNotLoginFragment();
    }
}
