/*
 * Handles a tap on a coupon row by opening the app named by AppUtils.PACKAGE_NAME if installed,
 * otherwise starting its download, both through the adapter's context.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.util.AppUtils;

class ViewHolderYangClickListener implements View.OnClickListener {

    final CouponListAdapter.ViewHolderYang holder;
    final CouponListAdapter adapter;

    ViewHolderYangClickListener(CouponListAdapter.ViewHolderYang viewHolderYang, CouponListAdapter couponListAdapter) {
        this.holder = viewHolderYang;
        this.adapter = couponListAdapter;
    }


    @Override
    public void onClick(View v) {
        // The click is reported to the event tracer before branching, so it is recorded on both
        // paths.
        NBSEventTrace.onClickEvent(v);
        // 已安装则启动应用，否则走安装流程
        if (AppUtils.isAppInstalled(adapter.mContext, AppUtils.PACKAGE_NAME)) {
            AppUtils.openApp(adapter.mContext, AppUtils.PACKAGE_NAME);
        } else {
            AppUtils.downloadApp(adapter.mContext, AppUtils.PACKAGE_NAME);
        }
    }
}
