/*
 * Builds a permission row in code: a weighted title taken from android:text and a status label.
 * mShowType is the single state that both the label and click reports read.
 */
package com.syvolin.account.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 权限一行：名称（android:text）+ 状态；点击时告诉监听者当前状态。
 */
public class MyPerssionView extends LinearLayout {

    public enum ShowType {YES, NO}

    public interface onItemClickListener {
        void onItemClick(ShowType showType);
    }

    private final TextView mState;
    private ShowType mShowType = ShowType.NO;
    private onItemClickListener mListener;

    public MyPerssionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mState = new TextView(context);
        addView(mState);
        // Sets the initial label so it matches the NO default before any caller reports a state.
        showType(ShowType.NO);
        setOnClickListener(v -> {
            // A click never changes the row's state; the caller must check the permission and call
            // showType to update it.
            if (mListener != null) mListener.onItemClick(mShowType);
        });
    }

    public void showType(ShowType showType) {
        mShowType = showType;
        mState.setText(showType == ShowType.YES ? "已开启" : "去开启");
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
