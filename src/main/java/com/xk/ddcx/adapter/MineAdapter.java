/*
 * Shows a profile screen as a header row followed by one row per entry of a string-array resource.
 * The header reflects UserManager's login state: when logged in it shows the phone and the default
 * car's icon, otherwise a login button. A row tap passes the row position to performClickToEvent,
 * which matches it against the ENTER_* codes. Most destinations go through checkLogin, which runs
 * the callback at once if logged in, or shows LoginDialog wrapped in ActionLoginCallback.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xk.ddcx.LoginDialog;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.ui.activity.SettingXiaoKaActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * The last row gets its own layout, but it still uses ItemViewHolder.
     */
    private static final int TYPE_ITEM_LAST = 2;

    /**
     * These match adapter positions, because position 0 is the header and row N sits at position
     * N.
     */
    public static final int ENTER_MY_CAR = 1;
    public static final int ENTER_MY_COUPON = 2;
    public static final int ENTER_MY_ADDRESS = 3;
    public static final int ENTER_MY_INS_INF = 4;
    public static final int ENTER_ABOUT = 5;

    private String[] items;



    public MineAdapter(Context context) {
        mContext = context;
        // The array length fixes the row count. The icons are indexed in parallel, so the array
        // must not have more entries than iconRes.
        items = context.getResources().getStringArray(R.array.mine_item_content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_mine_header, viewGroup, false);
            holder = new HeaderViewHolder(view);
        } else {
            if (viewType == TYPE_ITEM_LAST) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_mine_last, viewGroup, false);
                holder = new ItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_mine_layout, viewGroup, false);
                holder = new ItemViewHolder(view);
            }


        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The phone and default car come from UserManager on each bind. The avatar falls back
            // to the default image when there is no car or the car has an empty icon.
            if (UserManager.getInstance().isLogin()) {
                headerHolder.mPhone.setVisibility(View.VISIBLE);
                headerHolder.btnLogin.setVisibility(View.GONE);
                headerHolder.mPhone.setText(UserManager.getInstance().getPhone());
                if (UserManager.getInstance().getDefaultCar() != null) {
                    String icon = UserManager.getInstance().getDefaultCar().getIcon();
                    if (TextUtils.isEmpty(icon)) {
                        headerHolder.ivAvarat.setImageResource(R.mipmap.default_avatar);
                    } else {
                        Picasso.with(mContext).load(icon).noFade().into(headerHolder.ivAvarat);
                    }
                } else {
                    headerHolder.ivAvarat.setImageResource(R.mipmap.default_avatar);
                }

            } else {
                headerHolder.ivAvarat.setImageResource(R.mipmap.default_avatar);
                headerHolder.mPhone.setVisibility(View.GONE);
                headerHolder.btnLogin.setVisibility(View.VISIBLE);
                // The click listener is attached only while logged out, when the button is
                // visible.
                headerHolder.btnLogin.setOnClickListener(new MineLoginClickListener(this));
            }
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Subtracting 1 skips the header, so position 1 maps to items[0] and iconRes[0].
            itemHolder.content.setText(items[position - 1]);
            itemHolder.icon.setImageResource(iconRes[position - 1]);

            itemHolder.itemView.setOnClickListener(new MineItemClickListener(this,  position));


        }
    }

    /**
     * The order must match the mine_item_content array, since both are read with the same index.
     */
    private int[] iconRes = new int[]{
            R.mipmap.ic_mine_car,
            R.mipmap.ic_mine_coupons,
            R.mipmap.ic_mine_addressee,
            R.mipmap.ic_mine_insure,
            R.mipmap.ic_mine_about,
    };

    /**
     * Positions with no matching case do nothing. ENTER_ABOUT opens its screen without a login
     * check.
     */
    final void performClickToEvent(int position) {
        switch (position) {
            case ENTER_MY_CAR:
                jumpToCarCenter();
                break;
            case ENTER_MY_ADDRESS:
                jumpToAddressList();
                break;
            case ENTER_MY_COUPON:
                jumpToMyCoupons();
                break;
            case ENTER_MY_INS_INF:
                jumpToInsInfoList();
                break;
            case ENTER_ABOUT:
                SettingXiaoKaActivity.launch(mContext);
                break;
        }
    }

    private void jumpToInsInfoList() {
        checkLogin(new MineInsureListCallback(this));
    }

    private void jumpToAddressList() {
        checkLogin(new MineAddListCallback(this));
    }

    private void jumpToMyCoupons() {
        checkLogin(new MineCouponListCallback(this));
    }

    private void jumpToMyOrder() {
    }

    private void jumpToCarCenter() {
        checkLogin(new MineCarCenterCallback(this));
    }


    /**
     * Logged-in users get the callback straight away. Otherwise the dialog receives a wrapper
     * holding this adapter and the original callback.
     */
    public void checkLogin(ActionCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            callback.onLogin();
        } else {
            LoginDialog.getInstance().show(mContext, new ActionLoginCallback(this, callback), true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 0 is the header, positions 1 to 4 are items and position 5 is the
        // last row, for a count of 6.
        return position == 0 ? TYPE_HEADER : (position == items.length ? TYPE_ITEM_LAST : TYPE_ITEM);
    }

    @Override
    public int getItemCount() {
        return items.length + 1;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView mPhone;
        public CircleImageView ivAvarat;
        public Button btnLogin;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            ivAvarat = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            btnLogin = (Button) itemView.findViewById(R.id.btn_login);
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_item_icon);
            content = (TextView) itemView.findViewById(R.id.tv_item_content);
        }
    }


    /**
     * Action to run once the user is known to be logged in, used by checkLogin.
     */
    public interface ActionCallback {
        void onLogin();
    }
}
