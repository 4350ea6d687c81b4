package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.ComparePriceAdapter;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.PostCompanyBean;

/**
 * Lists every company's price for the chosen plan. A tapped company goes back to the caller with
 * result code 1 and its id under "companyId".
 */
@XKLayout(R.layout.activity_compare_price)
public class ComparePriceActivity extends BaseActivity {

    @XKView(R.id.recyclerView)
    RecyclerView recyclerView;

    ComparePriceAdapter adapter;
    Context context;

    /**
     * strategy labels the rows: 1 bare, 2 economy, 3 common, 4 custom. The caller gets the result
     * under request code 1, so context must be an Activity.
     */
    public static void startComparePrice(Context context, PostCompanyBean postCompanyBean, int strategy) {
        Intent intent = new Intent(context, ComparePriceActivity.class);
        intent.putExtra("postCompanyBean", postCompanyBean);
        intent.putExtra("strategy", strategy);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PostCompanyBean postCompanyBean = (PostCompanyBean) getIntent().getSerializableExtra("postCompanyBean");
        XKApplication.getRestClient().getCompanyService().listCompanyBeans(postCompanyBean, new ComparePriceCallback(this, this));
    }
}
