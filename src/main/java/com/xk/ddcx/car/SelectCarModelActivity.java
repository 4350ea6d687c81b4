/*
 * Shows the car models of one series in a pull-to-refresh list and returns the model the user
 * taps. start passes the series id as the "seriesId" extra, and onCreate sets up the list and
 * calls loadCarModels to request the models with a CarModelCallback. The callback fills the
 * package-visible adapter and recyclerView fields. Each bound row gets a CarModelClickListener
 * that sets the result and finishes the activity, and a refresh repeats the same request.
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
import android.view.LayoutInflater;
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
import com.xk.ddcx.rest.model.CarModel;
import com.xk.ddcx.widget.DividerItemDecoration;

import java.util.List;

/**
 * 选择车型
 */
@XKLayout(R.layout.activity_select_car_model_layout)
public class SelectCarModelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Package-visible so CarModelCallback can attach the adapter or show the error view on it.
     */
    @XKView(R.id.list)
    SuperRecyclerView recyclerView;
    /**
     * Set by CarModelCallback on the first successful load and reused on every later response.
     */
    CarModelAdapter adapter;
    /**
     * Assigned this activity in onCreate and passed as the Context to each CarModelCallback.
     */
    private Context context;

    /**
     * Starts the picker for a result. The chosen model comes back to the caller's onActivityResult
     * with the given request code.
     */
    public static void start(final Activity activity, String seriesId, final int requestCode) {
        Intent i = new Intent(activity, SelectCarModelActivity.class);
        i.putExtra("seriesId", seriesId);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Plain vertical list layout. It is protected so a subclass can supply a different layout
     * manager.
     */
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        recyclerView.setLayoutManager(createLayoutManager());
        // Draws a 0.5dp divider in #E5E5E5 between rows, with the height converted to pixels for
        // the screen density.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, DensityUtil.dp2px(this, 0.5f), Color.parseColor("#E5E5E5")));
        // A pull-to-refresh calls onRefresh, which sends the request again.
        recyclerView.setRefreshListener(this);
        loadCarModels();
    }

    /**
     * Reads the series id from the launching intent on every call, so each refresh queries the
     * same series.
     */
    private void loadCarModels() {
        String seriesId = getIntent().getStringExtra("seriesId");
        XKApplication.getRestClient().getCarService().listCarModels(seriesId, new CarModelCallback(this,context));
    }

    @Override
    public void onRefresh() {
        loadCarModels();
    }

    public class CarModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Set once in the constructor, and no method in this class replaces it.
         */
        private List<CarModel> models;

        // Outer activity, used by the item click listener
        final SelectCarModelActivity activity = SelectCarModelActivity.this;


        public CarModelAdapter(List<CarModel> models) {
            this.models = models;
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createCarModelViewHolder returns a CarModelViewHolder for
            // every viewType.
            bindCarModel((CarModelViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCarModelViewHolder(parent, viewType);
        }

        /**
         * Fills the name and guide price for this position and attaches a new click listener that
         * carries this row's model. A recycled row therefore always reports the model it currently
         * shows.
         */
        public void bindCarModel(CarModelViewHolder holder, int position) {
            CarModel carModel = models.get(position);
            // an empty value clears what a recycled row showed
            if (!TextUtils.isEmpty(carModel.getModelName())) {
                holder.modelNameView.setText(carModel.getModelName());
            } else {
                holder.modelNameView.setText("");
            }
            if (!TextUtils.isEmpty(carModel.getGuidPrice())) {
                holder.guidePriceView.setText(carModel.getGuidPrice());
            } else {
                holder.guidePriceView.setText("");
            }
            holder.itemView.setOnClickListener(new CarModelClickListener(this, carModel));
        }

        /**
         * Inflates with attachToRoot set to false, so the parent supplies layout params while the
         * RecyclerView attaches the row itself.
         */
        public CarModelViewHolder createCarModelViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_model_layout, parent, false);
            return new CarModelViewHolder(itemView);
        }


        /**
         * Looks up the two text views once per inflated row, so binding does not search the view
         * tree again.
         */
        public class CarModelViewHolder extends RecyclerView.ViewHolder {

            TextView modelNameView;
            TextView guidePriceView;

            public CarModelViewHolder(View itemView) {
                super(itemView);
                modelNameView = (TextView) itemView.findViewById(R.id.tv_car_model_info);
                guidePriceView = (TextView) itemView.findViewById(R.id.tv_car_model_price);
            }
        }


    }


}
