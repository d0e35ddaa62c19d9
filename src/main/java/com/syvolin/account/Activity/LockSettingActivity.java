/*
 * Settings screen for the floating button: two sliders change its opacity and width live, two
 * checkable rows store the vibrate and hide-recent options, and two rows open number dialogs for
 * the Home-key and launcher double-click times. onCreate goes on only if PermissionUtils.hasOp
 * passes; otherwise it sends the user to grant it and finishes. Listeners are attached in
 * onCreate, and onResume then copies the stored DataUtil values into the widgets, so that order
 * matters.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.SeekBar;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Lock.LockEnum;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.FloatButtomUtils;
import com.syvolin.account.Util.MathUtils;
import com.syvolin.account.Util.PermissionUtils;
import com.syvolin.account.View.MyNameDetailView;

public class LockSettingActivity extends BaseActivity {
    LmiotTitleBar mIdTitleBar;
    SeekBar mIdSeekbarAlpha;
    SeekBar mIdSeekbarWidth;
    /**
     * Only onChecked is used for these two rows, and it writes straight to DataUtil.
     */
    MyNameDetailView mIdVibraryLayout, mIdRecentLayout;
    /**
     * Rows used only through onItemClick, which opens an edit dialog; their onChecked callbacks do
     * nothing.
     */
    MyNameDetailView mIdHomeTimeLayout;
    MyNameDetailView mIdLauncherTimeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        initView();
        initTitleBar();
        if (PermissionUtils.hasOp(MyApp.getContext())) {
            // When the FLOAT switch is off, the button is shown only while this screen is open, so
            // slider changes can be seen live. onBackClick and onDestroy hide it under the same
            // test, and the conditions must stay matched.
            if (!DataUtil.getSwitchData(MyApp.getContext(), LockEnum.FLOAT.toString())) {
                FloatButtomUtils.getInstance().show();
            }
            setSeekBar();
        } else {
            // Listeners are not attached on this path. Because finish() is called during onCreate,
            // Android goes straight to onDestroy and onResume does not run, so the widgets are
            // never read.
            PermissionUtils.gotoOpenOp(MyApp.getContext());
            finish();
        }
    }

    private void initTitleBar() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The button is hidden only under the same FLOAT test that showed it in onCreate,
                // so when FLOAT is on the button is left as it is.
                if (!DataUtil.getSwitchData(MyApp.getContext(), LockEnum.FLOAT.toString())) {
                    FloatButtomUtils.getInstance().hide();
                }
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
                DataUtil.setLockVibrary(MyApp.getContext(), checked);
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        mIdRecentLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
                DataUtil.setHideRecent(MyApp.getContext(), checked);
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        mIdHomeTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
            }

            @Override
            public void onItemClick(View v) {
                // The dialog is prefilled with the stored value as text. The entered string goes
                // through MathUtils.parseInt and is saved, and the title is rebuilt by reading the
                // value back from DataUtil, so it shows what was actually stored.
                EditDialogUtil.getInstance().edit(LockSettingActivity.this, InputType.TYPE_CLASS_NUMBER, "延时消失时间", "", "请输入", DataUtil.getDoubleHomeTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String s) {
                        DataUtil.setDoubleHomeTime(MyApp.getContext(), MathUtils.parseInt(s));
                        mIdHomeTimeLayout.setTitle("双击Home时间：" + DataUtil.getDoubleHomeTime(MyApp.getContext()) + "毫秒");
                    }
                });
            }
        });

        mIdLauncherTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean checked) {
            }

            @Override
            public void onItemClick(View v) {
                // Same flow as the Home row, but it reads and writes the launcher double-click
                // time.
                EditDialogUtil.getInstance().edit(LockSettingActivity.this, InputType.TYPE_CLASS_NUMBER, "延时消失时间", "", "请输入", DataUtil.getDoubleLauncherTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String s) {
                        DataUtil.setDoubleLauncherTime(MyApp.getContext(), MathUtils.parseInt(s));
                        mIdLauncherTimeLayout.setTitle("双击桌面时间：" + DataUtil.getDoubleLauncherTime(MyApp.getContext()) + "毫秒");
                    }
                });
            }
        });

        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, not only on release, so the floating button
                // changes while the user drags. No DataUtil write happens here, yet onResume reads
                // getLockFloatAlpha, so any saving of the value is left to updateAlpha.
                FloatButtomUtils.getInstance().updateAlpha(MyApp.getContext(), progress);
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
                // Same live update as the alpha bar, passing the raw progress to updateWidth;
                // onResume reads it back through getLockFloatWidth.
                FloatButtomUtils.getInstance().updateWidth(MyApp.getContext(), progress);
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
        // The seek bar listeners are already attached, so setProgress calls onProgressChanged with
        // fromUser false whenever the stored value differs from the current progress, and the
        // stored value is pushed to the floating button again.
        mIdSeekbarAlpha.setProgress(DataUtil.getLockFloatAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(DataUtil.getLockFloatWidth(MyApp.getContext()));
        mIdVibraryLayout.setChecked(DataUtil.getLockVibrary(MyApp.getContext()));
        mIdRecentLayout.setChecked(DataUtil.getHideRecent(MyApp.getContext()));
        // The Home row's title prefix here differs from the one the edit callback writes, so the
        // text can change after an edit.
        mIdHomeTimeLayout.setTitle("双击Home键时间：" + DataUtil.getDoubleHomeTime(MyApp.getContext()) + "毫秒");
        mIdLauncherTimeLayout.setTitle("双击桌面时间：" + DataUtil.getDoubleLauncherTime(MyApp.getContext()) + "毫秒");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also covers leaving by the system back key or any other finish that bypasses
        // onBackClick. After a title-bar back, hide runs twice.
        if (!DataUtil.getSwitchData(MyApp.getContext(), LockEnum.FLOAT.toString())) {
            FloatButtomUtils.getInstance().hide();
        }
    }

    /**
     * Must run before initTitleBar and setSeekBar, which use these fields.
     */
    private void initView() {
        mIdTitleBar = (LmiotTitleBar) findViewById(R.id.id_title_bar);
        mIdSeekbarAlpha = (SeekBar) findViewById(R.id.id_seekbar_alpha);
        mIdSeekbarWidth = (SeekBar) findViewById(R.id.id_seekbar_width);
        mIdVibraryLayout = (MyNameDetailView) findViewById(R.id.id_vibrary_layout);
        mIdRecentLayout = (MyNameDetailView) findViewById(R.id.id_recent_layout);
        mIdLauncherTimeLayout = (MyNameDetailView) findViewById(R.id.id_launcher_time_layout);
        mIdHomeTimeLayout = (MyNameDetailView) findViewById(R.id.id_home_time_layout);
    }
}
