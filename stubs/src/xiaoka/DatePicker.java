// Stand-in for the maker's date picker dialog (xiaoka.DatePicker).
package xiaoka;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chediandian.core.util.DensityUtil;

import java.util.Calendar;

/**
 * Shows a title and a date; 确定 reports the picked day (at the time of day of the date set) in seconds.
 */
public class DatePicker extends Dialog {

    public interface DateSelectListener {
        /**
         * @param time the picked date in seconds since the epoch
         */
        void onDateSelected(long time);
    }

    private final TextView titleView;
    private final android.widget.DatePicker picker;
    private final Calendar calendar = Calendar.getInstance();
    private DateSelectListener listener;

    public DatePicker(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtil.dpToPx(context, 16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(padding, padding, padding, 0);
        content.addView(titleView);

        picker = new android.widget.DatePicker(context);
        content.addView(picker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                dismiss();
                if (listener != null) {
                    listener.onDateSelected(calendar.getTimeInMillis() / 1000);
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        setContentView(content);
        showCalendar();
    }

    /**
     * @param millis the date to show, in milliseconds since the epoch
     */
    public void setDate(long millis) {
        calendar.setTimeInMillis(millis);
        showCalendar();
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    private void showCalendar() {
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
