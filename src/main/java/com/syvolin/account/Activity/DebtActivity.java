/*
 * Lists the stored debt records and lets the user open, add or delete them. onResume reloads every
 * DebtBean from DebtBeanSqlUtil each time the page shows. It switches between the list panel and
 * the empty panel and hands the reversed list to MyAdapter. Adding or opening a record starts
 * PayActivity; when ADSDK.isCheck is false, an ad is shown first after a one-second delay. Each
 * row's delete button removes the debt and the pay details sharing its title, then calls onResume
 * to rebuild the list.
 */
package com.syvolin.account.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Bean.SQL.DebtBean;
import com.syvolin.account.Bean.SQL.DebtBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PayDetailBean;
import com.syvolin.account.Bean.SQL.PayDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.HandlerUtil;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Collections;
import java.util.List;

/**
 * 还债页面
 */

public class DebtActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Allows one ad-gated opening per activity instance. It is set true in onCreate and cleared
     * once a row has been opened after an ad, so later row taps by non-members go straight to
     * PayActivity until the activity is created again.
     */
    private boolean Value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debt);
        initView();
        Value = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so records added or edited in PayActivity appear with
        // no extra refresh code; a new adapter is built each time instead of the old one being
        // updated.
        List<DebtBean> searchAll = DebtBeanSqlUtil.getInstance().searchAll();
        // mIdOne holds the list and mIdTwo is the panel shown when there are no records; exactly
        // one of them is visible after this branch.
        if (searchAll.size() == 0) {
            mIdOne.setVisibility(View.GONE);
            mIdTwo.setVisibility(View.VISIBLE);
        } else {
            mIdOne.setVisibility(View.VISIBLE);
            mIdTwo.setVisibility(View.GONE);
            // Reverses the order returned by searchAll so the last stored record is drawn at the
            // top.
            Collections.reverse(searchAll);
            MyAdapter myAdapter = new MyAdapter(searchAll);
            mIdListview.setAdapter(myAdapter);

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Opens PayActivity without a "time" extra, unlike a row tap, which passes the record's save
     * time.
     */
    private void newWish() {
        Intent intent = new Intent();
        intent.setClass(this, PayActivity.class);
        startActivity(intent);
    }
    // 初始化控件
    private void initView() {
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdAdd1 = (Button) findViewById(R.id.id_add1);
        mIdOne = (LinearLayout) findViewById(R.id.id_one);
        mIdTitleBar = (LmiotTitleBar) findViewById(R.id.id_title_bar);
        mIdAdd = (LinearLayout) findViewById(R.id.id_add);
        mIdTwo = (RelativeLayout) findViewById(R.id.id_two);
        // Only mIdAdd1 gets this activity as its click listener in this method.
        mIdAdd1.setOnClickListener(this);
    }
    /**
     * 按钮点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_add:
                newWish();
                break;
            case R.id.id_add1:
                // Members go straight to the add page. Others get a warning toast; after 1000 ms
                // the ad is shown, and the add page opens when the ad listener fires, whatever
                // boolean it reports.
                if (ADSDK.isCheck) {
                    newWish();
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn,"您还不是会员，广告后即可添加更多记录哦");
                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean success) {
                            ADSDK.getInstance().showAD(DebtActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean arg) {
                                    YYSDK.toast(YYSDK.YToastEnum.success,"感谢您的支持");
                                    newWish();
                                }
                            });
                        }
                    });
                }
                break;
        }
    }
    LmiotTitleBar mIdTitleBar;
    ListView mIdListview;
    Button mIdAdd1;
    LinearLayout mIdOne;
    LinearLayout mIdAdd;
    RelativeLayout mIdTwo;
    /**
     * 自定义适配器配置listview
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * Kept as given; its order, already reversed by onResume, is the row order.
         */
        List<DebtBean> debtBeanList;
        public MyAdapter(List<DebtBean> list) {
            debtBeanList = list;
        }
        @Override
        public int getCount() {
            return debtBeanList.size();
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
            //加载布局
            View view1 = View.inflate(DebtActivity.this, R.layout.item_wish, null);
            final DebtBean debtBean = debtBeanList.get(i);
            //创建布局组件
            TextView title = view1.findViewById(R.id.id_title);
            TextView waitingmoney = view1.findViewById(R.id.id_waitingmoney);
            TextView date = view1.findViewById(R.id.id_date);
            TextView done = view1.findViewById(R.id.id_done);
            TextView num = view1.findViewById(R.id.id_num);
            ImageView img = view1.findViewById(R.id.id_img);
            ImageView del = view1.findViewById(R.id.id_del);
            TextView donemoney = view1.findViewById(R.id.id_donemoney);

            String titleText = debtBean.getTitle();
            String type = debtBean.getType();
            String paydate = debtBean.getPayDate();
            String allwatingmoney = debtBean.getAllmoney();
            String alldonemoney = debtBean.getAllpaymoney();
            int number = debtBean.getNum();

            //获取数据显示在组件上
            title.setText(titleText);
            // The repayment date text is built from slices of today's string around the stored pay
            // day: characters 5 to 7, then paydate, then character 10.
            String day = TimeUtils.getDay();
            date.setText("还款日期：" + day.substring(5, 8) + paydate + day.substring(10, 11));
            // A record counts as paid this month when the first eight characters of its payTime
            // equal those of today's string, so both strings must share the same layout for the
            // match to work.
            String thisMonth = day.substring(0, 8);
            String payMonth = debtBean.payTime.substring(0, 8);
            if (payMonth.equals(thisMonth)) {
                done.setText("本月已还");
                done.setTextColor(Color.BLUE);
            } else {
                done.setText("本月未还");
                done.setTextColor(Color.RED);
            }
            waitingmoney.setText("待还金额：" + allwatingmoney);
            num.setText("" + number);
            donemoney.setText("已还金额：" + alldonemoney);
            // Picks an icon by the exact stored type text; a type outside these seven leaves
            // whatever image the layout supplies.
            if (type.equals("房贷")) {
                img.setImageResource(R.drawable.house);
            } else if (type.equals("车贷")) {
                img.setImageResource(R.drawable.car);
            } else if (type.equals("信用卡")) {
                img.setImageResource(R.drawable.card);
            } else if (type.equals("商业贷款")) {
                img.setImageResource(R.drawable.huabei);
            } else if (type.equals("购物分期")) {
                img.setImageResource(R.drawable.shopping);
            } else if (type.equals("私人借贷")) {
                img.setImageResource(R.drawable.siren);
            } else if (type.equals("其它")) {
                img.setImageResource(R.drawable.other);
            }
            //点击事件，跳转页面，传递负债记录的保存时间
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Members always open the detail page directly. Non-members see the ad only
                    // while Value is still true; after the ad the same intent is sent and Value is
                    // cleared.
                    if (ADSDK.isCheck) {
                        Intent intent = new Intent(DebtActivity.this, PayActivity.class);
                        intent.putExtra("time", debtBean.getSavetime());
                        startActivity(intent);
                    } else {
                        if (Value) {
                            YYSDK.toast(YYSDK.YToastEnum.warn,"您还不是会员，广告后即可查看所有历史记录");
                            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                @Override
                                public void result(boolean success) {
                                    ADSDK.getInstance().showAD(DebtActivity.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean arg) {
                                            YYSDK.toast(YYSDK.YToastEnum.success,"感谢您的支持");
                                            Intent intent = new Intent(DebtActivity.this, PayActivity.class);
                                            intent.putExtra("time", debtBean.getSavetime());
                                            startActivity(intent);
                                            Value = false;
                                        }
                                    });
                                }
                            });
                        } else {
                            Intent intent = new Intent(DebtActivity.this, PayActivity.class);
                            intent.putExtra("time", debtBean.getSavetime());
                            startActivity(intent);
                        }
                    }
                }
            });
            //点击事件
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is deleted until the user confirms; cancelling does nothing.
                    YYSDK.getInstance().showSure(DebtActivity.this, "确定删除这条负债记录吗？", "", "取消", "确定", true,
                            true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    DebtBeanSqlUtil.getInstance().delByID(debtBean.savetime);
                                    // Pay details are tied to a debt only by title, so the full
                                    // detail table is scanned and every detail whose title equals
                                    // this debt's title is deleted.
                                    List<PayDetailBean> payDetailBeans = PayDetailBeanSqlUtil.getInstance().searchAll();
                                    for (PayDetailBean item : payDetailBeans) {
                                        if (item.getTitle().equals(debtBean.title)) {
                                            PayDetailBeanSqlUtil.getInstance().delByID(item.savetime);
                                        }
                                    }
                                    // Re-runs the reload logic so the deleted row disappears, or
                                    // the empty panel shows if it was the last record.
                                    onResume();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });
            return view1;
        }
    }
}
