/*
 * Non-cancelable dialog whose only content is a text view, whose text setTextContent sets.
 */
package com.velvabex.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 加载中对话框，只有一行文字
 */
public class LoadingDialog extends Dialog {
    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        textView = new TextView(context);
        // Padding is in pixels, 48 on each side.
        textView.setPadding(48, 48, 48, 48);
        setContentView(textView);
    }

    public void setTextContent(String text) {
        textView.setText(text);
    }
}
