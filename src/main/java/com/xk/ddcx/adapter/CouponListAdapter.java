/*
 * Shows a user's coupons in a RecyclerView with one row per InsCouponDto, where each DTO's type
 * number picks the view holder class and its background image. Whenever data arrives through the
 * constructor or setData, a blank entry of type 6 is appended to non-empty lists, so the last row
 * uses a separate layout with its own click listener. onCreateViewHolder maps the type to a
 * holder. onBindViewHolder then fills the price, rule and validity text through shareDatafill for
 * every holder that extends ViewHolderBase. Types without a case get a holder that hides the whole
 * row.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.util.MoneyFormatter;
import com.xk.ddcx.util.TimeFormatter;
import com.xk.ddcx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 卡卷列表adapter
 */
public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These numbers are compared with each DTO's type, which getItemViewType passes to
     * onCreateViewHolder as the view type.
     */
    private static final int COUPON_TYPE_OIL_CARD = 2;//加油卡
    private static final int COUPON_TYPE_MONEY_CARD = 3;//现金券
    private static final int COUPON_COUPON_CARD = 4;//优惠券
    private static final int COUPON_TYPE_HB = 5;//红包
    private static final int COUPON_YANG_CHE = 6;//养车
    public static int COUPON_REQUEST = 1;
    private List<InsCouponDto> mListData;
    Context mContext;

    /**
     * The extra type-6 entry is added to the caller's own list object, so that list grows by one
     * each time it is passed in. A null or empty list gets no extra entry and shows no rows.
     */
    public CouponListAdapter(List<InsCouponDto> mListData, Context mContext) {
        this.mListData = mListData;
        if (mListData != null && mListData.size() > 0) {
            InsCouponDto insCouponDto = new InsCouponDto();
            insCouponDto.setType(COUPON_YANG_CHE);
            mListData.add(insCouponDto);
        }
        this.mContext = mContext;
    }

    /**
     * Same appending rule as the constructor. Passing the same list object again adds another
     * type-6 entry to it, and the refresh redraws every row.
     */
    public void setData(List<InsCouponDto> listData) {
        this.mListData = listData;
        if (mListData != null && mListData.size() > 0) {
            InsCouponDto insCouponDto = new InsCouponDto();
            insCouponDto.setType(COUPON_YANG_CHE);
            mListData.add(insCouponDto);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The coupon layout is inflated first for every type. Only the type-6 branch replaces it
        // with its own layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_layout, parent,
                false);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case COUPON_TYPE_OIL_CARD://油卡
                viewHolder = new ViewHolderJYK(view);
                break;
            case COUPON_TYPE_MONEY_CARD://现金券
                viewHolder = new ViewHolderXJQ(view);
                break;
            case COUPON_COUPON_CARD://优惠券
                viewHolder = new ViewHolderCoupon(view);
                break;
            case COUPON_TYPE_HB:
                viewHolder = new ViewHolderHB(view);
                break;
            case COUPON_YANG_CHE:
                View viewYangChe = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yang_layout, parent,
                        false);
                viewHolder = new ViewHolderYang(viewYangChe);
                break;
            // Any type without a case, such as 0 or 1, gets a holder whose constructor hides the
            // row.
            default:
                viewHolder = new ViewHolderOther(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Position indexes the list that includes the appended type-6 entry. ViewHolderYang does
        // not extend ViewHolderBase, so that row gets no text here.
        InsCouponDto data = mListData.get(position);
        if (viewHolder instanceof ViewHolderBase) {
            shareDatafill((ViewHolderBase) viewHolder, data);
        }
        if (viewHolder instanceof ViewHolderCoupon) {
            // The listener is replaced on every bind because recycled holders move between
            // positions and must act on the DTO now shown.
            viewHolder.itemView.setOnClickListener(new CouponItemClickListener(this, data));
        }
    }


    /**
     * view轮训复用的填充
     *
     * @param data
     */
    private void shareDatafill(ViewHolderBase holder, InsCouponDto data) {
        if (!TextUtils.isEmpty(data.getTitle())) {
            holder.mTextViewCouponPrice.setText(data.getTitle());
        }

        // A coupon without a title is formatted as an empty one.
        String title = data.getTitle() == null ? "" : data.getTitle();
        // Without a '%' in the title, the span stays plain text at one size.
        Spannable span = new SpannableString(title);
        if (!(holder instanceof ViewHolderXCQ)) {
            String couponyM = title;
            String amout = String.valueOf(MoneyFormatter.format(data.getAmount()));
            // The title acts as a format pattern with the formatted amount as its argument. For
            // example, a title "%s元" with amount text "50" gives "50元".
            couponyM = String.format(couponyM, amout);
            if (title.contains("%")) {
                // The index of '%' in the raw title is where the amount starts in the formatted
                // text. In the example above, the index is 0 and the span covers 0 to 2, which is
                // exactly "50". This only holds when no other text before the '%' changes length
                // during formatting.
                int couponyMIndex = title.indexOf("%");
                span = new SpannableString(couponyM);
                // The larger absolute size from the dimension resource makes the amount stand out
                // from the rest of the title.
                int pix = mContext.getResources().getDimensionPixelOffset(R.dimen.accout_size);
                span.setSpan(new AbsoluteSizeSpan(pix), couponyMIndex, couponyMIndex + amout.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (holder instanceof ViewHolderOXC) {
                String cleanOilM = mContext.getResources().getString(R.string.clean_title);
                int cleanIndex = cleanOilM.indexOf("%");
                span = new SpannableString(String.format(cleanOilM, "1"));
                span.setSpan(new AbsoluteSizeSpan(110), cleanIndex, cleanIndex + amout.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.mTextViewCouponPrice.setText(span);
        }

        // The text is cleared explicitly when there is no description, because a recycled holder
        // would otherwise keep the previous coupon's rule.
        if (!TextUtils.isEmpty(data.getDescription())) {
            holder.mTextViewCouponUseRule.setText(data.getDescription());

        } else {
            holder.mTextViewCouponUseRule.setText("");
        }

        // Start and end are multiplied by 1000L, which turns seconds into milliseconds in long
        // arithmetic. The two formatted times are joined as "start-end" and placed into the
        // item_time string.
        String format = String.format(mContext.getResources().getString(R.string.item_time),
                TimeFormatter.format(data.getStart() * 1000L) + "-" + TimeFormatter.format(data.getEnd() *
                        1000L));
        holder.mTextViewCouponTimeRange.setText(format);
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the DTO's raw type unchanged, so the appended entry reports 6 and any new type
        // number falls through to the default holder.
        return mListData.get(position).getType();
    }

    /*****************
     * item类型定义
     ***************/
    public class ViewHolderJYK extends ViewHolderBase {//加油卡
        public ViewHolderJYK(View itemView) {
            super(itemView);
            mItemBackground.setBackgroundResource(R.mipmap.item_add_oil);
            // Fuel card rows show no validity period, so binding still sets that text but it stays
            // hidden.
            mTextViewCouponTimeRange.setVisibility(View.GONE);
        }
    }

    public class ViewHolderXJQ extends ViewHolderBase {//现金券
        public ViewHolderXJQ(View itemView) {
            super(itemView);
            mItemBackground.setBackgroundResource(R.mipmap.item_money);
        }
    }

    public class ViewHolderXCQ extends ViewHolderBase {//洗车券
        public ViewHolderXCQ(View itemView) {
            super(itemView);
            mItemBackground.setBackgroundResource(R.mipmap.item_base_card);
            float titlePix = mContext.getResources().getDimension(R.dimen.gift_clean_title);
            mTextViewCouponPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlePix);
        }
    }

    public class ViewHolderCoupon extends ViewHolderBase {//优惠卷
        public ImageView mIcon;

        public ViewHolderCoupon(View itemView) {
            super(itemView);
            mItemBackground.setBackgroundResource(R.mipmap.item_coupon);
            mIcon = (ImageView) itemView.findViewById(R.id.iv_coupon_icon);
            // The icon view exists in the shared layout. Only coupon rows make it visible.
            mIcon.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolderHB extends ViewHolderBase {//红包
        public ViewHolderHB(View itemView) {
            super(itemView);
            mItemBackground.setBackgroundResource(R.mipmap.item_gx_hb);
        }
    }

    public class ViewHolderBYQ extends ViewHolderBase {//保养券
        public ViewHolderBYQ(View itemView) {
            super(itemView);
            mItemBackground.setBackgroundResource(R.mipmap.item_keep);
        }
    }

    public class ViewHolderOXC extends ViewHolderBase {//洗车券
        public ViewHolderOXC(View itemView) {
            super(itemView);
            mItemBackground.setBackgroundResource(R.mipmap.item_clean);
        }
    }

    public class ViewHolderOther extends ViewHolderBase {//其他
        public ViewHolderOther(View itemView) {
            super(itemView);
            mItemBackground.setVisibility(View.GONE);
            // Hiding the item view itself, not just its background, leaves the row with no visible
            // content.
            itemView.setVisibility(View.GONE);
        }
    }

    public class ViewHolderYang extends RecyclerView.ViewHolder {//养车
        public ViewHolderYang(View itemView) {
            super(itemView);
            // The listener is set once at creation and receives this holder and the adapter. It
            // does not depend on bound data, because this row carries no DTO fields.
            itemView.setOnClickListener(new ViewHolderYangClickListener(this, CouponListAdapter.this));
        }
    }

    public class ViewHolderBase extends RecyclerView.ViewHolder {//有关联的父类view
        public TextView mTextViewCouponPrice;//优惠价格  优惠价格
        public TextView mTextViewCouponUseRule;//可享折扣  优惠规则
        public TextView mTextViewCouponTimeRange;//使用期限  优惠券时间范围

        public LinearLayout mItemBackground;

        /**
         * All IDs come from item_coupon_layout. Subclasses call this first and then change only
         * the background or visibility of these views.
         */
        public ViewHolderBase(View itemView) {
            super(itemView);
            mTextViewCouponPrice = (TextView) itemView.findViewById(R.id.tv_coupon_show_price);
            mTextViewCouponUseRule = (TextView) itemView.findViewById(R.id.tv_coupon_use_rule);
            mTextViewCouponTimeRange = (TextView) itemView.findViewById(R.id.tv_coupon_timey_range);
            mItemBackground = (LinearLayout) itemView.findViewById(R.id.ll_coupon_background);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for a position.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * 失效的券
     */
    private ArrayList<InsCouponDto> getErrerData() {
        ArrayList<InsCouponDto> list = new ArrayList<>();
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).getType() == 0) {
                list.add(mListData.get(i));
            }
        }
        return list;
    }

    private boolean PhoneFormatVerify(String number) {
        boolean texNum = true;
        if (null != number) {
            String regex = "13\\d{9}|14\\d{9}|15\\d{9}|17\\d{9}|18\\d{9}";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(number);
            if (!m.matches()) {
                ToastUtil.show("手机号有误，请检查！");
                texNum = false;
            }
        }
        return texNum;

    }

}
