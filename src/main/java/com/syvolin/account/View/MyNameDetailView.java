/*
 * Builds a settings row in code: a title read from the android:text attribute, then a hidden
 * Switch. One listener receives both switch toggles and row clicks.
 */
package com.syvolin.account.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * 设置一行：标题（android:text）+ 开关。开关在 setChecked 之后才显示，只有标题的行点整行。
 */
public class MyNameDetailView extends LinearLayout {

    public interface onItemClickListener {
        void onChecked(boolean checked);

        void onItemClick(View v);
    }

    private final TextView mTitle;
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of padding, for example 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitle = new TextView(context);
        mTitle.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 lets the title take the remaining width and pushes the switch
        // to the end.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        mSwitch.setVisibility(GONE);
        addView(mSwitch);
        // 只报用户的点击，代码里 setChecked 不回调
        mSwitch.setOnClickListener(v -> {
            // The Switch toggles before its click listener runs, so isChecked is already the new
            // state; taps on the switch come here and not to the row listener.
            if (mListener != null) mListener.onChecked(mSwitch.isChecked());
        });
        setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(v);
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        mSwitch.setVisibility(VISIBLE);
        mSwitch.setChecked(checked);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
