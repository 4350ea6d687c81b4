/*
 * Two-step plate prefix picker. The main grid lists province entries, and a drawer grid lists
 * letters A to Z, each prefixed with the chosen province character. Tapping a province stores its
 * first character in selectedProvince, refreshes the letter grid and opens the drawer. Tapping a
 * letter returns the combined prefix and finishes. An optional "selectPrefix" extra preselects a
 * province, and the back key first closes an open drawer.
 */
package com.xk.ddcx.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DensityUtil;
import com.xk.ddcx.R;
import com.xk.ddcx.app.BaseActivity;

/**
 * 选择车牌号列表
 */
@XKLayout(R.layout.activity_car_select_plate_number_layout)
public class SelectPlateNumberActivity extends BaseActivity {

    /**
     * Each entry begins with a one-character province abbreviation, and only that character is
     * kept when the entry is chosen. The array index is the grid position that
     * PlateCharacterClickListener uses to look an entry up.
     */
    static final String PROVINCES[] = new String[]{"京 (北京)", "沪 (上海)", "粤 (广东)",
            "浙 (浙江)", "津 (天津)", "渝 (重庆)", "川 (四川)", "苏 (江苏)", "鄂 (湖北)",
            "皖 (安徽)", "湘 (湖南)", "闽 (福建)", "黑 (黑龙江)", "吉 (吉林)",
            "辽 (辽宁)", "鲁 (山东)", "冀 (河北)", "甘 (甘肃)", "陕 (陕西)", "宁 (宁夏)", "豫 (河南)",
            "晋 (山西)", "赣 (江西)", "琼 (海南)", "贵 (贵州)", "黔(贵州)", "云 (云南)", "桂 (广西)",
            "青 (青海)", "新 (新疆)", "蒙 (内蒙古)", "藏 (西藏)", "使(大使馆)"};

    @XKView(R.id.recycler_car_select_plate_number)
    private RecyclerView plateNumberList;

    @XKView(R.id.recycler_car_select_plate_number_character)
    RecyclerView prefixList;

    @XKView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Shared by both adapters and PlateCharacterClickListener. The letter grid formats every
     * letter with it, and this default holds until a province is chosen.
     */
    String selectedProvince = "京";

    /**
     * There are 26 formats, one per letter A to Z, and each puts selectedProvince in front of its
     * letter. For example, "%sB" with "X" gives "XB".
     */
    private static final String[] LETTER_FORMATS = new String[]{"%sA", "%sB", "%sC", "%sD",
            "%sE", "%sF", "%sG", "%sH", "%sI", "%sJ", "%sK", "%sL", "%sM",
            "%sN", "%sO", "%sP", "%sQ", "%sR", "%sS", "%sT", "%sU", "%sV", "%sW",
            "%sX", "%sY", "%sZ"};


    /**
     * A non-empty selectPrefix preselects the province whose entry starts with its first character.
     */
    public static void start(Activity activity, int requestCode, String selectPrefix) {
        Intent i = new Intent(activity, SelectPlateNumberActivity.class);
        // The extra may be null or empty, and in that case onCreate keeps the default province.
        i.putExtra("selectPrefix", selectPrefix);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Three columns for both grids. Each list gets its own instance because a layout manager can
     * be attached to only one RecyclerView.
     */
    private GridLayoutManager createGridLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists need adapters before the prefix lookup below, which refreshes prefixList's
        // adapter.
        setupPlateNumberList();
        setupPrefixList();
        String selectPrefix = getIntent().getStringExtra("selectPrefix");
        if (!TextUtils.isEmpty(selectPrefix)) {
            // Only the first character of the extra is compared against the entries.
            String prefixFirstChar = selectPrefix.substring(0, 1);
            for (int i = 0; i < PROVINCES.length; i++) {
                // Matches the entry's leading character only, not its region name, e.g. "宁" matches
                // "宁 (宁夏)" and not "辽 (辽宁)".
                if (PROVINCES[i].startsWith(prefixFirstChar)) {
                    selectedProvince = PROVINCES[i];
                    // Keeps just the entry's leading character, the same way a tap in
                    // PlateCharacterClickListener does.
                    selectedProvince = selectedProvince.substring(0, 1);
                    // Rebinds the letter grid so its letters show the preselected province
                    // character.
                    prefixList.getAdapter().notifyDataSetChanged();
                    // The first matching entry wins, and any later entries are not checked.
                    break;
                }
            }
        }
    }

