/*
 * Shows a brand list grouped under sticky letter headers, with a letter index bar, and a drawer
 * holding a series list half the screen wide. Brands are fetched from the car service into the
 * shared brands field while the spinner shows, and pulling down reloads them. Row clicks,
 * refreshes and index touches go to helper listener and adapter classes that receive this
 * activity. The caller reads the chosen brand and series ids and names from the result.
 */
package com.xk.ddcx.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chediandian.core.ui.ViewInjector;
import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DisplayUtil;
import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.CarBrand;
import com.xk.ddcx.rest.model.CarSeries;
import com.xk.ddcx.widget.DividerItemDecoration;
import com.xk.ddcx.widget.IndexView;
import com.xk.ddcx.widget.StickyRecyclerHeadersAdapter;
import com.xk.ddcx.widget.StickyRecyclerHeadersDecoration;

import java.util.List;

@XKLayout(R.layout.activity_car_select_brand_layout)
public class SelectCarBrandActivity extends BaseActivity{

    StickyRecyclerHeadersDecoration stickyDecoration;

    public static void start(Activity activity, int requestCode) {
        // Started for a result so the caller gets the chosen brand and series back under
        // requestCode.
        activity.startActivityForResult(new Intent(activity, SelectCarBrandActivity.class), requestCode);
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        // A new manager is made on each call because a LayoutManager can be attached to only one
        // RecyclerView.
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Both lists get their adapters before loadBrands starts, so there is somewhere to show
        // the data when it arrives.
        setupBrandList();

        setupSeriesList();

        loadBrands();
        brandRefresh.setOnRefreshListener(new BrandRefreshListener(this));


        seriesRefresh.setOnRefreshListener(new SeriesRefreshListener(this));


        // Touching a letter on the index bar is handled by LetterTouchListener.
        indexView.setOnTouchLetterChangeListenner(new LetterTouchListener(this));


        //让导航抽屉不能使用
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }





    /**
     * Package-private so the refresh listener can call it again on pull-to-refresh.
     */
    final void loadBrands() {
        // The spinner is shown before the request starts; BrandListCallback is given the activity
        // so the result can reach it.
        brandRefresh.setRefreshing(true);
        XKApplication.getRestClient().getCarService().listCarBrands(new BrandListCallback(this,context));
    }

