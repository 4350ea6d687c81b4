/*
 * Lets the user tick any number of options in a bottom grid and returns the whole list on confirm.
 * Call setSelectDataAndCallBack before show. The grid reads that list, and the confirm click calls
 * the callback without a null check. Each checkbox writes its state straight into its
 * BJMPSelectBean, so the caller's own list objects carry the selection. The dialog and adapter are
 * built on the first show only. Width is set to 95% of the screen.
 */
package com.xk.ddcx.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.ui.XKViewUtils;
import com.chediandian.core.view.dialog.XKDialog;
import com.xk.ddcx.R;

import java.util.List;

public class InsMultiSelectDialog {
    private Context mContext;
    private XKDialog mXKDialog;
    /**
     * The caller's list, not a copy, is used, so the caller sees every toggle as it happens.
     */
    private List<BJMPSelectBean> list;

    @XKView(R.id.mGridView)
    private GridView mGridView;

    private String[] array;

    private MultiSelectCallBack callback;

    /**
     * Confirm dismisses the dialog and hands back the same list instance with its updated flags.
     */
    @XKOnClick(R.id.btn_confirm)
    public void processClick(View view){
        switch (view.getId()){
            case R.id.btn_confirm:
                mXKDialog.dismiss();
                // Touching outside closes the dialog without this callback, yet any toggles
                // already made stay in the beans.
                callback.onMultiSelectFinish(list);
                break;
        }
    }


    public void setSelectDataAndCallBack(List<BJMPSelectBean> list, MultiSelectCallBack callback){
        this.list = list;
        this.callback = callback;
    }


    public void show(Context context) {
        if(mXKDialog==null){
            mContext = context;
            mXKDialog = new XKDialog(context);
            mXKDialog.setGravity(Gravity.BOTTOM);
            mXKDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_ins_extra, null);
            mXKDialog.setContentView(view);
            mXKDialog.setCanceledOnTouchOutside(true);
            mXKDialog.setAnimationStyle(0);
            XKViewUtils.inject(this, view);

            // Runs after inject because the adapter is attached to mGridView, which inject fills.
            initUI(context);

            //自定不对话框的大小
            Window window = mXKDialog.getWindow();
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sets the width to 95% of the display width, e.g. 1080 px gives 1026 px; the height
            // is left unchanged.
            lp.width = (int) (display.getWidth()*0.95); //设置宽度
            window.setAttributes(lp);
        }
        mXKDialog.show();
    }

    private void initUI(Context context) {

        array = context.getResources().getStringArray(R.array.mine_item_content);

        MyAdapter adapter = new MyAdapter();
        mGridView.setAdapter(adapter);
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows read the list directly, so getItem and getItemId are not needed and return
            // placeholders.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           final BJMPSelectBean bean = list.get(position);
            View view =  View.inflate(mContext, R.layout.item_ins_single_select_gridview, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_select);
            // The saved state is applied before the listener is attached, so binding a row does
            // not go through the listener.
            checkBox.setChecked(bean.isChecked());
            checkBox.setText(bean.getInsTypeName());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the toggle into the captured bean, keeping the shared list in sync
                    // with the grid.
                    bean.setChecked(isChecked);
                }
            });
            return view;
        }
    }

    public interface MultiSelectCallBack{
        public void onMultiSelectFinish(List<BJMPSelectBean> list);
    }

    /**
     * Holds one selectable option; isChecked is changed by the grid and read back by the
     * callback's receiver.
     */
    public static class BJMPSelectBean{
        private int insTypeId;
        private String insTypeName;
        private boolean isChecked;

        public int getInsTypeId() {
            return insTypeId;
        }

        public void setInsTypeId(int insTypeId) {
            this.insTypeId = insTypeId;
        }

        public String getInsTypeName() {
            return insTypeName;
        }

        public void setInsTypeName(String insTypeName) {
            this.insTypeName = insTypeName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

}
