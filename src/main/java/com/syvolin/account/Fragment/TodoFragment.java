package com.syvolin.account.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Bean.SQL.ToDoDetailBean;
import com.syvolin.account.Bean.SQL.TodoBean;
import com.syvolin.account.Bean.SQL.TodoBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.HandlerUtil;
import com.syvolin.account.Util.LayoutDialogUtil;
import com.syvolin.account.Util.TimeUtils;
import com.syvolin.account.Util.XYToast;
import com.syvolin.account.View.MyListView;
import com.syvolin.account.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办
 */
public class TodoFragment extends Fragment {
    LmiotTitleBar mIdTitleBar;
    LinearLayout mIdEmptyLayout;
    ListView mIdListview;

    private Context mContext;

    public TodoFragment() {
    }

    /**
     * Every handler here uses mContext for dialogs, inflation and ads. onCreateView sets it again,
     * for a fragment the system recreates through the empty constructor.
     */
    public TodoFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_todo, null);
        // Replaces any constructor context with the host activity before setTitle, because the
        // dialogs, row inflation and ads reached from here all read mContext.
        mContext = getActivity();
        mIdTitleBar = (LmiotTitleBar) view.findViewById(R.id.id_title_bar);
        mIdEmptyLayout = (LinearLayout) view.findViewById(R.id.id_empty_layout);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);

        setTitle();
        return view;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so changes made while the fragment was hidden show up.
        super.onResume();
        showListView();
    }

    /**
     * Only the title-bar menu click does anything: it opens the add dialog. The menu icon is
     * hidden whenever ADSDK.mIsGDT is true, so no title-bar add is offered in that mode.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                addTodo();
            }
        });

        if (ADSDK.mIsGDT){
            mIdTitleBar.showIvMenu(false);
        }else {
            mIdTitleBar.showIvMenu(true);
        }
    }

    private void addTodo() {
        EditDialogUtil.getInstance().editTodo(mContext, "", new EditDialogUtil.EditMethod() {
            @Override
            public void edit(String s) {
                TodoBeanSqlUtil.getInstance().add(
                        new TodoBean(null, TimeUtils.createID(), s, s,
                                "", "", "", "", "", 0, TimeUtils.getCurrentTime(),
                                false, false, false, false, true, null));

                // Reads the whole list again so the new item appears.
                showListView();
                if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {
                    // Math.random() * 4 lies in [0, 4); the cast truncates this to 0..3, and +1
                    // gives 1..4, so vip == 1 holds one time in four. For example, 0.2 becomes
                    // 0.8, truncates to 0 and gives 1, so the ad is shown.
                    int vip = (int) (Math.random() * 4) + 1;
                    if (vip == 1) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                        // The warning toast is shown first and the ad one second later through
                        // HandlerUtil; the ad's finish callback ignores its status.
                        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                            @Override
                            public void result(boolean isTime) {
                                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                    @Override
                                    public void result(boolean adStatus) {

                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Items appear in the order searchAll returns them, without the reversal used for notes. An
     * empty store clears the adapter and shows the empty layout.
     */
    private void showListView() {
        List<TodoBean> beanList = TodoBeanSqlUtil.getInstance().searchAll();
        if (beanList.size() > 0) {
            mIdEmptyLayout.setVisibility(View.GONE);
            mIdListview.setAdapter(new TodoAdapter(beanList));
        } else {
            mIdListview.setAdapter(null);
            mIdEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Holds the list read by showListView and changes its beans directly. getItem and getItemId
     * return placeholders, and getView inflates a new row on every call, so each row's listeners
     * close over that row's own views and bean.
     */
    private class TodoAdapter extends BaseAdapter {
        private List<TodoBean> mList;

        public TodoAdapter(List<TodoBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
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
            View view = View.inflate(mContext, R.layout.item_todo, null);
            LinearLayout idMainLayout = (LinearLayout) view.findViewById(R.id.id_main_layout);
            ImageView imgUncheck = (ImageView) view.findViewById(R.id.img_uncheck);
            ImageView imgChecked = (ImageView) view.findViewById(R.id.img_checked);
            TextView tvText = (TextView) view.findViewById(R.id.id_text);
            TextView tvTime = (TextView) view.findViewById(R.id.id_time);
            ImageView idAdd = (ImageView) view.findViewById(R.id.id_add);
            ImageView idExpan = (ImageView) view.findViewById(R.id.id_expan);
            ImageView idMore = (ImageView) view.findViewById(R.id.id_more);
            MyListView idSecondListview = (MyListView) view.findViewById(R.id.id_second_listview);

            TodoBean todoBean = mList.get(position);
            // Rows are built fresh, so both branches must set both icons and the text. A done
            // item's name gets a strikethrough over its full length, from 0 to text.length(), so a
            // name of three characters spans 0 to 3.
            if (todoBean.getHasDone()) {
                imgChecked.setVisibility(View.VISIBLE);
                imgUncheck.setVisibility(View.GONE);

                String text = todoBean.getTodoName();
                SpannableString sp = new SpannableString(text);
                sp.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
                tvText.setText(sp);
            } else {
                imgChecked.setVisibility(View.GONE);
                imgUncheck.setVisibility(View.VISIBLE);
                tvText.setText(todoBean.getTodoName());
            }
            tvTime.setText(todoBean.getTime());

            // The expand button and nested list are shown only when there is at least one
            // sub-item; a null or empty list hides both.
            List<ToDoDetailBean> beanList = todoBean.getActionList();
            if (beanList != null) {
                if (beanList.size() > 0) {
                    idSecondListview.setVisibility(View.VISIBLE);
                    idExpan.setVisibility(View.VISIBLE);
                    idSecondListview.setAdapter(new SecondAdapter(todoBean, beanList));
                } else {
                    idExpan.setVisibility(View.GONE);
                    idSecondListview.setVisibility(View.GONE);
                }
            } else {
                idExpan.setVisibility(View.GONE);
                idSecondListview.setVisibility(View.GONE);
            }

            // Runs after the sub-item check, so the expand flag alone decides the nested list's
            // visibility. The expand button keeps the visibility the check above gave it.
            if (todoBean.getIsExpan()) {
                idExpan.setImageResource(R.drawable.expan_up);
                idSecondListview.setVisibility(View.VISIBLE);
            } else {
                idExpan.setImageResource(R.drawable.expan_down);
                idSecondListview.setVisibility(View.GONE);
            }

            // Toggles isExpan on the bean and on the views together, then writes the bean back, so
            // the state survives the next reload from the store.
            idExpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (todoBean.getIsExpan()) {
                        todoBean.setIsExpan(false);
                        idSecondListview.setVisibility(View.GONE);
                        idExpan.setImageResource(R.drawable.expan_down);
                    } else {
                        todoBean.setIsExpan(true);
                        idSecondListview.setVisibility(View.VISIBLE);
                        idExpan.setImageResource(R.drawable.expan_up);
                    }
                    TodoBeanSqlUtil.getInstance().add(todoBean);
                }
            });
            idAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditDialogUtil.getInstance().editTodo(mContext, "", new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String s) {
                            List<ToDoDetailBean> actionList = todoBean.getActionList();
                            if (actionList == null) {
                                actionList = new ArrayList<>();
                            }
                            actionList.add(new ToDoDetailBean(s, TimeUtils.getCurrentTime(), "", false));
                            todoBean.setActionList(actionList);
                            TodoBeanSqlUtil.getInstance().add(todoBean);
                            // Redraws this outer adapter, which rebuilds the row so its nested
                            // SecondAdapter receives the updated list.
                            notifyDataSetChanged();
                            XYToast.success("添加成功！");
                            if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {
                                // Same one-in-four draw as in addTodo: 1..4 from the truncated
                                // random value, and the ad runs only on 1.
                                int vip = (int) (Math.random() * 4) + 1;
                                if (vip == 1) {
                                    YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                        @Override
                                        public void result(boolean isTime) {
                                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                                @Override
                                                public void result(boolean adStatus) {

                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }
                    });

                }
            });
            // Tapping the row toggles hasDone and mirrors it on the icons and the strikethrough
            // without rebuilding the row, then writes the bean back.
            idMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (todoBean.getHasDone()) {
                        todoBean.setHasDone(false);
                        imgChecked.setVisibility(View.GONE);
                        imgUncheck.setVisibility(View.VISIBLE);
                        tvText.setText(todoBean.getTodoName());
                    } else {
                        todoBean.setHasDone(true);
                        imgChecked.setVisibility(View.VISIBLE);
                        imgUncheck.setVisibility(View.GONE);

                        String text = todoBean.getTodoName();
                        SpannableString sp = new SpannableString(text);
                        sp.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
                        tvText.setText(sp);
                    }
                    TodoBeanSqlUtil.getInstance().add(todoBean);

                }
            });

            idMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
                    list.add(new LayoutDialogUtil.MenuBean(R.drawable.edit00, "重新编辑", ""));
                    list.add(new LayoutDialogUtil.MenuBean(R.drawable.vv_del, "删除待办", ""));
                    LayoutDialogUtil.getInstance().buttomMenuListDialog(mContext, list, new EditDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int pos) {
                            switch (pos) {
                                case 0:
                                    // Menu index 0 edits the name, prefilled with the current one,
                                    // and saving also clears hasDone, so the plain text is shown.
                                    // Index 1 deletes.
                                    EditDialogUtil.getInstance().editTodo(mContext, todoBean.getTodoName(), new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String s) {
                                            todoBean.setTodoName(s);
                                            todoBean.setHasDone(false);
                                            tvText.setText(s);
                                            TodoBeanSqlUtil.getInstance().add(todoBean);
                                            notifyDataSetChanged();
                                            XYToast.success("保存成功！");
                                        }
                                    });
                                    break;
                                case 1:
                                    // Deletes on selection, then reads the list again from the
                                    // store so the row disappears and an empty store shows the
                                    // empty layout.
                                    TodoBeanSqlUtil.getInstance().delByID(todoBean.getTodoID());
                                    XYToast.success("删除成功！");
                                    showListView();
                                    break;
                            }
                        }
                    }, false);
                }
            });

            return view;
        }
    }

    private class SecondAdapter extends BaseAdapter {
        private TodoBean mTodoBean;
        private List<ToDoDetailBean> mBeanList;

        public SecondAdapter(TodoBean todoBean, List<ToDoDetailBean> beanList) {
            this.mTodoBean = todoBean;
            this.mBeanList = beanList;
        }

        @Override
        public int getCount() {
            return mBeanList.size();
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
            View view = View.inflate(mContext, R.layout.item_todo_second, null);
            LinearLayout idMainLayout = (LinearLayout) view.findViewById(R.id.id_main_layout);
            ImageView imgUncheck = (ImageView) view.findViewById(R.id.img_uncheck);
            ImageView imgChecked = (ImageView) view.findViewById(R.id.img_checked);
            TextView tvText = (TextView) view.findViewById(R.id.id_text);
            TextView tvTime = (TextView) view.findViewById(R.id.id_time);
            ImageView idMore = (ImageView) view.findViewById(R.id.id_more);

            ToDoDetailBean detailBean = mBeanList.get(position);
            // Like the outer row, both branches set both icons and the text because every row is
            // freshly inflated; a done sub-item's name is struck through over its full length.
            if (detailBean.isHasDone()) {
                imgChecked.setVisibility(View.VISIBLE);
                imgUncheck.setVisibility(View.GONE);

                String text = detailBean.getName();
                SpannableString sp = new SpannableString(text);
                sp.setSpan(new StrikethroughSpan(), 0, text.length(), 0);

                tvText.setText(sp);
            } else {
                imgChecked.setVisibility(View.GONE);
                imgUncheck.setVisibility(View.VISIBLE);
                tvText.setText(detailBean.getName());
            }
            tvTime.setText(detailBean.getTime());

            // Toggles the sub-item's done state in place and updates its views. set(position, ...)
            // puts the same object back in the list before the parent is saved, so the change
            // reaches the store.
            idMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailBean.isHasDone()) {
                        detailBean.setHasDone(false);
                        imgChecked.setVisibility(View.GONE);
                        imgUncheck.setVisibility(View.VISIBLE);
                        tvText.setText(detailBean.getName());
                    } else {
                        detailBean.setHasDone(true);
                        imgChecked.setVisibility(View.VISIBLE);
                        imgUncheck.setVisibility(View.GONE);

                        String text = detailBean.getName();
                        SpannableString sp = new SpannableString(text);
                        sp.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
                        tvText.setText(sp);
                    }
                    mBeanList.set(position, detailBean);
                    mTodoBean.setActionList(mBeanList);
                    TodoBeanSqlUtil.getInstance().add(mTodoBean);
                }
            });

            idMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
                    list.add(new LayoutDialogUtil.MenuBean(R.drawable.edit00, "重新编辑", ""));
                    list.add(new LayoutDialogUtil.MenuBean(R.drawable.vv_del, "删除待办", ""));
                    LayoutDialogUtil.getInstance().buttomMenuListDialog(mContext, list, new EditDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int pos) {
                            switch (pos) {
                                case 0:
                                    // Prefills the dialog with the sub-item's name. Saving renames
                                    // it, resets hasDone to false and saves the parent, and
                                    // notifyDataSetChanged rebuilds the nested rows.
                                    EditDialogUtil.getInstance().editTodo(mContext, detailBean.getName(), new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String s) {
                                            detailBean.setName(s);
                                            detailBean.setHasDone(false);
                                            mBeanList.set(position, detailBean);
                                            mTodoBean.setActionList(mBeanList);
                                            tvText.setText(s);
                                            TodoBeanSqlUtil.getInstance().add(mTodoBean);
                                            notifyDataSetChanged();
                                            XYToast.success("保存成功！");
                                        }
                                    });
                                    break;
                                case 1:
                                    // Removes by the position this row was built with, then saves
                                    // the parent. notifyDataSetChanged rebuilds the nested rows,
                                    // so the rows after it get their shifted positions for their
                                    // own handlers.
                                    mBeanList.remove(position);
                                    mTodoBean.setActionList(mBeanList);
                                    TodoBeanSqlUtil.getInstance().add(mTodoBean);
                                    notifyDataSetChanged();
                                    XYToast.success("删除成功！");
                                    break;
                            }
                        }
                    }, false);
                }
            });

            return view;
        }
    }
}
