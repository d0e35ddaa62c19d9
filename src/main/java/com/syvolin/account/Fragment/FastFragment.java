/*
 * Settings screen for the floating button. It shows whether the overlay permission is granted, and
 * also the background-popup permission on Xiaomi devices. It switches the button on or off and
 * changes its size and colour. It lists each gesture next to the action bound to it. onCreateView
 * looks up the views and attaches listeners. Each onResume refreshes the permission rows and the
 * switch, then rebuilds the gesture list. Rows read their bindings from DataUtil.getShowAction,
 * and their cancel button clears a binding through setShowAction before rebuilding the list.
 */
package com.syvolin.account.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Action.DoActionUtils;
import com.syvolin.account.Activity.BinDingActivity;
import com.syvolin.account.Activity.SettingActivity;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;
import com.syvolin.account.R;
import com.syvolin.account.Side.SideHelpActivity;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.LayoutDialogUtil;
import com.syvolin.account.Util.PermissionUtils;
import com.syvolin.account.Util.XYToast;
import com.syvolin.account.View.MyListView;
import com.syvolin.account.View.MyPerssionView;
import com.syvolin.account.inteface.OnBasicListener;
import com.syvolin.account.wxapi.PaySettingActivity;
import com.syvolin.account.wxapi.PhoneUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class FastFragment extends Fragment implements View.OnClickListener {



    /**
     * These view fields stay null until onCreateView assigns them, so setPerClick, checkPerMission
     * and showFloatListView must not run before it.
     */
    LinearLayout mIdBgLayout;
    SeekBar mIdFloatballSize;
    MyListView mIdListview;
    TitleBarView mIdTitleBar;
    SwitchCompat mIdNoticFloatBall;
    MyPerssionView mIdPerFloat,mIdPerMi;
    RelativeLayout mIdFloatColor;

    /**
     * Holds the activity (the context constructor stores its argument too, then onCreateView
     * replaces it). The adapter, dialogs and YYFloatButton calls all use it.
     */
    private Context mContext;

    private Intent mIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fast, null);
        // Set here too: a fragment the system recreates comes through the empty constructor.
        mContext = getActivity();

        mIdTitleBar = view.findViewById(R.id.id_title_bar);

        mIdPerFloat = view.findViewById(R.id.id_per_float);
        mIdPerMi = view.findViewById(R.id.id_per_mi);

        mIdNoticFloatBall = view.findViewById(R.id.id_notic_float_ball);
        mIdFloatColor = view.findViewById(R.id.id_float_color);
        mIdFloatballSize = view.findViewById(R.id.id_floatball_size);
        mIdListview = view.findViewById(R.id.id_listview);
        mIdBgLayout = view.findViewById(R.id.id_bg_layout);

        // Only the switch and the colour row go through onClick(View). The permission rows, the
        // seek bar and the list rows get their own listeners.
        mIdNoticFloatBall.setOnClickListener(this);
        mIdFloatColor.setOnClickListener(this);

        // In this title bar the back button does not leave the screen. It opens SideHelpActivity
        // instead.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

                Intent intent = new Intent();
                intent.setClass(mContext, SideHelpActivity.class);
                startActivity(intent);

            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // ADSDK.mIsGDT picks the settings screen: true opens SettingActivity and false
                // opens PaySettingActivity.
                if(ADSDK.mIsGDT){
                    Intent intent = new Intent();
                    intent.setClass(mContext, SettingActivity.class);
                    startActivity(intent);
                }else {

                    Intent intent = new Intent();
                    intent.setClass(mContext, PaySettingActivity.class);
                    startActivity(intent);
                }
            }
        });

        // This must run after the lookups above, because it dereferences mIdPerMi, mIdPerFloat and
        // mIdFloatballSize straight away.
        setPerClick();

        return view;
    }

    /**
     * Attaches the listeners for the permission rows and the size bar. The Xiaomi row is shown
     * only when the brand equals "xiaomi" exactly, because equals is case-sensitive and any other
     * spelling hides it.
     */
    private void setPerClick() {

        if(PhoneUtil.getBrand().equals("xiaomi")){
            mIdPerMi.setVisibility(View.VISIBLE);

        }else {
            mIdPerMi.setVisibility(View.GONE);
        }
        mIdPerMi.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {

                // A tap opens the explanation dialog only when the row shows NO; taps on a granted
                // row do nothing. If the user confirms, the app's own settings page opens.
                if (showType == MyPerssionView.ShowType.NO){
                    List<LayoutDialogUtil.PermissionBean> perList = new ArrayList<>();
                    perList.add(new LayoutDialogUtil.PermissionBean(R.drawable.per_power,"允许后台弹出窗口","小米手机需要开启此权限才可以正常运行！"));
                    LayoutDialogUtil.getInstance().buttomPermissonDialog(mContext, perList, new OnBasicListener() {
                        @Override
                        public void result(boolean isSuccess, String remsg) {
                            if(isSuccess){
                                PermissionUtils.gotoSelfSetting(MyApp.getContext());
                            }
                        }
                    });
                }
            }
        });


        mIdPerFloat.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {

                // Same flow as the Xiaomi row, but confirming leads to the overlay-permission
                // screen through gotoOpenOp.
                if (showType == MyPerssionView.ShowType.NO){
                    List<LayoutDialogUtil.PermissionBean> perList = new ArrayList<>();
                    perList.add(new LayoutDialogUtil.PermissionBean(R.drawable.per_power,"悬浮球权限","双击桌面和悬浮球锁屏均需要用到此权限哦！"));
                    LayoutDialogUtil.getInstance().buttomPermissonDialog(mContext, perList, new OnBasicListener() {
                        @Override
                        public void result(boolean isSuccess, String remsg) {
                            if(isSuccess){
                                PermissionUtils.gotoOpenOp(MyApp.getContext());
                            }
                        }
                    });
                }
            }
        });

        // Dragging the bar also brings the ball up. If the ball is already showing, only the
        // switch is synced. If it is hidden and the overlay permission is granted, the ball is
        // shown first.
        mIdFloatballSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if(YYFloatButton.isShowing()){
                    mIdNoticFloatBall.setChecked(true);
                }else if (PermissionUtils.hasOp(MyApp.getContext())) {
                    YYFloatButton.show(mContext);
                    mIdNoticFloatBall.setChecked(true);

                }

                // The new size is applied with the raw progress value in every case, including
                // when the ball is hidden and no permission exists.
                YYFloatButton.updateSize(mContext,i);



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
     * The system uses this no-argument constructor when it recreates the fragment. That is why
     * onCreateView sets mContext again.
     */
    public FastFragment() {

    }


    public FastFragment(Context context) {
        this.mContext = context;
    }

    /**
     * Runs again each time the user comes back from the permission settings, BinDingActivity or
     * the other screens, so the permission rows and bindings pick up any change.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPerMission();


        // This only turns the switch on. A ball hidden elsewhere leaves the switch however it was
        // last set.
        if(YYFloatButton.isShowing()){
            mIdNoticFloatBall.setChecked(true);
        }

        showFloatListView();
    }

    /**
     * Builds a new adapter on every call, so each resume and each cancel redraws all five rows in
     * enum order.
     */
    private void showFloatListView() {

        final FloatActionEnum[] floatActionEnums = FloatActionEnum.values();

        FlaotAdapter flaotAdapter = new FlaotAdapter(floatActionEnums);
        mIdListview.setAdapter(flaotAdapter);

    }

    /**
     * Rows are addressed only through values[position]. getItem returns null and getItemId returns
     * 0 for every row.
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
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_float_edit, null);
            ImageView img = view.findViewById(R.id.id_img);
            ImageView cancel = view.findViewById(R.id.id_cancel);
            ImageView play = view.findViewById(R.id.id_play);
            ImageView enter = view.findViewById(R.id.id_enter);
            TextView name = view.findViewById(R.id.id_name);
            TextView action = view.findViewById(R.id.id_action);

            final FloatActionEnum floatActionEnum = values[position];
            name.setText(floatActionEnum.getActionName());
            Glide.with(mContext).load(floatActionEnum.getImg()).into(img);

            // A null result means the gesture has no binding. The row then shows red text and only
            // the enter arrow. A bound gesture instead shows its action name in the accent colour,
            // with the cancel and play buttons.
            ActionEnum actionEnum = DataUtil.getShowAction(mContext, floatActionEnum);
            if(actionEnum == null){
                action.setText("暂未绑定");
                action.setTextColor(getResources().getColor(R.color.red));
                cancel.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                enter.setVisibility(View.VISIBLE);

            }else{
                cancel.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                enter.setVisibility(View.GONE);
                action.setText(actionEnum.getActionName());
                action.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            final ActionEnum finalActionEnum = actionEnum;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping anywhere on the row opens the binding screen. The extra carries the
                    // constant's name, for example "click" or "left".
                    Intent intent = new Intent(mContext, BinDingActivity.class);
                    intent.putExtra("floatActionEnum", floatActionEnum.toString());
                    startActivity(intent);

                }
            });

            // The play button is visible only when a binding exists, so finalActionEnum is
            // non-null whenever this can be tapped.
            play.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    DoActionUtils.doAction(finalActionEnum);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Storing null removes the binding. The list is then rebuilt at once, so the
                    // row switches to the unbound layout.
                    DataUtil.setShowAction(mContext,floatActionEnum,null);
                    showFloatListView();

                }
            });

            return view;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.id_notic_float_ball:

                // By the time this runs, the click has already toggled the switch, so isChecked
                // gives the new wanted state. Without permission the switch is set back to off, a
                // warning is shown and the overlay-permission screen is opened.
                if (PermissionUtils.hasOp(MyApp.getContext())) {

                    if (mIdNoticFloatBall.isChecked()) {
                        YYFloatButton.show(mContext);
                    } else {
                        YYFloatButton.hide();
                    }


                }else {
                    mIdNoticFloatBall.setChecked(false);
                    XYToast.warning("请先打开悬浮球权限！");

                    YYPerUtils.openOp();


                }


                break;

            case R.id.id_float_color:
                // The popup positions 0 to 4 map to the colour codes 1, 2, 3, 4 and 7, so the last
                // entry sends 7, not 5. Any other position changes no colour.
                String[] colors = {"蓝色", "红色", "黄色", "绿色", "紫色"};
                YYSDK.getInstance().showPopup(mContext, colors, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {

                        if(position == 0){
                            YYFloatButton.changeColor(mContext,1);
                        }else if(position == 1){
                            YYFloatButton.changeColor(mContext,2);
                        }else if(position == 2){
                            YYFloatButton.changeColor(mContext,3);
                        }else if(position == 3){
                            YYFloatButton.changeColor(mContext,4);
                        }else if(position == 4){
                            YYFloatButton.changeColor(mContext,7);
                        }

                        // The switch is set on after every choice, without checking whether the
                        // overlay permission is granted.
                        mIdNoticFloatBall.setChecked(true);

                    }
                });
                break;

            default:
                break;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Updates the two permission rows separately, each to YES or NO. The Xiaomi row is updated
     * even on other brands, where it stays hidden.
     */
    private void checkPerMission() {

        if(PermissionUtils.hasOp(MyApp.getContext())){
            mIdPerFloat.showType(MyPerssionView.ShowType.YES);
        }else {
            mIdPerFloat.showType(MyPerssionView.ShowType.NO);

        }

        if(PermissionUtils.checkXiaoMiOP(MyApp.getContext())){
            mIdPerMi.showType(MyPerssionView.ShowType.YES);
        }else {
            mIdPerMi.showType(MyPerssionView.ShowType.NO);

        }


    }

}
