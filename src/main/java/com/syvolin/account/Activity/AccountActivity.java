/*
 * Shows the bill screen by placing an AccountFragment, built with this activity, into the layout's
 * frame; commitAllowingStateLoss lets the commit go ahead after state has been saved instead of
 * throwing.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;

import com.syvolin.account.Fragment.AccountFragment;
import com.syvolin.account.R;

/**
 * 记账页：只承载 AccountFragment
 */
public class AccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        getSupportFragmentManager().beginTransaction().replace(R.id.id_account_framelayout,
                new AccountFragment(this)).commitAllowingStateLoss();
    }
}
