/*
 * Binds orders to a RecyclerView and picks one of five row layouts from each order's status.
 * getItemViewType maps the status to a type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills the shared fields through initBasicItemUI plus per-type fields and
 * attaches click listeners built with this adapter. The host fragment supplies resources, the
 * activity for images and navigation, and the loading indicator. Payment runs through
 * getInsureedNeedIdentityInfo or straight through startPay.
 */
package com.xk.ddcx.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.ui.activity.PayActivity;
import com.xk.ddcx.ui.fragment.OrderListFragment;

import java.util.List;

/**
 * 全部订单列表
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: setData swaps it and clearData empties the caller's own list
     * object. Null counts as zero rows.
     */
    private List<MyOrderDto> orderList;
    /**
     * Loaded once in the constructor; strategyArr is passed to getInsTypeAndPrice, and
     * orderStatusArr is indexed by order status to get the status label.
     */
    private String[] strategyArr;
    private String[] orderStatusArr;

    public void setData(List<MyOrderDto> list) {
        orderList = list;
        notifyDataSetChanged();
    }

    /**
     * Any other holder of this same list object also sees it emptied; with no list set, nothing
     * happens and no refresh is sent.
     */
    public void clearData() {
        if (orderList != null) {
            orderList.clear();
            notifyDataSetChanged();
        }
    }

    public static final int ITEM_TYPE_BASIC = 0;
    public static final int ITEM_TYPE_ONE = 1;             //待付款
    public static final int ITEM_TYPE_TWO = 2;             //已支付 (保险公司赔付款到帐)
    public static final int ITEM_TYPE_THREE = 3;           //保险失败(保险失败原因)
    public static final int ITEM_TYPE_FOUR = 4;           //显示快递信息

    Fragment mFragment;
    /**
     * The order that the no-argument startPay pays for; while it is null, that call does nothing.
     */
    MyOrderDto currentPayOrder;

    public OrderListAdapter(Fragment fragment, List<MyOrderDto> orderList) {
        this.mFragment = fragment;
        this.orderList = orderList;
        // Fragment.getResources needs the fragment attached, so building the adapter before
        // attachment fails here.
        strategyArr = mFragment.getResources().getStringArray(R.array.insStrategyIdArr);
        orderStatusArr = mFragment.getResources().getStringArray(R.array.orderStatusArr);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderItemBase viewHolder;
        View v;
        if (viewType == ITEM_TYPE_ONE) {

            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_list_item_mold_one, parent, false);

            viewHolder = new ViewHolderItemOne(v);

        } else if (viewType == ITEM_TYPE_TWO) {

            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_list_item_mold_two, parent, false);

            viewHolder = new ViewHolderItemTwo(v);

        } else if (viewType == ITEM_TYPE_THREE) {

            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_list_item_mold_three, parent, false);

            viewHolder = new ViewHolderItemThree(v);
        } else if (viewType == ITEM_TYPE_FOUR) {

            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_list_item_mold_four, parent, false);

            viewHolder = new ViewHolderItemFour(v);
        } else {

            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_list_item_basic, parent, false);

            viewHolder = new ViewHolderItemBase(v);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyOrderDto itemDto = orderList.get(position);

        // Set on each bind so a recycled row opens the order it now shows.
        holder.itemView.setOnClickListener(new OrderDetailClickListener(this, itemDto));

        if (holder instanceof ViewHolderItemTwo) {

            ViewHolderItemTwo viewHolderTwo = (ViewHolderItemTwo) holder;

            initBasicItemUI(viewHolderTwo, itemDto);

            viewHolderTwo.mTextViewInsuranceAdvance.setText(MyOrderDto.priceWrap(itemDto.getPaidAmount()));
            viewHolderTwo.mTextViewSurplusMoney.setText(itemDto.getSurplusMoneyStr());
            viewHolderTwo.mButtonOperation.setOnClickListener(new OrderInsureClickListener(this, itemDto));

        } else if (holder instanceof ViewHolderItemThree) {

            ViewHolderItemThree viewHolderThree = (ViewHolderItemThree) holder;

            initBasicItemUI(viewHolderThree, itemDto);

            // Status 17 rows read getRefund directly, so these orders must carry a refund.
            viewHolderThree.mTextViewReimburseMoney.setText(itemDto.getRefund().getRefundAmountStr());
            viewHolderThree.mTextViewInsuranceFailedCause.setText(itemDto.getRefund().getFailReason());

        } else if (holder instanceof ViewHolderItemFour) {
            ViewHolderItemFour viewHolderFour = (ViewHolderItemFour) holder;

            initBasicItemUI(viewHolderFour, itemDto);

            // Handles exactly the five statuses sent to type four. 11 and 12 show courier and
            // tracking number, 15 and 16 the refund amount, and 20 the verify failure text. The
            // first of each pair is black and the second grey, and the colour is set every time so
            // reuse leaves no stale colour.
            switch (itemDto.getOrderStatus()) {
                case 11:
                    viewHolderFour.mTextViewHint.setText(itemDto.getExpressCompanyName());
                    viewHolderFour.mTextViewContent.setText(itemDto.getExpressNo());
                    viewHolderFour.mTextViewStatus.setTextColor(Color.BLACK);

                    break;
                case 12:
                    viewHolderFour.mTextViewHint.setText(itemDto.getExpressCompanyName());
                    viewHolderFour.mTextViewContent.setText(itemDto.getExpressNo());
                    viewHolderFour.mTextViewStatus.setTextColor(mFragment.getResources().getColor(R.color.color_grey));

                    break;
                case 15:
                    viewHolderFour.mTextViewHint.setText(mFragment.getResources().getString(R.string.refund_hint));
                    viewHolderFour.mTextViewContent.setText(itemDto.getRefund().getRefundAmountStr());
                    viewHolderFour.mTextViewStatus.setTextColor(Color.BLACK);

                    break;
                case 16:
                    viewHolderFour.mTextViewHint.setText(mFragment.getResources().getString(R.string.refund_hint));
                    viewHolderFour.mTextViewContent.setText(itemDto.getRefund().getRefundAmountStr());
                    viewHolderFour.mTextViewStatus.setTextColor(mFragment.getResources().getColor(R.color.color_grey));

                    break;
                case 20:
                    viewHolderFour.mTextViewHint.setText(mFragment.getString(R.string.failed_cause));
                    viewHolderFour.mTextViewContent.setText(itemDto.getVerify().getVerifyDesc(mFragment.getActivity()));
                    viewHolderFour.mTextViewStatus.setTextColor(mFragment.getResources().getColor(R.color.color_orange));

                    break;
            }
        } else if (holder instanceof ViewHolderItemOne) {

            final ViewHolderItemOne viewHolderOne = (ViewHolderItemOne) holder;

            initBasicItemUI(viewHolderOne, itemDto);

            // Type one holds only statuses 1 and 6. Status 6 shows the final amount due under the
            // insurance-amount label; status 1 shows the shared advance price under the advance
            // label.
            if (itemDto.getOrderStatus() == 6) {
                viewHolderOne.mTextViewInsuranceAdvanceText.setText(mFragment.getResources().getText(R.string.Insurance_amount_money));
                viewHolderOne.mTextViewInsuranceAdvance.setText(itemDto.getFinalPayAmountStr());
            } else if (itemDto.getOrderStatus() == 1) {
                viewHolderOne.mTextViewInsuranceAdvanceText.setText(mFragment.getResources().getText(R.string.string_advance));
                viewHolderOne.mTextViewInsuranceAdvance.setText(MyOrderDto.priceWrap(MyOrderDto.getAdvancePrice()));
            }

            viewHolderOne.mButtonOperation.setOnClickListener(new OrderPayClickListener(this, itemDto));

        } else if (holder instanceof ViewHolderItemBase) {

            ViewHolderItemBase viewHolderBasic = (ViewHolderItemBase) holder;

            initBasicItemUI(viewHolderBasic, itemDto);

            // Only the status colour varies: 8 is green, 2 and 4 are orange, everything else is
            // grey. It is reset on each bind because holders are reused across statuses.
            switch (itemDto.getOrderStatus()) {
                case 8:
                    viewHolderBasic.mTextViewStatus.setTextColor(mFragment.getResources().getColor(R.color.color_green));
                    break;
                case 12:
                case 18:
                case 21:
                    viewHolderBasic.mTextViewStatus.setTextColor(mFragment.getResources().getColor(R.color.color_grey));
                    break;
                case 2:
                case 4:
                    viewHolderBasic.mTextViewStatus.setTextColor(mFragment.getResources().getColor(R.color.color_orange));
                    break;
                default:
                    viewHolderBasic.mTextViewStatus.setTextColor(mFragment.getResources().getColor(R.color.color_grey));
                    break;
            }
        }
    }


    /**
     * Fills the fields every layout shares; it reads getCompany without a check, so each order
     * needs a company.
     */
    private void initBasicItemUI(ViewHolderItemBase holder, MyOrderDto itemDto) {
        // Picasso is asked to load only when a logo URL is present; otherwise a recycled row gets the
        // placeholder back.
        if (!TextUtils.isEmpty(itemDto.getCompany().getLogo())) {
            Picasso.with(mFragment.getActivity()).load(itemDto.getCompany().getLogo()).into(holder.mImageViewCarIcon);
        } else {
            // Cancelling stops a load still pending from the row's previous order from finishing
            // later and covering the placeholder.
            Picasso.with(mFragment.getActivity()).cancelRequest(holder.mImageViewCarIcon);
            holder.mImageViewCarIcon.setImageResource(R.mipmap.icon_placeholder);
        }

        holder.mTextViewCompanyName.setText(itemDto.getCompany().getName());
        // createTime is scaled from seconds to milliseconds; %1$tm gives a two-digit month and
        // %1$te an unpadded day from the same argument, so month 3 day 5 prints 03-5 in the device
        // time zone.
        holder.mTextViewTime.setText((String.format("%1$tm-%1$te", itemDto.getCreateTime() * 1000)));
        holder.mTextViewInsAmount.setText(itemDto.getInsTypeAndPrice(strategyArr, mFragment.getActivity()));

        // Keeps the lookup in bounds: status 3 reads orderStatusArr[3], while a negative status,
        // or one at or past the array length, shows the error string.
        if (itemDto.getOrderStatus() >= 0 && itemDto.getOrderStatus() < orderStatusArr.length) {
            holder.mTextViewStatus.setText(orderStatusArr[itemDto.getOrderStatus()]);
        } else {
            holder.mTextViewStatus.setText(R.string.order_status_err);
        }
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public int getItemViewType(int position) {

        int type = ITEM_TYPE_BASIC;
        switch (orderList.get(position).getOrderStatus()) {
            case 1:
            case 6:
                type = ITEM_TYPE_ONE;
                break;
            case 5:
                type = ITEM_TYPE_TWO;
                break;
            case 17:
                type = ITEM_TYPE_THREE;
                break;
            case 11:
            case 12:
            case 15:
            case 16:
            case 20:
                type = ITEM_TYPE_FOUR;
                break;
        }

        return type;
    }

    /**
     * The five lookups run once per inflated view; subclasses add theirs after super.
     */
    public class ViewHolderItemBase extends RecyclerView.ViewHolder {
        //内容区
        public ImageView mImageViewCarIcon;
        public TextView mTextViewCompanyName;
        public TextView mTextViewTime;
        public TextView mTextViewInsAmount;
        public TextView mTextViewStatus;

        public ViewHolderItemBase(View itemView) {
            super(itemView);
            mImageViewCarIcon = (ImageView) itemView.findViewById(R.id.iv_order_list_item_include_car_logo);
            mTextViewCompanyName = (TextView) itemView.findViewById(R.id.tv_order_list_item_include_insurance_company_name);
            mTextViewTime = (TextView) itemView.findViewById(R.id.tv_order_list_item_include_time);
            mTextViewInsAmount = (TextView) itemView.findViewById(R.id.tv_order_list_item_include_ins_amount);
            mTextViewStatus = (TextView) itemView.findViewById(R.id.tv_order_list_item_include_status);
        }
    }

    /**
     * 未付款模板
     */
    public class ViewHolderItemOne extends ViewHolderItemBase {
        public TextView mTextViewInsuranceAdvanceText;
        public TextView mTextViewInsuranceAdvance;
        /**
         * Also used by ViewHolderItemTwo, where it gets the insure listener instead of the pay
         * one.
         */
        public Button mButtonOperation;

        public ViewHolderItemOne(View itemView) {
            super(itemView);
            mTextViewInsuranceAdvanceText = (TextView) itemView.findViewById(R.id.tv_insurance_advance_hint);
            mTextViewInsuranceAdvance = (TextView) itemView.findViewById(R.id.tv_insurance_advance);
            mButtonOperation = (Button) itemView.findViewById(R.id.bttton_pay_operation);
        }
    }

    /**
     * 已支付模板(保险公司赔付款到帐模板)
     */
    public class ViewHolderItemTwo extends ViewHolderItemOne {
        public TextView mTextViewSurplusMoney;

        public ViewHolderItemTwo(View itemView) {
            super(itemView);
            mTextViewSurplusMoney = (TextView) itemView.findViewById(R.id.tv_surplus_money);
        }
    }

    /**
     * 保险失败(保险失败原因)模板
     */
    public class ViewHolderItemThree extends ViewHolderItemBase {
        public TextView mTextViewReimburseHint;                 //赔付款到帐
        public TextView mTextViewReimburseMoney;
        public TextView mTextViewInsuranceFailedText;           //失败原因
        public TextView mTextViewInsuranceFailedCause;

        public ViewHolderItemThree(View itemView) {
            super(itemView);
            mTextViewReimburseHint = (TextView) itemView.findViewById(R.id.tv_insurance_reimburse_hint);
            mTextViewReimburseMoney = (TextView) itemView.findViewById(R.id.tv_insurance_reimburse_money);
            mTextViewInsuranceFailedText = (TextView) itemView.findViewById(R.id.tv_insurance_failed_text);
            mTextViewInsuranceFailedCause = (TextView) itemView.findViewById(R.id.tv_insurance_failed_cause);
        }
    }

    /**
     * 显示快递、退款或失败原因信息
     */
    public class ViewHolderItemFour extends ViewHolderItemBase {
        /**
         * Shared by courier, refund and failure rows; both texts are rewritten for every status,
         * so reuse shows no stale text.
         */
        public TextView mTextViewHint;                //通用
        public TextView mTextViewContent;

        public ViewHolderItemFour(View itemView) {
            super(itemView);
            mTextViewHint = (TextView) itemView.findViewById(R.id.tv_tong_yong_hint);
            mTextViewContent = (TextView) itemView.findViewById(R.id.tv_tong_yong_content);
        }
    }

    /**
     * Shows the fragment's loading indicator, then asks the order service to check the insured
     * person's info for this order; OrderPayCheckCallback continues with the activity and order.
     * The cast needs an OrderListFragment.
     */
    final void getInsureedNeedIdentityInfo(final MyOrderDto itemDto) {
        ((OrderListFragment) mFragment).showLoading();

        XKApplication.getRestClient().getOrderService().getInsuredInfoCheck(itemDto.getIdStr(), new OrderPayCheckCallback(this, mFragment.getActivity(), itemDto));
    }

    public void startPay() {
        if (currentPayOrder != null) {
            startPay(currentPayOrder);
        }
    }

    /**
     * Copies what the pay screen needs into a new SubmitOrderResponse, with the remaining amount
     * cast to int, then starts PayActivity from the fragment's activity.
     */
    public void startPay(MyOrderDto itemDto) {
        SubmitOrderResponse submitOrderResponse = new SubmitOrderResponse();

        submitOrderResponse.setOrderId(itemDto.getIdStr());
        submitOrderResponse.setToPayAmount((int) itemDto.getSurplusMoney());
        submitOrderResponse.setOrderStatus(itemDto.getOrderStatus());
        submitOrderResponse.setInsType(itemDto.getInsType());
        submitOrderResponse.setOrderNo(itemDto.getOrderNoStr());

        PayActivity.start(mFragment.getActivity(), submitOrderResponse);

    }
}
