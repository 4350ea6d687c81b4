/*
 * Presents a list of SelectCondDto options as a radio-style grid in a bottom dialog and returns
 * the chosen option's value on confirm. setSelectDataAndCallBack marks which options start checked
 * and must run before show, since show reads the list size. Tapping a box stores that option's
 * value in currentSelectPrice, checks only that option and redraws the grid. Confirm passes
 * currentSelectPrice to the callback. The dialog, its layout and its title are fixed on the first
 * show.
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
import android.widget.GridView;
import android.widget.TextView;

import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.ui.XKViewUtils;
import com.chediandian.core.view.dialog.XKDialog;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.SelectCondDto;

import java.util.List;

public class InsSingleSelectDialog {
    private Context mContext;
    private XKDialog mXKDialog;
    List<SelectCondDto> list;

    @XKView(R.id.mGridView)
    private GridView mGridView;

    @XKView(R.id.tv_dialog_title)
    private TextView dialogTitle;

    private String[] array;

    private SelectCallBack callback;

    /**
     * Holds the value of the selected option; it starts as the value passed in and changes on each
     * tap.
     */
    String currentSelectPrice;
    private int selectPos;

    private String title;

    @XKOnClick(R.id.btn_confirm)
    public void processClick(View view){
        switch (view.getId()){
            case R.id.btn_confirm:
                // Sends the value before closing; callback has no null check here.
                callback.onSelectChanged(currentSelectPrice);
                mXKDialog.dismiss();
                break;
        }
    }


    /**
     * Checks each dto whose value equals selectPrice and unchecks the rest. A null selectPrice
     * leaves all of them unchecked, and a dto with a null value throws here.
     */
    public void setSelectDataAndCallBack(List<SelectCondDto> list,String selectPrice,SelectCallBack callback){
        this.list = list;
        this.callback = callback;
        this.currentSelectPrice = selectPrice;
        for(SelectCondDto dto:list){
            if(dto.getValue().equals(selectPrice)){
                dto.setChecked(true);
            }else{
                dto.setChecked(false);
            }
        }
    }

    /**
     * Read only when the dialog is first built, so it must be set before the first show.
     */
    public void setDialogTitle(String title){
        this.title = title;

    }
    public void show(Context context) {
        if(mXKDialog==null){
            mContext = context;
            mXKDialog = new XKDialog(context);
            mXKDialog.setGravity(Gravity.BOTTOM);
            mXKDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //item个数如果大于4，显示长的dialog
            View view = null;
            // More than four items use the taller dialog_ins_select layout, e.g. 5 items, while 4
            // or fewer use dialog_ins_extra. Both layouts need the grid and title ids, because
            // inject and setText rely on them.
            if(list.size()>4){
                view = LayoutInflater.from(context).inflate(R.layout.dialog_ins_select, null);
            }else{
                view = LayoutInflater.from(context).inflate(R.layout.dialog_ins_extra, null);

            }
            mXKDialog.setContentView(view);

            mXKDialog.setCanceledOnTouchOutside(true);
            mXKDialog.setAnimationStyle(0);
            XKViewUtils.inject(this, view);

            dialogTitle.setText(title);
            initUI(context);

            //自定不对话框的大小
            Window window = mXKDialog.getWindow();
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (display.getWidth()*0.95); //设置宽度
            window.setAttributes(lp);
        }
        mXKDialog.show();
    }

    private void initUI(Context context) {

        array = context.getResources().getStringArray(R.array.mine_item_content);


        // Finds the first checked index to scroll to; if none is checked, selectPos keeps its
        // previous value, which starts at 0.
        for(int i=0;i<list.size();i++){
            if(list.get(i).isChecked()){
                selectPos = i;
                break;
            }
        }
        MyAdapter adapter = new MyAdapter();
        mGridView.setAdapter(adapter);
        // after the adapter, which resets the selection
        mGridView.setSelection(selectPos);
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SelectCondDto dto =  list.get(position);
            View view =  View.inflate(mContext, R.layout.item_ins_single_select_gridview, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_select);
            checkBox.setText(dto.getName());
            checkBox.setChecked(dto.isChecked());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded at tap time, so a dialog closed by touching outside keeps this
                    // choice for the next confirm.
                    currentSelectPrice = dto.getValue();


                    for(SelectCondDto dt:list){
                        // Matches by name rather than value, so options sharing a name are all
                        // checked together.
                        if(dt.getName().equals(dto.getName())){
                            dt.setChecked(true);
                        }else{
                            dt.setChecked(false);
                        }
                    }
                   // Redrawing rebuilds every row from the flags, so the other boxes appear
                   // unchecked. Tapping the already-checked box briefly unchecks it, and the
                   // redraw then shows it checked again.
                   MyAdapter.this.notifyDataSetChanged();
                }
            });

            return view;
        }
    }

    public interface SelectCallBack{
        public void onSelectChanged(String priceId);
    }
}
