/*
 * Shows the user's coupons as a single-choice list in a bottom dialog and reports the checked row
 * index to a callback when confirm is pressed. Call setSelectDataAndCallBack before show, because
 * the adapter and onClick read mListData and mCallBack. The first show builds the XKDialog and
 * inflates the layout. XKViewUtils.inject then fills mListView from its @XKView id, and the list
 * gets its adapter with row 0 pre-checked. Later calls to show only reshow the same dialog.
 */
package com.xk.ddcx.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chediandian.core.ui.XKOnClick;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.ui.XKViewUtils;
import com.chediandian.core.view.dialog.XKDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.InsCouponDto;

import java.util.List;

public class CouponSelectDialog {

    @XKView(R.id.listview_hong_bao)
    private ListView mListView;

    private List<InsCouponDto> mListData;
    private XKDialog mXKDialog;
    private Context mContext;
    private String mBonusStr;

    private SelectCallBack mCallBack;

    public CouponSelectDialog() {
        // Row template: the amount in yuan, then the expiry date.
        mBonusStr = "%d元抵扣红包，有效期%s";
    }

    public void setSelectDataAndCallBack(List<InsCouponDto> list,SelectCallBack callback){
        this.mListData = list;
        this.mCallBack = callback;
    }
    /**
     * Only the first call stores the context and builds the views; later calls ignore the context
     * argument.
     */
    public void show(Context context) {
        if (mXKDialog == null) {
            mContext = context;
            mXKDialog = new XKDialog(context);
            mXKDialog.setGravity(Gravity.BOTTOM);
            mXKDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_hong_bao_select, null);
            mXKDialog.setContentView(view);
            mXKDialog.setCanceledOnTouchOutside(true);
            mXKDialog.setAnimationStyle(0);
            XKViewUtils.inject(this, view);

            //适配器
            MyAdapter adapter = new MyAdapter();
            mListView.setAdapter(adapter);
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Pre-checking row 0 means confirm reports position 0 even if the user never taps a
            // row.
            mListView.setItemChecked(0,true);

        }
        mXKDialog.show();
    }


    @XKOnClick({R.id.btn_confirm})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Dismisses before notifying, so the callback runs with the dialog already closed.
        mXKDialog.dismiss();
        if(mCallBack!=null){
            mCallBack.onSelectChanged(mListView.getCheckedItemPosition());
        }
    }

    public interface SelectCallBack{
        public void onSelectChanged(int pos);
    }

    public class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mListData==null?0:mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView.
            View view = View.inflate(mContext, R.layout.item_hong_bao_listview_item, null);

            TextView tvItemText = (TextView) view.findViewById(R.id.tv_hong_bao_item_text);
            // The amount is divided by 100 before %d, e.g. 2000 shows as 20; the end time is
            // multiplied by 1000 to get milliseconds, and %tF turns it into a yyyy-MM-dd date.
            tvItemText.setText(String.format(mBonusStr,mListData.get(position).getAmount()/100,String.format("%tF",mListData.get(position).getEnd()*1000L)));

            return view;
        }
    }
}