    private void setupPlateNumberList() {
        // The size is fixed because the item count comes from a constant array.
        plateNumberList.setHasFixedSize(true);
        plateNumberList.setLayoutManager(createGridLayoutManager());
        plateNumberList.setAdapter(new PlateNumberAdapter());
        ((SimpleItemAnimator) plateNumberList.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    private void setupPrefixList() {
        // The letter grid also has a constant item count, so its size is fixed as well.
        prefixList.setHasFixedSize(true);
        prefixList.setLayoutManager(createGridLayoutManager());
        prefixList.setAdapter(new PlateCharacterAdapter());
        ((SimpleItemAnimator) prefixList.getItemAnimator()).setSupportsChangeAnimations(true);

    }

    /**
     * A released back key while the drawer is open only closes the drawer and consumes the event,
     * so the activity stays open. Otherwise the default handling runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(prefixList)) {
            drawerLayout.closeDrawer(prefixList);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public class PlateCharacterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // Outer activity, used by the item click listener
        final SelectPlateNumberActivity activity = SelectPlateNumberActivity.this;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPrefix((PlateCharacterViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPrefixViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // One cell per letter format, which makes 26 cells.
            return LETTER_FORMATS.length;
        }

        public void bindPrefix(PlateCharacterViewHolder holder, int position) {
            // For example, position 0 with the default selectedProvince "京" gives "京A".
            String text = String.format(LETTER_FORMATS[position], selectedProvince);
            holder.prefixView.setText(text);
            // The listener carries the formatted text, so a tap returns exactly what this cell
            // shows.
            holder.prefixView.setOnClickListener(new PlatePrefixClickListener(this, text));
        }

        public PlateCharacterViewHolder createPrefixViewHolder(ViewGroup parent, int viewType) {
            TextView prefixView = new TextView(SelectPlateNumberActivity.this);
            prefixView.setTextColor(Color.parseColor("#333333"));
            // Each cell is 50dp high with centred text, and the grid fills each column's width.
            prefixView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(SelectPlateNumberActivity.this, 50f)));
            prefixView.setGravity(Gravity.CENTER);
            return new PlateCharacterViewHolder(prefixView);
        }

        public class PlateCharacterViewHolder extends RecyclerView.ViewHolder {

            TextView prefixView;

            public PlateCharacterViewHolder(View itemView) {
                super(itemView);
                prefixView = (TextView) itemView;
            }
        }


    }

    public class PlateNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // Outer activity, used by the item click listener
        final SelectPlateNumberActivity activity = SelectPlateNumberActivity.this;


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPlateNumber((PlateNumberViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPlateNumberViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // One cell per PROVINCES entry.
            return PROVINCES.length;
        }

        public void bindPlateNumber(PlateNumberViewHolder holder, int position) {
            holder.plateNumberView.setText(PROVINCES[position]);
            // Passes the position so the listener reads PROVINCES[position] when tapped.
            holder.plateNumberView.setOnClickListener(new PlateCharacterClickListener(this, position));

        }

        public PlateNumberViewHolder createPlateNumberViewHolder(ViewGroup parent, int viewType) {
            TextView plateNumberView = new TextView(SelectPlateNumberActivity.this);
            plateNumberView.setTextColor(Color.parseColor("#333333"));
            plateNumberView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(SelectPlateNumberActivity.this, 50f)));
            plateNumberView.setGravity(Gravity.CENTER);
            return new PlateNumberViewHolder(plateNumberView);
        }

        public class PlateNumberViewHolder extends RecyclerView.ViewHolder {
            TextView plateNumberView;

            public PlateNumberViewHolder(View itemView) {
                super(itemView);
                plateNumberView = (TextView) itemView;
            }

        }


    }


}
