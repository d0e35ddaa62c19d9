/*
 * Shows the ledger records kept by AccountBeanSqlUtil one month at a time, with income and expense
 * totals, a balance line, and two list views over the same records. Each onStart picks the source:
 * ShowChangeData for the month in todayDate, or, once check is set through the month menu,
 * ShowSearchList over the records of checkMonth. Both paths fill searchList, split it into
 * searchIncomeList and searchOutList, write the totals and set the compact list's adapter. The
 * title bar's back button toggles the detailed list through ChangeData, and the income and expense
 * menus narrow searchList and rewrite one side's totals. Adding a record clears check, so the next
 * onStart returns to the current month.
 */
package com.syvolin.account.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.account.Activity.AddAccountActivity;
import com.syvolin.account.Activity.DataActivity;
import com.syvolin.account.Activity.ReportActivity;
import com.syvolin.account.Bean.SQL.AccountBean;
import com.syvolin.account.Bean.SQL.AccountBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.MatchUtils;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountFragment extends Fragment implements View.OnClickListener{
    /**
     * View fields, all bound once in initView. mIdListview1 is the compact list and mIdListview2
     * the detailed one, and at most one of them is visible after onStart or ChangeData.
     */
    TitleBarView mIdTitleBar;
    ImageView mIdDogBg;
    ListView mIdListview1;
    TextView mIdDate;
    LinearLayout mIdCheck;
    ImageView mIdReset;
    TextView mIdNowMoney;
    TextView mIdIncomeMoney;
    TextView mIdOutMoney;
    TextView mIdIncomeNum;
    RelativeLayout mIdIncomeNum1;
    TextView mIdOutNum;
    RelativeLayout mIdOutNum1;
    RelativeLayout mIdAddNote;
    TextView mIdCheckIncome;
    TextView mIdCheckOut;
    ListView mIdListview2;

    public AccountFragment(){}
    public AccountFragment(Context context){
        // Intents, menus and the adapters all use mContext. onCreateView sets it again, for a
        // fragment the system recreates through the no-argument constructor.
        mContext = context;
    }
    private Activity mActivity;
    /**
     * todayDate holds the current month key, the first eight characters of
     * TimeUtils.getCurrentDay(), which is compared with the same prefix of each record's time.
     * incomeNum and outNum hold, as strings, the counts that the two count panels show in their
     * toasts.
     */
    private String todayDate,incomeNum,outNum;
    private boolean check;
    //月份菜单选中的月份；只有一个月时为 null，即全部账单
    private String checkMonth;
    private Context mContext;
    /**
     * searchList backs both adapters and ChangeData. Loads and filters replace it, and
     * ShowChangeData, ShowSearchList and the category filters reverse it in place.
     */
    private List<AccountBean>searchList = new ArrayList<>();
    /**
     * These are the income and expense parts of the last loaded list. The "全部" entries of the
     * filter menus restore them without querying again.
     */
    private List<AccountBean>searchIncomeList = new ArrayList<>();
    private List<AccountBean>searchOutList = new ArrayList<>();
    private Bitmap listviewBitmap;
    private int listMode = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account,null);
        mContext = getActivity();
        initView(view);
        // The month key is cut once for each view creation, so a view kept open across a month
        // change keeps the old key until it is recreated.
        todayDate = TimeUtils.getCurrentDay().substring(0,8);
        mIdDate.setText(todayDate);

        mIdTitleBar.setMenu("报表");
        return view;
    }

    @Override
    public void onStart() {
        // This runs on every return to the fragment, for example after AddAccountActivity closes.
        // It always falls back to the compact list, with listMode = 1.
        super.onStart();
        mIdListview1.setVisibility(View.VISIBLE);
        mIdListview2.setVisibility(View.GONE);
        listMode = 1;
        // check picks the source. true re-reads the month chosen through the month menu, and
        // false rebuilds the list from todayDate's month.
        if (check){
            searchList = new ArrayList<>();
            for (AccountBean accountBean:AccountBeanSqlUtil.getInstance().searchAll()){
                if (checkMonth == null || accountBean.getTime().substring(0,8).equals(checkMonth)){
                    searchList.add(accountBean);
                }
            }
            ShowSearchList();
        }else{
            ShowChangeData();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks for every view registered in initView. The add-note panel and the
        // empty-state image share one branch.
        switch (v.getId()){
            case R.id.id_check:
                ShowCheckData();
                break;
            case R.id.id_reset:
                Intent intent = new Intent();
                intent.setClass(mContext,DataActivity.class);
                startActivity(intent);
                break;
            case R.id.id_income_num1:
                // incomeNum and outNum hold whatever the last load or filter wrote. After a
                // category filter, the toast reports that category's count rather than the
                // month's.
                YYSDK.toast(YYSDK.YToastEnum.success,"累计收入"+incomeNum+"笔");
                break;
            case R.id.id_out_num1:
                YYSDK.toast(YYSDK.YToastEnum.err,"累计支出"+outNum+"笔");

                break;
            case R.id.id_add_note:
            case R.id.id_dog_bg:
                {
                    // check is cleared before the editor opens. The onStart that follows its
                    // return then reloads todayDate's month, and the header date is set back to
                    // match.
                    check = false;
                    mIdDate.setText(todayDate);
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext,AddAccountActivity.class);
                    startActivity(intent1);
                    break;
                }
            case R.id.id_check_income:
                showIncome();
                break;
            case R.id.id_check_out:
                showOut();
                break;
            default:break;
        }
    }



    /**
     * Builds the month menu from all records. A record starts a new entry only when its month key
     * differs from the entry just before it, so months collapse only where they are adjacent in
     * searchAll's order. For example, keys A, A, B, C, C give three entries, shown as C, B, A
     * after the reverse, while keys A, B, A give three entries with A twice.
     */
    private void ShowCheckData() {
        final List<AccountBean>allList = AccountBeanSqlUtil.getInstance().searchAll();
        // With no records at all, no menu appears and check stays as it was.
        if (allList.size() == 0){
            YYSDK.toast(YYSDK.YToastEnum.err,"当前记录为空!");
            return;
        }
        List<AccountBean>firstList = new ArrayList<>();
        for (AccountBean accountBean:allList){
            String time = accountBean.getTime().substring(0,8);
            if (firstList.size() == 0){
                firstList.add(accountBean);
            }else{
                if (!firstList.get(firstList.size() -1).getTime().substring(0,8).equals(time)){
                    firstList.add(accountBean);
                }
            }
        }
        // With a single month there is nothing to choose. check is set with no month, so that
        // onStart shows all records through ShowSearchList.
        if (firstList.size() == 1){
            YYSDK.toast(YYSDK.YToastEnum.err,"暂时没有更多数据了！");
            check = true;
            checkMonth = null;
            onStart();
        }else{
            Collections.reverse(firstList);
            List<String>nameList = new ArrayList<>();
            for (int i = 0; i < firstList.size();i++){
                nameList.add(firstList.get(i).getTime().substring(0,8));
            }
            String[] stringsName = nameList.toArray(new String[]{});
            YYSDK.getInstance().showBottomListMenu(mContext, "选择查询的月份", stringsName, new OnSelectListener() {
                @Override
                public void onSelect(int selectPos, String selectTxt) {
                    // check stays true, so every later onStart shows this month's bills until an
                    // add action clears it.
                    check = true;
                    // selectTxt is the month key itself, taken from the same eight-character
                    // prefix, so onStart can compare it directly with each record's time prefix.
                    checkMonth = selectTxt;
                    mIdDate.setText(selectTxt);
                    onStart();
                }
            });
        }
    }

    /**
     * Loads todayDate's month. searchList is replaced even when nothing matches, so the detailed
     * list and the filters then work on an empty month.
     */
    private void ShowChangeData() {
        List<AccountBean>allList = AccountBeanSqlUtil.getInstance().searchAll();
        List<AccountBean>thisMonthList = new ArrayList<>();
        for (AccountBean accountBean:allList){
            if (accountBean.getTime().substring(0,8).equals(todayDate)){
                thisMonthList.add(accountBean);
            }
        }
        searchList = thisMonthList;

        // On an empty month, the empty-state image, which also opens the editor when clicked,
        // takes the compact list's place, and Reset zeroes the summary.
        if (thisMonthList.size() == 0){
            mIdDogBg.setVisibility(View.VISIBLE);
            Reset();
        }else{
            mIdListview1.setVisibility(View.VISIBLE);
            mIdDogBg.setVisibility(View.GONE);
            double incomeAll = 0,outAll = 0;
            // thisMonthList and searchList are the same object here, so this reverse also flips
            // the order that ChangeData's detailed list and later filters see.
            Collections.reverse(thisMonthList);
            MyAdapter myAdapter = new MyAdapter(thisMonthList);
            mIdListview1.setAdapter(myAdapter);
            List<AccountBean>incomeList = new ArrayList<>();
            List<AccountBean>outList = new ArrayList<>();
            // Only the exact types 收入 and 支出 are counted. A record of any other type still appears
            // in the list but adds to neither total nor count.
            for (AccountBean accountBean:thisMonthList){
                String type = accountBean.getType();
                if (type.equals("收入")){
                    incomeList.add(accountBean);
                }else if (type.equals("支出")){
                    outList.add(accountBean);
                }
            }
            searchIncomeList = incomeList;
            searchOutList = outList;
            for (AccountBean accountBean:incomeList){
                // Double.parseDouble throws NumberFormatException on a money string it cannot
                // read, which stops the refresh midway: earlier labels are updated and later ones
                // are not.
                incomeAll = MatchUtils.add(Double.parseDouble(accountBean.getMoney()),incomeAll);
            }
            // Totals print as Java doubles. A month with expenses but no income therefore shows
            // "0.0" here, while Reset writes "0".
            mIdIncomeMoney.setText(incomeAll+"");
            incomeNum = incomeList.size()+"";
            mIdIncomeNum.setText(incomeNum);
            for (AccountBean accountBean:outList){
                outAll = MatchUtils.add(Double.parseDouble(accountBean.getMoney()),outAll);
            }
            mIdOutMoney.setText(outAll+"");
            outNum = outList.size()+"";
            mIdOutNum.setText(outNum);
            double margin = MatchUtils.sub(incomeAll,outAll);
            // A margin of exactly zero counts as a balance, not a debt. For a negative margin the
            // minus sign comes from the number itself: with margin -150.0 the label reads
            // "本月负债：-150.0".
            if (margin>=0){
                mIdNowMoney.setText("本月余额："+margin);
                mIdNowMoney.setTextColor(0xff437be9);
            }else{
                mIdNowMoney.setText("本月负债："+margin);
                mIdNowMoney.setTextColor(0xffff0000);
            }
        }
    }
    /**
     * Does the same summary work as ShowChangeData, for the records that onStart collected into
     * searchList, and uses its own pair of label colors.
     */
    private void ShowSearchList() {
        // For an empty month, the detailed list gets an empty adapter so it no longer shows
        // earlier records, and Reset hides the compact list. The empty-state image is left as it
        // was.
        if (searchList.size() == 0){
            YYSDK.toast(YYSDK.YToastEnum.success,"当前月份没有数据");
            TwoAdapter twoAdapter = new TwoAdapter(searchList);
            mIdListview2.setAdapter(twoAdapter);
            Reset();
        }else{
            mIdDogBg.setVisibility(View.GONE);
            double incomeAll = 0,outAll = 0;
            // onStart builds a fresh searchList before each call, so this in-place reverse runs
            // once on each new list.
            Collections.reverse(searchList);
            MyAdapter myAdapter = new MyAdapter(searchList);
            mIdListview1.setAdapter(myAdapter);
            List<AccountBean>incomeList = new ArrayList<>();
            List<AccountBean>outList = new ArrayList<>();
            for (AccountBean accountBean:searchList){
                String type = accountBean.getType();
                if (type.equals("收入")){
                    incomeList.add(accountBean);
                }else if (type.equals("支出")){
                    outList.add(accountBean);
                }
            }
            searchIncomeList = incomeList;
            searchOutList = outList;
            for (AccountBean accountBean:incomeList){
                incomeAll = MatchUtils.add(Double.parseDouble(accountBean.getMoney()),incomeAll);
            }
            mIdIncomeMoney.setText(incomeAll+"");
            incomeNum = incomeList.size()+"";
            mIdIncomeNum.setText(incomeNum);
            for (AccountBean accountBean:outList){
                outAll = MatchUtils.add(Double.parseDouble(accountBean.getMoney()),outAll);
            }
            mIdOutMoney.setText(outAll+"");
            outNum = outList.size()+"";
            mIdOutNum.setText(outNum);
            double margin = MatchUtils.sub(incomeAll,outAll);
            if (margin>=0){
                mIdNowMoney.setText("本月余额："+margin);
                mIdNowMoney.setTextColor(0xffc08f54);
            }else{
                mIdNowMoney.setText("本月负债："+margin);
                mIdNowMoney.setTextColor(0xffef368b);
            }
        }
    }

    private void ChangeData() {
        // listMode tracks which list is showing: 1 is the compact list and 2 is the detailed list.
        // A second back press calls onStart, which restores listMode 1 and reloads the data.
        if (listMode == 1){
            listMode = 2;
            mIdListview1.setVisibility(View.GONE);
            mIdListview2.setVisibility(View.VISIBLE);
            // When searchList is empty, only a warning appears, and the detailed list keeps the
            // adapter it already had.
            if (searchList.size() == 0){
                YYSDK.toast(YYSDK.YToastEnum.warn,"当前页面没有记录哦！");
            }else{

                TwoAdapter twoAdapter = new TwoAdapter(searchList);
                mIdListview2.setAdapter(twoAdapter);
            }
        }else{
            onStart();
        }
    }

    /**
     * The menu shows stringsout, and the callback indexes the same array with selectPos, so this
     * one array drives both the labels and the lookup.
     */
    private void showOut() {
        final String[] stringsout = {"全部支出","餐饮","水果零食","日常用品","母婴用品","服饰美容",
                "房租水电","交通出行","休闲娱乐","汽车周边","保险医疗","教育学习","数码电器",
                "宠物花艺","其他"};
        YYSDK.getInstance().showBottomListMenu(mContext, "请选择查询类型", stringsout, new OnSelectListener() {
            @Override
            public void onSelect(int selectPos, String selectTxt) {
                // "全部支出" reuses searchOutList from the last load, so it stays within the loaded
                // month. The totals are left alone because they already describe that list.
                if (stringsout[selectPos].equals("全部支出")){
                    searchList = searchOutList;
                    MyAdapter myAdapter = new MyAdapter(searchOutList);
                    mIdListview1.setAdapter(myAdapter);
                    TwoAdapter twoAdapter = new TwoAdapter(searchList);
                    mIdListview2.setAdapter(twoAdapter);
                }else{
                    // Any other entry queries searchListType2 by type and category. The result
                    // replaces searchList and the expense total and count, while the income side
                    // and the balance line keep their earlier values.
                    List<AccountBean>outList = AccountBeanSqlUtil.getInstance().searchListType2("支出",stringsout[selectPos]);
                    // An empty result leaves every list and label unchanged.
                    if (outList.size() == 0){
                        YYSDK.toast(YYSDK.YToastEnum.warn,stringsout[selectPos]+"支出没有记录哦！");
                        return;
                    }
                    searchList = outList;
                    Collections.reverse(searchList);
                    MyAdapter myAdapter = new MyAdapter(searchList);
                    mIdListview1.setAdapter(myAdapter);
                    TwoAdapter twoAdapter = new TwoAdapter(searchList);
                    mIdListview2.setAdapter(twoAdapter);
                    double outAll = 0;
                    for (AccountBean account:searchList){
                        outAll = MatchUtils.add(Double.parseDouble(account.getMoney()),outAll);
                    }
                    mIdOutMoney.setText(outAll+"");
                    outNum = searchList.size()+"";
                    mIdOutNum.setText(outNum);
                }
            }
        });

    }

    /**
     * Works like showOut, for income: "全部收入" restores searchIncomeList, and a category query
     * overwrites the income total and count.
     */
    private void showIncome() {
        final String[] strings = {"全部收入","工资","自媒体","公司运营","红包","投资","房租",
                "生意","兼职","奖金","其他"};
        YYSDK.getInstance().showBottomListMenu(mContext, "请选择查询类型", strings, new OnSelectListener() {
            @Override
            public void onSelect(int selectPos, String selectTxt) {
                if (strings[selectPos].equals("全部收入")){
                    searchList = searchIncomeList;
                    MyAdapter myAdapter = new MyAdapter(searchIncomeList);
                    mIdListview1.setAdapter(myAdapter);
                    TwoAdapter twoAdapter = new TwoAdapter(searchList);
                    mIdListview2.setAdapter(twoAdapter);
                }else{
                    List<AccountBean>inList = AccountBeanSqlUtil.getInstance().searchListType2("收入",strings[selectPos]);
                    if (inList.size() == 0){
                        YYSDK.toast(YYSDK.YToastEnum.warn,strings[selectPos]+"收入还没有记录哦，继续努力吧！");
                        return;
                    }
                    searchList = inList;
                    Collections.reverse(searchList);
                    MyAdapter myAdapter = new MyAdapter(searchList);
                    mIdListview1.setAdapter(myAdapter);
                    TwoAdapter twoAdapter = new TwoAdapter(searchList);
                    mIdListview2.setAdapter(twoAdapter);
                    double inAll = 0;
                    for (AccountBean account:searchList){
                        inAll = MatchUtils.add(Double.parseDouble(account.getMoney()),inAll);
                    }
                    mIdIncomeMoney.setText(inAll+"");
                    incomeNum = searchList.size()+"";
                    mIdIncomeNum.setText(incomeNum);
                }
            }
        });
    }

    /**
     * Maps a category name to its icon. Income and expense names go through one chain, so a name
     * used on both sides, such as 其他, gets the same icon, and 房租 and 房租水电 share one drawable. Any
     * name not listed gets the touming drawable.
     */
    private void ShowImg(ImageView mIdImg2, String type2) {
        if (type2.equals("工资")) {
            mIdImg2.setImageResource(R.drawable.salary);
        } else if (type2.equals("自媒体")) {
            mIdImg2.setImageResource(R.drawable.media);
        } else if (type2.equals("公司运营")) {
            mIdImg2.setImageResource(R.drawable.company);
        } else if (type2.equals("红包")) {
            mIdImg2.setImageResource(R.drawable.packet);
        } else if (type2.equals("投资")) {
            mIdImg2.setImageResource(R.drawable.invest);
        } else if (type2.equals("房租")) {
            mIdImg2.setImageResource(R.drawable.house);
        } else if (type2.equals("生意")) {
            mIdImg2.setImageResource(R.drawable.business);
        } else if (type2.equals("兼职")) {
            mIdImg2.setImageResource(R.drawable.part_time);
        } else if (type2.equals("奖金")) {
            mIdImg2.setImageResource(R.drawable.reward);
        } else if (type2.equals("其他")) {
            mIdImg2.setImageResource(R.drawable.other);
        } else if (type2.equals("餐饮")) {
            mIdImg2.setImageResource(R.drawable.food);
        } else if (type2.equals("水果零食")) {
            mIdImg2.setImageResource(R.drawable.fruit);
        } else if (type2.equals("母婴用品")) {
            mIdImg2.setImageResource(R.drawable.baby);
        } else if (type2.equals("日常用品")) {
            mIdImg2.setImageResource(R.drawable.daily);
        } else if (type2.equals("服饰美容")) {
            mIdImg2.setImageResource(R.drawable.cloth);
        } else if (type2.equals("房租水电")) {
            mIdImg2.setImageResource(R.drawable.house);
        } else if (type2.equals("交通出行")) {
            mIdImg2.setImageResource(R.drawable.bus);
        } else if (type2.equals("休闲娱乐")) {
            mIdImg2.setImageResource(R.drawable.happy);
        } else if (type2.equals("汽车周边")) {
            mIdImg2.setImageResource(R.drawable.car);
        } else if (type2.equals("保险医疗")) {
            mIdImg2.setImageResource(R.drawable.insure);
        } else if (type2.equals("教育学习")) {
            mIdImg2.setImageResource(R.drawable.learn);
        } else if (type2.equals("数码电器")) {
            mIdImg2.setImageResource(R.drawable.digital);
        } else if (type2.equals("宠物花艺")) {
            mIdImg2.setImageResource(R.drawable.pet);
        } else if (type2.equals("其他")) {
            mIdImg2.setImageResource(R.drawable.other);
        } else {
            mIdImg2.setImageResource(R.drawable.touming);
        }
    }

    /**
     * Zeroes the summary and the toast counts, then hides the compact list. It does not touch the
     * detailed list, the balance color or the empty-state image, so callers handle those.
     */
    private void Reset() {
        mIdIncomeMoney.setText("0");
        mIdIncomeNum.setText("0");
        mIdOutMoney.setText("0");
        mIdOutNum.setText("0");
        mIdNowMoney.setText("0");
        incomeNum = outNum = "0";
        mIdListview1.setVisibility(View.GONE);
    }
    /**
     * Binds every view from the inflated layout and routes their clicks to onClick. It must run
     * before onStart, which reads these fields. On the title bar, back toggles the lists through
     * ChangeData, the menu opens ReportActivity, and a title click does nothing.
     */
    private void initView(View view) {
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdDate = (TextView) view.findViewById(R.id.id_date);
        mIdCheck = (LinearLayout) view.findViewById(R.id.id_check);
        mIdReset = (ImageView) view.findViewById(R.id.id_reset);
        mIdNowMoney = (TextView) view.findViewById(R.id.id_now_money);
        mIdIncomeMoney = (TextView) view.findViewById(R.id.id_income_money);
        mIdOutMoney = (TextView) view.findViewById(R.id.id_out_money);
        mIdIncomeNum = (TextView) view.findViewById(R.id.id_income_num);
        mIdIncomeNum1 = (RelativeLayout) view.findViewById(R.id.id_income_num1);
        mIdOutNum = (TextView) view.findViewById(R.id.id_out_num);
        mIdOutNum1 = (RelativeLayout) view.findViewById(R.id.id_out_num1);
        mIdAddNote = (RelativeLayout) view.findViewById(R.id.id_add_note);
        mIdCheckIncome = (TextView) view.findViewById(R.id.id_check_income);
        mIdCheckOut = (TextView) view.findViewById(R.id.id_check_out);
        mIdDogBg = (ImageView) view.findViewById(R.id.id_dog_bg);
        mIdListview1 = (ListView) view.findViewById(R.id.id_listview1);
        mIdListview2 = (ListView) view.findViewById(R.id.id_listview2);

        mIdCheck.setOnClickListener(this);
        mIdReset.setOnClickListener(this);
        mIdIncomeNum1.setOnClickListener(this);
        mIdOutNum1.setOnClickListener(this);
        mIdAddNote.setOnClickListener(this);
        mIdCheckIncome.setOnClickListener(this);
        mIdCheckOut.setOnClickListener(this);
        mIdDogBg.setOnClickListener(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                ChangeData();
            }

            @Override
            public void onMenuClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,ReportActivity.class);
                startActivity(intent);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for getMyActivity.
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adapter for the compact rows. Each getView inflates a new row without reusing convertView.
     * getItem and getItemId return placeholders, so rows reach their records only through
     * accountBeanList.
     */
    private class MyAdapter extends BaseAdapter{
        List<AccountBean>accountBeanList;

        public MyAdapter(List<AccountBean> accountBeanList) {
            this.accountBeanList = accountBeanList;
        }

        @Override
        public int getCount() {
            return accountBeanList.size();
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
            View mView;
            mView = View.inflate(mContext,R.layout.item_listview_type,null);
            final AccountBean accountBean = accountBeanList.get(position);
            TextView itemTime = (TextView)mView.findViewById(R.id.id_time);
            TextView itemTitle = (TextView)mView.findViewById(R.id.id_title);
            TextView itemMoney = (TextView) mView.findViewById(R.id.id_money);
            ImageView itemImg = (ImageView)mView.findViewById(R.id.id_img);
            // Shows the first eleven characters of the record time. For a type other than 收入 or
            // 支出, the row keeps the layout's default texts and image.
            String showTime =accountBean.getTime().substring(0,11);
            String money = accountBean.getMoney();
            String type = accountBean.getType();
            String type2 = accountBean.getType2();
            if (type.equals("收入")){
                ShowImg(itemImg,type2);
                itemTime.setText(showTime);
                itemTitle.setText(type2);
                itemMoney.setText(money);
                itemMoney.setTextColor(0xff1d5ee2);
            }else if (type.equals("支出")){
                ShowImg(itemImg,type2);
                itemTime.setText(showTime);
                itemTitle.setText(type2);
                itemMoney.setText("-"+money);
                itemMoney.setTextColor(0xffef368b);
            }
            // Tapping a row opens AddAccountActivity with the record's time under the "time"
            // extra, the same key that TwoAdapter uses.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddAccountActivity.class);
                    intent.putExtra("time",accountBean.time);
                    startActivity(intent);
                }
            });
            return mView;
        }
    }
    /**
     * Adapter for the detailed rows over the same list, showing the full time, both type levels
     * and the detail text.
     */
    private class TwoAdapter extends BaseAdapter{

        List<AccountBean>accountBeanList;

        public TwoAdapter(List<AccountBean> accountBeanList) {
            this.accountBeanList = accountBeanList;
        }

        @Override
        public int getCount() {
            return accountBeanList.size();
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
            View mView ;
            mView = View.inflate(mContext,R.layout.item_listview_type2,null);
            final AccountBean accountBean = accountBeanList.get(position);
            // This local mIdDate shadows the fragment's field, so writes here go to the row, not
            // to the header date.
            TextView mIdDate = (TextView)mView.findViewById(R.id.id_time);
            TextView mIdType = (TextView)mView.findViewById(R.id.id_type);
            TextView mIdType2 = (TextView)mView.findViewById(R.id.id_type2);
            TextView mIdMoney = (TextView)mView.findViewById(R.id.id_money);
            TextView mIdDetail = (TextView)mView.findViewById(R.id.id_detail);
            ImageView mIdImg = (ImageView) mView.findViewById(R.id.id_img);
            ImageView mIdPicture = (ImageView) mView.findViewById(R.id.id_picture);
            String time = accountBean.getTime();
            String type = accountBean.getType();
            String type2 = accountBean.getType2();
            String money = accountBean.getMoney();
            String detail = accountBean.getDetail();

            // Unlike MyAdapter, this adapter draws any type other than 收入 as an expense, with a
            // leading minus sign.
            if (type.equals("收入")) {
                mIdMoney.setText(money);
                mIdMoney.setTextColor(0xff014fba);
            } else {
                mIdMoney.setText("-" + money);
                mIdMoney.setTextColor(0xffff0000);
            }

            mIdDate.setText(time);
            mIdType.setText(type);
            mIdType2.setText(type2);
            mIdDetail.setText(detail);
            ShowImg(mIdImg, type2);

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, AddAccountActivity.class);
                    intent.putExtra("time",accountBean.time);
                    startActivity(intent);
                }
            });
            return mView;
        }
    }
}
