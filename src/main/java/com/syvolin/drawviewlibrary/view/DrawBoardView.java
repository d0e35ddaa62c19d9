/*
 * A touch drawing surface that keeps each stroke, shape or text as an Item in draw order and
 * replays the whole list in onDraw. ACTION_DOWN creates an Item with its own Paint from the
 * current settings, and move and up events extend the item in progress. undo and redo move Items
 * between mItems and mUndoItems, and any new Item clears the redo list.
 */
package com.syvolin.drawviewlibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.drawviewlibrary.SDK.DrawViewSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板：每一笔（线、形状、文字）记成一个 Item，可撤销、重做、清空。
 * 模式：1画笔 2任意（同画笔） 3直线 4矩形 5椭圆 6圆 7文字 9橡皮（用白色背景色画）
 */
public class DrawBoardView extends View {
    private final List<Item> mItems = new ArrayList<>();
    private final List<Item> mUndoItems = new ArrayList<>();
    /**
     * The freehand stroke or shape being dragged; null between gestures and for text items.
     */
    private Item mNowItem;
    private int mMode = 1;
    private int mColor = Color.BLACK;
    private int mStrokeWidth = 10;
    private int mTextColor = Color.BLACK;
    private int mTextSize = 60;
    /**
     * Text waiting to be placed; null means a tap in text mode does nothing.
     */
    private String mDrawText;
    private DrawViewSDK.OnDrawTextUpListener mOnDrawTextUpListener;

    private static class Item {
        int mode;
        Paint paint;
        Path path = new Path();
        /**
         * x0,y0 is the touch-down point and x1,y1 the latest point; shapes use these, while
         * freehand modes draw path.
         */
        float x0, y0, x1, y1;
        String text;
    }

    public DrawBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(int mode) {
        mMode = mode;
    }

    public void setPaintColor(int color) {
        mColor = color;
    }

    public void setLineStrokeWidth(int width) {
        mStrokeWidth = width;
    }

    public void setDrawTextColor(int color) {
        mTextColor = color;
    }

    public void setDrawTextSize(int size) {
        mTextSize = size;
    }

    /**
     * 文字模式下，下一次点击画板时把文字放在点击处，然后回调 result(true)
     */
    public void setDrawText(String text, DrawViewSDK.OnDrawTextUpListener listener) {
        mDrawText = text;
        mOnDrawTextUpListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Item item = new Item();
                item.mode = mMode;
                item.x0 = item.x1 = x;
                item.y0 = item.y1 = y;
                // Each Item gets its own Paint, so later color or width changes leave finished
                // strokes untouched.
                item.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                if (mMode == 7) {
                    if (mDrawText == null) {
                        // Returning true still claims the gesture; its move and up events then
                        // find mNowItem null and change nothing.
                        return true;
                    }
                    item.text = mDrawText;
                    item.paint.setColor(mTextColor);
                    item.paint.setTextSize(mTextSize);
                    // Cleared so that one setDrawText places exactly one label; drawText puts the
                    // text's baseline at the tap point.
                    mDrawText = null;
                    addItem(item);
                    if (mOnDrawTextUpListener != null) {
                        mOnDrawTextUpListener.result(true);
                    }
                    return true;
                }
                item.paint.setStyle(Paint.Style.STROKE);
                item.paint.setStrokeCap(Paint.Cap.ROUND);
                item.paint.setStrokeJoin(Paint.Join.ROUND);
                item.paint.setStrokeWidth(mStrokeWidth);
                // The eraser strokes in white, the color onDraw fills first, so erased marks blend
                // into the background, including in getImageBitmap.
                item.paint.setColor(mMode == 9 ? Color.WHITE : mColor);
                item.path.moveTo(x, y);
                mNowItem = item;
                addItem(item);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mNowItem != null) {
                    // The path grows in every mode, but shapes read only x1,y1, so a line dragged
                    // from (10,10) through several points to (50,80) draws one segment to (50,80).
                    mNowItem.path.lineTo(x, y);
                    mNowItem.x1 = x;
                    mNowItem.y1 = y;
                    invalidate();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mNowItem = null;
                }
                break;
        }
        return true;
    }

    private void addItem(Item item) {
        mItems.add(item);
        // Drawing after an undo discards the redo list: draw A and B, undo B, draw C, and B can no
        // longer come back.
        mUndoItems.clear();
        invalidate();
    }

    public void undo() {
        if (mItems.size() > 0) {
            mUndoItems.add(mItems.remove(mItems.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (mUndoItems.size() > 0) {
            mItems.add(mUndoItems.remove(mUndoItems.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        mItems.clear();
        mUndoItems.clear();
        invalidate();
    }

    /**
     * 画板内容，没画任何东西时返回 null
     */
    public Bitmap getImageBitmap() {
        // Also null before layout or after everything has been undone; createBitmap would throw on
        // a zero size.
        if (mItems.size() == 0 || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // draw() runs onDraw, so the bitmap includes the white background.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (Item item : mItems) {
            switch (item.mode) {
                case 3:
                    canvas.drawLine(item.x0, item.y0, item.x1, item.y1, item.paint);
                    break;
                case 4:
                    // min and max normalise the corners, so dragging from (100,100) to (40,160)
                    // gives the rectangle from (40,100) to (100,160).
                    canvas.drawRect(Math.min(item.x0, item.x1), Math.min(item.y0, item.y1),
                            Math.max(item.x0, item.x1), Math.max(item.y0, item.y1), item.paint);
                    break;
                case 5:
                    canvas.drawOval(Math.min(item.x0, item.x1), Math.min(item.y0, item.y1),
                            Math.max(item.x0, item.x1), Math.max(item.y0, item.y1), item.paint);
                    break;
                case 6:
                    // The circle is centred on the touch-down point with the drag distance as its
                    // radius: from (0,0) to (30,40) gives radius 50.
                    canvas.drawCircle(item.x0, item.y0,
                            (float) Math.hypot(item.x1 - item.x0, item.y1 - item.y0), item.paint);
                    break;
                case 7:
                    canvas.drawText(item.text, item.x0, item.y0, item.paint);
                    break;
                // Modes 1, 2 and 9, and any unrecognised mode, draw their recorded path.
                default:
                    canvas.drawPath(item.path, item.paint);
                    break;
            }
        }
    }
}
