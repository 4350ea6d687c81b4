/*
 * Builds the gift-bag exchange screen in one RecyclerView: an optional wash-card choice row first,
 * then one row per remaining coupon, then a confirm row with the balance left and the exchange
 * button. The constructor takes the two wash-card coupons out of the list by price, so afterwards
 * list holds only the ordinary coupons. The row listeners change coupon counts, selection and
 * selectWashCard, and getLeftBalance and isWithinBalance check those against totalBalance.
 * exchangeCoupon turns the current state into a GiftFormParam and posts it through the coupon
 * service.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.ExchangeCoupon;
import com.xk.ddcx.rest.postmodel.GiftFormParam;
import com.xk.ddcx.rest.postmodel.GiftFormParam.GiftItemDto;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.widget.AddMinusView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CouponExchangeAdapter extends RecyclerView.Adapter {

    /**
     * Card ids stored in selectWashCard, where 0 means no card. The field is set by
     * initWashCardViewHolder and read by getLeftBalance and getGiftFormParam.
     */
    public static final int ID_WASH_CARD_A = 1;
    public static final int ID_WASH_CARD_B = 2;

    /**
     * Card prices use the same whole units as totalBalance. Coupon prices in the list are 100
     * times larger, as the constructor's match on price times 100 and the division by 100 in the
     * balance sums show.
     */
    public static final int PRICE_WASH_CARD_A = 450;
    public static final int PRICE_WASH_CARD_B = 250;

    /**
     * Decides whether position 0 is the wash card row. Every position mapping shifts by one while
     * this is true.
     */
    boolean isEnableWashCardGroup = true;

    public static final int VIEW_TYPE_WASH_CARD = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_CONFIRM = 2;

    // 选择洗车卡的类型
    public int selectWashCard = 0;

    Context mContext;

    List<ExchangeCoupon> list;

    private int currentBalance;

    private int totalBalance;

    Handler handler = new Handler();

    boolean isGoToCouponList;

    // 这两个值包含在GiftFormParam里面，需要提交到后台
    private int orderId;
    private int couponId;

    private ExchangeCoupon washCardA;
    private ExchangeCoupon washCardB;

    public CouponExchangeAdapter(Context context, List<ExchangeCoupon> list, int totalBalance, int orderId, int couponId,
                                 boolean isNeedWashCard, boolean isGoToCouponList){
        this.mContext = context;
        this.list = list;

        this.orderId = orderId;
        this.couponId = couponId;
        this.isGoToCouponList = isGoToCouponList;

        this.totalBalance = totalBalance;

        // The group is hidden when even card B (250) exceeds the balance, or when the caller asks
        // for no wash card. For example, a balance of 300 with isNeedWashCard true keeps the
        // group.
        if (this.totalBalance < PRICE_WASH_CARD_B || !isNeedWashCard) {
            this.isEnableWashCardGroup = false;
        }

        // Removes through the iterator, because removing from the list inside a for-each loop
        // throws ConcurrentModificationException. The list is the caller's own object, so the
        // caller loses the wash cards too. A coupon priced 45000 becomes washCardA and one priced
        // 25000 becomes washCardB; if two coupons share a price, both are removed and the later
        // one is kept.
        for(Iterator<ExchangeCoupon> it = list.iterator(); it.hasNext(); ){
            // 使用Iterator的remove方法删除元素
            ExchangeCoupon tmp = it.next();
            if(tmp.getPrice() == PRICE_WASH_CARD_A * 100){
                washCardA = tmp;
                it.remove();
            } else if (tmp.getPrice() == PRICE_WASH_CARD_B * 100){
                washCardB = tmp;
                it.remove();
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView;
        RecyclerView.ViewHolder holder;
        // Any view type other than item or confirm gets the wash card layout and holder.
        if (viewType == VIEW_TYPE_ITEM){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exchange_coupon_layout, parent, false);

            holder = new CouponExchangeViewHolder(itemView);

        } else if (viewType == VIEW_TYPE_CONFIRM) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exchange_coupon_confirm_layout, parent, false);
            holder = new CouponExchangeConfirmViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exchange_washcard_layout, parent, false);
            holder = new WashCardExchangeViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with the group shown and three coupons: position 0 is the wash card row, 1 to 3
        // are coupons and 4 is the confirm row. Without the group, 0 to 2 are coupons and 3 is the
        // confirm row.
        if(position == 0 && isEnableWashCardGroup){
            return VIEW_TYPE_WASH_CARD;
        }

        if(position == (list.size() + (isEnableWashCardGroup ? 1 : 0))){
            return VIEW_TYPE_CONFIRM;
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type of
        // this position.
        if(holder instanceof CouponExchangeViewHolder){
            initCouponExchangeViewHolder((CouponExchangeViewHolder)holder, position);
        } else if (holder instanceof CouponExchangeConfirmViewHolder){
            initCouponExchangeConfirmViewHolder((CouponExchangeConfirmViewHolder) holder);
        } else if (holder instanceof WashCardExchangeViewHolder){
            initWashCardViewHolder((WashCardExchangeViewHolder) holder);
        }
    }

    private void initWashCardViewHolder(WashCardExchangeViewHolder holder) {
        if (washCardA != null && !TextUtils.isEmpty(washCardA.getName())) {
            holder.rbA.setText(getCouponDescContent(washCardA));
        }

        if (washCardB != null && !TextUtils.isEmpty(washCardB.getName())) {
            holder.rbB.setText(getCouponDescContent(washCardB));
        }

        // A balance of 450 or more preselects card A when the list holds it; 250 to 449, or no card
        // A, hides A and preselects B. A rebound row keeps the card picked since. Below 250 the
        // group row never exists, so selectWashCard stays 0.
        if(totalBalance >= PRICE_WASH_CARD_A && washCardA != null){
            if (selectWashCard == 0) {
                selectWashCard = ID_WASH_CARD_A;
            }
            holder.rbA.setChecked(selectWashCard == ID_WASH_CARD_A);
        } else if (totalBalance >= PRICE_WASH_CARD_B){
            holder.rbA.setVisibility(View.GONE);

            selectWashCard = ID_WASH_CARD_B;
            holder.rbB.setChecked(true);
        }

        // A's listener also gets the holder, while B's gets only the adapter.
        holder.rbA.setOnCheckedChangeListener(new WashCardACheckedListener(this, holder));

        holder.rbB.setOnCheckedChangeListener(new WashCardBCheckedListener(this));
    }

    // 初始化确认兑换按钮.
    private void initCouponExchangeConfirmViewHolder(CouponExchangeConfirmViewHolder holder) {
        // The balance is computed when this row is bound, and the click listener keeps that value.
        // It reflects later changes only after the confirm row is bound again.
        int leftBalance = getLeftBalance();

        // 设置余额.
        holder.tvLeftBalance.setText("￥" + leftBalance);
        // 设置点击事件.
        holder.btnExchange.setOnClickListener(new CouponExchangeClickListener(this, leftBalance));
    }

    /**
     * The loading dialog is shown before the request is sent. The result goes to
     * CouponExchangeCallback together with this adapter and the context.
     */
    final void exchangeCoupon() {
        LoadingDialog.show(mContext);
        GiftFormParam params = getGiftFormParam();
        XKApplication.getRestClient().getCouponService().saveGiftInfo(params, new CouponExchangeCallback(this, mContext));
    }

    /**
     * Example: a total of 600, one coupon priced 5000 with a count of 2 (50 × 2 = 100) and card A
     * (450) leave 50. Coupons with a count of 0 cost nothing, and the result can go below zero.
     */
    private int getLeftBalance() {
        // 所有小项.
        int leftBalance = totalBalance;
        for (ExchangeCoupon tmp : list){
            int price = tmp.getPrice() / 100;
            leftBalance -= price * tmp.getNum();
        }

        // 洗车卡.
        if (selectWashCard == ID_WASH_CARD_A) {
            leftBalance -= PRICE_WASH_CARD_A;
        } else if (selectWashCard == ID_WASH_CARD_B) {
            leftBalance -= PRICE_WASH_CARD_B;
        }

        return leftBalance;
    }

    private void initCouponExchangeViewHolder(CouponExchangeViewHolder holder, int position) {
        // Subtracts the group row, so position 1 maps to list index 0 while the wash card row is
        // shown.
        final ExchangeCoupon coupon = list.get(position - (isEnableWashCardGroup ? 1 : 0));

        holder.couponName.setText(getCouponDescContent(coupon));
        // A recycled row may still hold the locked state of a wash coupon.
        holder.addOrMinusView.setLowLimit(0);
        holder.cbStatus.setEnabled(true);
        holder.cbStatus.setChecked(coupon.isSelected());

        // Without the card group, a coupon whose name contains 洗车券 is locked at a count of 1 and
        // checked. setNum writes into the model, so the balance sums and the submitted form
        // include it.
        if(!isEnableWashCardGroup){

            if(coupon.getName().contains("洗车券")){
                holder.addOrMinusView.setLowLimit(1);
                coupon.setNum(1);
                holder.cbStatus.setChecked(true);
                holder.cbStatus.setEnabled(false);
            }

        }

        // 数量改变.
        holder.addOrMinusView.setOnNumChangeListener(new CouponNumChangeListener(this, coupon, holder));

        holder.cbStatus.setOnClickListener(new CouponSelectClickListener(this, coupon, holder));
    }

    /**
     * Same sum as getLeftBalance, but it takes the card id as an argument instead of reading
     * selectWashCard, so a card can be tested before it is selected. A result of exactly zero
     * still counts as within the balance.
     */
    final boolean isWithinBalance(int wCardId) {
        int leftBalance = totalBalance;

        // 所有小项.
        for (ExchangeCoupon tmp : list){
            int price = tmp.getPrice() / 100;
            leftBalance -= price * tmp.getNum();
        }

        // 洗车卡.
        if (wCardId == ID_WASH_CARD_A) {
            leftBalance -= PRICE_WASH_CARD_A;
        } else if (wCardId == ID_WASH_CARD_B) {
            leftBalance -= PRICE_WASH_CARD_B;
        }
        return leftBalance < 0 ? false : true;
    }

    private String getCouponDescContent(ExchangeCoupon coupon) {
        // The description is just the coupon's name.
        StringBuilder sb = new StringBuilder(coupon.getName());
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // +1为确定兑换按钮.
        int total = 0;
        // A null list gives zero rows, with no confirm row either.
        if (list != null) {
            total = list.size() + 1 + (isEnableWashCardGroup ? 1 : 0);
        }
        return total;
    }

    /**
     * Only coupons with a count above zero are sent, together with the order id, the gift bag id
     * taken from couponId, and the current user id.
     */
    public GiftFormParam getGiftFormParam() {
        GiftFormParam giftFormParam = new GiftFormParam();

        giftFormParam.setOrderId(orderId);
        giftFormParam.setGiftBagId(couponId);
        giftFormParam.setUserId(UserManager.getInstance().getUserId());

        List<GiftItemDto> items = new ArrayList<>();

        for (ExchangeCoupon couponItem : list) {
            GiftItemDto item = new GiftItemDto();
            item.setItemId(couponItem.getItemId());
            item.setNum(couponItem.getNum());

            if (item.getNum() > 0) {
                items.add(item);
            }
        }

        // 本次兑换包含洗车卡.
        if (selectWashCard != 0) {
            GiftItemDto item = new GiftItemDto();
            if (selectWashCard == ID_WASH_CARD_A) {
                item.setItemId(washCardA.getItemId());
                item.setNum(washCardA.getNum());
            } else if (selectWashCard == ID_WASH_CARD_B) {
                item.setItemId(washCardB.getItemId());
                item.setNum(washCardB.getNum());
            }
            item.setNum(1);

            items.add(item);
        }

        giftFormParam.setItems(items);

        return giftFormParam;
    }

    public class CouponExchangeViewHolder extends RecyclerView.ViewHolder{

        public TextView couponName;
        public CheckBox cbStatus;
        public AddMinusView addOrMinusView;

        public CouponExchangeViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per created row; each bind resets their state and
            // listeners.
            couponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            cbStatus = (CheckBox) itemView.findViewById(R.id.cb_status);
            addOrMinusView = (AddMinusView) itemView.findViewById(R.id.addOrMinusView);
        }
    }

    public class CouponExchangeConfirmViewHolder extends RecyclerView.ViewHolder{

        public Button btnExchange;
        public TextView tvLeftBalance;

        public CouponExchangeConfirmViewHolder(View itemView) {
            super(itemView);

            btnExchange = (Button) itemView.findViewById(R.id.btn_exchagne);
            tvLeftBalance = (TextView) itemView.findViewById(R.id.tv_left_coupon_balance);

        }
    }

    public class WashCardExchangeViewHolder extends RecyclerView.ViewHolder{

        public RadioButton rbA;
        public RadioButton rbB;

        public WashCardExchangeViewHolder(View itemView) {
            super(itemView);

            rbA = (RadioButton) itemView.findViewById(R.id.rb_a);
            rbB = (RadioButton) itemView.findViewById(R.id.rb_b);
        }
    }
}
