/*
 * Lists saved plans in a grid and lets the user open or delete them. Each time the screen resumes,
 * it re-registers the title bar handler and builds a new adapter from PlanBeanSqlUtil.searchAll(),
 * so the grid shows changes made elsewhere. Tapping a cell opens ShowPlanActivity with that plan's
 * savetime as the "time" extra, while the menu button opens it with no extra. Deleting a plan also
 * removes each PlanDetailBean and ImportantBean whose first eight savetime characters equal the
 * plan's savetime, then calls onResume to refresh.
 */
package com.syvolin.account.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Bean.SQL.ImportantBean;
import com.syvolin.account.Bean.SQL.ImportantBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanBean;
import com.syvolin.account.Bean.SQL.PlanBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanDetailBean;
import com.syvolin.account.Bean.SQL.PlanDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.HandlerUtil;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

public class HistoryPlanActivity extends AppCompatActivity {
    TitleBarView mIdTitleBar;
    GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyplan);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // When ADSDK.isCheck is true ShowPlanActivity opens at once; otherwise a warning
                // toast shows first and the screen opens after HandlerUtil's 3000 ms delay. The
                // isResult passed to the callback is ignored, so the screen opens either way.
                if (ADSDK.isCheck) {
                    Intent intent = new Intent();
                    intent.setClass(HistoryPlanActivity.this, ShowPlanActivity.class);
                    startActivity(intent);
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告即可免费获取【新建行事历】机会哦！");
                    HandlerUtil.start(3000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(final boolean isResult) {
                            Intent intent = new Intent();
                            intent.setClass(HistoryPlanActivity.this, ShowPlanActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // The query runs on every resume rather than once in onCreate, so plans added in
        // ShowPlanActivity or deleted below show up when this screen returns; a new adapter
        // replaces the old one each time.
        List<PlanBean> planBeanList = PlanBeanSqlUtil.getInstance().searchAll();
        MyAdapter myAdapter = new MyAdapter(planBeanList);
        mIdGridview.setAdapter(myAdapter);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
    }

    /**
     * Wraps a fixed list snapshot and never re-queries, so any change needs a new adapter, which
     * onResume supplies. The click handlers capture the plan directly and do not go through
     * getItem or getItemId.
     */
    private class MyAdapter extends BaseAdapter {
        List<PlanBean> planBeanList;

        public MyAdapter(List<PlanBean> planBeanList) {
            this.planBeanList = planBeanList;
        }

        @Override
        public int getCount() {
            return planBeanList.size();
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
            // A new view is inflated for every position, and the listeners below capture this
            // position's time, so each cell acts on its own plan.
            View view = View.inflate(HistoryPlanActivity.this, R.layout.item_gridview_plan, null);
            final PlanBean planBean = planBeanList.get(position);
            TextView idTitle = (TextView) view.findViewById(R.id.id_title);
            View delIcon = view.findViewById(R.id.id_del);
            // time is the plan's key: it becomes the "time" extra, the argument to delByID, and
            // the prefix matched against child records' savetime.
            final String time = planBean.getSavetime();
            idTitle.setText(time + "行程计划");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HistoryPlanActivity.this, ShowPlanActivity.class);
                    intent.putExtra("time", time);
                    startActivity(intent);
                }
            });
            delIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(HistoryPlanActivity.this, "确定要删除该月的行程安排吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The plan row goes first, then all detail and important records are
                            // scanned. Each child savetime must have at least eight characters or
                            // substring throws. A child matches only when its first eight
                            // characters equal time, so if time has eight characters, a child
                            // saved as time followed by more characters is removed; if time has
                            // any other length, no child matches.
                            PlanBeanSqlUtil.getInstance().delByID(time);
                            List<PlanDetailBean> planDetailBeanList = PlanDetailBeanSqlUtil.getInstance().searchAll();
                            for (int i = 0; i < planDetailBeanList.size(); i++) {
                                PlanDetailBean detailBean = planDetailBeanList.get(i);
                                if (detailBean.getSavetime().substring(0, 8).equals(time)) {
                                    PlanDetailBeanSqlUtil.getInstance().delByID(detailBean.getSavetime());
                                }
                            }
                            List<ImportantBean> importantBeanList = ImportantBeanSqlUtil.getInstance().searchAll();
                            for (int i = 0; i < importantBeanList.size(); i++) {
                                ImportantBean importantBean = importantBeanList.get(i);
                                if (importantBean.getSavetime().substring(0, 8).equals(time)) {
                                    ImportantBeanSqlUtil.getInstance().delByID(importantBean.getSavetime());
                                }
                            }
                            // Calling onResume directly reloads the list from the database and
                            // sets a fresh adapter, so the deleted cell disappears without leaving
                            // the screen.
                            onResume();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return view;
        }
    }
}
