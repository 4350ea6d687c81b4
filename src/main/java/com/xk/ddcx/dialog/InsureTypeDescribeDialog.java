/*
 * Shows an explanation for one insurance question in a dialog 80% of the screen wide. The
 * constructor stores which entry of the insure_describe string array to use. onCreate sets the
 * layout and width, loads the array, finds the three text views and then fills them; fillData
 * relies on both steps before it. Each entry holds three '#'-separated parts: the question, its
 * explanation and the buying condition.
 */
package com.xk.ddcx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xk.ddcx.R;

/**
 * 保险问题提示dialog
 */
public class InsureTypeDescribeDialog extends Dialog {

    /**
     * 问题数量
     */
    private final static int INSURE_QUESTION_COUNT = 11;
    private TextView mTextViewInsureContentQuestion;
    private TextView mTextViewInsureContent;
    private TextView mTextViewBuyCondition;
    private String[] questionArr;
    /**
     * 要显示的问题在questionArr中的下标
     */
    private int mDescribeIndex;

    public InsureTypeDescribeDialog(Context context, int theme, int describeIndex) {
        super(context, theme);
        mDescribeIndex = describeIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insure_type_describe);
        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the display, e.g. 1080 px gives 864 px.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        window.setAttributes(lp);
        questionArr = getContext().getResources().getStringArray(R.array.insure_describe);
        initUI();
        fillData();
    }

    private void initUI() {
        mTextViewInsureContentQuestion = (TextView) findViewById(R.id.tv_insure_content_question);
        mTextViewInsureContent = (TextView) findViewById(R.id.tv_insure_content);
        mTextViewBuyCondition = (TextView) findViewById(R.id.tv_buy_condition);
    }

    private void fillData() {
        // An index outside the array leaves the text views as the layout defines them.
        if (mDescribeIndex < 0 || mDescribeIndex >= questionArr.length) {
            return;
        }
        String questionContent = questionArr[mDescribeIndex];
        // "Q#A#C" gives three parts and fills all views. "Q#A#" gives only two, because split
        // drops trailing empty strings, so nothing is filled.
        String[] contentArr = questionContent.split("#");
        if (contentArr.length != 3) {
            return;
        } else {
            mTextViewInsureContentQuestion.setText(contentArr[0]);
            mTextViewInsureContent.setText(contentArr[1]);
            mTextViewBuyCondition.setText(contentArr[2]);
        }
    }

}
