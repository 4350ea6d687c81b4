package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.InsDetailAdapter;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.CompanyDto;
import com.xk.ddcx.rest.model.DestailAdapterItem;
import com.xk.ddcx.rest.model.OrderDetailPolicy;
import com.xk.ddcx.rest.postmodel.PolicyItemParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保险方案: an order's policy, its insurances with their premiums, and the price with the
 * coupons it came with. Amounts are in fen, the gas card, gift bag and bonus amounts in yuan.
 */
@XKLayout(R.layout.activity_ins_detail)
public class InsDetailActivity extends BaseActivity {
    @XKView(R.id.rv_ins_detail)
    RecyclerView listView;

    OrderDetailPolicy policy;

    public static void start(Context context, String plateNumber, String userId, String orderId, String userCarId,
                             int orderAmount, int bonusAmount, int gasCardAmount, int giftBagAmount, int gasIsDiscount,
                             boolean happening, CompanyDto company, int policyAmount) {
        Intent intent = new Intent(context, InsDetailActivity.class);
        intent.putExtra("plateNumber", plateNumber);
        intent.putExtra("userId", userId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("userCarId", userCarId);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("bonusAmount", bonusAmount);
        intent.putExtra("gasCardAmount", gasCardAmount);
        intent.putExtra("giftBagAmount", giftBagAmount);
        intent.putExtra("gasIsDiscount", gasIsDiscount);
        intent.putExtra("happening", happening);
        intent.putExtra("company", company);
        intent.putExtra("policyAmount", policyAmount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setSubtitle(getIntent().getStringExtra("plateNumber"));
        listView.setLayoutManager(new LinearLayoutManager(this));
        XKApplication.getRestClient().getOrderService().getOrderPolicy(getIntent().getStringExtra("userId"),
                getIntent().getStringExtra("orderId"), new InsDetailPolicyCallback(this, this));
    }

    /**
     * Rows: the mandatory section (type 3), the commercial section (2) with its insurances (0, or 1
     * with a coverage value), a row naming the insurances with 不计免赔 (4), whose premiums are
     * added to their main insurance's, and the price footer (5).
     */
    static void showPolicy(InsDetailActivity activity, OrderDetailPolicy policy) {
        Intent intent = activity.getIntent();
        List<DestailAdapterItem> list = new ArrayList<DestailAdapterItem>();
        int mandatoryPrice = policy.getMandatoryFaceAmount() + policy.getVehicletaxFaceAmount();
        if (mandatoryPrice > 0) {
            DestailAdapterItem mandatory = new DestailAdapterItem();
            mandatory.type = 3;
            mandatory.name = activity.getString(R.string.mandatory_and_tax);
            mandatory.mandatoryPrice = String.valueOf(mandatoryPrice);
            list.add(mandatory);
        }
        Map<Integer, String> mapInsChildPrice = new HashMap<Integer, String>();
        List<DestailAdapterItem> insItems = new ArrayList<DestailAdapterItem>();
        for (PolicyItemParam param : policy.getPolicyItems()) {
            if (param.getParentId() != 0) {
                mapInsChildPrice.put(param.getParentId(), param.getTrialAmount());
                continue;
            }
            DestailAdapterItem item = new DestailAdapterItem();
            item.type = param.getTypeId() == 1 ? 1 : 0;
            item.name = param.getInsName();
            item.insTypeId = param.getInsTypeId();
            item.insPrice = param.getTrialAmount();
            item.selectValue = param.getCondSelectName();
            insItems.add(item);
        }
        if (!insItems.isEmpty()) {
            DestailAdapterItem commercial = new DestailAdapterItem();
            commercial.type = 2;
            String commercialPrice = policy.getCommercialFaceAmount();
            commercial.commercialPrice = TextUtils.isEmpty(commercialPrice) ? 0 : (int) Double.parseDouble(commercialPrice);
            list.add(commercial);
            list.addAll(insItems);
        }
        List<String> bjmpNames = new ArrayList<String>();
        for (DestailAdapterItem item : insItems) {
            if (mapInsChildPrice.containsKey(item.insTypeId)) {
                bjmpNames.add(item.name);
            }
        }
        if (!bjmpNames.isEmpty()) {
            DestailAdapterItem bjmp = new DestailAdapterItem();
            bjmp.type = 4;
            bjmp.bjmpNameStr = "(" + TextUtils.join("、", bjmpNames) + ")";
            list.add(bjmp);
        }
        DestailAdapterItem confirm = new DestailAdapterItem();
        confirm.type = 5;
        confirm.orderDetailPolicy = policy;
        list.add(confirm);

        int orderAmount = intent.getIntExtra("orderAmount", 0);
        InsDetailAdapter adapter = new InsDetailAdapter(activity, list, mapInsChildPrice, orderAmount, mandatoryPrice > 0);
        // An order not yet in effect (awaiting its advance) is changed as a pre-order, one in effect
        // in buy mode, so a change keeps the order's type.
        adapter.setData(orderAmount, String.valueOf(intent.getIntExtra("gasCardAmount", 0)),
                String.valueOf(intent.getIntExtra("giftBagAmount", 0)), policy.getCouponIds(),
                intent.getIntExtra("gasIsDiscount", 0) == 1, intent.getIntExtra("bonusAmount", 0),
                !intent.getBooleanExtra("happening", false), (CompanyDto) intent.getSerializableExtra("company"),
                intent.getIntExtra("policyAmount", 0));
        adapter.setOrderPolicy(policy);
        adapter.setCarId(intent.getStringExtra("userCarId"));
        adapter.setOrderId(intent.getStringExtra("orderId"));
        activity.listView.setAdapter(adapter);
    }
}
