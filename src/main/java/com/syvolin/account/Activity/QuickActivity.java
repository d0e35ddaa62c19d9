/*
 * Lets the user manage the floating ball: check two permissions, switch the ball on or off, pick
 * its color and size, and see which action each float gesture is bound to. onCreate hides the
 * navigation bar, binds the views and wires the permission rows and the slider. onResume re-reads
 * permission state, syncs the switch and rebuilds the gesture list, so changes made in system
 * settings or BinDingActivity show on return. Bindings live in DataUtil, keyed by FloatActionEnum.
 * Each row reads its binding, its cancel button clears it, and a row tap opens BinDingActivity to
 * set one.
 */
package com.syvolin.account.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Action.DoActionUtils;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.LayoutDialogUtil;
import com.syvolin.account.Util.PermissionUtils;
import com.syvolin.account.Util.XYToast;
import com.syvolin.account.View.MyListView;
import com.syvolin.account.View.MyPerssionView;
import com.syvolin.account.inteface.OnBasicListener;
import com.syvolin.account.wxapi.PhoneUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class QuickActivity extends BaseActivity implements View.OnClickListener {


    TitleBarView mIdTitleBar;
    MyPerssionView mIdPerFloat;
    MyPerssionView mIdPerMi;
    SwitchCompat mIdNoticFloatBall;
    RelativeLayout mIdFloatColor;
    SeekBar mIdFloatballSize;
    MyListView mIdListview;
    LinearLayout mIdBgLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick);

        Window window = getWindow();
        //隐藏导航栏（沉浸模式）
        WindowManager.LayoutParams params = window.getAttributes();
        // The flags are set on the window's layout params before any view work, so the navigation
        // bar is hidden while this screen is up.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);

        initView();
        //设置权限检索的点击
        setPerClick();
        // The back button only finishes this screen; the menu and title taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, so a permission granted in system settings updates the YES/NO rows
        // without reopening the screen.
        checkPerMission();
        // The switch is only ever turned on here, never off. If the ball was hidden elsewhere, the
        // switch keeps its earlier checked state.
        if (YYFloatButton.isShowing()) {
            mIdNoticFloatBall.setChecked(true);
        }
        // A new adapter is built on every resume, so each row reads its binding from DataUtil
        // again.
        showFloatListView();
    }

    /**
     * Wires the two permission rows and the size slider. The Xiaomi row's visibility is decided
     * once here, not on resume.
     */
    private void setPerClick() {
        // Exact, case-sensitive match: only the brand string xiaomi shows the extra row, and any
        // other spelling hides it. checkPerMission still updates the hidden row.
        if (PhoneUtil.getBrand().equals("xiaomi")) {
            mIdPerMi.setVisibility(View.VISIBLE);
        } else {
            mIdPerMi.setVisibility(View.GONE);
        }
        mIdPerMi.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {
                // Only the NO state opens the explanation dialog; tapping a row that already shows
                // YES does nothing.
                switch (showType) {
                    case NO:
                        List<LayoutDialogUtil.PermissionBean> perSmallBean = new ArrayList<>();
                        perSmallBean.add(new LayoutDialogUtil.PermissionBean(R.drawable.per_power, "允许后台弹出窗口", "小米手机需要开启此权限才可以正常运行！"));
                        LayoutDialogUtil.getInstance().buttomPermissonDialog(QuickActivity.this, perSmallBean, new OnBasicListener() {
                            @Override
                            public void result(boolean isSuccess, String result) {
                                // Only a successful dialog result goes on to
                                // PermissionUtils.gotoSelfSetting; any other result leaves the row
                                // as it is.
                                if (isSuccess) {
                                    PermissionUtils.gotoSelfSetting(MyApp.getContext());
                                }

                            }
                        });
                        break;
                }
            }
        });
        mIdPerFloat.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {
                switch (showType) {
                    case NO:
                        List<LayoutDialogUtil.PermissionBean> perSmallBean = new ArrayList<>();
                        perSmallBean.add(new LayoutDialogUtil.PermissionBean(R.drawable.per_power, "悬浮球权限", "双击桌面和悬浮球锁屏均需要用到此权限哦！"));
                        LayoutDialogUtil.getInstance().buttomPermissonDialog(QuickActivity.this, perSmallBean, new OnBasicListener() {
                            @Override
                            public void result(boolean isSuccess, String result) {
                                if (isSuccess) {
                                    //去找权限
                                    PermissionUtils.gotoOpenOp(MyApp.getContext());
                                }

                            }
                        });

                        break;
                }
            }
        });

        // Any progress change, including one set from code, shows the ball if it is hidden and the
        // overlay permission is granted, and turns the switch on. It then resizes with the raw
        // progress value. fromUser is not checked.
        mIdFloatballSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (YYFloatButton.isShowing()) {
                    mIdNoticFloatBall.setChecked(true);
                } else if (PermissionUtils.hasOp(MyApp.getContext())) {
                    YYFloatButton.show(QuickActivity.this);
                    mIdNoticFloatBall.setChecked(true);
                }
                YYFloatButton.updateSize(QuickActivity.this, progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * There is one row per FloatActionEnum constant, in declaration order.
     */
    private void showFloatListView() {
        FloatActionEnum[] values = FloatActionEnum.values();

        FlaotAdapter adapter = new FlaotAdapter(values);
        mIdListview.setAdapter(adapter);
    }

    /**
     * This click handler covers only the switch and the color row; the slider and the list rows
     * get their own listeners elsewhere.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdPerFloat = (MyPerssionView) findViewById(R.id.id_per_float);
        mIdPerMi = (MyPerssionView) findViewById(R.id.id_per_mi);
        mIdNoticFloatBall = (SwitchCompat) findViewById(R.id.id_notic_float_ball);
        mIdFloatColor = (RelativeLayout) findViewById(R.id.id_float_color);
        mIdFloatballSize = (SeekBar) findViewById(R.id.id_floatball_size);
        mIdListview = (MyListView) findViewById(R.id.id_listview);
        mIdBgLayout = (LinearLayout) findViewById(R.id.id_bg_layout);
        //设置点击事件
        mIdNoticFloatBall.setOnClickListener(this);
        mIdFloatColor.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // SwitchCompat flips its checked state before calling onClick, so isChecked below already
        // holds the new value. Tapping a switch that was off gives true and shows the ball.
        switch (view.getId()) {
            case R.id.id_notic_float_ball:

                //检查权限
                if (!PermissionUtils.hasOp(MyApp.getContext())) {
                    mIdNoticFloatBall.setChecked(false);
                    XYToast.warning("请先打开悬浮球权限！");
                    //获取权限
                    YYPerUtils.openOp();
                    return;
                }
                if (mIdNoticFloatBall.isChecked()) {
                    //开启悬浮球
                    YYFloatButton.show(this);
                } else {
                    //关闭悬浮球
                    YYFloatButton.hide();

                }
                break;
            case R.id.id_float_color:
                // labels and drawables are parallel arrays of five entries, and itemIndex is the
                // position in them.
                String[] labels = {"", "", "", "", ""};
                int[] drawables = {R.drawable.lan, R.drawable.hong, R.drawable.huang, R.drawable.lvse, R.drawable.zise};
                YYSDK.getInstance().showPopup(this, labels, drawables, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int itemIndex, String item) {
                        // Indexes 0 to 3 pass 1 to 4 to changeColor, and index 4 passes 7. Any
                        // other index changes no color, but the switch below is still turned on.
                        switch (itemIndex) {
                            case 0:
                                YYFloatButton.changeColor(QuickActivity.this,1);
                                break;
                            case 1:
                                YYFloatButton.changeColor(QuickActivity.this,2);
                                break;
                            case 2:
                                YYFloatButton.changeColor(QuickActivity.this,3);
                                break;
                            case 3:
                                YYFloatButton.changeColor(QuickActivity.this,4);
                                break;
                            case 4:
                                YYFloatButton.changeColor(QuickActivity.this,7);
                                break;

                        }
                        // setChecked does not fire the click listener, so this only updates the
                        // switch and does not show the ball by itself.
                        mIdNoticFloatBall.setChecked(true);

                    }
                });
                break;

        }

    }

    /**
     * The float row follows hasOp and the Xiaomi row follows checkXiaoMiOP, each set to YES or NO,
     * even while the Xiaomi row is hidden.
     */
    private void checkPerMission() {
        if (PermissionUtils.hasOp(MyApp.getContext())) {
            mIdPerFloat.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerFloat.showType(MyPerssionView.ShowType.NO);
        }
        if (PermissionUtils.checkXiaoMiOP(MyApp.getContext())) {
            mIdPerMi.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerMi.showType(MyPerssionView.ShowType.NO);
        }
    }

    /**
     * Adapter over the FloatActionEnum values. getItem returns null and getItemId returns 0, so
     * rows are told apart only by position.
     */
    private class FlaotAdapter extends BaseAdapter {

        private FloatActionEnum[] values;


        public FlaotAdapter(FloatActionEnum[] values) {
            this.values = values;
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed-in view is not reused, so each
            // row's binding and listeners are rebuilt whenever it is drawn.
            view = View.inflate(QuickActivity.this, R.layout.item_float_edit, null);
            ImageView ivImg = (ImageView) view.findViewById(R.id.id_img);
            ImageView ivCancel = (ImageView) view.findViewById(R.id.id_cancel);
            ImageView ivPlay = (ImageView) view.findViewById(R.id.id_play);
            ImageView ivEnter = (ImageView) view.findViewById(R.id.id_enter);
            TextView tvName = (TextView) view.findViewById(R.id.id_name);
            TextView tvAction = (TextView) view.findViewById(R.id.id_action);


            FloatActionEnum floatActionEnum = values[i];
            tvName.setText(floatActionEnum.getActionName());
            Glide.with(QuickActivity.this).load(floatActionEnum.getImg()).into(ivImg);
            //获取此时的选择动作：
            ActionEnum showAction = DataUtil.getShowAction(QuickActivity.this, floatActionEnum);
            // Unbound rows hide play and cancel and show the enter arrow; bound rows show play and
            // cancel instead. This way the play handler only runs with a non-null showAction.
            if (showAction == null) {
                tvAction.setText("暂未绑定");
                tvAction.setTextColor(getResources().getColor(R.color.red));
                ivCancel.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                ivEnter.setVisibility(View.VISIBLE);

            } else {
                ivCancel.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                ivEnter.setVisibility(View.GONE);
                tvAction.setText(showAction.getActionName());
                tvAction.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进去选择设置界面
                    Intent i = new Intent(QuickActivity.this, BinDingActivity.class);
                    // BinDingActivity gets the gesture as its string form under the key
                    // floatActionEnum.
                    i.putExtra("floatActionEnum",floatActionEnum.toString());
                    startActivity(i);
                }
            });

            // showAction is captured when the row is built, so a binding changed later is seen
            // only after the adapter is rebuilt.
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //开始跳转动作
                    DoActionUtils.doAction(showAction);
                }
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ///解绑动作
                    DataUtil.setShowAction(QuickActivity.this, floatActionEnum, null);
                    showFloatListView();//刷新界面

                }
            });


            return view;
        }
    }
}
