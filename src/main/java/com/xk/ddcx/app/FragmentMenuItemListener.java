/*
 * Menu callback that forwards each selected item to the fragment's onMenuItemClick, whose return
 * value reports whether the item was handled; mode changes are ignored.
 */
package com.xk.ddcx.app;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

class FragmentMenuItemListener implements MenuBuilder.Callback {

    final BaseFragment fragment;

    FragmentMenuItemListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return fragment.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
