/*
 * Lists the cities the service offers in a pull-to-refresh list and returns the one the user taps.
 * onCreate configures the list and calls loadCities, whose CityCallback fills the package-visible
 * adapter and recyclerView fields. The adapter shows one row per city plus a single trailing
 * footer row. Each city row carries a CityClickListener that sets the result and finishes the
 * activity, and a refresh reruns the same request.
 */
package com.xk.ddcx.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DensityUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.widget.DividerItemDecoration;

import java.util.List;

/**
 * 选择城市
 */
@XKLayout(R.layout.activity_select_city_layout)
public class SelectCityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Package-visible so CityCallback can attach the adapter to it.
     */
    @XKView(R.id.list)
    SuperRecyclerView recyclerView;
    /**
     * Created by CityCallback on the first successful response and attached again on later ones.
     */
    CityPickerAdapter adapter;

    /**
     * Takes no extras. The chosen city comes back to the caller's onActivityResult with the given
     * request code.
     */
    public static void start(final Activity activity, final int requestCode) {
        Intent i = new Intent(activity, SelectCityActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Assigned this activity in onCreate and handed to CityCallback as its Context.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        recyclerView.setLayoutManager(createLayoutManager());
        // Draws a 0.5dp divider in #E5E5E5 between rows, with the height converted to pixels for
        // the density.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, DensityUtil.dp2px(this, 0.5f), Color.parseColor("#E5E5E5")));
        // A pull-to-refresh calls onRefresh, which requests the city list again.
        recyclerView.setRefreshListener(this);
        loadCities();
    }

    private void loadCities() {
        XKApplication.getRestClient().getCarService().listCities(new CityCallback(this,context));
    }

    @Override
    public void onRefresh() {
        loadCities();
    }

    public class CityPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Set once in the constructor. Every position below this list's size is a city row.
         */
        private List<CityBean> cities;
        /**
         * View type for a city row; getItemViewType returns it for every position except the last.
         */
        private static final int ITEM_TYPE_CITY = 1;
        /**
         * View type for the single footer row after the last city.
         */
        private static final int ITEM_TYPE_FOOTER = 2;

        // Outer activity, used by the item click listener
        final SelectCityActivity activity = SelectCityActivity.this;

        public CityPickerAdapter(List<CityBean> cities) {
            this.cities = cities;
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the footer. For example, 3 cities give 4 items, with the footer at
            // position 3.
            return cities.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position equal to the city count, which is one past the last city, is the
            // footer.
            return position == cities.size() ? ITEM_TYPE_FOOTER : ITEM_TYPE_CITY;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder class, which matches the view type that onCreateViewHolder
            // chose for this position.
            if (holder instanceof CityViewHolder) {
                CityViewHolder vh = (CityViewHolder) holder;
                CityBean city = cities.get(position);
                vh.nameView.setText(buildCityLabel(city));
                // A new listener is attached on every bind, so a recycled row returns the city it
                // now shows.
                vh.itemView.setOnClickListener(new CityClickListener(this, city));
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder vh = (FooterViewHolder) holder;
                // The footer always shows the same fixed notice, whatever cities are listed.
                vh.textView.setText("其他城市敬请期待");
            }
        }

        /**
         * Appends the open description in parentheses when it is non-empty. For example, name "A"
         * with description "B" gives "A (B)", and an empty description leaves just "A".
         */
        private String buildCityLabel(CityBean city) {
            StringBuilder builder = new StringBuilder(city.getCityName());
            if (!TextUtils.isEmpty(city.getOpenDesc())) {
                builder.append(" (").append(city.getOpenDesc()).append(")");
            }
            return builder.toString();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated: 50dp high, 16sp text, 12dp left
            // padding, with the item selector as background.
            if (viewType == ITEM_TYPE_CITY) {
                TextView itemView = new TextView(SelectCityActivity.this);
                // The 50dp height is set both in the LayoutParams and as the minimum height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(SelectCityActivity.this, 50f)));
                itemView.setMinimumHeight(DensityUtil.dp2px(SelectCityActivity.this, 50f));
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                itemView.setBackgroundResource(R.drawable.default_item_selector);
                itemView.setTextSize(16);
                itemView.setPadding(DensityUtil.dp2px(SelectCityActivity.this, 12f), 0, 0, 0);
                itemView.setTextColor(Color.parseColor("#333333"));
                return new CityViewHolder(itemView);
            } else {
                // The footer is built like a city row and differs only in its lighter #999999 text
                // colour.
                TextView itemView = new TextView(SelectCityActivity.this);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(SelectCityActivity.this, 50f)));
                itemView.setMinimumHeight(DensityUtil.dp2px(SelectCityActivity.this, 50f));
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                itemView.setBackgroundResource(R.drawable.default_item_selector);
                itemView.setTextSize(16);
                itemView.setPadding(DensityUtil.dp2px(SelectCityActivity.this, 12f), 0, 0, 0);
                itemView.setTextColor(Color.parseColor("#999999"));
                return new FooterViewHolder(itemView);
            }
        }

        /**
         * The item view is itself the TextView, so the holder simply casts it.
         */
        public class CityViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;

            public CityViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView;
            }
        }

        /**
         * The footer view is also a bare TextView, and the holder casts it the same way.
         */
        public class FooterViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public FooterViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }
        }

    }


}
