/*
 * Adds or edits one bill. With a "time" extra, the form is loaded from that bill and saving writes
 * under the same time. Without it, a new time comes from TimeUtils.getDay(). The category choices
 * follow the income/expense radio. save() checks the category and the amount before it writes
 * through AccountBeanSqlUtil and closes the screen.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.AccountBean;
import com.syvolin.account.Bean.SQL.AccountBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * 记一笔账：收入或支出、类别、金额、备注。带"time"时修改那一笔（time 不变，add 替换原行）。
 */
public class AddAccountActivity extends BaseActivity {
    //类别与 AccountFragment 的查询菜单一致
    private static final String[] INCOME = {"工资", "自媒体", "公司运营", "红包", "投资", "房租",
            "生意", "兼职", "奖金", "其他"};
    private static final String[] OUT = {"餐饮", "水果零食", "日常用品", "母婴用品", "服饰美容",
            "房租水电", "交通出行", "休闲娱乐", "汽车周边", "保险医疗", "教育学习", "数码电器",
            "宠物花艺", "其他"};

    TitleBarView mIdTitleBar;
    RadioButton mIdIncome;
    RadioButton mIdOut;
    TextView mIdType2;
    EditText mIdMoney;
    EditText mIdDetail;
    /**
     * Null for a new bill; otherwise the key of the bill being edited, reused on save so the
     * stored row is replaced rather than duplicated.
     */
    private String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdIncome = findViewById(R.id.id_income);
        mIdOut = findViewById(R.id.id_out);
        mIdType2 = findViewById(R.id.id_type2);
        mIdMoney = findViewById(R.id.id_money);
        mIdDetail = findViewById(R.id.id_detail);

        mTime = getIntent().getStringExtra("time");
        if (mTime != null) {
            AccountBean bean = AccountBeanSqlUtil.getInstance().searchOne(mTime);
            mIdTitleBar.setTitle("修改账单");
            mIdIncome.setChecked("收入".equals(bean.getType()));
            mIdType2.setText(bean.getType2());
            mIdMoney.setText(bean.getMoney());
            mIdDetail.setText(bean.getDetail());
        }
        mIdTitleBar.setMenu("保存");

        //换收支时清空类别，免得收入配上支出的类别
        View.OnClickListener clearType2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdType2.setText("");
            }
        };
        mIdIncome.setOnClickListener(clearType2);
        mIdOut.setOnClickListener(clearType2);
        mIdType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is picked at click time from the radio's current state, so it always
                // matches the selected side.
                final String[] types = mIdIncome.isChecked() ? INCOME : OUT;
                YYSDK.getInstance().showBottomListMenu(AddAccountActivity.this, "请选择类别", types, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mIdType2.setText(text);
                    }
                });
            }
        });

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                save();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void save() {
        String type2 = mIdType2.getText().toString();
        String money = mIdMoney.getText().toString().trim();
        // The category is set only from the picker, so empty means none was picked, including
        // after the side was switched.
        if (TextUtils.isEmpty(type2)) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请选择类别！");
            return;
        }
        //账单页用 Double.parseDouble 求和，存进去的必须是数字
        try {
            // Empty text also throws here, so a blank amount is rejected; the trimmed text, e.g.
            // "12.5", is stored as typed, not reformatted.
            Double.parseDouble(money);
        } catch (NumberFormatException e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请输入正确的金额！");
            return;
        }
        // Editing keeps the original time, which is the table's unique key, so the add replaces
        // the old row.
        String time = mTime == null ? TimeUtils.getDay() : mTime;
        // The id is always null here; the row is matched through its time, not its id.
        AccountBeanSqlUtil.getInstance().add(new AccountBean(null, time, mIdIncome.isChecked() ? "收入" : "支出",
                type2, money, mIdDetail.getText().toString()));
        YYSDK.toast(YYSDK.YToastEnum.success, mTime == null ? "添加成功" : "保存成功");
        finish();
    }
}
