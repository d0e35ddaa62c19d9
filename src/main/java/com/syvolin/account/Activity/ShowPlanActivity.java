/*
 * Shows one month as a list of days, each with its plan text and importance, read per day key from
 * PlanDetailBeanSqlUtil and ImportantBeanSqlUtil. With a "time" extra the list is read-only.
 * Without one, mNew is set and the month starts as the current one. A date picker then lets the
 * user choose another month, and tapping a day opens a dialog that saves that day. showMonth
 * rebuilds the adapter from mTime whenever the month or a day changes.
 */
package com.syvolin.account.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.ImportantBean;
import com.syvolin.account.Bean.SQL.ImportantBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanBean;
import com.syvolin.account.Bean.SQL.PlanBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanDetailBean;
import com.syvolin.account.Bean.SQL.PlanDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Calendar;
import java.util.Locale;

/**
 * 查看某月日程：extra "time" 为 "yyyy年MM月"。
 * 没有 time 时是新建行事历：先选月份（默认本月），点某天写这天的日程。
 * 每天的键同 WorksActivity：月份 + 不补零的日 + "日"。
 */
public class ShowPlanActivity extends BaseActivity {

    /**
     * Month key "yyyy年MM月"; showMonth reads the year from chars 0–3 and the month from chars 5–6,
     * so the month must be zero-padded.
     */
    private String mTime;
    /**
     * True when the extra is missing or empty; it also decides whether rows respond to taps.
     */
    private boolean mNew;
    /**
     * Importance toggled in the open dialog, reloaded from storage each time a dialog opens.
     */
    private boolean mImportant;
    private TitleBarView mTitleBar;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showplan);
        mTime = getIntent().getStringExtra("time");
        mNew = TextUtils.isEmpty(mTime);
        if (mNew) {
            mTime = TimeUtils.getCurrentDay().substring(0, 8);
        }
        mTitleBar = findViewById(R.id.id_title_bar);
        mTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        mListView = findViewById(R.id.id_listview);
        // The default month is shown first, then the picker opens on top to change it.
        showMonth();
        if (mNew) {
            choseMonth();
        }
    }

    private void showMonth() {
        mTitleBar.setTitle(mTime + "日程安排");
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field so the date is exactly the 1st; e.g. "yyyy年03月" sets month
        // index 2, since Calendar months count from 0.
        calendar.clear();
        calendar.set(Integer.parseInt(mTime.substring(0, 4)), Integer.parseInt(mTime.substring(5, 7)) - 1, 1);
        mListView.setAdapter(new MyAdapter(calendar));
    }

    //同 WorksActivity.choseTime() 用日期选择框选月份
    private void choseMonth() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence +1; %02d pads to two digits to keep the
                // key format. The chosen day is ignored.
                mTime = String.format(Locale.CHINA, "%d年%02d月", year, month + 1);
                showMonth();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    /**
     * 同 WorksActivity 的 dialog_plan：写这天的日程、标记重要，存在这天和这个月的键下。
     * 和 WorksActivity 一样，还没存过的月份不收空日程。
     */
    private void showDialog(final String key, final String title) {
        YYSDK.getInstance().showDefine(this, true, true, R.layout.dialog_plan, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                ((TextView) view.findViewById(R.id.id_title)).setText(title);
                final EditText detail = view.findViewById(R.id.id_detail);
                final ImageView img = view.findViewById(R.id.id_img);
                // Prefills from what is stored under this day's key: empty text and not important
                // when nothing is stored.
                PlanDetailBean detailBean = PlanDetailBeanSqlUtil.getInstance().searchOne(key);
                detail.setText(detailBean == null ? "" : detailBean.detail);
                ImportantBean importantBean = ImportantBeanSqlUtil.getInstance().searchOne(key);
                mImportant = importantBean != null && importantBean.important;
                img.setImageResource(mImportant ? R.drawable.love2 : R.drawable.love1);
                view.findViewById(R.id.id_target).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImportant = !mImportant;
                        img.setImageResource(mImportant ? R.drawable.love2 : R.drawable.love1);
                    }
                });
                view.findViewById(R.id.id_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = detail.getText().toString();
                        PlanBean planBean = PlanBeanSqlUtil.getInstance().searchOne(mTime);
                        // An empty plan is refused only while the month has no PlanBean; once the
                        // month is stored, saving empty text clears the day.
                        if (planBean == null && TextUtils.isEmpty(text)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "请输入要保存的日程");
                            return;
                        }
                        // Day text and importance are both saved under the day key, then the month
                        // is recorded, keeping its stored id when it already exists.
                        PlanDetailBeanSqlUtil.getInstance().add(new PlanDetailBean(null, key, text));
                        ImportantBeanSqlUtil.getInstance().add(new ImportantBean(null, key, mImportant));
                        PlanBeanSqlUtil.getInstance().add(new PlanBean(planBean == null ? null : planBean.getId(), mTime, null, null, null));
                        // Rebuilding the adapter makes the list show the new text and highlight at
                        // once.
                        showMonth();
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    private class MyAdapter extends BaseAdapter {
        private final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        private final int firstWeek;
        private final int num;

        public MyAdapter(Calendar calendar) {
            // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 lines up with WEEK's index 0, "星期日".
            firstWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // The row count is the month's number of days, 28 to 31.
            num = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getCount() {
            return num;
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
            View item = View.inflate(ShowPlanActivity.this, R.layout.item_gridview_plandetail, null);
            TextView mIdDay = item.findViewById(R.id.id_day);
            TextView mIdPlan = item.findViewById(R.id.id_plan);
            // Days are not zero-padded: the 5th gives mTime + "5日". If the month starts on a
            // Wednesday, firstWeek is 3, so position 4 (the 5th) gives (3 + 4) % 7 = 0, Sunday.
            final String key = mTime + (position + 1) + "日";
            final String title = key + "   " + WEEK[(firstWeek + position) % 7];
            mIdDay.setText(title);
            PlanDetailBean detailBean = PlanDetailBeanSqlUtil.getInstance().searchOne(key);
            mIdPlan.setText(detailBean == null ? "" : detailBean.detail);
            ImportantBean importantBean = ImportantBeanSqlUtil.getInstance().searchOne(key);
            // Each row is inflated fresh, so a day that is not important never keeps an old
            // highlight.
            if (importantBean != null && importantBean.important) {
                item.setBackgroundResource(R.drawable.broke2);
            }
            // Only the new-schedule mode edits days; when opened with a month, the rows stay
            // read-only.
            if (mNew) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(key, title);
                    }
                });
            }
            return item;
        }
    }
}
