/*
 * Lets the user pick an insurance plan for one car across insurers shown as sliding tabs, then
 * opens a price comparison. It starts either by plan type through start(), which first checks the
 * car's purchase limit, or with a ready strategy list through startWithStrategies. onCreate reads
 * the extras, and initData requests the insurer data for the car and company, handing the answer
 * to InsCompanyCallback. The tabs, company and strategies fields are filled from that answer.
 * Static fields currentActivity, fromList, orderId and isPrepad are shared by all instances and
 * are overwritten on each launch. processClick turns the selected tab fragment into a
 * PostCompanyBean and a comparison type.
 */
package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.rest.model.InsStrategyDto;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.rest.model.PostCompanyBean;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.ui.SegmentTabController;
import com.xk.ddcx.ui.fragment.BareInsurancePlanFragment;
import com.xk.ddcx.ui.fragment.CustomInsStrategyFragment;
import com.xk.ddcx.ui.fragment.NormalInsStrategyFragment;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;
import com.xk.ddcx.widget.SegmentButton;
import com.xk.ddcx.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@XKLayout(R.layout.activity_select_insurance_layout)
public class SelectInsuranceActivity extends BaseActivity {
    /**
     * Points at the latest created instance. onDestroy clears it only if no newer instance has
     * replaced it.
     */
    public static Activity  currentActivity;
    @XKView(R.id.segment_button)
    SegmentButton              segmentButton;

    @XKView(R.id.vt_error_layout)
    ViewStub                   errorStub;

    @XKView(R.id.ll_success_content)
    LinearLayout               successContent;

    SegmentTabController       tabController;
    /**
     * True when the screen was started with a strategy list. It also decides whether the
     * change-car menu item appears.
     */
    public static boolean fromList;
    private Context            context;
    @XKView(R.id.btn_compare_price)
    Button                     comparePriceButton;

    String carId;
    // type= 1基础 2经济 3 全面
    int                   insuranceType;

    public List<Fragment>      fragments   = new ArrayList<Fragment>();
    // current InsCompanyDto
    InsCompanyDto              company;
    List<InsStrategyDto>       strategies;

    String                     companyId;
    public static String                     orderId;
    @XKView(R.id.sliding_tabs)
    SlidingTabLayout           slidingTabs;

    Boolean gas= true;
    double amount=0;
    public static boolean isPrepad=false;



    /**
     * The order matters: start() sends ordinal()+1 as the type number.
     */
    public enum INSURANCE_TYPE {
        BASIC, ECONOMICS, NORMAL
    }

    Boolean containsMandatory = true;// 是否包含交强险

