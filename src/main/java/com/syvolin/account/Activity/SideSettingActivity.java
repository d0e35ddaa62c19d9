/*
 * Settings screen for the slide view, where four seek bars and four detail rows edit values held
 * by SlideViewSDK and DataUtil. onCreate binds the views, then either shows the slide view and
 * installs the change listeners, or, when PermissionUtils.hasOp is false, sends the user to the
 * permission screen and finishes. onResume loads the stored values back into the controls each
 * time the screen returns. The back button and onDestroy remove the float view under the flow-flag
 * test. Listeners are installed only on the permitted path, so without the permission the controls
 * write nothing.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.MathUtils;
import com.syvolin.account.Util.PermissionUtils;
import com.syvolin.account.View.MyNameDetailView;
import com.syvolin.slideviewlibrary.SlideViewSDK;

public class SideSettingActivity extends BaseActivity {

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
        // ButterKnife.bind must come after setContentView, since it looks the @Bind IDs up in the
        // inflated layout; initView and every later step read those fields.
        ButterKnife.bind(this);
        initView();
        if (PermissionUtils.hasOp(MyApp.getContext())){
            // The slide view is shown here only while the flow flag is off, and onBackClick and
            // onDestroy destroy it under the same test. Keep the conditions matched.
            if (!DataUtil.getShowFlow(MyApp.getContext())){
                MyApp.getInstance().showSlideView();
            }
            setSeekBar();
        }else {
            //申请权限
            PermissionUtils.gotoOpenOp(MyApp.getContext());
            // Finishing from onCreate skips onStart and onResume, so the controls are never
            // filled; onDestroy still runs and applies its flow-flag test.
            finish();
        }
    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                // Back removes the float view before finish, and onDestroy makes the same call
                // again under the same test once the activity is torn down.
                if (!DataUtil.getShowFlow(MyApp.getContext())){
                    SlideViewSDK.destoryFloatView(MyApp.getContext());
                }
                finish();
            }
        });

    }

    /**
     * Installs all eight listeners: two switch rows write to SlideViewSDK, the recent row writes
     * to DataUtil, the delay row opens an edit dialog, and each seek bar pushes its progress to
     * SlideViewSDK.
     */
    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
                SlideViewSDK.setVibrary(MyApp.getContext(),checked);
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        mIdLeftLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
                SlideViewSDK.setLeftSlide(MyApp.getContext(),checked);
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        mIdRecentLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
                // Unlike the other two switches, this value goes to DataUtil, not to SlideViewSDK.
                DataUtil.setHideRecent(MyApp.getContext(),checked);
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        mIdHideTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The dialog is prefilled with the current delay, and takes digits only.
                EditDialogUtil.getInstance().edit(SideSettingActivity.this, InputType.TYPE_CLASS_NUMBER, "延时消失时间", "", "请输入", SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String content) {
                        // The title is re-read from SlideViewSDK after the write rather than built
                        // from content, so it shows the value the SDK kept, in milliseconds.
                        SlideViewSDK.setSlidViewHideTime(MyApp.getContext(), MathUtils.parseInt(content));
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so setProgress calls in onResume also reach updateAlpha
                // with the value just read; the same holds for the three seek bars below.
                SlideViewSDK.updateAlpha(MyApp.getContext(),progress);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateWidth(MyApp.getContext(),progress);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateHeight(MyApp.getContext(),progress);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateTop(MyApp.getContext(),progress);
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
        // Runs on each return to the screen, refilling every control from the store its listener
        // writes to, so the controls match stored state.
        mIdSeekbarAlpha.setProgress(SlideViewSDK.getSlidViewAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(SlideViewSDK.getSlidViewWidth(MyApp.getContext()));
        mIdSeekbarHeight.setProgress(SlideViewSDK.getSlidViewHeight(MyApp.getContext()));
        mIdSeekbarTop.setProgress(SlideViewSDK.getSlidViewTop(MyApp.getContext()));
        mIdVibraryLayout.setChecked(SlideViewSDK.getVibrary(MyApp.getContext()));
        mIdLeftLayout.setChecked(SlideViewSDK.getLeftSlide(MyApp.getContext()));
        mIdRecentLayout.setChecked(DataUtil.getHideRecent(MyApp.getContext()));
        // The delay row has no switch state; its title carries the stored delay in milliseconds,
        // in the same format the dialog callback writes.
        mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the test in onCreate and the back handler; it also runs when onCreate finished
        // early for lack of permission.
        if (!DataUtil.getShowFlow(MyApp.getContext())){
            SlideViewSDK.destoryFloatView(MyApp.getContext());
        }
    }
}
