/*
 * Settings screen for a floating slide view managed by SlideViewSDK: it edits the view's alpha,
 * width, height and top offset, the vibrary and left-slide switches and the hide delay, plus a
 * hide-recent flag kept in DataUtil. onCreate requires the permission checked by
 * PermissionUtils.hasOp; without it the user is sent to grant it and the screen closes. With it, a
 * preview of the floating view is shown unless DataUtil's show-flow flag is set, and listeners are
 * attached; onResume then loads the stored values into the controls. Each control writes its
 * change straight to SlideViewSDK or DataUtil, with no separate save step.
 */
package com.syvolin.account.Side;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.Activity.BaseActivity;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.MathUtils;
import com.syvolin.account.Util.PermissionUtils;
import com.syvolin.account.View.MyNameDetailView;
import com.syvolin.slideviewlibrary.SlideViewSDK;

public class SideSettingActivity extends BaseActivity {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_seekbar_alpha)
    SeekBar mIdSeekbarAlpha;
    @Bind(R.id.id_seekbar_width)
    SeekBar mIdSeekbarWidth;
    @Bind(R.id.id_seekbar_height)
    SeekBar mIdSeekbarHeight;
    @Bind(R.id.id_seekbar_top)
    SeekBar mIdSeekbarTop;
    @Bind(R.id.id_vibrary_layout)
    MyNameDetailView mIdVibraryLayout;
    @Bind(R.id.id_left_layout)
    MyNameDetailView mIdLeftLayout;
    @Bind(R.id.id_hide_time_layout)
    MyNameDetailView mIdHideTimeLayout;
    @Bind(R.id.id_recent_layout)
    MyNameDetailView mIdRecentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side_setting);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // initView and setSeekBar use the fields right after.
        ButterKnife.bind(this);
        initView();
        if (PermissionUtils.hasOp(MyApp.getContext())) {
            // The preview is shown here only when the flag is off; the back handler and onDestroy
            // remove it under the same condition.
            if(!DataUtil.getShowFlow(MyApp.getContext())) {
                MyApp.getInstance().showSlideView();
            }
            // Listeners are attached only on the permission path, before onResume pushes stored
            // values into the controls.
            setSeekBar();
        } else {
            // Calling finish inside onCreate makes the system go straight to onDestroy, so
            // onResume and its loading of the controls never run on this path.
            PermissionUtils.gotoOpenOp(MyApp.getContext());
            finish();
        }
    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Removes the preview before leaving through the title bar's back button;
                // onDestroy repeats the same check for every other way the screen closes.
                if(!DataUtil.getShowFlow(MyApp.getContext())) {
                    SlideViewSDK.destoryFloatView(MyApp.getContext());
                }
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }

    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                SlideViewSDK.setVibrary(MyApp.getContext(),checked);
            }
        });
        mIdLeftLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                SlideViewSDK.setLeftSlide(MyApp.getContext(),checked);
            }
        });
        mIdRecentLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                DataUtil.setHideRecent(MyApp.getContext(),checked);
            }
        });
        mIdHideTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens a numeric input dialog prefilled with the current hide time. The callback
                // parses the text with MathUtils.parseInt, stores it, then reads it back from
                // SlideViewSDK for the title, so the label shows the value as stored rather than
                // as typed.
                EditDialogUtil.getInstance().edit(SideSettingActivity.this, InputType.TYPE_CLASS_NUMBER,
                        "延时消失时间", "", "请输入", SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String text) {
                                SlideViewSDK.setSlidViewHideTime(MyApp.getContext(), MathUtils.parseInt(text));
                                mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
                            }
                        });
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The raw progress i is passed on unscaled for both user drags and programmatic
                // setProgress calls, since the fromUser flag b is ignored; the same holds for the
                // width, height and top bars below.
                SlideViewSDK.updateAlpha(MyApp.getContext(), i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                SlideViewSDK.updateWidth(MyApp.getContext(), i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSeekbarHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                SlideViewSDK.updateHeight(MyApp.getContext(), i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSeekbarTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                SlideViewSDK.updateTop(MyApp.getContext(), i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from storage every time the screen returns to the foreground. When a stored
        // value differs from the bar's current progress, setProgress fires the listener attached
        // in setSeekBar, which writes that same value back to SlideViewSDK.
        mIdSeekbarAlpha.setProgress(SlideViewSDK.getSlidViewAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(SlideViewSDK.getSlidViewWidth(MyApp.getContext()));
        mIdSeekbarHeight.setProgress(SlideViewSDK.getSlidViewHeight(MyApp.getContext()));
        mIdSeekbarTop.setProgress(SlideViewSDK.getSlidViewTop(MyApp.getContext()));
        mIdVibraryLayout.setChecked(SlideViewSDK.getVibrary(MyApp.getContext()));
        mIdLeftLayout.setChecked(SlideViewSDK.getLeftSlide(MyApp.getContext()));
        mIdRecentLayout.setChecked(DataUtil.getHideRecent(MyApp.getContext()));
        // Uses the same title format as the hide-time dialog callback, so the label reads the same
        // whichever path set it.
        mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the condition used in onCreate, so the preview shown there is removed however
        // the activity is finished.
        if(!DataUtil.getShowFlow(MyApp.getContext())) {
            SlideViewSDK.destoryFloatView(MyApp.getContext());
        }
    }
}