    public static void startWithStrategies(Context context, String carId, String orderID, String companyId,
                                           ArrayList<InsStrategyDto> list, boolean gas, double amount, boolean ispreqpad, boolean containMandatory) {
        Intent intent = new Intent(context, SelectInsuranceActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("carId", carId);
        intent.putExtra("list", list);
        intent.putExtra("orderId",orderID);
        intent.putExtra("gas",gas);
        // The key is spelled "amout", and initData reads the same key, so both must change
        // together.
        intent.putExtra("amout",amount);
        intent.putExtra("isprepad",ispreqpad);
        intent.putExtra("hasContainMandary",containMandatory);
        context.startActivity(intent);

    }

    public static void start(Context context, SelectInsuranceActivity.INSURANCE_TYPE type, String carId, String companyId) {
        UserCarDto car = null;
        for (UserCarDto carTemp : UserManager.getInstance().getCarList()) {
            if (carTemp != null && carId.equals(carTemp.getCarId())) {
                car = carTemp;
                break;
            }
        }
        // Launches only for a car found in the user's list with buy limit 0. A found car with a
        // non-zero limit shows the matching message. An unknown carId does nothing.
        if ((car != null && car != null) && car.getCarInsBuyLimit() == 0) {
            Intent intent = new Intent(context, SelectInsuranceActivity.class);
            intent.putExtra("type", type.ordinal() + 1);
            intent.putExtra("companyId", companyId);
            intent.putExtra("carId", carId);
            context.startActivity(intent);
        } else if (car != null && car.getCarInsBuyLimit() != 0) {
            ToastUtil.show(getBuyLimitStatusText(car.getCarInsBuyLimit()));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 100 is added only when the screen did not come from a strategy list.
        // onOptionsItemSelected uses that id to open the car centre.
        if (!fromList) {
            MenuItem add = menu.add(Menu.NONE, 100, 0, "更换车辆");
            MenuItemCompat.setShowAsAction(add, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == 100) {
            InsCarCenterActivity.start(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        insuranceType = getIntent().getIntExtra("type", 2);
        context = this;
        // The static is replaced on every create, so any earlier instance loses its place here.
        currentActivity=null;
        currentActivity=this;
        containsMandatory = getIntent().getBooleanExtra("hasContainMandary",true);
        initData();
    }

    private void initData() {
        companyId = getIntent().getStringExtra("companyId");
        if (TextUtils.isEmpty(companyId)) {
            // An empty company id is sent as "" rather than null.
            companyId = "";
        }
        carId = getIntent().getStringExtra("carId");
        if (TextUtils.isEmpty(carId)) {
            // Without a carId extra, the user's current car from UserManager is used.
            carId = UserManager.getInstance().getCarId();
        }
        strategies = (ArrayList<InsStrategyDto>) getIntent().getSerializableExtra("list");
        // A strategy list in the extras means the list flow: orderId comes from the extras.
        // Otherwise orderId is reset to "".
        if (strategies!=null){
            fromList=true;
            orderId=getIntent().getStringExtra("orderId");
        }  else{
            fromList=false;
            orderId="";
        }

        isPrepad=getIntent().getBooleanExtra("isprepad",false);
        gas=getIntent().getBooleanExtra("gas",true);
        amount=getIntent().getDoubleExtra("amout",0);

        LoadingDialog.show(context);
        XKApplication.getRestClient().getCompanyService().getCompanyType(carId, companyId, new InsCompanyCallback(this,context));
    }


    void scrollToCompany(String companyId) {
        // Uses the company field, so it must already hold a server answer.
        List<InsCompanyDto.CompanyEntity> companies = company.getListCompany();
        int index = 0;
        if (companies != null && companies.size() > 0 && !TextUtils.isEmpty(companyId)) {
            // The id must be numeric, or parseInt throws.
            int companyCityId = Integer.parseInt(companyId);
            for (int i = 0; i < companies.size(); i++) {
                // Example: city ids [11, 25, 40] with companyId "25" give index 1. With "99" no
                // tab matches, index stays 0, and companyId becomes "11".
                if (companies.get(i).getCompanyCityId() == companyCityId) {
                    index = i;
                    break;
                }
            }
        }
        this.companyId = String.valueOf(companies.get(index).getCompanyCityId());// 设置默认选中的保险公司
        slidingTabs.getTabStrip().onViewPagerPageChanged(index, 0F);
        slidingTabs.scrollToTab(index, 0);
        // The page move is posted 100 ms later instead of being done straight away.
        new Handler().postDelayed(new ScrollToPositionRunnable(this, index), 100);
    }

    /**
     * Maps limit status 1, 2 or 3 to its string resource; any other value falls back to the
     * status-1 text.
     */
    public static int getBuyLimitStatusText(int carBuyInsStatus) {
        int carInsBuyLimit = R.string.buy_limit_status1;
        switch (carBuyInsStatus) {
            case 1:
                carInsBuyLimit = R.string.buy_limit_status1;
                break;
            case 2:
                carInsBuyLimit = R.string.buy_limit_status2;
                break;
            case 3:
                carInsBuyLimit = R.string.buy_limit_status3;
                break;
            default:
                break;
        }
        return carInsBuyLimit;
    }

    String getPlateText(InsCompanyDto company) {
        StringBuilder plateText = new StringBuilder();
        // The leading space separates the plate from whatever text is shown before it.
        plateText.append(" ");
        plateText.append(company.getVehicleLicense().getPlateNumber());
        return plateText.toString();
    }

    /**
     * Keyed by insurance type id. If two types share an id, the later one wins.
     */
    HashMap<Integer, InsTypeDto> buildTypeMap(InsCompanyDto company) {
        HashMap<Integer, InsTypeDto> types = new HashMap<>();
        for (InsTypeDto type : company.getTypes()) {
            types.put(type.getInsTypeId(), type);
        }
        return types;
    }


    public void reloadCompanies(String companyId) {
        LoadingDialog.show(context);
        // The requested id goes to InsCompanyTabCallback together with the reload request.
        XKApplication.getRestClient().getCompanyService().getCompanyType(carId, companyId, new InsCompanyTabCallback(this,context,companyId));
    }

    /**
     * 处理返回的公司选择结果
     */
    @Override
    protected void onActivityResult(int aReqCode, int aResCode, Intent aIntent) {
        // Only request code 1 with result code 1 counts. A missing "companyId" int becomes "0".
        if (aReqCode == 1) {
            if (aResCode == 1) {
                if (aIntent != null) {
                    String selectedCompanyId = String.valueOf(aIntent.getIntExtra("companyId", 0));
                    // Reloads only when the choice differs from the current company, so picking
                    // the same insurer makes no request.
                    if (!companyId.equals(selectedCompanyId)) {
                        reloadCompanies(selectedCompanyId);
                        companyId = selectedCompanyId;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static in its onCreate; clearing it then
        // would drop that instance.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }


    void initTabs(List<InsCompanyDto.CompanyEntity> companies) {
        int indicatorColor = Color.parseColor("#0061bb");
        int dividerColor = Color.parseColor("#CBCBCB");
        if (companies != null && companies.size() > 0) {
            for (InsCompanyDto.CompanyEntity company : companies) {
                pagerItems.add(new SlidingTabLayout.PagerItem(company.getBriefName(), indicatorColor, dividerColor));
            }
        }

        try {
            LinearInterpolator sInterpolator = new LinearInterpolator();
            FixedDurationScroller scroller = new FixedDurationScroller(context, sInterpolator);
        } catch (Exception e) {
        }

        // Tab labels are the companies' short names, and tab clicks go to
        // InsCompanyTabClickListener.
        slidingTabs.initSlidingTab(pagerItems, new InsCompanyTabClickListener(this));
    }

    private List<SlidingTabLayout.PagerItem> pagerItems = new ArrayList<>();

    @XKOnClick(R.id.btn_compare_price)
    public void processClick(View view) {
        // The comparison type follows the kind of fragment on the selected tab. A fragment of any
        // other kind does nothing.
        Fragment fragment = tabController.getSelectedFragment();
        if (fragment != null) {
            // 跳转到价格对比页面
            if (fragment instanceof NormalInsStrategyFragment) {
                NormalInsStrategyFragment strategyFragment = (NormalInsStrategyFragment) fragment;
                List<PostCompanyBean.PolicyItemsEntity> result = strategyFragment.getPolicyItemParams();
                PostCompanyBean postCompanyBean = new PostCompanyBean();
                postCompanyBean.setPolicyItems(result);
                // carId must be numeric here, or parseInt throws.
                postCompanyBean.setCarId(Integer.parseInt(carId));
                postCompanyBean.setTrafficFlag(true);

                String type = strategyFragment.getInsStrategyType();
                // Strategy type "2" gives comparison type 2; any other value gives 3.
                ComparePriceActivity.startComparePrice(context, postCompanyBean, type.equals("2") ? 2 : 3);
            } else if (fragment instanceof CustomInsStrategyFragment) {
                CustomInsStrategyFragment strategyFragment = (CustomInsStrategyFragment) fragment;
                List<PostCompanyBean.PolicyItemsEntity> result = strategyFragment.getPolicyItems();

                PostCompanyBean postCompanyBean = new PostCompanyBean();
                postCompanyBean.setPolicyItems(result);
                postCompanyBean.setCarId(Integer.parseInt(carId));

                postCompanyBean.setTrafficFlag(strategyFragment.isMandatorySelected());
                // The custom plan needs at least one item or the mandatory cover; otherwise a
                // toast shows and no comparison opens.
                if ((result == null || result.size() == 0) && !strategyFragment.isMandatorySelected()) {
                    ToastUtil.show("请至少勾选一种险种");
                } else {
                    ComparePriceActivity.startComparePrice(context, postCompanyBean, 4);
                }
            } else if (fragment instanceof BareInsurancePlanFragment) {
                // The bare plan sends no policy items, only the car and the mandatory flag, with
                // comparison type 1.
                PostCompanyBean postCompanyBean = new PostCompanyBean();
                postCompanyBean.setCarId(Integer.parseInt(carId));
                postCompanyBean.setTrafficFlag(true);
                ComparePriceActivity.startComparePrice(context, postCompanyBean, 1);
            }
        }
    }


    /**
     * Forces every scroll to last 350 ms, whatever duration the caller passes.
     */
    class FixedDurationScroller extends Scroller {

        private int duration = 350;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration argument is ignored in favour of the fixed field.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
