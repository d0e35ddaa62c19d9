/*
 * Shows how many bills are stored and lets the user wipe them all after a confirm dialog. Both the
 * count and the wipe read the full list from AccountBeanSqlUtil.searchAll(). showNum runs on
 * create and again after a wipe, so the text matches the table.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.AccountBean;
import com.syvolin.account.Bean.SQL.AccountBeanSqlUtil;
import com.syvolin.account.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * 账单数据页：显示已存的账单笔数，确认后清空全部账单。
 */
public class DataActivity extends BaseActivity {

    private TextView mIdNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        mIdNum = findViewById(R.id.id_num);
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
        findViewById(R.id.id_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYSDK.getInstance().showSure(DataActivity.this, "温馨提示", "确定要清空全部账单吗？清空后无法恢复！",
                        "取消", "清空", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Each bill in the loaded list is deleted in turn; with an empty
                                // table the loop does nothing and the count shows 0.
                                for (AccountBean bean : AccountBeanSqlUtil.getInstance().searchAll()) {
                                    AccountBeanSqlUtil.getInstance().delByID(bean.getTime());
                                }
                                // Recounts from the table rather than assuming zero.
                                showNum();
                                YYSDK.toast(YYSDK.YToastEnum.success, "清空成功");
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        showNum();
    }

    private void showNum() {
        // The count loads every row and takes the list size, e.g. "已记账单：3笔" for three bills.
        mIdNum.setText("已记账单：" + AccountBeanSqlUtil.getInstance().searchAll().size() + "笔");
    }
}
