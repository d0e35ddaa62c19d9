/*
 * Runs a full-screen drawing editor around a DrawBoardView. A toolbar shows or hides a shape
 * panel, a color panel and a stroke-width SeekBar, and one click handler routes every button by
 * view id. Drawing mode, paint color and stroke width are not kept in fields but through
 * DrawViewSDK's static setters and getters. setMode and setColor store a value and then re-read it
 * through showNowModel and showNowColor, and onResume pushes all three back onto the board. The
 * text tool opens a dialog that puts the board into text mode for one placement, and leaving by
 * back or save reports to the static DrawViewSDK.mOnBitmapListener, if set, before finishing.
 */
package com.syvolin.drawviewlibrary.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.drawviewlibrary.R;
import com.syvolin.drawviewlibrary.SDK.DrawViewSDK;
import com.syvolin.drawviewlibrary.view.DrawBoardView;

/**
 * Serves as the single OnClickListener for every toolbar, shape and color view registered in
 * onCreate.
 */
public class DrawActivity extends Activity implements View.OnClickListener{
    ImageView mVvBack;
    ImageView mVvUndo;
    ImageView mVvRedo;
    ImageView mVvShape;
    /**
     * Clickable container for the color button; the current color swatch is drawn by mVvColorSrc,
     * not by this layout.
     */
    RelativeLayout mVvColor;
    ImageView mVvDel;
    ImageView mVvSave;

    DrawBoardView mDrawBoardView;
    ImageView mVvColorSrc;
    /**
     * Panel of color swatches, shown or hidden by the color button and hidden again after any
     * pick.
     */
    LinearLayout mIdColorLayout;
    ImageView mColorBlack;
    ImageView mColorBlue;
    ImageView mColorCyan;
    ImageView mColorGray;
    ImageView mColorGreen;
    ImageView mColorMage;
    ImageView mColorRed;
    ImageView mColorYellow;

