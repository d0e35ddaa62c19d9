// Stand-in for the yyviewsdklibrary MyButtomView: a cancel / sure button pair reporting to its listener.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyButtomView extends LinearLayout {

    public interface onItemClickListener {
        void onCancelClick(View v);

        void onSureClick(View v);
    }

    private onItemClickListener mListener;

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton("取消").setOnClickListener(v -> {
            if (mListener != null) mListener.onCancelClick(v);
        });
        addButton("确定").setOnClickListener(v -> {
            if (mListener != null) mListener.onSureClick(v);
        });
    }

    private TextView addButton(String text) {
        TextView textView = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
