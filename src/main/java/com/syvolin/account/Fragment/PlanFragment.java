/*
 * Shows diary entries one month at a time in a grid, and the title bar drives it: onResume reads
 * every DiaryBean, keeps those whose time starts with the Month key, sorts them by numeric time
 * and binds them to MyAdapter. The menu toggles a ListView of all entries through AllAdapter. The
 * title opens a date picker whose result rewrites Month and reruns onResume, which also serves as
 * the refresh after each delete. Rows whose time has a LockBean ask for the secret of the first
 * SecretBean before opening or deleting, and opening goes through ChekcDiary, which may first play
 * an advert.
 */
package com.syvolin.account.Fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Activity.DiaryActivity;
import com.syvolin.account.Bean.SQL.DiaryBean;
import com.syvolin.account.Bean.SQL.DiaryBeanSqlUtil;
import com.syvolin.account.Bean.SQL.LockBean;
import com.syvolin.account.Bean.SQL.LockBeanSqlUtil;
import com.syvolin.account.Bean.SQL.SecretBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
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
 * Implements OnClickListener only for the empty-state image, which onCreateView registers.
 */
public class PlanFragment extends Fragment implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    GridView mIdGridview;
    ImageView mIdImg;
    ListView mIdListview;
    /**
     * Month key of the shown grid as six characters, year then month (for example "202303").
     * onCreateView sets it from TimeUtils.createID and searchList sets it from the date picker.
     * onResume matches it against the first six characters of each diary's time.
     */
    private String Month;
    /**
     * Set by searchList and never cleared here, so once a month has been picked, an empty month
     * shows a warning toast instead of the empty-state image.
     */
    private boolean search = false;
    /**
     * True while the month grid is shown and false while the all-diaries list is shown;
     * onMenuClick flips it and searchList sets it back to true.
     */
    private boolean showType = true;
    /**
     * Whether a randomly drawn advert may still play; ChekcDiary clears it in the advert callback,
     * so later draws skip the advert once one has finished.
     */
    private boolean AD = true;
    private Context mContext;

    public PlanFragment() {
    }

    /**
     * Every dialog, intent and inflate here uses mContext. onCreateView sets it again, for a
     * fragment the system recreates through the no-argument constructor.
     */
    public PlanFragment(Context context) {
        this.mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment_plan root does not get layout params from the
        // container.
        View view = inflater.inflate(R.layout.fragment_plan, null);
        // Replaces any context given to the constructor with the hosting activity.
        mContext = getActivity();
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdListview = view.findViewById(R.id.id_listview);
        mIdImg = view.findViewById(R.id.id_img);
        mIdImg.setOnClickListener(this);
        // The grid is the starting mode, matching showType = true.
        mIdListview.setVisibility(View.GONE);
        String time = TimeUtils.createID();
        // Only the first six characters of the generated ID are kept as the current month key;
        // onResume reads them as four year digits and two month digits.
        Month = time.substring(0, 6);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {//返回键点击事件
                // Opens DiaryActivity with no "time" extra, the same as tapping the empty-state
                // image.
                Intent intent = new Intent();
                intent.setClass(mContext, DiaryActivity.class);
                startActivity(intent);
            }

            @Override
            public void onMenuClick(View v) {//菜单键点击事件
                // Switching to the list reloads every diary from the database each time, in the
                // order searchAll returns them, while the grid is sorted. Switching back only
                // restores visibility and a generic title; the grid keeps its last adapter and the
                // month title returns on the next onResume.
                if (showType) {
                    showType = false;
                    mIdGridview.setVisibility(View.GONE);
                    mIdListview.setVisibility(View.VISIBLE);
                    mIdTitleBar.setTitle("所有日记");
                    List<DiaryBean> diaryBeanList = DiaryBeanSqlUtil.getInstance().searchAll();
                    AllAdapter allAdapter = new AllAdapter(diaryBeanList);
                    mIdListview.setAdapter(allAdapter);
                } else {
                    showType = true;
                    mIdGridview.setVisibility(View.VISIBLE);
                    mIdListview.setVisibility(View.GONE);
                    mIdTitleBar.setTitle("日记");
                }
            }

            @Override
            public void onTitleClick(View v) {//标题点击事件
                // Picking a date here changes the month the grid shows.
                searchList();

            }
        });

        mIdTitleBar.setTitleColor(Color.BLUE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Renders the key as year and month, for example "202303" becomes "2023年03月". This
        // overwrites whatever title searchList or onMenuClick set.
        mIdTitleBar.setTitle(Month.substring(0, 4) + "年" + Month.substring(4, 6) + "月");

        List<DiaryBean> allList = DiaryBeanSqlUtil.getInstance().searchAll();
        // The menu text is the total count across all months, not the count for Month.
        mIdTitleBar.setMenu(allList.size() + "");
        List<DiaryBean> list = new ArrayList<>();
        for (DiaryBean bean : allList) {
            // Filters by the first six characters of each diary's time, so a diary whose time
            // starts "20230305" is kept only while Month is "202303".
            String month = bean.getTime().substring(0, 6);
            if (month.equals(Month)) {
                list.add(bean);
            }
        }
        int size = list.size();
        if (size == 0) {
            // A search has happened at least once, so the empty month gets a toast and the
            // empty-state image keeps its current visibility.
            if (search) {
                YYSDK.toast(YYSDK.YToastEnum.warn, "查询月份没有日记！");
            } else {
                mIdImg.setVisibility(View.VISIBLE);
            }
            // An empty adapter is still set so that rows left over from a previous month or a
            // delete disappear.
            MyAdapter myAdapter = new MyAdapter(list);
            mIdGridview.setAdapter(myAdapter);
        } else {
            mIdImg.setVisibility(View.GONE);
            if (size > 1) {
                // Collects the time strings and bubble-sorts them ascending by numeric value. For
                // example, "20230312" and "20230305" swap, so the 5th comes before the 12th.
                String[] id_arr = new String[size];
                for (int i = 0; i < size; i++) {
                    id_arr[i] = list.get(i).time;
                }
                for (int i = 0; i < size - 1; i++) {
                    for (int j = 0; j < size - 1 - i; j++) {
                        if (Integer.parseInt(id_arr[j]) > Integer.parseInt(id_arr[j + 1])) {
                            String temp = id_arr[j];
                            id_arr[j] = id_arr[j + 1];
                            id_arr[j + 1] = temp;
                        }
                    }
                }
                List<DiaryBean> yyBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Each bean is fetched again by its sorted time, so yyBeans follows the order
                    // of id_arr.
                    DiaryBean diaryBean = DiaryBeanSqlUtil.getInstance().searchOne(id_arr[i]);
                    yyBeans.add(diaryBean);
                }
                MyAdapter myAdapter = new MyAdapter(yyBeans);
                mIdGridview.setAdapter(myAdapter);
            } else {
                MyAdapter myAdapter = new MyAdapter(list);
                mIdGridview.setAdapter(myAdapter);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the empty-state image uses this listener, so a click here opens DiaryActivity
        // without a "time" extra.
        Intent intent = new Intent();
        intent.setClass(mContext, DiaryActivity.class);
        startActivity(intent);
    }

    private void ChekcDiary(final String date) {
        // When ADSDK.isCheck is set, the diary opens directly and no advert is drawn.
        if (ADSDK.isCheck) {
            Intent intent = new Intent(mContext, DiaryActivity.class);
            intent.putExtra("time", date);
            startActivity(intent);
        } else {
            // This local AD shadows the field, so the flag below is read as this.AD.
            // Math.random()*3+1 truncates to 1, 2 or 3: case 1 is drawn about one time in three,
            // and 2 or 3 fall through to default.
            int AD = (int) (Math.random() * (3) + 1);
            switch (AD) {
                default:
                    Intent intent = new Intent(mContext, DiaryActivity.class);
                    intent.putExtra("time", date);
                    startActivity(intent);
                    break;
                case 1:
                    if (this.AD) {
                        YYSDK.toast(YYSDK.YToastEnum.success, "随机广告，马上回来！");
                        // The diary opens only from the advert callback, whatever value finish
                        // has, and that callback also turns off later adverts.
                        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean finish) {
                                PlanFragment.this.AD = false;
                                Intent intent = new Intent(mContext, DiaryActivity.class);
                                intent.putExtra("time", date);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent2 = new Intent(mContext, DiaryActivity.class);
                        intent2.putExtra("time", date);
                        startActivity(intent2);
                    }
                    break;
            }
        }
    }

    private void searchList() {
        // Records that a month has been chosen; onResume uses this to pick its empty-month
        // feedback.
        search = true;
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);
        // The calendar starts at the current time, so the picker opens on today, and the listener
        // writes the picked date back into it.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String allData = format.format(calendar.getTime());
                // Only the first 11 characters are kept, enough for the longest date part; the
                // checks below find whether 月 sits at index 6 or 7 and 日 at 8, 9 or 10.
                String bobo = allData.substring(0, 11);
                String liu = bobo.substring(6, 7);
                String ba = bobo.substring(8, 9);
                String jjl = bobo.substring(9, 10);
                String qi = bobo.substring(7, 8);
                String jjl2 = bobo.substring(9, 10);
                String shi = bobo.substring(10, 11);
                String data = null;
                if (liu.equals("月") && ba.equals("日")) {
                    // The Chinese format writes dates as year年month月day日, with the
                    // month and day in one or two digits. The four branches pad both to two digits
                    // by where 月 and 日 fall. For example, "2023年3月5日 " has 月 at index 6 and 日 at
                    // index 8, which gives "2023年03月05日".
                    data = bobo.substring(0, 5) + 0 + bobo.substring(5, 7) + 0 + bobo.substring(7, 10);
                } else if (liu.equals("月") && jjl.equals("日")) {
                    // Month of one digit and day of two: "2023年3月15日" becomes "2023年03月15日".
                    data = bobo.substring(0, 5) + 0 + bobo.substring(5, 11);
                } else if (qi.equals("月") && jjl2.equals("日")) {
                    // Month of two digits and day of one: "2023年12月5日" becomes "2023年12月05日".
                    data = bobo.substring(0, 8) + 0 + bobo.substring(8, 11);
                } else if (qi.equals("月") && shi.equals("日")) {
                    // Both parts already have two digits, so "2023年12月15日" is kept as it is.
                    data = bobo.substring(0, 11);
                }
                /*查询月份*/
                Month = data.substring(0, 4) + data.substring(5, 7);
                // Month is now the year digits plus the padded month, so "2023年03月05日" gives
                // "202303", and the title gets "2023年03月"; onResume then writes the same text.
                mIdTitleBar.setTitle(data.substring(0, 8));
                // Returns to grid mode, because the picked month is shown in the grid.
                mIdGridview.setVisibility(View.VISIBLE);
                mIdListview.setVisibility(View.GONE);
                showType = true;
                // onResume is called directly to rebuild the grid, the count and the title for the
                // new Month.
                onResume();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Lets the user pick a date and writes it into select_day, padded to a two-digit month and day
     * by the same branches as searchList, with its weekday name in select_week.
     */
    private void ChoseDay(final TextView select_day, final TextView select_week) {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String allData = format.format(calendar.getTime());
                String bobo = allData.substring(0, 11);
                String liu = bobo.substring(6, 7);
                String ba = bobo.substring(8, 9);
                String jjl = bobo.substring(9, 10);
                String qi = bobo.substring(7, 8);
                String jjl2 = bobo.substring(9, 10);
                String shi = bobo.substring(10, 11);
                String s = null;
                if (liu.equals("月") && ba.equals("日")) {
                    s = bobo.substring(0, 5) + 0 + bobo.substring(5, 7) + 0 + bobo.substring(7, 10);
                } else if (liu.equals("月") && jjl.equals("日")) {
                    s = bobo.substring(0, 5) + 0 + bobo.substring(5, 11);
                } else if (qi.equals("月") && jjl2.equals("日")) {
                    s = bobo.substring(0, 8) + 0 + bobo.substring(8, 11);
                } else if (qi.equals("月") && shi.equals("日")) {
                    s = bobo.substring(0, 11);
                }
                select_day.setText(s);
                // Rebuilds the padded text as yyyy-MM-dd for getDayofWeek, for example
                // "2023年03月05日" gives "2023-03-05".
                String week = Week(s.substring(0, 4) + "-" + s.substring(5, 7) + "-" + s.substring(8, 10));
                select_week.setText(week);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Returns Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday, for a yyyy-MM-dd string.
     * An empty string, or one that fails to parse, leaves the calendar at the current time, so
     * today's weekday is returned.
     */
    private int getDayofWeek(String s) {
        Calendar c = Calendar.getInstance();
        if (s.equals("")) {
            Date date = new Date(System.currentTimeMillis());
            c.setTime(date);
        } else {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = f.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                c.setTime(new Date(date.getTime()));
            }
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Maps the weekday number from getDayofWeek to its Chinese name; the result stays empty only
     * if no case matches.
     */
    private String Week(String s) {
        String week = "";
        switch (getDayofWeek(s)) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Grid adapter over one month's diaries. getItem and getItemId return fixed values, so rows
     * are read straight from diaryBeanList by position.
     */
    private class MyAdapter extends BaseAdapter {

        List<DiaryBean> diaryBeanList;

        public MyAdapter(List<DiaryBean> data) {
            this.diaryBeanList = data;
        }

        @Override
        public int getCount() {
            return diaryBeanList.size();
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
            // A new row is inflated on each call and convertView is not used, so no view state
            // carries over between positions.
            View inflate = View.inflate(mContext, R.layout.item_diary, null);
            final DiaryBean diaryBean = diaryBeanList.get(position);
            TextView id_day = inflate.findViewById(R.id.id_day);
            TextView id_week = inflate.findViewById(R.id.id_week);
            TextView id_weather = inflate.findViewById(R.id.id_weather);
            ImageView id_lock = inflate.findViewById(R.id.id_lock);
            ImageView id_img = inflate.findViewById(R.id.id_img);
            ImageView id_del = inflate.findViewById(R.id.id_del);
            final String dateId = diaryBean.getTime();
            // Reads year, month and day from the first eight characters of time, for example
            // "20230305" gives "2023-03-05" for the weekday and "05" for the day label.
            String time = dateId.substring(0, 4) + "-" + dateId.substring(4, 6) + "-" + dateId.substring(6, 8);
            String week = Week(time);
            final String weather = diaryBean.getWeather();
            // A diary is locked when a LockBean exists under the same time key. The result is
            // captured here, so the click handlers below act on the lock state at bind time.
            final LockBean lockBean = LockBeanSqlUtil.getInstance().searchOne(dateId);
            if (lockBean != null) {
                id_lock.setImageResource(R.drawable.lock);
            } else {
                id_lock.setImageResource(R.drawable.unlock);
            }
            id_day.setText(dateId.substring(6, 8));
            id_week.setText(week);
            id_weather.setText(weather);
            // Truncation gives 1 to 11, one per background image. It is drawn again on every
            // getView call, so a row's image can change when the row is rebound.
            int a = (int) (Math.random() * (11) + 1);
            if (a == 1) {
                id_img.setImageResource(R.drawable.bg_img1);
            } else if (a == 2) {
                id_img.setImageResource(R.drawable.bg_img2);
            } else if (a == 3) {
                id_img.setImageResource(R.drawable.bg_img3);
            } else if (a == 4) {
                id_img.setImageResource(R.drawable.bg_img4);
            } else if (a == 5) {
                id_img.setImageResource(R.drawable.bg_img5);
            } else if (a == 6) {
                id_img.setImageResource(R.drawable.bg_img6);
            } else if (a == 7) {
                id_img.setImageResource(R.drawable.bg_img7);
            } else if (a == 8) {
                id_img.setImageResource(R.drawable.bg_img8);
            } else if (a == 9) {
                id_img.setImageResource(R.drawable.bg_img9);
            } else if (a == 10) {
                id_img.setImageResource(R.drawable.bg_img10);
            } else if (a == 11) {
                id_img.setImageResource(R.drawable.bg_img11);
            }
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locked rows ask for a password and open only when it equals the secret of
                    // the first SecretBean. An empty entry gets its own error toast and the dialog
                    // callback ends there.
                    if (lockBean != null) {
                        YYSDK.getInstance().showEdit(mContext, "请输入密码", "请输入", "", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String str) {
                                if (TextUtils.isEmpty(str)) {
                                    YYSDK.toast(YYSDK.YToastEnum.err, "请输入密码！");
                                    return;
                                }
                                if (str.equals(SecretBeanSqlUtil.getInstance().searchAll().get(0).secret)) {
                                    ChekcDiary(dateId);
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.err, "密码错误，请重新输入！");
                                }
                            }
                        });
                    } else {
                        ChekcDiary(dateId);
                    }
                }
            });
            // Deleting needs a confirmation first and, for a locked row, the same password check.
            // The diary row and its lock row are both removed by time key, then onResume rebuilds
            // the grid and the total count.
            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(mContext, "确定要删除这条日记吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (lockBean != null) {
                                YYSDK.getInstance().showEdit(mContext, "请输入密码", "请输入", "", new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String str) {
                                        if (TextUtils.isEmpty(str)) {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "请输入密码！");
                                            return;
                                        }
                                        if (str.equals(SecretBeanSqlUtil.getInstance().searchAll().get(0).secret)) {
                                            DiaryBeanSqlUtil.getInstance().delByID(dateId);
                                            LockBeanSqlUtil.getInstance().delByID(dateId);
                                            onResume();
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "密码错误，请重新输入！");
                                        }
                                    }
                                });
                            } else {
                                DiaryBeanSqlUtil.getInstance().delByID(dateId);
                                LockBeanSqlUtil.getInstance().delByID(dateId);
                                onResume();
                            }
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    });
                }
            });
            return inflate;
        }

    }


    /**
     * List adapter over every diary, used in list mode. Rows show the full date and open and
     * delete the same way as in MyAdapter.
     */
    private class AllAdapter extends BaseAdapter {

        List<DiaryBean> diaryBeanList;

        public AllAdapter(List<DiaryBean> data) {
            this.diaryBeanList = data;
        }

        @Override
        public int getCount() {
            return diaryBeanList.size();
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
            View inflate = View.inflate(mContext, R.layout.item_diary_all, null);
            final DiaryBean diaryBean = diaryBeanList.get(position);
            TextView id_day = inflate.findViewById(R.id.id_day);
            ImageView id_del = inflate.findViewById(R.id.id_del);
            final String dateId = diaryBean.getTime();
            // For example "20230305" is shown as "2023年03月05日".
            String time = dateId.substring(0, 4) + "年" + dateId.substring(4, 6) + "月" + dateId.substring(6, 8) + "日";
            id_day.setText(time);

            final LockBean lockBean = LockBeanSqlUtil.getInstance().searchOne(dateId);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lockBean != null) {
                        YYSDK.getInstance().showEdit(mContext, "请输入密码", "请输入", "", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String str) {
                                if (TextUtils.isEmpty(str)) {
                                    YYSDK.toast(YYSDK.YToastEnum.err, "请输入密码！");
                                    return;
                                }
                                if (str.equals(SecretBeanSqlUtil.getInstance().searchAll().get(0).secret)) {
                                    ChekcDiary(dateId);
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.err, "密码错误，请重新输入！");
                                }
                            }
                        });
                    } else {
                        ChekcDiary(dateId);
                    }
                }
            });
            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(mContext, "确定要删除这条日记吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (lockBean != null) {
                                YYSDK.getInstance().showEdit(mContext, "请输入密码", "请输入", "", new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String str) {
                                        if (TextUtils.isEmpty(str)) {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "请输入密码！");
                                            return;
                                        }
                                        if (str.equals(SecretBeanSqlUtil.getInstance().searchAll().get(0).secret)) {
                                            DiaryBeanSqlUtil.getInstance().delByID(dateId);
                                            LockBeanSqlUtil.getInstance().delByID(dateId);
                                            // Reloads the month grid and this list.
                                            onResume();
                                            mIdListview.setAdapter(new AllAdapter(DiaryBeanSqlUtil.getInstance().searchAll()));
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "密码错误，请重新输入！");
                                        }
                                    }
                                });
                            } else {
                                DiaryBeanSqlUtil.getInstance().delByID(dateId);
                                LockBeanSqlUtil.getInstance().delByID(dateId);
                                onResume();
                                // The list needs its own new adapter because onResume refreshes
                                // only the grid, the title and the count.
                                mIdListview.setAdapter(new AllAdapter(DiaryBeanSqlUtil.getInstance().searchAll()));
                            }

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    });

                }
            });
            return inflate;
        }

    }
}
