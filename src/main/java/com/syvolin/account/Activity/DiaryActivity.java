/*
 * Creates or edits one diary entry per day. onCreate reads the "time" extra: an empty value starts
 * a new entry dated from TimeUtils.createID, otherwise the stored DiaryBean is loaded and its lock
 * state read from LockBeanSqlUtil. Date, weather and lock clicks change only labels and fields.
 * Nothing is stored until the title bar's "保存" menu calls SaveDiary, which checks the input,
 * rebuilds the date key from the label and writes the diary and its lock record. ChoseDay,
 * getDayofWeek and weekDay turn a picked date into the padded date label and a Chinese weekday
 * name.
 */
package com.syvolin.account.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.DiaryBean;
import com.syvolin.account.Bean.SQL.DiaryBeanSqlUtil;
import com.syvolin.account.Bean.SQL.LockBean;
import com.syvolin.account.Bean.SQL.LockBeanSqlUtil;
import com.syvolin.account.Bean.SQL.SecretBean;
import com.syvolin.account.Bean.SQL.SecretBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// 日记添加修改页面
public class DiaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key of the entry being edited, taken from the "time" extra. Empty or null marks a new entry,
     * which decides whether the date may change and which save path SaveDiary takes.
     */
    private String Time;
    private String Today;
    private String Week;
    private DiaryBean oldBean;
    /**
     * Lock state the user wants; it is applied to LockBeanSqlUtil only when SaveDiary runs.
     */
    private boolean lock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        initView();
        Time = getIntent().getStringExtra("time");
        if (TextUtils.isEmpty(Time)) {
            // The first eight characters are read as four year digits, two month digits and two
            // day digits. They are shown as a label of the form YYYY年MM月DD日, which SaveDiary later
            // slices back into the key.
            Today = TimeUtils.createID().substring(0, 8);
            mIdDay.setText(Today.substring(0, 4) + "年" + Today.substring(4, 6) + "月" + Today.substring(6, 8) + "日");
            String weekDay = weekDay(Today.substring(0, 4) + "-" + Today.substring(4, 6) + "-" + Today.substring(6, 8));
            Week = weekDay;
            mIdWeek.setText(weekDay);
            lock = false;
        } else {
            mIdTitleBar.setTitle("我的日记");
            // In edit mode the stored time string fills the labels the same way, and weather and
            // text are restored, so SaveDiary's checks pass unless the user clears them.
            oldBean = DiaryBeanSqlUtil.getInstance().searchOne(Time);
            Today = oldBean.getTime();
            mIdDay.setText(Today.substring(0, 4) + "年" + Today.substring(4, 6) + "月" + Today.substring(6, 8) + "日");
            String weekDay = weekDay(Today.substring(0, 4) + "-" + Today.substring(4, 6) + "-" + Today.substring(6, 8));
            Week = weekDay;
            mIdWeek.setText(weekDay);
            mIdWeather.setText(oldBean.getWeather());
            mIdDetail.setText(oldBean.getDetail());
            // An entry is locked when a LockBean exists under its key.
            if (LockBeanSqlUtil.getInstance().searchOne(Time) != null) {
                mIdLock.setImageResource(R.drawable.lock);
                lock = true;
            } else {
                mIdLock.setImageResource(R.drawable.unlock);
                lock = false;
            }
        }
        mIdTitleBar.setMenu("保存");
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
            @Override
            public void onMenuClick(View v) {
                SaveDiary();
            }
            @Override
            public void onTitleClick(View v) {
            }
        });
    }
    //保存日记
    private void SaveDiary() {
        String day = mIdDay.getText().toString();
        String week = mIdWeek.getText().toString();
        String weather = mIdWeather.getText().toString();
        String detail = mIdDetail.getText().toString();

        // "天气" is the label's unselected text, so saving is refused until a weather choice has
        // replaced it.
        if (weather.equals("天气")) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请选择天气");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请输入日记内容");
            return;
        }
        if (TextUtils.isEmpty(Time)) {
            // Builds the key from the date label by taking characters 0-3, 5-6 and 8-9, skipping 年
            // and 月 at positions 4 and 7; the label YYYY年MM月DD日 gives YYYYMMDD. This relies on
            // two-digit month and day, which ChoseDay pads for.
            String id = day.substring(0, 4) + day.substring(5, 7) + day.substring(8, 10);
            DiaryBean beanOne = DiaryBeanSqlUtil.getInstance().searchOne(id);
            // Only one diary per date: an existing entry with this key blocks the save and keeps
            // the page open.
            if (beanOne != null) {
                YYSDK.toast(YYSDK.YToastEnum.warn, day + "的日记已写，请重新选择日期！");
            } else {
                String id2 = day.substring(0, 4) + day.substring(5, 7) + day.substring(8, 10);
                DiaryBean diaryBean = new DiaryBean(null, id2, week, weather, detail);
                DiaryBeanSqlUtil.getInstance().add(diaryBean);
                // The lock record shares the diary's date key and is added only after the diary
                // itself.
                if (lock) {
                    LockBean lockBean = new LockBean(null, id2);
                    LockBeanSqlUtil.getInstance().add(lockBean);
                }
                finish();
            }

        } else {
            String id = day.substring(0, 4) + day.substring(5, 7) + day.substring(8, 10);
            // Passes the old bean's id so add receives the existing entry's identity; the date
            // cannot change in edit mode, so the key matches Time.
            DiaryBean diaryBean = new DiaryBean(oldBean.getId(), id, week, weather, detail);
            DiaryBeanSqlUtil.getInstance().add(diaryBean);
            // Locking adds a LockBean and unlocking deletes the one under this key, so the lock
            // table follows the toggle on every save.
            if (lock) {
                LockBean lockBean = new LockBean(null, id);
                LockBeanSqlUtil.getInstance().add(lockBean);
            } else {
                LockBeanSqlUtil.getInstance().delByID(id);
            }
            finish();
        }
    }
    //选择日期
    private void ChoseDay(final TextView day, final TextView week) {
        //格式化日期，去掉字符串后面的时分秒
        final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                //设置显示日期文本
                calendar.set(Calendar.YEAR, year);
                // The picker's month is zero-based, like Calendar.MONTH, so it is stored
                // unchanged.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The branches find where 月 and 日 fall to learn whether month and day have one or
                // two digits. 月 at index 6 means a one-digit month, with 日 at 8 or 9 giving a one-
                // or two-digit day; with 月 at 7, 日 at 9 or 10 decides the day. A "0" goes before
                // each one-digit part so year sits at 0-3, month at 5-6 and day at 8-9.
                String selectDate = format.format(calendar.getTime()).substring(0, 11);
                String dayone = selectDate.substring(6, 7);
                String day2 = selectDate.substring(8, 9);
                String day3 = selectDate.substring(9, 10);
                String day4 = selectDate.substring(7, 8);
                String day5 = selectDate.substring(9, 10);
                String day6 = selectDate.substring(10, 11);
                String finalDate = null;
                if (dayone.equals("月") && day2.equals("日")) {
                    finalDate = selectDate.substring(0, 5) + "0" + selectDate.substring(5, 7) + "0" + selectDate.substring(7, 10);
                } else if (dayone.equals("月") && day3.equals("日")) {
                    finalDate = selectDate.substring(0, 5) + "0" + selectDate.substring(5, 11);
                } else if (day4.equals("月") && day5.equals("日")) {
                    finalDate = selectDate.substring(0, 8) + "0" + selectDate.substring(8, 11);
                } else if (day4.equals("月") && day6.equals("日")) {
                    finalDate = selectDate.substring(0, 11);
                }

                day.setText(finalDate);
                // Rebuilds a yyyy-MM-dd string from the padded label, since getDayofWeek parses
                // that pattern.
                String pamam = finalDate.substring(0, 4) + "-" + finalDate.substring(5, 7) + "-" + finalDate.substring(8, 10);
                String weekDay = weekDay(pamam);
                week.setText(weekDay);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
    //获取星期
    private int getDayofWeek(String dateStr) {
        Calendar cal = Calendar.getInstance();
        // An empty string means today. A string that fails to parse also leaves cal at the current
        // time, because Calendar.getInstance starts there, so a bad date yields today's weekday.
        if (dateStr.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                cal.setTime(new Date(date.getTime()));
            }
        }
        return cal.get(Calendar.DAY_OF_WEEK);
    }
    //周
    private String weekDay(String dateTime) {
        String week = "";
        int wd = getDayofWeek(dateTime);
        // Maps Calendar's SUNDAY-to-SATURDAY constants to Chinese weekday names; any other value
        // returns the empty string.
        switch (wd) {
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

        }
        return week;
    }
    // 初始化控件
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdDay = (TextView) findViewById(R.id.id_day);
        mIdWeek = (TextView) findViewById(R.id.id_week);
        mIdWeather = (TextView) findViewById(R.id.id_weather);
        mIdDetail = (EditText) findViewById(R.id.id_detail);
        mIdLock = (ImageView) findViewById(R.id.id_lock);

        mIdDay.setOnClickListener(this);
        mIdWeather.setOnClickListener(this);
        mIdLock.setOnClickListener(this);
    }
    TitleBarView mIdTitleBar;
    TextView mIdDay;
    TextView mIdWeek;
    TextView mIdWeather;
    EditText mIdDetail;
    ImageView mIdLock;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_day:
                // The date is the entry's key, so it can be picked only for a new entry.
                if (TextUtils.isEmpty(Time)) {
                    ChoseDay(mIdDay, mIdWeek);
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "不可修改日期！");
                }
                break;
            case R.id.id_weather:
                // Only these seven texts can replace the "天气" placeholder that SaveDiary rejects.
                String[] strings = {"晴", "雨", "阴", "雪", "霜", "台风", "地震"};
                YYSDK.getInstance().showBottomListMenu(this, "选择天气", strings, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mIdWeather.setText(text);
                    }
                });
                break;
            case R.id.id_lock:
                // Unlocking needs only a confirmation and changes just the flag and icon; the lock
                // record is removed when the entry is saved.
                if (lock) {
                    YYSDK.getInstance().showSure(this, "是否将日记设为公开？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            lock = false;
                            mIdLock.setImageResource(R.drawable.unlock);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    YYSDK.getInstance().showSure(this, "是否给日记加密？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Locking first requires a stored password. If the SecretBean table is
                            // empty, the user must enter one, and an empty entry shows an error
                            // and leaves the diary unlocked. When any password is already stored,
                            // the flag is set at once.
                            List<SecretBean> beanList = SecretBeanSqlUtil.getInstance().searchAll();
                            if (beanList.size() == 0) {
                                YYSDK.getInstance().showEdit(DiaryActivity.this, "请设置您的密码", "请输入", "", new OnInputConfirmListener( ) {
                                    @Override
                                    public void onConfirm(String text ) {
                                        if (TextUtils.isEmpty(text)) {
                                            YYSDK.toast(YYSDK.YToastEnum.err,"请输入您的密码！");
                                        } else {
                                            SecretBean bean = new SecretBean(null, text);
                                            SecretBeanSqlUtil.getInstance().add(bean);
                                            lock = true;
                                            mIdLock.setImageResource(R.drawable.lock);
                                        }
                                    }
                                });
                            } else {
                                lock = true;
                                mIdLock.setImageResource(R.drawable.lock);
                            }
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
        }
    }
}
