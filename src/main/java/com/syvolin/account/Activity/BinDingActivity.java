/*
 * Lists every ActionEnum so the user can bind one to the floating-ball gesture named by the
 * "floatActionEnum" extra. The extra becomes a FloatActionEnum, which titles the screen and
 * receives the choice. A row's position indexes straight into the values array. A tap stores the
 * pair through DataUtil, confirms with a toast and closes the screen.
 */
package com.syvolin.account.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.XYToast;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 给悬浮球手势（extra "floatActionEnum"）绑定一个动作：点哪个动作就绑哪个，然后返回。
 */
public class BinDingActivity extends BaseActivity {

    private FloatActionEnum mFloatActionEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        // The extra must be an exact FloatActionEnum constant name: a missing extra throws
        // NullPointerException and an unknown name throws IllegalArgumentException, both inside
        // onCreate.
        mFloatActionEnum = FloatActionEnum.valueOf(getIntent().getStringExtra("floatActionEnum"));
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle("绑定" + mFloatActionEnum.getActionName() + "动作");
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

        // ActionEnum's declaration order sets the row order, and the adapter and the click handler
        // share this one array, so their positions line up.
        final ActionEnum[] values = ActionEnum.values();
        ListView listView = findViewById(R.id.id_listview);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return values.length;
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
                // Rows are inflated fresh each time, without reusing convertView, and show the
                // action's icon, name and detail.
                View view = View.inflate(BinDingActivity.this, R.layout.item_listview_type, null);
                ((ImageView) view.findViewById(R.id.id_img)).setImageResource(values[position].getActionImg());
                ((TextView) view.findViewById(R.id.id_title)).setText(values[position].getActionName());
                ((TextView) view.findViewById(R.id.id_time)).setText(values[position].getActionDetail());
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The binding is saved before finish(), so the screen that opened this one sees it
                // on return.
                DataUtil.setShowAction(BinDingActivity.this, mFloatActionEnum, values[position]);
                XYToast.success(mFloatActionEnum.getActionName() + "已绑定：" + values[position].getActionName());
                finish();
            }
        });
    }
}
