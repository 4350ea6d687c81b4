// Stand-in for the maker's UI library (com.chediandian.core): a dialog with a title, a message and two buttons.
package com.chediandian.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chediandian.core.common.listener.DialogButtonListener;
import com.chediandian.core.util.DensityUtil;

/**
 * The negative button stands left of the positive one; a press dismisses the dialog and then tells the
 * listener which button it was.
 */
public class ConfirmDialog extends Dialog {

    public interface OnButtonClickListener extends DialogButtonListener {
    }

    public ConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence negativeText,
                         CharSequence positiveText, final DialogButtonListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtil.dpToPx(context, 16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding / 2);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        content.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setPadding(0, padding, 0, padding);
        content.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button negative = new Button(context);
        negative.setText(negativeText);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.negativeButtonClick();
            }
        });
        Button positive = new Button(context);
        positive.setText(positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.positiveButtonClick();
            }
        });
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        setContentView(content);
    }
}