    private void setupBrandList() {
        // Dividers are 0.5 dp high; the sticky header decoration shares the adapter so its headers
        // line up with the rows.
        brandRecycler.setHasFixedSize(false);
        brandRecycler.setLayoutManager(createLayoutManager());
        brandRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST,
                DisplayUtil.dpToPx(this, 0.5f), Color.parseColor("#E5E5E5")));
        BrandClickAdapter adapter = new BrandClickAdapter(this);
        brandRecycler.setAdapter(adapter);
        ((SimpleItemAnimator) brandRecycler.getItemAnimator()).setSupportsChangeAnimations(true);

        // Added after the divider decoration, so headers are drawn over the rows and dividers.
        stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        brandRecycler.addItemDecoration(stickyDecoration);
    }

    @XKView(R.id.recycler_car_select_brand)
    RecyclerView brandRecycler;

    @XKView(R.id.recycler_car_select_brand1)
    RecyclerView seriesRecycler;

    @XKView(R.id.refresh)
    SwipeRefreshLayout brandRefresh;

    @XKView(R.id.refresh_2)
    SwipeRefreshLayout seriesRefresh;

    @XKView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @XKView(R.id.index_view)
    IndexView indexView;

    private void setupSeriesList() {
        // The width is half the screen; on a 1080 px wide screen that gives 540 px.
        seriesRecycler.setHasFixedSize(true);
        seriesRecycler.setLayoutManager(createLayoutManager());
        SeriesClickAdapter adapter = new SeriesClickAdapter(this);
        seriesRecycler.setAdapter(adapter);
        ((SimpleItemAnimator) seriesRecycler.getItemAnimator()).setSupportsChangeAnimations(true);

        ViewGroup.LayoutParams params = seriesRecycler.getLayoutParams();
        params.width = (int) (DisplayUtil.getScreenWidth(this) * 0.5);
        seriesRecycler.setLayoutParams(params);
    }

    int selectedBrandId;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the series drawer is open, back closes it and consumes the event instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(seriesRefresh)) {
            drawerLayout.closeDrawer(seriesRefresh);
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    String selectedBrandName;
    static final String TAG = SelectCarBrandActivity.class.getSimpleName();
    Context context;

    /**
     * Both lists may be null before loading, and the adapters then report 0 items.
     */
    List<CarBrand> brands;
    List<CarSeries> series;

    /**
     * Series rows are plain TextViews built in code, with no layout inflation.
     */
    public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

        public class SeriesViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;

            public SeriesViewHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView) itemView;
            }
        }

        @Override
        public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSeriesHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SeriesViewHolder holder, int position) {
            bindSeries(holder, position);
        }

        @Override
        public int getItemCount() {
            return series == null ? 0 : series.size();
        }

        public void bindSeries(SeriesViewHolder holder, int position) {
            CarSeries carSeries = series.get(position);
            holder.nameView.setText(carSeries.getSeriesName());
        }

        public SeriesViewHolder createSeriesHolder(ViewGroup parent, int viewType) {
            // Each row is 50 dp high, left-padded 8 dp and vertically centred.
            TextView textView = new TextView(SelectCarBrandActivity.this);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(SelectCarBrandActivity.this, 50)));
            textView.setMinimumHeight(DisplayUtil.dpToPx(SelectCarBrandActivity.this, 50));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(R.drawable.default_item_selector);
            textView.setTextSize(16);
            textView.setPadding(DisplayUtil.dpToPx(SelectCarBrandActivity.this, 8), 0, 0, 0);
            textView.setTextColor(Color.parseColor("#333333"));
            return new SeriesViewHolder(textView);
        }
    }

    /**
     * Brand rows show a name and a logo, with sticky headers grouped by the first letter of the
     * alpha code.
     */
    public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> implements
            StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        public class BrandViewHolder extends RecyclerView.ViewHolder {
            @XKView(R.id.tv_car_brand_name)
            TextView nameView;

            @XKView(R.id.iv_car_pic)
            ImageView logoView;

            public BrandViewHolder(View itemView) {
                super(itemView);
                // Binds the annotated name and logo views from the inflated item.
                ViewInjector.inject(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(BrandViewHolder holder, int position) {
            bindBrand(holder, position);
        }

        @Override
        @SuppressLint("InflateParams")
        public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBrandHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return brands == null ? 0 : brands.size();
        }

        public void bindBrand(BrandViewHolder holder, int position) {
            CarBrand brand = brands.get(position);
            holder.nameView.setText(brand.getBrandName());
            Picasso.with(SelectCarBrandActivity.this).load(brand.getIcon()).into(holder.logoView);
        }

        @SuppressLint("InflateParams")
        public BrandViewHolder createBrandHolder(ViewGroup parent, int viewType) {
            // Inflating with a null root means the item's root layout params are not applied, so
            // the RecyclerView gives it default params.
            View view = LayoutInflater.from(SelectCarBrandActivity.this).inflate(R.layout.item_car_brand_layout, null);
            return new BrandViewHolder(view);
        }

        @Override
        public long getHeaderId(int position) {
            CarBrand brand = brands.get(position);
            return brand.getAlphaCode().charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // Headers are square TextViews of 65 dp, with bold, centred text at 17 sp.
            TextView textView = new TextView(SelectCarBrandActivity.this);
            textView.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtil.dpToPx(SelectCarBrandActivity.this, 65), DisplayUtil.dpToPx
                    (SelectCarBrandActivity.this, 65)));
            textView.setMinimumHeight(DisplayUtil.dpToPx(SelectCarBrandActivity.this, 65));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(17);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(Color.parseColor("#333333"));
            return new CarBrandViewHolder(this, textView);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header shows the full alpha code of the brand at that position.
            String code = brands.get(position).getAlphaCode();
            ((TextView) holder.itemView).setText(code);
        }
    }
}
