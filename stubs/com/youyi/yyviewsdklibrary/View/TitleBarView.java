// Stand-in for the yyviewsdklibrary TitleBarView: back, title (android:text) and menu (android:hint) in a row, each click reaching the listener
// (back with no listener closes the screen). Back reads "返回" unless android:contentDescription names it; an empty back or menu label is hidden.
package com.youyi.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {

    public interface onItemClickListener {
        void onBackClick(View v);

        void onMenuClick(View v);

        void onTitleClick(View v);
    }

    protected final TextView mTitle;
    protected final TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.contentDescription});
        TextView back = addText(a.hasValue(2) ? a.getText(2) : "返回", 0);
        mTitle = addText(a.getText(0), 1);
        mMenu = addText(a.getText(1), 0);
        a.recycle();
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        back.setOnClickListener(v -> {
            if (mListener != null) mListener.onBackClick(v);
            else if (context instanceof Activity) ((Activity) context).finish();
        });
        mTitle.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleClick(v);
        });
        mMenu.setOnClickListener(v -> {
            if (mListener != null) mListener.onMenuClick(v);
        });
    }

    private TextView addText(CharSequence text, int weight) {
        TextView textView = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setText(text);
        if (weight == 0 && TextUtils.isEmpty(text)) textView.setVisibility(GONE);
        addView(textView, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMenu(String menu) {
        mMenu.setText(menu);
        mMenu.setVisibility(TextUtils.isEmpty(menu) ? GONE : VISIBLE);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }
}
