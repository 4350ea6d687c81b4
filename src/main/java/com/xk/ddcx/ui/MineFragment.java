/*
 * The "mine" screen: a RecyclerView backed by MineAdapter, plus a logout toolbar item that appears
 * only while logged in. Login state callbacks refresh the list and add or remove that item.
 * Choosing the item opens a confirmation dialog whose confirm button, through
 * LogoutConfirmListener and LogoutCallback, sends the logout request and clears the session.
 */
package com.xk.ddcx.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DialogUtil;
import com.xk.ddcx.LoginStateNotifier;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.MineAdapter;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.manager.UserManager;

/**
 * 我的界面
 */
@XKLayout(R.layout.fragment_mine_layout)
public class MineFragment extends BaseFragment implements LoginStateNotifier.LoginStateListener {

	@XKView(R.id.recyclerView)
	private RecyclerView recyclerView;

	/**
	 * Kept across view recreation, so a new view reuses the existing adapter.
	 */
	private MineAdapter adapter;
	private RecyclerView.LayoutManager layoutManager;

	@Override
	public String getTitle() {
		return "我的";
	}

	@Override
	public void onCreateMenu(Menu menu, MenuInflater inflater) {
		super.onCreateMenu(menu, inflater);
		if (UserManager.getInstance().isLogin()) {
			// Item id 100 is the one onMenuItemClick checks.
			MenuItemCompat.setShowAsAction(menu.add(0, 100, 0, "退出"), MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 100) {
            // Buttons are cancel then confirm; LogoutConfirmListener's positive button performs
            // the logout.
            DialogUtil.showDialog(getActivity(), "提示", "是否退出登录", "取消", "确定", new LogoutConfirmListener(this));
        }

		return super.onMenuItemClick(item);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered for the life of the view and removed in onDestroyView.
		LoginStateNotifier.getInstance().addListener(this);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(false);
		if (adapter == null) {
			adapter = new MineAdapter(getActivity());
		}
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LoginStateNotifier.getInstance().removeListener(this);
	}

	@Override
	public void onLoginSuccess() {
		adapter.notifyDataSetChanged();
        // The item is added only when the toolbar menu is empty, so a repeated login notification
        // does not create a second logout item.
        if(getToolbar().getMenu().size() == 0) {
    		MenuItemCompat.setShowAsAction(getToolbar().getMenu().add(0, 100, 0, "退出"), MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
	}

	@Override
	public void onCarListChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLogout() {
		adapter.notifyDataSetChanged();
        // Clears the whole toolbar menu, not just item 100.
        getToolbar().getMenu().clear();
	}


}
