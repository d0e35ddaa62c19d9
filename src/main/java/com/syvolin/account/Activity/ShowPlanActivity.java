package com.syvolin.account.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.ImportantBean;
import com.syvolin.account.Bean.SQL.ImportantBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanDetailBean;
import com.syvolin.account.Bean.SQL.PlanDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.Calendar;

/**
 * 查看某月日程：extra "time" 为 "yyyy年MM月"，没有则为本月。
 * 每天的键同 WorksActivity：月份 + 不补零的日 + "日"。
 */
public class ShowPlanActivity extends BaseActivity {

    private String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showplan);
        mTime = getIntent().getStringExtra("time");
        if (TextUtils.isEmpty(mTime)) {
            mTime = TimeUtils.getCurrentDay().substring(0, 8);
        }
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle(mTime + "日程安排");
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(mTime.substring(0, 4)), Integer.parseInt(mTime.substring(5, 7)) - 1, 1);
        ListView listView = findViewById(R.id.id_listview);
        listView.setAdapter(new MyAdapter(calendar));
    }

    private class MyAdapter extends BaseAdapter {
        private final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        private final int firstWeek;
        private final int num;

        public MyAdapter(Calendar calendar) {
            firstWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            num = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getCount() {
            return num;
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
            View item = View.inflate(ShowPlanActivity.this, R.layout.item_gridview_plandetail, null);
            TextView mIdDay = item.findViewById(R.id.id_day);
            TextView mIdPlan = item.findViewById(R.id.id_plan);
            String key = mTime + (position + 1) + "日";
            mIdDay.setText(key + "   " + WEEK[(firstWeek + position) % 7]);
            PlanDetailBean detailBean = PlanDetailBeanSqlUtil.getInstance().searchOne(key);
            mIdPlan.setText(detailBean == null ? "" : detailBean.detail);
            ImportantBean importantBean = ImportantBeanSqlUtil.getInstance().searchOne(key);
            if (importantBean != null && importantBean.important) {
                item.setBackgroundResource(R.drawable.broke2);
            }
            return item;
        }
    }
}
