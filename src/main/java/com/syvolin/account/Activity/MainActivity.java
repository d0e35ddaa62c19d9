package com.syvolin.account.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.Bean.SQL.ToDoDetailBean;
import com.syvolin.account.Bean.SQL.TodoBean;
import com.syvolin.account.Bean.SQL.TodoBeanSqlUtil;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;
import com.syvolin.account.Fragment.AccountFragment;
import com.syvolin.account.Fragment.FastFragment;
import com.syvolin.account.Fragment.NoteFragment;
import com.syvolin.account.Fragment.TodoFragment;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.TimeUtils;
import com.syvolin.richeditlibrary.RichEdit.EditDataBean;

import java.util.ArrayList;
import java.util.List;


public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    private Intent mIntent;
    private NoteFragment mNoteFragment;
    private TodoFragment mTodoFragment;
    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;
    private AccountFragment mAccountFragment;
    private FastFragment mFastFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run before setMenu, which uses mNavigation; in the other order setMenu
        // would throw a NullPointerException.
        initView();
        setMenu();
        // The flag is read through the application context. When it is true, initFirtData runs and
        // sets it to false at its end.
        boolean fisrtData = DataUtil.getFisrtData(MyApp.getContext());
        if (fisrtData) {
            initFirtData();

        }

    }

    private void initFirtData() {
        //速记使用说明
        List<EditDataBean> datas = new ArrayList<>();
        EditDataBean helloBean = new EditDataBean();
        helloBean.setInputStr("您好，直接输入文字可以添加，也可以点击底部A按钮设置样式哦！");
        EditDataBean featureBean = new EditDataBean();

        featureBean.setInputStr("目前支持：输入文字、插入图片、语音转文字、拍照、手绘、复制剪切板内容");

        datas.add(helloBean);
        datas.add(featureBean);

        NoteBean noteBean = new NoteBean(null, TimeUtils.createID(), "速记示例1", "", "", ""
                , "", "", "", 0, TimeUtils.getCurrentTime(),
                false, false, false, datas);
        NoteBeanSqlUtil.getInstance().add(noteBean);


        //速记使用说明：
        List<EditDataBean> tipsData = new ArrayList<>();
        EditDataBean tipBean = new EditDataBean();
        tipBean.setInputStr("使用技巧说明：点击首页——快捷，可以设置通知栏触发和侧滑栏触发，让您无须打开APP也可快速记录笔记哦！");

        tipsData.add(tipBean);

        NoteBean tipNoteBean = new NoteBean(null, TimeUtils.createID(), "使用技巧说明", "", "", ""
                , "", "", "", 0, TimeUtils.getCurrentTime(),
                false, false, false, tipsData);
        NoteBeanSqlUtil.getInstance().add(tipNoteBean);

        //创建一个函授代办
        List<ToDoDetailBean> detailBeans = new ArrayList<>();
        // Five sub-items: the first two are built with true as the last argument and the other
        // three with false.
        detailBeans.add(new ToDoDetailBean("子项目1", TimeUtils.getCurrentTime(), "", true));
        detailBeans.add(new ToDoDetailBean("子项目2", TimeUtils.getCurrentTime(), "", true));
        detailBeans.add(new ToDoDetailBean("子项目3", TimeUtils.getCurrentTime(), "", false));
        detailBeans.add(new ToDoDetailBean("子项目4", TimeUtils.getCurrentTime(), "", false));
        detailBeans.add(new ToDoDetailBean("子项目5", TimeUtils.getCurrentTime(), "", false));

        TodoBeanSqlUtil.getInstance().add(new TodoBean(null, TimeUtils.createID(), "示例：待办项目1",
                "示例：待办项目1", "", "", "", ""
                , "", 0, TimeUtils.getCurrentTime(),
                false, false, false, false, true,
                detailBeans));

        //快捷
        DataUtil.setShowAction(MainActivity.this, FloatActionEnum.click, ActionEnum.ToDo);
        DataUtil.setShowAction(MainActivity.this, FloatActionEnum.left, ActionEnum.SHORTCUT_FULL);
        DataUtil.setFisrtData(MyApp.getContext(), false);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setMenu() {
        // The four fragments are created once and kept in fields, so each tab switch puts the same
        // instance back into the container instead of a new one.
        mNoteFragment = new NoteFragment(this);
        mTodoFragment = new TodoFragment(this);
        mAccountFragment = new AccountFragment(this);
        mFastFragment = new FastFragment(this);
        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.id_menu_todo:
                                // replace removes whatever fragment is in the frame layout, so
                                // only one tab's fragment is attached at a time.
                                // commitAllowingStateLoss lets the switch go through even after
                                // state has been saved, where commit would throw.
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,
                                        mTodoFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_note:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,
                                        mNoteFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_account:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,
                                        mAccountFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_fast:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,
                                        mFastFragment).commitAllowingStateLoss();
                                break;
                        }
                        // Returning true for every id, including an unmatched one, makes the bar
                        // mark the tapped item as selected.
                        return true;
                    }
                });
        // This runs after the listener is set, so the listener fires and attaches the note
        // fragment as the first screen.
        mNavigation.setSelectedItemId(R.id.id_menu_note);
    }

    private void initView() {
        mIdMainFramelayout = (FrameLayout) findViewById(R.id.id_main_framelayout);
        mNavigation = (BottomNavigationView) findViewById(R.id.navigation);
    }


}
