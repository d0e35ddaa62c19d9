// Stand-in for the lmiot float-view library: the round ball, telling a tap from a swipe left, right, up or down.
package com.lmiot.floatviewsdklibrary.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;

public class FloatView extends View {

    public enum Mode {CLICK, LEFT, RIGHT, UP, DOWN}

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final YYFloatButton.OnDirectListener mListener;
    private float mDownX, mDownY;

    public FloatView(Context context, YYFloatButton.OnDirectListener listener) {
        super(context);
        mListener = listener;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getRawX();
            mDownY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getRawX() - mDownX, dy = event.getRawY() - mDownY;
            if (Math.max(Math.abs(dx), Math.abs(dy)) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                performClick();
            } else if (Math.abs(dx) > Math.abs(dy)) {
                mListener.result(dx < 0 ? Mode.LEFT : Mode.RIGHT);
            } else {
                mListener.result(dy < 0 ? Mode.UP : Mode.DOWN);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        mListener.result(Mode.CLICK);
        return true;
    }
}
