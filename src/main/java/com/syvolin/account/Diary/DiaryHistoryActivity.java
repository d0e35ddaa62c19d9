/*
 * Shows the diary entries of one month as a grid of cards and can switch to a list of every entry;
 * a date picker changes the month, and a tap on an entry opens it in DiaryActivity. The fields
 * Month, search and showType hold the shared screen state: Month is read by onStart, which is the
 * single reload routine and is also called directly after a delete or a month pick. An entry's
 * time string is used both for display and as the key for searchOne and delByID, so every adapter
 * passes it along rather than the bean.
 */
package com.syvolin.account.Diary;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Activity.BaseActivity;
import com.syvolin.account.Bean.SQL.DiaryBean;
import com.syvolin.account.Bean.SQL.DiaryBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DiaryHistoryActivity extends BaseActivity implements View.OnClickListener {

    private TextView mIdDate,mIdTitle,mIdNum;
    private RelativeLayout mIdChosetype;
    private GridView mIdGridview;
    private ListView mIdListview;
    private ImageView mIdImg;
    private Button mIdButton;
    /**
     * Six characters, four for the year and two for the month; onStart keeps only the entries
     * whose time begins with exactly these characters.
     */
    private String Month;
    /**
     * Set to true in searchList and never reset, so after the first month pick an empty month
     * gives a toast instead of showing the empty-state image.
     */
    private boolean search = false;//是否是选择了某月份的
    /**
     * True while the month grid is shown, false while the list of all entries is shown; showType
     * flips it and searchList forces it back to true.
     */
    private boolean showType = true;

    private String Today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_history);
        initView();
        // The list starts hidden so the first screen is the grid, matching showType's initial
        // true.
        mIdListview.setVisibility(View.GONE);
        // Month must be set here because onStart, which runs after onCreate, reads it at once.
        Month = TimeUtils.createID().substring(0,6);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The header is built from Month, four year characters plus 年, then two month characters
        // plus 月.
        mIdDate.setText(Month.substring(0,4)+"年"+Month.substring(4,6)+"月");
        List<DiaryBean> all = DiaryBeanSqlUtil.getInstance().searchAll();
        // The count is of all entries, not only those in the shown month.
        mIdNum.setText(all.size()+"");

        List<DiaryBean> diaryBeanList = new ArrayList<DiaryBean>();
        for(DiaryBean bean:all){
            String tempPeriod = bean.getTime();
            // Every stored time must have at least six characters, or substring throws.
            tempPeriod = tempPeriod.substring(0,6);
            if(tempPeriod.equals(Month)){
                diaryBeanList.add(bean);
            }
        }
        int size = diaryBeanList.size();
        if(size==0){
            if (search){
                YYSDK.toast(YYSDK.YToastEnum.warn,"查询月份没有日记！");
            }else {
                mIdImg.setVisibility(View.VISIBLE);
            }
            // An adapter is still set on the empty list so the grid no longer shows the previous
            // month's cards.
            MyAdapter myAdapter = new MyAdapter(diaryBeanList);
            mIdGridview.setAdapter(myAdapter);
            return;
        }else {
            // Hiding the image only when entries exist; in search mode with no entries the image
            // keeps whatever state it had.
            mIdImg.setVisibility(View.GONE);
        }
        if(size>1){
            String[] condition = new String[size];
            //从数据库返回的List<DiaryBean> list中获取所有的时间
            for(int i=0;i<size;i++){
                // Only the time strings are sorted; the beans are fetched again below in that
                // order.
                condition[i] = diaryBeanList.get(i).time;
            }
            //冒泡排序
            for(int i=0;i<condition.length-1;i++){ //比较的趟数
                for(int j=0;j<condition.length-1-i;j++){ //每一趟比较的次数
                    // Times are compared as integers, giving ascending order; for values 5 and 3
                    // in adjacent slots the pair swaps to 3, 5.
                    if (Integer.parseInt(condition[j])>Integer.parseInt(condition[j+1])){
                        //交换
                        String swap = condition[j];
                        condition[j] = condition[j+1];
                        condition[j+1] = swap;
                    }
                }
            }
            List<DiaryBean> list = new ArrayList<>();
            for(int i=0;i<size;i++){
                //从本地搜索日记通过condition[i]
                DiaryBean diaryBean = DiaryBeanSqlUtil.getInstance().searchOne(condition[i]);
                list.add(diaryBean);
            }
            //再将list 变成数据
            MyAdapter myAdapter = new MyAdapter(list);
            mIdGridview.setAdapter(myAdapter);
        }else {
            MyAdapter myAdapter = new MyAdapter(diaryBeanList);
            mIdGridview.setAdapter(myAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Both cases start DiaryActivity without a "time" extra, which is how a new entry is
            // opened, unlike ClickItem.
            case R.id.id_button://新增日记
            {
                Intent intent = new Intent();
                intent.setClass(this, DiaryActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.id_img://新增日记
            {
                Intent intent = new Intent();
                intent.setClass(this, DiaryActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.id_chosetype:
                showType();
                break;
            case R.id.id_title:
                showType();
                break;
            case R.id.id_date:
                searchList();
                break;
        }
    }

    /**
     * Switching to the list reloads all entries each time; switching back does not reload the
     * grid, which keeps the adapter set by the last onStart.
     */
    private void showType(){
        if(showType){
            showType = false;
            mIdGridview.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);
            mIdTitle.setText("所有日记");

            //从sqlite读取所有数据
            List<DiaryBean> list = DiaryBeanSqlUtil.getInstance().searchAll();
            AllAdapter oneAdapter = new AllAdapter(list);
            mIdListview.setAdapter(oneAdapter);
        }else {
            showType = true;
            mIdGridview.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
            mIdTitle.setText("日记");
        }
    }

    /**
     * Builds one row per stored entry in the order searchAll returns them; taps and deletes are
     * handled by listeners on each row, not through getItem or getItemId.
     */
    private class AllAdapter extends BaseAdapter {

        List<DiaryBean> diaryBeanList;

        public AllAdapter(List<DiaryBean> diaryBeanList) {
            this.diaryBeanList = diaryBeanList;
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
            View view = View.inflate(DiaryHistoryActivity.this, R.layout.item_diary_all, null);
            DiaryBean bean = diaryBeanList.get(position);
            final TextView mIdDay = view.findViewById(R.id.id_day);
            ImageView mIdDel = view.findViewById(R.id.id_del);
            // Day is captured as final so the click and delete listeners below can use it after
            // getView returns.
            final String Day = bean.getTime();
            // Needs at least eight characters in the time, shown as four year digits plus 年, two
            // month digits plus 月, two day digits plus 日.
            mIdDay.setText(Day.substring(0,4)+"年"+Day.substring(4,6)+"月"+Day.substring(6,8)+"日");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickItem(Day);
                }
            });
            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling does nothing, so the entry and the screen stay as they are.
                    YYSDK.getInstance().showSure(DiaryHistoryActivity.this, "确定要删除这条日记吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            DiaryBeanSqlUtil.getInstance().delByID(Day);
                            // onStart is called directly to reload the month grid and the count
                            // from the database after the delete; the list is reloaded too.
                            onStart();
                            // onStart does not touch the list, so a new adapter is set here to
                            // drop the deleted row.
                            mIdListview.setAdapter(new AllAdapter(DiaryBeanSqlUtil.getInstance().searchAll()));
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return view;
        }
    }

    /**
     * Builds the grid cards for the month that onStart selected, each showing day, weekday,
     * weather and a background picked at random.
     */
    private class MyAdapter extends BaseAdapter {

        List<DiaryBean> diaryBeanList;

        public MyAdapter(List<DiaryBean> diaryBeanList) {
            this.diaryBeanList = diaryBeanList;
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
            View view = View.inflate(DiaryHistoryActivity.this, R.layout.item_diary, null);
            DiaryBean bean = diaryBeanList.get(position);
            final TextView mIdDay = view.findViewById(R.id.id_day);
            final TextView mIdweek = view.findViewById(R.id.id_week);
            final TextView mIdWeather = view.findViewById(R.id.id_weather);
            final ImageView mIdBGimg = view.findViewById(R.id.id_img);
            final ImageView mIdDel = view.findViewById(R.id.id_del);
            final ImageView mIdLock = view.findViewById(R.id.id_img_lock);


            final String Day = bean.getTime();
            // The time is rebuilt as "yyyy-MM-dd" because that is the pattern getDayofWeek parses.
            String week = Week(Day.substring(0,4)+"-"+Day.substring(4,6)+"-"+Day.substring(6,8));
            String weather = bean.getWeather();
            // Only the day of the month is shown, since the header already names the year and
            // month.
            mIdDay.setText(Day.substring(6,8));
            mIdweek.setText(week);
            mIdWeather.setText(weather);

            //设置背景图片，随机选一张
            int i = (int)(Math.random()*(11-1+1))+1;
            if(i==1){
                mIdBGimg.setImageResource(R.drawable.bg_img1);
            }else if (i==2){
                mIdBGimg.setImageResource(R.drawable.bg_img2);
            }else if (i==3){
                mIdBGimg.setImageResource(R.drawable.bg_img3);
            }else if (i==4){
                mIdBGimg.setImageResource(R.drawable.bg_img4);
            }else if (i==5){
                mIdBGimg.setImageResource(R.drawable.bg_img5);
            }else if (i==6){
                mIdBGimg.setImageResource(R.drawable.bg_img6);
            }else if (i==7){
                mIdBGimg.setImageResource(R.drawable.bg_img7);
            }else if (i==8){
                mIdBGimg.setImageResource(R.drawable.bg_img8);
            }else if (i==9){
                mIdBGimg.setImageResource(R.drawable.bg_img9);
            }else if (i==10){
                mIdBGimg.setImageResource(R.drawable.bg_img10);
            }else if (i==11){
                mIdBGimg.setImageResource(R.drawable.bg_img11);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickItem(Day);
                }
            });
            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(DiaryHistoryActivity.this, "确定要删除这条日记吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            DiaryBeanSqlUtil.getInstance().delByID(Day);
                            // Only the grid is visible when this adapter is in use, so reloading
                            // it through onStart is enough.
                            onStart();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return view;
        }
    }

    /**
     * When ADSDK.mIsGDT is true the entry opens directly; otherwise i is 1 to 4 and only a value
     * of 1 (one chance in four) shows an ad first. In every path the entry's time goes to
     * DiaryActivity in the "time" extra.
     */
    private void ClickItem(final String day){
        if(ADSDK.mIsGDT){
            Intent intent = new Intent(this,DiaryActivity.class);
            intent.putExtra("time",day);
            startActivity(intent);
        }else {
            // 四分之一的概率先展示广告
            int i = (int)(Math.random()*(4-1+1))+1;
            if(i==1){
                YYSDK.toast(YYSDK.YToastEnum.warn,"广告后马上回来！");
                //广告
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean success) {
                        Intent intent = new Intent(DiaryHistoryActivity.this,DiaryActivity.class);
                        intent.putExtra("time",day);
                        startActivity(intent);
                    }
                });
            }else {
                Intent intent = new Intent(this,DiaryActivity.class);
                intent.putExtra("time",day);
                startActivity(intent);
            }
        }
    }
    private void searchList(){
        // search is set before the dialog is shown, so it stays true even if the user cancels the
        // picker.
        search = true;
        DateFormat date = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog.OnDateSetListener listener= new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker dp, int year, int month,int day) {
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                // The Chinese date-time format starts with the date form
                // "yyyy年M月d日", where month and day have one or two digits, so the first 11
                // characters cover the whole date in every case.
                String DateToStr = date.format(calendar.getTime()).substring(0,11);
                String newdate = null;
                // The two-letter checks find where 月 and 日 fall, which tells whether month and day
                // have one or two digits; s3 and s5 read the same index.
                String s1 = DateToStr.substring(6,7);
                String s2 = DateToStr.substring(8,9);
                String s3 = DateToStr.substring(9,10);
                String s4 = DateToStr.substring(7,8);
                String s5 = DateToStr.substring(9,10);
                String s6 = DateToStr.substring(10,11);
                // 将一位数的月、日补零
                if(s1.equals("月")&&s2.equals("日")){
                    // One-digit month and day: "yyyy年3月7日" becomes "yyyy年03月07日", where the last
                    // copied range also takes one character past 日, which later substrings ignore.
                    newdate = DateToStr.substring(0,5)+"0"+DateToStr.substring(5,7)+"0"+DateToStr.substring(7,10);
                }else if(s1.equals("月")&&s3.equals("日")){
                    // One-digit month, two-digit day: 月 at index 6 and 日 at index 9, so only a
                    // zero before the month is added.
                    newdate = DateToStr.substring(0,5)+"0"+DateToStr.substring(5,11);
                }else if(s4.equals("月")&&s5.equals("日")){
                    // Two-digit month, one-digit day: a zero goes before the day, after the first
                    // eight characters "yyyy年MM月".
                    newdate = DateToStr.substring(0,8)+"0"+DateToStr.substring(8,11);
                }else if(s4.equals("月")&&s6.equals("日")){
                    newdate = DateToStr.substring(0,11);

                }

                // Index 4 holds 年, so it is skipped; with the example above Month becomes the four
                // year digits plus "03".
                Month = newdate.substring(0,4)+newdate.substring(5,7);//yyyyMM
                mIdDate.setText(newdate.substring(0,8));
                mIdGridview.setVisibility(View.VISIBLE);
                mIdListview.setVisibility(View.GONE);
                // The grid is forced back so the month reloaded by onStart is what the user sees,
                // even if the list was open.
                showType = true;
                mIdTitle.setText("日记");
                //根据日期获得数据
                onStart();
            }
        };
        // Both DatePickerDialog and Calendar use zero-based months, so the month from onDateSet
        // goes into Calendar.MONTH without an offset; the picker opens on today's date.
        DatePickerDialog dialog = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.show();
    }



    /**
     * Returns a Calendar weekday constant, from SUNDAY (1) to SATURDAY (7). An empty string gives
     * today's weekday, and a string that fails to parse also gives today's, because cal keeps the
     * current time from Calendar.getInstance.
     */
    private int getDayofWeek(String dateStr) {
        Calendar cal = Calendar.getInstance();
        if (dateStr.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                cal.setTime(new Date(date.getTime()));
            }
        }
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Maps the weekday constant to its Chinese name; the empty default is returned only if no case
     * matches.
     */
    private String Week(String DateStr){
        String week = "";
        switch (getDayofWeek(DateStr)) {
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

    /**
     * Must run after setContentView and before onStart, which reads these views.
     */
    private void initView() {
        mIdDate = (TextView) findViewById(R.id.id_date);
        mIdTitle = (TextView) findViewById(R.id.id_title);
        mIdNum = (TextView) findViewById(R.id.id_num);
        mIdChosetype = (RelativeLayout) findViewById(R.id.id_chosetype);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdButton = (Button) findViewById(R.id.id_button);
        mIdDate.setOnClickListener(this);
        mIdTitle.setOnClickListener(this);
        mIdChosetype.setOnClickListener(this);
        mIdButton.setOnClickListener(this);
    }
}
