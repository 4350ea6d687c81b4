/*
 * Loads the user's cars for InsCarCenterActivity, keeps only those with audit status 2 in the
 * activity's carList, and shows them in its recycler view. The adapter is created once, as an
 * anonymous subclass whose row click decides whether that car may go on to insurance selection.
 * Later loads give the same list to the existing adapter and redraw it.
 */
package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.adapter.InsCarCenterAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class InsCarCenterCallback extends BaseCallback<List<UserCarDto>> {

    final InsCarCenterActivity activity;

    InsCarCenterCallback(InsCarCenterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError error) {

    }

    @Override
    public void onSuccess(List<UserCarDto> userCarDtos, Response response) {
        // only cars whose licence has been verified are listed
        for (UserCarDto userCar : userCarDtos) {
            if (userCar.getAuditStatus() == 2) {
                activity.carList.add(userCar);
            }
        }
        if (activity.adapter == null) {
            activity.adapter = new InsCarCenterAdapter(activity, activity.carList) {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The car is read from carList at the bound position; this is the same list
                    // the adapter was given, so each click acts on its own row's car.
                    final UserCarDto dto = activity.carList.get(position);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            // The checks run in order: gift bag, then existing order, then buy
                            // limit, then audit status, and the first match decides. A car with
                            // both a gift bag and an order therefore only gets the gift-bag toast.
                            if (dto.getGiftBagId() != 0) {
                                ToastUtil.show("该车辆已有一个礼包券");
                            } else if (dto.getOrderId() != 0) {
                                ToastUtil.show("该车辆已有一笔订单");
                            } else {
                                int auditStatus = dto.getAuditStatus();
                                int insBuyLimit = dto.getCarInsBuyLimit();
                                // Any non-zero buy limit blocks the purchase; the tip text comes
                                // from getBuyLimitStatusText.
                                if (insBuyLimit != 0) {
                                    ToastUtil.show(SelectInsuranceActivity.getBuyLimitStatusText(insBuyLimit));
                                } else if (auditStatus == 2) {
                                    // This screen is closed, and so is any SelectInsuranceActivity
                                    // still held in currentActivity. Only then is a new one
                                    // started with the ECONOMICS type, the car id and an empty
                                    // last argument, so the older instance is not left behind it.
                                    activity.finish();
                                    if (SelectInsuranceActivity.currentActivity != null)
                                        SelectInsuranceActivity.currentActivity.finish();
                                    SelectInsuranceActivity.start((Activity) activity.context, SelectInsuranceActivity.INSURANCE_TYPE.ECONOMICS,
                                            dto.getCarId(), "");
                                } else if (auditStatus == 0) {
                                    ToastUtil.show("行驶证未认证");
                                } else if (auditStatus == 1) {
                                    ToastUtil.show("行驶证认证中");
                                } else if (auditStatus == 3) {
                                    ToastUtil.show("行驶证认证中");
                                }
                            }
                        }
                    });
                }
            };
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            // setList passes the same carList again, and notifyDataSetChanged redraws every row.
            activity.adapter.setList(activity.carList);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
