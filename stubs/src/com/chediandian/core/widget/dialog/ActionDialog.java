// Stand-in for the maker's UI library (com.chediandian.core): a bottom dialog with a column of action buttons.
package com.chediandian.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A press calls that button's listener with the dialog; the listener dismisses it when it should close.
 */
public class ActionDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(View view, ActionDialog dialog);
    }

    ActionDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        for (int i = 0; i < builder.texts.size(); i++) {
            final OnButtonClickListener listener = builder.listeners.get(i);
            Button button = new Button(builder.context);
            button.setText(builder.texts.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, ActionDialog.this);
                }
            });
            content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(builder.width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        final Context context;
        final List<Integer> texts = new ArrayList<Integer>();
        final List<OnButtonClickListener> listeners = new ArrayList<OnButtonClickListener>();
        final int[] padding = new int[4];
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Adds a button below the earlier ones, labelled with the string resource textId.
         */
        public Builder addButton(int textId, OnButtonClickListener listener) {
            texts.add(textId);
            listeners.add(listener);
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            padding[0] = left;
            padding[1] = top;
            padding[2] = right;
            padding[3] = bottom;
            return this;
        }

        /**
         * Window width in pixels, or a ViewGroup.LayoutParams constant (-1 fills the screen width).
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ActionDialog create() {
            return new ActionDialog(this);
        }
    }
}
