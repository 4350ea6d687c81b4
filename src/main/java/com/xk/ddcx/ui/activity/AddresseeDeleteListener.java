/*
 * Confirm and cancel handler for a delete dialog. On confirm, it acts only if the menu item that
 * opened the dialog has id 101. It then sends a delete request for the activity's current address,
 * with an AddresseeDeleteCallback that reports back to the same activity.
 */
package com.xk.ddcx.ui.activity;

import android.view.MenuItem;

import com.chediandian.core.common.listener.DialogButtonListener;
import com.xk.ddcx.app.XKApplication;

class AddresseeDeleteListener implements DialogButtonListener
{
    final AddresseeManagerActivity activity;

    final MenuItem menuItem;

    AddresseeDeleteListener(AddresseeManagerActivity activity, MenuItem item)
    {
        super();
        this.activity = activity;
        menuItem = item;
    }

    @Override
    public void positiveButtonClick()
    {
        if (menuItem.getItemId() == 101)
        {
            String addresseeId = activity.address.getId();
            String userId = activity.address.getUserId();

            XKApplication.getRestClient().getInsuredAddressService()
                    .deleteAddress(addresseeId, userId, new AddresseeDeleteCallback(this, activity.context));
        }
    }

    /**
     * Cancel sends no request.
     */
    @Override
    public void negativeButtonClick()
    {

    }

}
