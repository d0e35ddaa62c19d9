// Stand-in for the lmiot title bar library: the same row as TitleBarView, its title TextView carrying the app id tv_title.
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvolin.account.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class LmiotTitleBar extends TitleBarView {

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle.setId(R.id.tv_title);
    }

    public void showIvMenu(boolean show) {
        mMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
