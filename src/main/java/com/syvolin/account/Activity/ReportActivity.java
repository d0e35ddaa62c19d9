/*
 * Builds a report of the current month's bills in onCreate. One pass over all stored bills keeps
 * those whose first 8 characters match the month. Each kept amount goes into the income or expense
 * total and into a per "type·category" bucket. mKeys keeps the buckets in order of first
 * appearance, and the two maps hold each bucket's sum and count. ReportAdapter then reads all
 * three.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.AccountBean;
import com.syvolin.account.Bean.SQL.AccountBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.MatchUtils;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本月报表：按 收入/支出 + 类别 合计金额和笔数。
 */
public class ReportActivity extends BaseActivity {

    private List<String> mKeys = new ArrayList<>();
    private Map<String, Double> mMoney = new LinkedHashMap<>();
    private Map<String, Integer> mNum = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        TextView total = findViewById(R.id.id_total);
        ListView listView = findViewById(R.id.id_listview);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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

        //月份键与 AccountFragment 相同：前 8 位
        String month = TimeUtils.getCurrentDay().substring(0, 8);
        double incomeAll = 0, outAll = 0;
        for (AccountBean bean : AccountBeanSqlUtil.getInstance().searchAll()) {
            if (!bean.getTime().substring(0, 8).equals(month)) {
                continue;
            }
            // Money is stored as text; a non-numeric value would throw here, which is why
            // AddAccountActivity checks it on save.
            double money = Double.parseDouble(bean.getMoney());
            // Every bill not typed "收入" is counted as expense.
            if (bean.getType().equals("收入")) {
                incomeAll = MatchUtils.add(money, incomeAll);
            } else {
                outAll = MatchUtils.add(money, outAll);
            }
            // Buckets are split by side too, so "收入·其他" and "支出·其他" stay apart; e.g. two 餐饮 bills
            // of 12.5 and 7.5 give key "支出·餐饮" with sum 20.0 and count 2.
            String key = bean.getType() + "·" + bean.getType2();
            if (!mMoney.containsKey(key)) {
                mKeys.add(key);
                mMoney.put(key, 0.0);
                mNum.put(key, 0);
            }
            mMoney.put(key, MatchUtils.add(money, mMoney.get(key)));
            mNum.put(key, mNum.get(key) + 1);
        }
        // The balance is income minus expense, computed with MatchUtils.sub.
        total.setText(month + "  收入：" + incomeAll + "  支出：" + outAll + "  余额：" + MatchUtils.sub(incomeAll, outAll));
        listView.setAdapter(new ReportAdapter());
    }

    private class ReportAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mKeys.size();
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
            View view = View.inflate(ReportActivity.this, R.layout.item_listview_type, null);
            String key = mKeys.get(position);
            ((TextView) view.findViewById(R.id.id_title)).setText(key);
            ((TextView) view.findViewById(R.id.id_time)).setText("共" + mNum.get(key) + "笔");
            TextView money = view.findViewById(R.id.id_money);
            // Expense sums get a leading minus, so the 餐饮 example shows "-20.0", and the two sides
            // are drawn in different colors.
            money.setText(key.startsWith("收入") ? "" + mMoney.get(key) : "-" + mMoney.get(key));
            money.setTextColor(key.startsWith("收入") ? 0xff1d5ee2 : 0xffef368b);
            return view;
        }
    }
}
