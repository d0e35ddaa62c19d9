/*
 * Lets the user write a new diary entry or edit an existing one, with one entry per date. An empty
 * "time" extra means a new entry: onResume looks up the current date key through DiaryBeanSqlUtil
 * and opens ChoseDay's picker when that date is taken. A non-empty extra loads that entry into the
 * views once. The date text, the yyyyMMdd key Today and the week name are shared state that
 * ChoseDay rewrites before calling onResume again, so the lookup repeats for the picked date.
 * SaveDiary validates the views, rebuilds the key from the date text and writes through
 * DiaryBeanSqlUtil.add.
 */
package com.syvolin.account.Diary;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.syvolin.account.Activity.BaseActivity;
import com.syvolin.account.Bean.SQL.DiaryBean;
import com.syvolin.account.Bean.SQL.DiaryBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日记
 */
public class DiaryActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    TextView mIdDay;
    TextView mIdWeek;
    TextView mIdWeather;
    EditText mIdDetail;

    /**
     * Extra "time": empty or null selects new-entry mode; otherwise it is the key of the entry
     * being edited, and that entry's date cannot be changed.
     */
    private String Time;// ID
    /**
     * Eight-character yyyyMMdd key of the date on screen; onResume looks it up and ChoseDay
     * replaces it.
     */
    private String Today;//今天日期
    private String Week;//星期

    /**
     * Entry loaded in edit mode; it stays null until the first load, which is what lets onResume
     * fill the views only once.
     */
    private DiaryBean oldBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        initView();
        Time = getIntent().getStringExtra("time");
        // The first eight characters of the generated ID serve as today's yyyyMMdd key; onResume
        // slices them at 4 and 6 for year, month and day.
        Today = TimeUtils.createID().substring(0, 8);
    }


    @Override
    public void onResume() {
        super.onResume();
        // New-entry mode allows one entry per date, so a date that is already taken sends the user
        // to the picker instead of being shown.
        if (TextUtils.isEmpty(Time)) {
            DiaryBean oneday = DiaryBeanSqlUtil.getInstance().searchOne(Today);//判断是否记过
            if (oneday != null) {
                ChoseDay(mIdDay, mIdWeek);
                YYSDK.toast(YYSDK.YToastEnum.warn, "今天的日记已写，请选择日期！");
            } else {
                mIdDay.setText(Today.substring(0, 4) + "年" + Today.substring(4, 6) + "月" + Today.substring(6, 8) + "日");
                Week = weekDay(Today.substring(0, 4) + "-" + Today.substring(4, 6) + "-" + Today.substring(6, 8));
                mIdWeek.setText(Week);
            }

        } else if (oldBean == null) {//之前写过
            // Read once: a later resume keeps the user's unsaved edits.
            mIdTitleBar.setTitle("我的日记");
            oldBean = DiaryBeanSqlUtil.getInstance().searchOne(Time);
            // The date shown comes from the stored entry's time rather than from the extra.
            Today = oldBean.getTime();
            mIdDay.setText(Today.substring(0, 4) + "年" + Today.substring(4, 6) + "月" + Today.substring(6, 8) + "日");
            Week = weekDay(Today.substring(0, 4) + "-" + Today.substring(4, 6) + "-" + Today.substring(6, 8));
            mIdWeek.setText(Week);
            mIdWeather.setText(oldBean.getWeather());
            mIdDetail.setText(oldBean.getDetail());
        }
        // Runs on every resume, so the save menu and its listener are set in both modes.
        mIdTitleBar.setMenu("保存");
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                SaveDiary();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_day:
                // Only a new entry may move to another date; an edited entry keeps its key.
                if (TextUtils.isEmpty(Time)) {
                    ChoseDay(mIdDay, mIdWeek);
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "不可修改日期！");
                }
                break;
            case R.id.id_weather:
                final String[] str1 = {"晴", "阴", "小雨", "大雨", "雪", "霜", "台风", "地震"};
                YYSDK.getInstance().showBottomListMenu(DiaryActivity.this, "选择天气", str1, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String s) {
                        mIdWeather.setText(s);
                    }
                });
                break;

        }
    }

    private void SaveDiary() {
        String day = mIdDay.getText().toString();
        String week = mIdWeek.getText().toString();
        String weather = mIdWeather.getText().toString();
        String detail = mIdDetail.getText().toString();
        // The weather view still showing its placeholder text means no weather was chosen.
        if (weather.equals("天气")) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请选择天气");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请输入日记内容");
            return;
        }
        if (TextUtils.isEmpty(Time)) {
            // The date text has the form yyyy年MM月dd日, with 年 at index 4, 月 at 7 and 日 at 10, so
            // slices 0–4, 5–7 and 8–10 give the yyyyMMdd key; this depends on ChoseDay's zero
            // padding.
            String key = day.substring(0, 4) + day.substring(5, 7) + day.substring(8, 10);

            DiaryBean oneday = DiaryBeanSqlUtil.getInstance().searchOne(key);//判断是否记过
            // The key is checked again at save time, so a date that already holds an entry is
            // refused instead of being written twice.
            if (oneday != null) {
                YYSDK.toast(YYSDK.YToastEnum.warn, day + "的日记已写，请重新选择日期！");
            } else {
                String time = day.substring(0, 4) + day.substring(5, 7) + day.substring(8, 10);
                DiaryBean bean = new DiaryBean(null, time, week, weather, detail);
                DiaryBeanSqlUtil.getInstance().add(bean);
                finish();
            }

        } else {
            String time = day.substring(0, 4) + day.substring(5, 7) + day.substring(8, 10);
            // Passes the loaded entry's id to add; the date cannot differ from the loaded one
            // because the picker is blocked in this mode.
            DiaryBean bean = new DiaryBean(oldBean.getId(), time, week, weather, detail);
            DiaryBeanSqlUtil.getInstance().add(bean);
            finish();
        }
    }

    private void ChoseDay(TextView dayView, TextView weekView) {
        final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);//日历
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The Chinese date-time text starts with yyyy年, with one- or two-digit month and
                // day; only the first 11 characters are kept.
                String date = format.format(calendar.getTime()).substring(0, 11);
                // These single characters locate 月 and 日: 月 at index 6 means a one-digit month and
                // 月 at 7 a two-digit one; 日 then sits at 8 or 9, or at 9 or 10.
                String M = date.substring(6, 7);
                String D = date.substring(8, 9);
                String Dd = date.substring(9, 10);
                String mM = date.substring(7, 8);
                String mMD = date.substring(9, 10);
                String mMDd = date.substring(10, 11);
                String Finaltime = null;
                if (M.equals("月") && D.equals("日")) {
                    // Both parts one digit: yyyy年M月d日 gets a 0 after 年 and another after 月, giving
                    // yyyy年0M月0d日.
                    Finaltime = date.substring(0, 5) + "0" + date.substring(5, 7) + "0" + date.substring(7, 10);
                } else if (M.equals("月") && Dd.equals("日")) {
                    // One-digit month, two-digit day: a single 0 is inserted after 年, giving
                    // yyyy年0M月dd日.
                    Finaltime = date.substring(0, 5) + "0" + date.substring(5, 11);
                } else if (mM.equals("月") && mMD.equals("日")) {
                    // Two-digit month, one-digit day: a 0 is inserted at index 8, right after 月.
                    Finaltime = date.substring(0, 8) + "0" + date.substring(8, 11);
                } else if (mM.equals("月") && mMDd.equals("日")) {
                    Finaltime = date.substring(0, 11);
                }
                dayView.setText(Finaltime);
                // The same slicing as in SaveDiary turns the padded text into the yyyyMMdd key.
                Today = Finaltime.substring(0, 4) + Finaltime.substring(5, 7) + Finaltime.substring(8, 10);
                String week = weekDay(Finaltime.substring(0, 4) + "-" + Finaltime.substring(5, 7) + "-" + Finaltime.substring(8, 10));
                weekView.setText(week);
                //重新执行onResume()，检查所选日期是否已写过日记
                onResume();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private int getDayofWeek(String getTime) {
        Calendar cal = Calendar.getInstance();
        // Empty input means today; a string that fails to parse as yyyy-MM-dd also leaves the
        // calendar on the current time, because cal is only set when parsing succeeds.
        if (getTime.equals("")) {
            Date date = new Date(System.currentTimeMillis());
            cal.setTime(date);
        } else {
            Date date = null;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                date = simpleDateFormat.parse(getTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                Date date_new = new Date(date.getTime());
                cal.setTime(date_new);
            }

        }
        // Calendar numbers the days from 1 (SUNDAY) to 7 (SATURDAY), which are the values
        // weekDay's cases match.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    private String weekDay(String Week_Time) {
        String week = "";
        switch (getDayofWeek(Week_Time)) {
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
                // Any other value leaves the empty string as the result.
                break;
        }
        return week;
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdDay = findViewById(R.id.id_day);
        mIdWeek = findViewById(R.id.id_week);
        mIdWeather = findViewById(R.id.id_weather);
        mIdDetail = findViewById(R.id.id_detail);

        // Only the date and weather views route to onClick; the title bar gets its own listener in
        // onResume.
        mIdDay.setOnClickListener(this);
        mIdWeather.setOnClickListener(this);
    }
}
