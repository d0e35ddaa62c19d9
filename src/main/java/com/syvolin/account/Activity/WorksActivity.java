/*
 * Shows one month of daily schedule notes as a Monday-first 42-cell grid and lets the user edit a
 * day's note and importance mark in a dialog. Each onResume reads today's date and looks for a
 * stored month row for it; if one exists, gettime switches to that saved month. It then works out
 * the weekday of the 1st and the month length, and showPlan, showDate and setDay build the cell
 * list that MyAdapter renders. The adapter and the dialog both read and write per-day records
 * keyed by a string shaped yyyy年MM月d日, with gettime or savetime supplying the year and month part.
 * Saving writes the day's detail, its importance flag and the month row, then calls onResume so
 * the grid is rebuilt from storage.
 */
package com.syvolin.account.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Bean.SQL.ImportantBean;
import com.syvolin.account.Bean.SQL.ImportantBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanBean;
import com.syvolin.account.Bean.SQL.PlanBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanDetailBean;
import com.syvolin.account.Bean.SQL.PlanDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.HandlerUtil;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工作日程
 */
public class WorksActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    GridView mIdGridview;
    LinearLayout mIdAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Immersive mode plus hidden navigation keeps the navigation bar out of view until the
        // user swipes from the screen edge.
        int systemUiViseibility = View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        attributes.systemUiVisibility = systemUiViseibility;
        window.setAttributes(attributes);
        // initView must run before the listener is attached, because mIdTitleBar stays null until
        // findViewById assigns it.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                // Members open the plan screen at once; others get a warning toast, and
                // HandlerUtil opens the same screen after 3000 ms whatever isLimit is.
                if (ADSDK.isCheck) {
                    Intent intent = new Intent();
                    intent.setClass(WorksActivity.this, ShowPlanActivity.class);
                    startActivity(intent);
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告即可免费获取【新建行事历】机会哦！");
                    HandlerUtil.start(3000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean isLimit) {
                            Intent intent = new Intent();
                            intent.setClass(WorksActivity.this, ShowPlanActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the first ten characters from TimeUtils. The code reads the year at indices 0-4 and
     * the month at 5-7, and choseTime overwrites it with a yyyy-MM-dd string.
     */
    private String savetime;
    /**
     * Holds the Chinese weekday name of the displayed month's first day, which showPlan turns into
     * the number of leading blank cells.
     */
    private String FirstDay;
    /**
     * Holds the day count of the displayed month; only 28 to 31 produce a grid.
     */
    private int Num;
    private String choseDate;
    /**
     * gettime is the yyyy年MM月 key of a saved month row; it is null until onResume or a first save
     * finds one, and onResume does not clear it when no row is found. Savetime is the full day key
     * built when the dialog opens, with the day unpadded.
     */
    private String gettime, Savetime;

    @Override
    public void onResume() {
        super.onResume();
        savetime = TimeUtils.getTimeFour().substring(0, 10);
        // A month row exists only after some day of that month has been saved, so its presence
        // decides which key prefix the grid and dialog use. For example, a savetime starting
        // yyyy-03 looks up yyyy年03月.
        PlanBean Bean = PlanBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月");
        if (Bean != null) {
            gettime = Bean.savetime;
        }
        if (gettime == null) {
            mIdTitleBar.setTitle(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月日程安排");
            FirstDay = Week(savetime.substring(0, 8) + "01");
            // Num comes from the current calendar month in both branches, because
            // getCurrentMonthLastDay takes no argument.
            Num = getCurrentMonthLastDay();
            showPlan();
        } else {
            mIdTitleBar.setTitle(gettime + "日程安排");
            // Rebuilds yyyy-MM-01 from the yyyy年MM月 key by reading characters 0-4 as the year and
            // 5-7 as the month, skipping 年.
            FirstDay = Week(gettime.substring(0, 4) + "-" + gettime.substring(5, 7) + "-" + "01");
            Num = getCurrentMonthLastDay();
            showPlan();
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdAll = (LinearLayout) findViewById(R.id.id_all);
    }


    //补全一周
    private void showPlan() {
        List<PlanBean> planBeenlist = new ArrayList<PlanBean>();
        // The grid starts on Monday, so the blank count is the number of days from Monday to the
        // 1st: Monday gives 0 and Sunday gives 6. If FirstDay matches no name, no adapter is set.
        if (FirstDay.equals("星期一")) {
            //补全日期
            showDate(planBeenlist, 0);
        } else if (FirstDay.equals("星期二")) {
            //补全日期
            showDate(planBeenlist, 1);
        } else if (FirstDay.equals("星期三")) {
            //补全日期
            showDate(planBeenlist, 2);
        } else if (FirstDay.equals("星期四")) {
            //补全日期
            showDate(planBeenlist, 3);
        } else if (FirstDay.equals("星期五")) {
            //补全日期
            showDate(planBeenlist, 4);
        } else if (FirstDay.equals("星期六")) {
            //补全日期
            showDate(planBeenlist, 5);
        } else if (FirstDay.equals("星期日")) {
            //补全日期
            showDate(planBeenlist, 6);
        }
    }


    /**
     * Holds the importance state of the day currently open in the dialog. The dialog setup, the
     * toggle listener and the save handler all share it, so it holds one dialog's state at a time.
     */
    private boolean important;

    /**
     * Opens the edit dialog for one day, where day is the unpadded day-of-month text from the grid
     * cell. Savetime and important are set as activity fields before any listener can run.
     */
    private void showDialog(final String day) {
        YYSDK.getInstance().showDefine(this, true, true, R.layout.dialog_plan, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                final TextView mId_title = (TextView) view.findViewById(R.id.id_title);
                Button Id_save = (Button) view.findViewById(R.id.id_save);
                View Id_Target = view.findViewById(R.id.id_target);
                final ImageView Id_img = (ImageView) view.findViewById(R.id.id_img);
                final EditText Id_detail = (EditText) view.findViewById(R.id.id_detail);
                if (gettime == null) {
                    important = false;
                    // With no saved month, the dialog starts empty and unmarked, and the title
                    // reads like yyyy年03月5日 followed by the weekday name.
                    Savetime = savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月" + day + "日";
                    // choseTime can look like yyyy-MM-5 with a one-digit day, and SimpleDateFormat
                    // still parses that day number.
                    String choseTime = Savetime.substring(0, 4) + "-" + Savetime.substring(5, 7) + "-" + day;
                    String selectWeek = Week(choseTime);
                    mId_title.setText(Savetime + "   " + selectWeek);
                } else {
                    // gettime already ends in 月, so appending the day and 日 gives the same key
                    // shape that the adapter uses for its lookups.
                    Savetime = gettime + day + "日";
                    String choseTime = Savetime.substring(0, 4) + "-" + Savetime.substring(5, 7) + "-" + day;
                    String selectWeek = Week(choseTime);
                    mId_title.setText(Savetime + "   " + selectWeek);
                    PlanDetailBean getPlanDetail = PlanDetailBeanSqlUtil.getInstance().searchOne(gettime + day + "日");
                    if (getPlanDetail == null) {
                        Id_detail.setText("");
                    } else {
                        Id_detail.setText(getPlanDetail.detail);
                    }
                    ImportantBean getImportant_img = ImportantBeanSqlUtil.getInstance().searchOne(gettime + day + "日");
                    // The stored mark seeds the toggle. The filled image is shown only when the
                    // mark is set; otherwise the layout's default image stays.
                    important = getImportant_img != null && getImportant_img.important;
                    if (getImportant_img != null && getImportant_img.important == true) {
                        Id_img.setImageResource(R.drawable.love2);
                    }
                }

                Id_Target.setOnClickListener(new View.OnClickListener() {//点击设置重要日程
                    @Override
                    public void onClick(View v) {
                        // important is an activity field, set from the day's stored mark when
                        // the dialog opens; the save handler reads it.
                        if (important != false) {
                            Id_img.setImageResource(R.drawable.love1);
                            important = false;
                        } else {
                            Id_img.setImageResource(R.drawable.love2);
                            important = true;
                        }
                    }
                });
                Id_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String DetailPlan = Id_detail.getText().toString();//详细日程
                        // For a month with no row yet, an empty note is refused. The first save
                        // creates the detail, the importance record and the month row, then points
                        // gettime at that month so later saves take the else branch.
                        if (gettime == null) {
                            if (TextUtils.isEmpty(DetailPlan)) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "请输入要保存的日程");
                                return;
                            } else {
                                PlanDetailBean planDetailBean = new PlanDetailBean(null, Savetime, DetailPlan);
                                PlanDetailBeanSqlUtil.getInstance().add(planDetailBean);
                                ImportantBean importantBean = new ImportantBean(null, Savetime, important);
                                ImportantBeanSqlUtil.getInstance().add(importantBean);
                                //补全日程表数据
                                PlanBean planBean = new PlanBean(null, Savetime.substring(0, 8), null, null, null);
                                PlanBeanSqlUtil.getInstance().add(planBean);
                                gettime = Savetime.substring(0, 8);
                                // This onResume runs before the one below, so on a first save the
                                // grid is rebuilt twice.
                                onResume();
                            }
                        } else {
                            // Months that already have a row accept an empty note. When the month
                            // row exists, its id is passed together with the month key; otherwise
                            // a PlanBean with a null id is added.
                            PlanBean getPlan2 = PlanBeanSqlUtil.getInstance().searchOne(gettime);
                            PlanDetailBean planDetailBean2 = new PlanDetailBean(null, Savetime, DetailPlan);
                            PlanDetailBeanSqlUtil.getInstance().add(planDetailBean2);
                            ImportantBean importantBean2 = new ImportantBean(null, Savetime, important);
                            ImportantBeanSqlUtil.getInstance().add(importantBean2);
                            if (getPlan2 == null) {
                                PlanBean planBean = new PlanBean(null, Savetime.substring(0, 8), null, null, null);
                                PlanBeanSqlUtil.getInstance().add(planBean);
                            } else {
                                PlanBean planBean = new PlanBean(getPlan2.getId(), Savetime.substring(0, 8), null, null, null);
                                PlanBeanSqlUtil.getInstance().add(planBean);
                            }
                        }
                        // Rebuilding through onResume shows the saved text and mark in the grid
                        // before the dialog closes.
                        onResume();
                        xDialog.dismiss();
                    }
                });
            }
        });
    }


    /* 判断是星期几
     * pTime 需要判断的时间
     * @return 判断结果
     */
    private int getDayofWeek(String pTime) {
        // Returns Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday. An empty string means
        // today, and a string that fails to parse also yields today's weekday, because the
        // calendar keeps its current time while date stays null.
        Calendar c = Calendar.getInstance();
        Date date = null;
        if (pTime.equals("")) {
            date = new Date(System.currentTimeMillis());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            try {
                date = format.parse(pTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (date != null) {
            c.setTime(new Date(date.getTime()));
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Always returns a name, since DAY_OF_WEEK lies within SUNDAY..SATURDAY; showPlan compares
     * against these exact strings.
     */
    private String Week(String time) {
        String week = "";
        switch (getDayofWeek(time)) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
            default:
                break;
        }
        return week;
    }

    /*
     * 获得当月最后一天
     */
    public static int getCurrentMonthLastDay() {
        // roll changes only the day field and wraps within the month, so rolling back from the 1st
        // lands on the last day: in a 30-day month, 1 rolls to 30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /*
     * 获得指定某月最后一天
     */
    public static int getMonthLastDay(int y, int m) {

        // m is 1-based and converted to Calendar's 0-based month. getMonthLastDay(y, 2) gives 29
        // in a leap year and 28 otherwise, and m = 4 gives 30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m - 1);
        // The day is set to 1 before the fields are recomputed, so a current day of 31 cannot push
        // a shorter month forward.
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /*
     * 月第一天，星期几决定加几天空数据
     */
    private void showDate(List<PlanBean> planBeenlist, int blanks) {
        // Only day counts from 28 to 31 build cells, and the four branches call setDay the same
        // way. The adapter is set even when the list stays empty.
        if (Num == 28) {//本月28天
            setDay(planBeenlist, blanks);
        } else if (Num == 29) {//本月29天
            setDay(planBeenlist, blanks);
        } else if (Num == 30) {//本月30天
            setDay(planBeenlist, blanks);
        } else if (Num == 31) {//本月31天
            setDay(planBeenlist, blanks);
        }
        showAdapter(planBeenlist);
    }

    /**
     * Lays out a fixed 42-cell month grid. The first blanks cells are blank, the next Num cells hold
     * day numbers as unpadded strings ("1", "2", …), the remaining cells are blank, and cell 42
     * always holds "." as the history-entry marker. For example, a 30-day month starting on
     * Wednesday (blanks = 2) fills cells 3..32 with days 1..30 and leaves 33..41 blank. Num + blanks is at
     * most 31 + 6 = 37, so a day never lands on cell 42.
     */
    private void setDay(List<PlanBean> planBeenlist, int blanks) {
        for (int i = 1; i <= 42; i++) {
            if (i <= Num + blanks) {
                if (i <= blanks) {
                    planBeenlist.add(new PlanBean(null, null, null, null, null));
                } else {
                    // i - blanks gives the day number: with blanks = 3, cell 4 shows "1".
                    planBeenlist.add(new PlanBean(null, null, i - blanks + "", null, null));
                }
            } else {
                if (i == 42) {
                    planBeenlist.add(new PlanBean(null, null, ".", null, null));
                } else {
                    planBeenlist.add(new PlanBean(null, null, null, null, null));
                }
            }
        }
    }

    private void showAdapter(List<PlanBean> planBeenlist) {
        // A new adapter is created on each rebuild, so the grid shows the list that was just
        // built.
        MyAdapter myAdapter = new MyAdapter(planBeenlist);
        mIdGridview.setAdapter(myAdapter);
    }

    /**
     * Opens a date picker preset to today and redraws the grid for the picked month, leaving
     * gettime unchanged.
     */
    private void choseTime() {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dialog = new DatePickerDialog(WorksActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, dayOfMonth);
                // The Chinese date format begins "yyyy年M月d日", with the month and day one
                // or two digits wide. The checks below find where 月 and 日 fall and zero-pad to the
                // 11-char form "yyyy年MM月dd日". If none match, choseDate keeps its previous value.
                String selectDate = format.format(calendar.getTime()).substring(0, 11);
                String month1 = selectDate.substring(6, 7);
                String day3 = selectDate.substring(8, 9);
                String day5 = selectDate.substring(9, 10);

                String month2 = selectDate.substring(7, 8);
                String day4 = selectDate.substring(9, 10);
                String day6 = selectDate.substring(10, 11);
                // For example, yyyy年3月15日 has 月 at index 6 and 日 at index 9, so the second branch
                // inserts one zero before the month, giving a string that begins yyyy年03月15日.
                if (month1.equals("月") && day3.equals("日")) {
                    choseDate = selectDate.substring(0, 5) + "0" + selectDate.substring(5, 7)
                            + "0" + selectDate.substring(7, 10);
                } else if (month1.equals("月") && day5.equals("日")) {
                    choseDate = selectDate.substring(0, 5) + "0" + selectDate.substring(5, 11);
                } else if (month2.equals("月") && day4.equals("日")) {
                    choseDate = selectDate.substring(0, 8) + "0" + selectDate.substring(8, 11);
                } else if (month2.equals("月") && day6.equals("日")) {
                    choseDate = selectDate.substring(0, 11);
                }
                // 日程安排标题显示选择的年月
                savetime = choseDate.substring(0, 4) + "-" + choseDate.substring(5, 7) + "-" + choseDate.substring(8, 10);
                mIdTitleBar.setTitle(choseDate.substring(0, 8) + "行程安排");
                String firstDate = choseDate.substring(0, 4) + "-" + choseDate.substring(5, 7) + "-01";
                FirstDay = Week(firstDate);
                // Unlike onResume, the day count here follows the picked year and month.
                Num = getMonthLastDay(Integer.parseInt(choseDate.substring(0, 4)), Integer.parseInt(choseDate.substring(5, 7)));
                showPlan();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.show();
    }


    /**
     * 一个月的适配器
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * Holds the 42 cells built by setDay, one PlanBean per grid position.
         */
        List<PlanBean> planBeenlist;

        public MyAdapter(List<PlanBean> planBeenlist) {
            this.planBeenlist = planBeenlist;
        }

        @Override
        public int getCount() {
            return planBeenlist.size();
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
            // A fresh view is inflated for every position, and each cell runs two storage lookups.
            View item = View.inflate(WorksActivity.this, R.layout.item_gridview_plandetail, null);
            PlanBean planBean = planBeenlist.get(position);

            final TextView mId_day = (TextView) item.findViewById(R.id.id_day);
            TextView mId_plan = (TextView) item.findViewById(R.id.id_plan);
            final String Day = planBean.getDay();

            // Without a saved month, the key uses today's year and month from savetime; otherwise
            // it uses gettime. Both give yyyy年MM月d日, the key the dialog saves under.
            if (gettime == null) {
                mId_day.setText(Day);
                PlanDetailBean getPlanDetail = PlanDetailBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月" + Day + "日");
                if (getPlanDetail == null) {
                    mId_plan.setText("");
                } else {
                    mId_plan.setText(getPlanDetail.detail);
                }
                ImportantBean getImportant_img = ImportantBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月" + Day + "日");
                if (getImportant_img != null && getImportant_img.important == true) {
                    // Important days get the broke2 background, which the position 41 branch below
                    // replaces.
                    item.setBackgroundResource(R.drawable.broke2);
                }
            } else {
                mId_day.setText(Day);
                PlanDetailBean getPlanDetail2 = PlanDetailBeanSqlUtil.getInstance().searchOne(gettime + Day + "日");
                if (getPlanDetail2 == null) {
                    mId_plan.setText("");
                } else {
                    mId_plan.setText(getPlanDetail2.detail);
                }
                ImportantBean getImportant_img = ImportantBeanSqlUtil.getInstance().searchOne(gettime + Day + "日");
                if (getImportant_img != null && getImportant_img.important == true) {
                    item.setBackgroundResource(R.drawable.broke2);
                }
            }
            // Position 41 is the 42nd cell, whose day is "." from setDay; its text and colours
            // mark it as the history entry.
            if (position == 41) {
                mId_plan.setText("历史日程表");
                mId_plan.setTextColor(0xFFFFFFFF);
                item.setBackgroundColor(0xff00c787);
            }
            item.setOnClickListener(new View.OnClickListener() {
                // Holds the month-row lookup, which is refreshed on every click.
                PlanBean getPlan3;

                @Override
                public void onClick(View v) {
                    if (gettime == null) {
                        // With no month loaded, a click is refused if a row for today's month
                        // exists. This check comes before the blank and history checks, so in that
                        // state even the history cell is blocked.
                        getPlan3 = PlanBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月");
                        if (getPlan3 != null) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "当前月份行程安排已保存，请新建行程表，或返回修改");
                        } else if (TextUtils.isEmpty(Day)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "不在日期范围内，请重新选择");
                        } else if (Day.equals(".")) {
                            Intent intent = new Intent();
                            intent.setClass(WorksActivity.this, HistoryPlanActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog(Day);
                        }
                    } else {
                        // Blank cells have a null day and are refused, "." opens the history
                        // screen, and any day number opens the editor.
                        if (TextUtils.isEmpty(Day)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "不在日期范围内，请重新选择");
                        } else if (Day.equals(".")) {
                            Intent intent = new Intent();
                            intent.setClass(WorksActivity.this, HistoryPlanActivity.class);
                            startActivity(intent);
                        } else {
                            showDialog(Day);
                        }
                    }
                }
            });
            return item;
        }
    }
}
