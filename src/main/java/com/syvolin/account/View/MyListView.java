/*
 * Overrides measuring so the list reports its full content height.
 */
package com.syvolin.account.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在别的列表或滚动布局里的 ListView：不自己滚动，高度放下所有行。
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound makes ListView add up all its rows; the >> 2 keeps the size
        // within MeasureSpec's 30 size bits, since the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
