/*
 * Records repayments of a debt in one of two modes, chosen by whether the launching Intent carries
 * a "time" extra. Without it, the user picks a type and a due day from bottom menus and enters a
 * title, a total and a first payment. Confirming that saves one DebtBean and one PayDetailBean,
 * both numbered 1. With it, the same time value loads the stored DebtBean and PayDetailBean and
 * locks the descriptive fields. Each confirmed payment then rewrites the debt with a new running
 * total and appends another detail record. The oldTime, Num and OldDebtBean fields carry this
 * state from onCreate into the click and confirm callbacks.
 */
package com.syvolin.account.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.account.Bean.SQL.DebtBean;
import com.syvolin.account.Bean.SQL.DebtBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PayDetailBean;
import com.syvolin.account.Bean.SQL.PayDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class PayActivity extends AppCompatActivity implements View.OnClickListener {


    TitleBarView mIdTitle;
    EditText mIdEdittype;
    Button mIdChosetype;
    EditText mIdEdittitle;
    EditText mIdEditmoney;
    EditText mIdWaitingmoney;
    EditText mIdTime;
    Button mIdChosetime;
    EditText mIdPaymoney;
    TextView mIdNum;
    TextView mIdMoney;
    RelativeLayout mIdShowdetial;
    Button mIdDone;
    /**
     * The "time" extra; null means a new debt is being created, and every click branch tests it to
     * pick its behaviour.
     */
    private String oldTime;
    private String startdate;
    /**
     * Loaded only when oldTime is set, and replaced by the rewritten record after each saved
     * payment.
     */
    private DebtBean OldDebtBean;
    private PayDetailBean OldPayDetailBean;
    /**
     * Payment sequence number; it starts at 0 when creating, so the first saved record gets 1, and
     * otherwise it is copied from the stored debt.
     */
    private int Num = 0;
    private int allpaymoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initView();
        // Must run after initView so the mode can be applied to views that are already bound.
        oldTime = getIntent().getStringExtra("time");
        // The type, remaining and due-day fields stay disabled in both modes, so they change only
        // through the menus, the stored record or the money watcher.
        mIdEdittype.setEnabled(false);
        mIdWaitingmoney.setEnabled(false);
        mIdTime.setEnabled(false);
        mIdWaitingmoney.setTextColor(Color.RED);
        if (oldTime != null) {
            mIdEdittype.setEnabled(false);
            mIdEdittitle.setEnabled(false);
            mIdEditmoney.setEnabled(false);
            mIdEdittitle.setEnabled(false);
            mIdTime.setEnabled(false);
            //利用传递过来的值填充界面，两张表用同一个时间值查询
            OldPayDetailBean = PayDetailBeanSqlUtil.getInstance().searchOne(oldTime);
            OldDebtBean = DebtBeanSqlUtil.getInstance().searchOne(oldTime);
            //得到现在序列号
            Num = OldDebtBean.num;
            mIdEdittype.setText(OldDebtBean.type);
            mIdEdittitle.setText(OldDebtBean.title);
            mIdEditmoney.setText(OldDebtBean.allmoney);
            // Remaining amount is the stored total minus the stored running total, both kept as
            // whole-number text; for example 5000 and 1200 show 3800. Text that is not an integer
            // makes parseInt throw.
            mIdWaitingmoney.setText("" + (Integer.parseInt(OldDebtBean.allmoney) - Integer.parseInt(OldDebtBean.allpaymoney)));
            mIdTime.setText(OldDebtBean.payDate);
            mIdNum.setText("" + Num);
            mIdMoney.setText("" + OldDebtBean.allpaymoney);
            // A debt already paid in full still opens normally; the dialog only informs, and its
            // confirm keeps the screen open.
            if (Integer.parseInt(OldDebtBean.allpaymoney) >= Integer.parseInt(OldDebtBean.allmoney)) {
                showSettledDialog();
            }

        }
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

        /**
         * 监听编辑框变化
         */
        mIdEditmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Nothing has been paid when a debt is being created, so the remaining amount
                // simply mirrors the total as it is typed. The watcher is attached after the
                // edit-mode fill above, so the computed remaining amount is not overwritten by
                // that setText.
                mIdWaitingmoney.setText(mIdEditmoney.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shown on entry for a settled debt; unlike showDialog, confirming does not close the screen.
     */
    private void showSettledDialog() {


        YYSDK.getInstance().showSure(this, "", "您已还清本条债务哦！", "", "确定",
                true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //本条事务已进行完毕
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 提示任务完成
     */
    private void showDialog() {

        // Shown after a payment brings the running total up to the debt total; confirming finishes
        // the activity.
        YYSDK.getInstance().showSure(this, "", "恭喜你！本条负债已全部还清", "", "确定",
                true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //本条事务已进行完毕
                        finish();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Binds the layout views; it must follow setContentView. The title field gets a click listener
     * so that, when it is locked, tapping it gives the same error toast as the buttons.
     */
    private void initView() {
        mIdTitle = (TitleBarView) findViewById(R.id.id_title);
        mIdEdittype = (EditText) findViewById(R.id.id_edittype);
        mIdChosetype = (Button) findViewById(R.id.id_chosetype);
        mIdEdittitle = (EditText) findViewById(R.id.id_edittitle);
        mIdEditmoney = (EditText) findViewById(R.id.id_editmoney);
        mIdWaitingmoney = (EditText) findViewById(R.id.id_waitingmoney);
        mIdTime = (EditText) findViewById(R.id.id_time);
        mIdChosetime = (Button) findViewById(R.id.id_chosetime);
        mIdPaymoney = (EditText) findViewById(R.id.id_paymoney);
        mIdNum = (TextView) findViewById(R.id.id_num);
        mIdMoney = (TextView) findViewById(R.id.id_money);
        mIdShowdetial = (RelativeLayout) findViewById(R.id.id_showdetial);
        mIdDone = (Button) findViewById(R.id.id_done);


        mIdChosetype.setOnClickListener(this);
        mIdEdittitle.setOnClickListener(this);
        mIdChosetime.setOnClickListener(this);
        mIdShowdetial.setOnClickListener(this);
        mIdDone.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_chosetype://选择债务类型
                if (oldTime != null) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "事务进行中，不可以随便修改");
                    return;
                }
                // The index chosen in the menu is mapped back into this same array to fill the
                // type field.
                String[] strings = new String[]{"车贷", "房贷", "信用卡", "商业贷款", "私人借贷", "购物分期", "其它"};
                YYSDK.getInstance().showBottomListMenu(this, "【请选择一种债务类型】", strings, new OnSelectListener() {
                    @Override
                    public void onSelect(int which, String s) {
                        mIdEdittype.setText(strings[which]);
                    }
                });
                break;
            case R.id.id_edittitle://编辑债务标题
                if (oldTime != null) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "事务进行中，不可以随便修改");
                    return;
                }
                break;
            case R.id.id_chosetime://选择还款日期
                if (oldTime != null) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "事务进行中，不可以随便修改");
                    return;
                }
                // Days of the month as text; the chosen entry becomes the due-day value saved with
                // the debt.
                String[] stringday = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
                        "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22",
                        "23", "24", "25", "26", "27", "28", "29", "30", "31"};
                YYSDK.getInstance().showBottomListMenu(this, "待还债务", stringday, new OnSelectListener() {
                    @Override
                    public void onSelect(int which, String s) {
                        mIdTime.setText(stringday[which]);
                    }
                });
                break;
            case R.id.id_showdetial://显示还款详情

                // Details exist only for a stored debt, so this screen has nothing to show while a
                // new one is being created.
                if (oldTime == null) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "您还没有添加过任何记录哦");
                    return;
                }
                Intent intent = new Intent(this, ShowPayDetailActivity.class);
                // ShowPayDetailActivity selects records by this title, which is why new debts must
                // have unique titles.
                intent.putExtra("title", OldPayDetailBean.title);
                startActivity(intent);

                break;
            case R.id.id_done:

                // Saving happens only inside the confirm callback; cancelling writes nothing.
                YYSDK.getInstance().showSure(this, "确定已还款？", "", "取消", "确定",
                        true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // Creation branch; checks run in order and the first empty field
                                // toasts and returns without saving.
                                if (oldTime == null) {//表示旧数据不存在
                                    //获取当前时间
                                    String nowTime = TimeUtils.getDay();

                                    String paytime = mIdTime.getText().toString();
                                    String type = mIdEdittype.getText().toString();
                                    String title = mIdEdittitle.getText().toString();
                                    String allmoney = mIdEditmoney.getText().toString();
                                    String paymoney = mIdPaymoney.getText().toString();
                                    if (type.isEmpty()) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请选择待办事项类型");
                                        return;
                                    }
                                    if (title.isEmpty()) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请输入待办事项名称");
                                        return;
                                    }
                                    // A title already used by a stored debt is refused, since
                                    // later lookups of a debt's payment details match on the
                                    // title.
                                    if (DebtBeanSqlUtil.getInstance().searchTitle(title) != null) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "已有一个相同事项在进行中；\n给事项换个名称吧");
                                        mIdEdittitle.setEnabled(true);
                                        return;
                                    }
                                    if (allmoney.isEmpty()) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请输入待还金额");
                                        return;
                                    }
                                    if (paytime.isEmpty()) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请输入还款日期");
                                        return;
                                    }
                                    if (paymoney.isEmpty()) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请输入还款金额");
                                        return;
                                    }
                                    //序列号加一
                                    Num++;
                                    //如果不存在，新建一个新的负债记录
                                    DebtBean debtBean = new DebtBean(null, nowTime, type, title, allmoney, paytime, nowTime,
                                            paymoney, paymoney + "", Num);
                                    DebtBeanSqlUtil.getInstance().add(debtBean);
                                    //同时添加记录
                                    PayDetailBean payDetailBean = new PayDetailBean(null, nowTime, type, null, nowTime, title, allmoney,
                                            paymoney, paymoney, Num);
                                    //放入还款记录数据库
                                    PayDetailBeanSqlUtil.getInstance().add(payDetailBean);
                                    Toast.makeText(PayActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    //旧数据存在
                                    //在还款记录中添加条记录
                                    //更新在负债记录中的条记录
                                    String nowTime = TimeUtils.getDay();
                                    // Reloaded from the record so the number follows what is
                                    // stored, including after a payment made earlier on this
                                    // screen.
                                    Num = OldDebtBean.num;
                                    // Editing branch: only the payment amount is read from the
                                    // form, and every other value comes from the stored records.
                                    String paymoney = mIdPaymoney.getText().toString();
                                    if (paymoney.isEmpty()) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请输入还款金额");
                                        return;
                                    }
                                    //新的累计还款金额
                                    String newAllpaymoney = Integer.parseInt(OldDebtBean.allpaymoney) + Integer.parseInt(paymoney) + "";

                                    //序号加一
                                    Num++;

                                    //已付清的款加上新的付款，然后是付款金额，序号重新生成
                                    DebtBean paidDebtBean = new DebtBean(OldDebtBean.getId(), OldDebtBean.savetime, OldDebtBean.type, OldDebtBean.title,
                                            OldDebtBean.allmoney, OldDebtBean.payDate, nowTime,
                                            paymoney, newAllpaymoney, Num);
                                    DebtBeanSqlUtil.getInstance().add(paidDebtBean);
                                    // The screen may stay open (the paid-off dialog dismissed), so a
                                    // later payment starts from what was just saved.
                                    OldDebtBean = paidDebtBean;

                                    //同时添加记录
                                    PayDetailBean payDetailBean = new PayDetailBean(null, nowTime, OldDebtBean.type, null, nowTime, OldDebtBean.title, OldPayDetailBean.allmoney,
                                            paymoney, newAllpaymoney, Num);
                                    //放入还款记录数据库
                                    PayDetailBeanSqlUtil.getInstance().add(payDetailBean);
                                    Toast.makeText(PayActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    //如果金额还清了，提示任务完成
                                    if (Integer.parseInt(newAllpaymoney) >= Integer.parseInt(OldDebtBean.allmoney)) {
                                        showDialog();
                                    } else {

                                        finish();
                                    }


                                }


                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });

                break;
        }
    }
}
