/*
 * Lists every repayment recorded for one debt, identified by the "title" extra that PayActivity
 * sends. Reads all PayDetailBeans, keeps the ones whose title equals that extra, in the order
 * searchAll returns them, and shows the first match's title as a header. An inner adapter renders
 * each record's total, payment amount, time, running total and remaining amount.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.PayDetailBean;
import com.syvolin.account.Bean.SQL.PayDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ShowPayDetailActivity extends AppCompatActivity {

    TitleBarView mIdTitle;
    TextView mIdWorks;
    ListView mIdListview;
    private String Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpaydetail);
        initView();
        //获取到的事务的标题
        Title = getIntent().getStringExtra("title");
        List<PayDetailBean> payDetailBeanList = PayDetailBeanSqlUtil.getInstance().searchAll();
        List<PayDetailBean> detailBeanList = new ArrayList<>();
        for (PayDetailBean bean : payDetailBeanList) {
            // Calls equals on the record's title, so a null extra matches no record and a record
            // with a null title would throw.
            if (bean.getTitle().equals(Title)) {
                detailBeanList.add(bean);
            }
        }
        // Needs at least one match; an empty list makes get(0) throw IndexOutOfBoundsException.
        mIdWorks.setText(detailBeanList.get(0).title);
        MyAdapter myAdapter = new MyAdapter(detailBeanList);
        mIdListview.setAdapter(myAdapter);

        mIdTitle.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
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

    /**
     * Backed by the filtered list; getCount alone decides how many rows the ListView requests.
     */
    private class MyAdapter extends BaseAdapter {
        List<PayDetailBean> payDetailBeanList;

        public MyAdapter(List<PayDetailBean> payDetailBeanList) {

            this.payDetailBeanList = payDetailBeanList;
        }

        @Override
        public int getCount() {
            return payDetailBeanList.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated for every position, and convertView is not reused.
            View view = View.inflate(ShowPayDetailActivity.this, R.layout.item_paydetail, null);
            PayDetailBean payDetailBean = payDetailBeanList.get(position);
            TextView allmoney = (TextView) view.findViewById(R.id.id_allmoney);
            TextView todaymoney = (TextView) view.findViewById(R.id.id_thismoney);
            TextView todaytime = (TextView) view.findViewById(R.id.id_time);
            TextView getmoney = (TextView) view.findViewById(R.id.id_donemoney);
            TextView canusemoney = (TextView) view.findViewById(R.id.id_waitingmoney);
            // All amounts are stored as whole-number text and parsed only for the subtraction
            // below.
            String debtMoney = payDetailBean.getAllmoney();
            String payMoney = payDetailBean.getPaymoney();
            String payTime = payDetailBean.getPaytime();
            //累计已还
            String donemoney = payDetailBean.getAllpaymoney();
            //剩余待还=待还金额-累计还款
            String leftMoney = "" + (Integer.parseInt(debtMoney) - Integer.parseInt(donemoney));
            todaymoney.setText("本次还款金额：" + payMoney);
            allmoney.setText("待还金额：" + debtMoney);
            todaytime.setText(payTime);
            getmoney.setText("累计还款：" + donemoney);
            canusemoney.setText("剩余待还：" + leftMoney);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
            return view;
        }
    }


    /**
     * Must be called after setContentView so the lookups find the layout's views.
     */
    private void initView() {
        mIdTitle = (TitleBarView) findViewById(R.id.id_title);
        mIdWorks = (TextView) findViewById(R.id.id_works);
        mIdListview = (ListView) findViewById(R.id.id_listview);
    }


}
