// Stand-in part of the yycutsdklibrary cropper (also used by YYScreenCutSDK): shows a picture and lets the finger drag a rectangle on it.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropView extends View {

    public interface OnRectListener {
        void onRect(Rect rect);
    }

    private final Bitmap mBitmap;
    private final RectF mShown = new RectF();
    private final Paint mPaint = new Paint();
    private float mX0, mY0, mX1, mY1;
    private OnRectListener mListener;

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
    }

    /** Called when the finger lifts, with getRect(). */
    public void setOnRectListener(OnRectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale, h = mBitmap.getHeight() * scale;
        mShown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(mBitmap, null, mShown, null);
        canvas.drawRect(Math.min(mX0, mX1), Math.min(mY0, mY1), Math.max(mX0, mX1), Math.max(mY0, mY1), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mX0 = event.getX();
            mY0 = event.getY();
        }
        mX1 = event.getX();
        mY1 = event.getY();
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onRect(getRect());
        }
        return true;
    }

    /**
     * The dragged rectangle in picture pixels, or null when nothing was dragged.
     */
    public Rect getRect() {
        float scale = mShown.width() / mBitmap.getWidth();
        Rect rect = new Rect(toPicture(Math.min(mX0, mX1) - mShown.left, scale, mBitmap.getWidth()),
                toPicture(Math.min(mY0, mY1) - mShown.top, scale, mBitmap.getHeight()),
                toPicture(Math.max(mX0, mX1) - mShown.left, scale, mBitmap.getWidth()),
                toPicture(Math.max(mY0, mY1) - mShown.top, scale, mBitmap.getHeight()));
        return rect.width() > 1 && rect.height() > 1 ? rect : null;
    }

    private static int toPicture(float shown, float scale, int max) {
        return Math.max(0, Math.min(max, (int) (shown / scale)));
    }

    public static Bitmap crop(Bitmap bitmap, Rect rect) {
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }
}
