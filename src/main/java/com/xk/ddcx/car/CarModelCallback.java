/*
 * Receives the model list for one series and shows it in SelectCarModelActivity by writing the
 * activity's package-visible adapter and recyclerView fields. A business error switches the list
 * to its error view and shows the server message as a toast.
 */
package com.xk.ddcx.car;

import android.content.Context;

import com.chediandian.core.util.DialogUtil;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CarModel;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class CarModelCallback extends BaseCallback<List<CarModel>> {

    final SelectCarModelActivity activity;

    CarModelCallback(SelectCarModelActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError re) {
        activity.recyclerView.showErrorView();
        ToastUtil.show(re.getMsg());
    }

    @Override
    public void onSuccess(List<CarModel> models, Response response) {

        // A null or empty result also opens a dialog asking the user to contact customer service.
        // The adapter code below still runs in that case.
        if (models == null || models.size() == 0) {
            DialogUtil.showConfirmDialog(activity, "提示",
                    "此车系下不存在车型，请联系客服",
                    "取消",
                    "联系客服",
                    new CallServiceDialogListener(this));
        }

        // Only the first successful response creates the adapter. Later refreshes attach that same
        // instance again, so the rows keep the list from the first load.
        if (activity.adapter == null) {
            activity.adapter = activity.new CarModelAdapter(models);
        }
        activity.recyclerView.setAdapter(activity.adapter);

    }


}