    ImageView mShapeClear;
    /**
     * Panel of shape tools, shown or hidden by the shape button and hidden again by setMode and by
     * the text dialog.
     */
    LinearLayout mIdShapeLayout;
    ImageView mShapeDraw;
    ImageView mShapeLine;
    ImageView mShapeRect;
    ImageView mShapeTuo;
    ImageView mShapeCircle;
    ImageView mShapeText;
    ImageView mShapeWhere;
    private ImageView mVvBig;
    /**
     * Stroke-width slider, shown or hidden by mVvBig; its progress is the stored stroke width.
     */
    private SeekBar mSeekBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawview_ac);

        mDrawBoardView= (DrawBoardView) findViewById(R.id.drawBoardView);
        mVvBack= (ImageView) findViewById(R.id.vv_back);
        mVvUndo= (ImageView) findViewById(R.id.vv_undo);
        mVvRedo= (ImageView) findViewById(R.id.vv_redo);
        mVvShape= (ImageView) findViewById(R.id.vv_shape);
        mVvColor= (RelativeLayout) findViewById(R.id.vv_color);
        mVvDel= (ImageView) findViewById(R.id.vv_del);
        mVvSave= (ImageView) findViewById(R.id.vv_save);
        mIdColorLayout= (LinearLayout) findViewById(R.id.id_color_layout);
        mVvColorSrc= (ImageView) findViewById(R.id.vv_color_src);
        mShapeLine= (ImageView) findViewById(R.id.shape_line);
        mShapeDraw= (ImageView) findViewById(R.id.shape_draw);
        mShapeWhere= (ImageView) findViewById(R.id.shape_where);
        mShapeRect= (ImageView) findViewById(R.id.shape_rect);
        mShapeCircle= (ImageView) findViewById(R.id.shape_circle);
        mShapeClear= (ImageView) findViewById(R.id.shape_clear);
        mShapeText= (ImageView) findViewById(R.id.shape_text);
        mShapeTuo= (ImageView) findViewById(R.id.shape_tuo);

        mIdShapeLayout= (LinearLayout)findViewById(R.id.id_shape_layout);

        mColorBlack= (ImageView) findViewById(R.id.color_black);
        mColorBlue= (ImageView) findViewById(R.id.color_blue);
        mColorCyan= (ImageView) findViewById(R.id.color_cyan);
        mColorGray= (ImageView) findViewById(R.id.color_gray);
        mColorGreen= (ImageView) findViewById(R.id.color_green);
        mColorMage= (ImageView) findViewById(R.id.color_mage);
        mColorRed= (ImageView) findViewById(R.id.color_red);
        mColorYellow= (ImageView) findViewById(R.id.color_yellow);
        mVvBig= (ImageView)findViewById(R.id.vv_big);
        mSeekBar= (SeekBar)findViewById(R.id.vv_seekbar);
        // Each change is stored first and then read back, so the board gets the same width that
        // onResume would apply. setProgress in onResume also fires this callback, and that call
        // just writes the stored value back to itself.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DrawViewSDK.setBig(DrawActivity.this,progress);
                mDrawBoardView.setLineStrokeWidth(DrawViewSDK.getBig(DrawActivity.this));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mVvBig.setOnClickListener(this);
        mVvBack.setOnClickListener(this);
        mVvUndo.setOnClickListener(this);
        mVvRedo.setOnClickListener(this);
        mVvShape.setOnClickListener(this);
        mVvColor.setOnClickListener(this);
        mVvDel.setOnClickListener(this);
        mVvSave.setOnClickListener(this);
        mShapeLine.setOnClickListener(this);
        mShapeDraw.setOnClickListener(this);
        mShapeWhere.setOnClickListener(this);
        mShapeRect.setOnClickListener(this);
        mShapeCircle.setOnClickListener(this);
        mShapeClear.setOnClickListener(this);
        mShapeText.setOnClickListener(this);
        mShapeTuo.setOnClickListener(this);
        mColorBlack.setOnClickListener(this);
        mColorBlue.setOnClickListener(this);
        mColorCyan.setOnClickListener(this);
        mColorGray.setOnClickListener(this);
        mColorGreen.setOnClickListener(this);
        mColorMage.setOnClickListener(this);
        mColorRed.setOnClickListener(this);
        mColorYellow.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNowModel();
        showNowColor();
        mDrawBoardView.setLineStrokeWidth(DrawViewSDK.getBig(this));
        mSeekBar.setProgress(DrawViewSDK.getBig(this));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.vv_back) {
            // Back reports a result of false with no bitmap and then finishes; with no listener
            // set it only finishes.
            if (DrawViewSDK.mOnBitmapListener != null) {
                DrawViewSDK.mOnBitmapListener.result(false, null);
                finish();
            } else {
                finish();
            }
        } else if (viewId == R.id.vv_undo) {
            mDrawBoardView.undo();
        } else if (viewId == R.id.vv_redo) {
            mDrawBoardView.redo();
        } else if (viewId == R.id.vv_shape) {
            if (mIdShapeLayout.getVisibility() == View.GONE) {
                mIdShapeLayout.setVisibility(View.VISIBLE);
            } else {
                mIdShapeLayout.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.vv_color) {
            if (mIdColorLayout.getVisibility() == View.GONE) {
                mIdColorLayout.setVisibility(View.VISIBLE);
            } else {
                mIdColorLayout.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.vv_del) {
            mDrawBoardView.clear();
        } else if (viewId == R.id.vv_save) {
            // A null bitmap from the board is reported as false with null, and a real bitmap as
            // true. In every case, including when no listener is set, the activity closes.
            Bitmap nowBitmap = mDrawBoardView.getImageBitmap();
            if (nowBitmap != null) {
                if (DrawViewSDK.mOnBitmapListener != null) {
                    DrawViewSDK.mOnBitmapListener.result(true, nowBitmap);
                }
            } else {
                if (DrawViewSDK.mOnBitmapListener != null) {
                    DrawViewSDK.mOnBitmapListener.result(false, nowBitmap);
                }
            }
            finish();
        } else if (viewId == R.id.shape_line) {
            // Each shape button stores a fixed mode number: shape_line 3, shape_draw 1,
            // shape_where 2, shape_rect 4, shape_circle 6, shape_clear 9, shape_tuo 5.
            // showNowModel uses the same numbers to pick the toolbar icon.
            setMode(3);
        } else if (viewId == R.id.shape_draw) {
            setMode(1);
        } else if (viewId == R.id.shape_where) {
            setMode(2);
        } else if (viewId == R.id.shape_rect) {
            setMode(4);
        } else if (viewId == R.id.shape_circle) {
            setMode(6);
        } else if (viewId == R.id.shape_clear) {
            setMode(9);
        } else if (viewId == R.id.shape_text) {
            // The text button stores no mode; showTextDialog sets mode 7 on the board only.
            showTextDialog();
        } else if (viewId == R.id.shape_tuo) {
            setMode(5);
        } else if (viewId == R.id.color_black) {
            // Color buttons pass the framework Color constants, which showNowColor matches exactly
            // to pick the swatch icon.
            setColor(Color.BLACK);
        } else if (viewId == R.id.color_blue) {
            setColor(Color.BLUE);
        } else if (viewId == R.id.color_cyan) {
            setColor(Color.CYAN);
        } else if (viewId == R.id.color_gray) {
            setColor(Color.GRAY);
        } else if (viewId == R.id.color_green) {
            setColor(Color.GREEN);
        } else if (viewId == R.id.color_mage) {
            setColor(Color.MAGENTA);
        } else if (viewId == R.id.color_red) {
            setColor(Color.RED);
        } else if (viewId == R.id.color_yellow) {
            setColor(Color.YELLOW);
        } else if (viewId == R.id.vv_big) {
            if (mSeekBar.getVisibility() == View.GONE) {
                mSeekBar.setVisibility(View.VISIBLE);
            } else {
                mSeekBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Opens the text dialog, which createDailog has already shown, and on confirm hands the text,
     * color and size to the board for one placement.
     */
    private void showTextDialog(){
        mIdShapeLayout.setVisibility(View.GONE);
        final Dialog dailog= createDailog(this,R.layout.draw_text_dialog);
        // With cancelling turned off, back presses and outside touches do not close the dialog, so
        // only the cancel and confirm buttons dismiss it.
        dailog.setCancelable(false);

        // These lookups search the dialog's own layout, so ids such as color_black find its
        // RadioButtons here, not the activity's ImageViews with the same id.
        final EditText editText= (EditText) dailog.findViewById(R.id.id_edit);
        final RadioButton rBlack= (RadioButton) dailog.findViewById(R.id.color_black);
        final RadioButton rBlue= (RadioButton) dailog.findViewById(R.id.color_blue);
        final RadioButton rGray= (RadioButton) dailog.findViewById(R.id.color_gray);
        final RadioButton rGreen= (RadioButton) dailog.findViewById(R.id.color_green);
        final RadioButton rYellow= (RadioButton) dailog.findViewById(R.id.color_yellow);
        final RadioButton rRed= (RadioButton) dailog.findViewById(R.id.color_red);
        final RadioButton rCyan= (RadioButton) dailog.findViewById(R.id.color_cyan);
        final RadioButton rMage= (RadioButton) dailog.findViewById(R.id.color_mage);
        final SeekBar seekBar= (SeekBar) dailog.findViewById(R.id.vv_seekbar);

        editText.setFocusable(true);
        editText.requestFocus();
        // The keyboard request is posted with a 50 ms delay instead of being made straight away,
        // so it runs after the current pass.
        editText.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) DrawActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
            },50);

        TextView cancelView= (TextView) dailog.findViewById(R.id.id_cancel);
        TextView sureView= (TextView) dailog.findViewById(R.id.id_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                // Empty text shows a toast and returns with the dialog still open and nothing
                // changed on the board.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(DrawActivity.this,"文字不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in order and each checked button overrides the one before it;
                // with none checked, the board keeps its previous text color.
                if (rBlack.isChecked()) {mDrawBoardView.setDrawTextColor(Color.BLACK);}
                if (rBlue.isChecked()) {mDrawBoardView.setDrawTextColor(Color.BLUE);}
                if (rGray.isChecked()) {mDrawBoardView.setDrawTextColor(Color.GRAY);}
                if (rGreen.isChecked()) {mDrawBoardView.setDrawTextColor(Color.GREEN);}
                if (rYellow.isChecked()) {mDrawBoardView.setDrawTextColor(Color.YELLOW);}
                if (rRed.isChecked()) {mDrawBoardView.setDrawTextColor(Color.RED);}
                if (rCyan.isChecked()) {mDrawBoardView.setDrawTextColor(Color.CYAN);}
                if (rMage.isChecked()) {mDrawBoardView.setDrawTextColor(Color.MAGENTA);}
                // The dialog SeekBar's raw progress is used directly as the text size.
                int progress = seekBar.getProgress();
                mDrawBoardView.setDrawTextSize(progress);
                // 7 is the text drawing mode
                mDrawBoardView.setDrawMode(7);
                // When the board reports true, it goes back to the stored mode, so text mode
                // covers one placement without ever being stored. A false result leaves mode 7 in
                // place.
                mDrawBoardView.setDrawText(text,new DrawViewSDK.OnDrawTextUpListener(){
                    @Override
                    public void result(boolean show){
                        if(show){
                            mDrawBoardView.setDrawMode(DrawViewSDK.getDrawMode(DrawActivity.this));
                        }
                    }
                });
                dailog.dismiss();
                mIdShapeLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Hides the color panel, stores the color, then re-reads it through showNowColor so the board
     * paint and the swatch both match the stored value.
     */
    private void setColor(int color){
        mIdColorLayout.setVisibility(View.GONE);
        DrawViewSDK.setColor(this,color);
        showNowColor();
    }
    /**
     * Hides the shape panel, stores the mode, then re-reads it through showNowModel so the board
     * and the toolbar icon both match the stored value.
     */
    private void setMode(int mode){
        mIdShapeLayout.setVisibility(View.GONE);
        DrawViewSDK.setDrawMode(this, mode);
        showNowModel();
    }
    /**
     * The board always receives the stored mode, but a value with no case below leaves the
     * previous toolbar icon in place.
     */
    private void showNowModel(){
        mDrawBoardView.setDrawMode(DrawViewSDK.getDrawMode(this));
        switch (DrawViewSDK.getDrawMode(this)){
            case 3:
                mVvShape.setImageResource(R.drawable.vv_line);
                break;
            case 1:
                mVvShape.setImageResource(R.drawable.vv_draw);
                break;
            case 2:
                mVvShape.setImageResource(R.drawable.vv_where);
                break;
            case 4:
                mVvShape.setImageResource(R.drawable.vv_rect);
                break;
            case 5:
                mVvShape.setImageResource(R.drawable.vv_tuo);
                break;
            case 6:
                mVvShape.setImageResource(R.drawable.vv_circle);
                break;
            case 7:
                mVvShape.setImageResource(R.drawable.vv_text);
                break;
            case 9:
                mVvShape.setImageResource(R.drawable.vv_clear);
                break;
        }
    }
    /**
     * The board paint always takes the stored color, but only the eight listed constants change
     * the swatch. For example, a stored Color.WHITE would paint white and keep the old swatch.
     */
    private void showNowColor(){
        mDrawBoardView.setPaintColor(DrawViewSDK.getColor(this));
        switch (DrawViewSDK.getColor(this)){
            case Color.BLACK:
                mVvColorSrc.setImageResource(R.drawable.c_black);
                break;
            case Color.BLUE:
                mVvColorSrc.setImageResource(R.drawable.c_blue);
                break;
            case Color.CYAN:
                mVvColorSrc.setImageResource(R.drawable.c_cyan);
                break;
            case Color.GRAY:
                mVvColorSrc.setImageResource(R.drawable.c_gray);
                break;
            case Color.GREEN:
                mVvColorSrc.setImageResource(R.drawable.c_green);
                break;
            case Color.MAGENTA:
                mVvColorSrc.setImageResource(R.drawable.c_mage);
                break;
            case Color.RED:
                mVvColorSrc.setImageResource(R.drawable.c_red);
                break;
            case Color.YELLOW:
                mVvColorSrc.setImageResource(R.drawable.c_yellow);
                break;
        }
    }
    /**
     * Builds, styles and shows a centered dialog with no title, sized to its content, and returns
     * it already visible. Any exception during setup is printed and the dialog is still returned,
     * possibly unstyled or not shown.
     */
    public static Dialog createDailog(Context context, @LayoutRes int layout){
        Dialog dailog=new Dialog(context);
        try {
            // The no-title feature must be requested before setContentView, because Android
            // rejects feature requests once content has been added.
            dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dailog.setContentView(layout);
            Window window=dailog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.vvdiagbg);
            // Size and position are changed on the window's current attributes and written back
            // with setAttributes so they take effect.
            WindowManager.LayoutParams lp=window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width=WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dailog.show();
    }catch (Exception e){e.printStackTrace();}
        return dailog;
    }
}
