package com.syvolin.account.Activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Bean.SQL.ToDoDetailBean;
import com.syvolin.account.Bean.SQL.TodoBean;
import com.syvolin.account.Bean.SQL.TodoBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.LayoutDialogUtil;
import com.syvolin.account.Util.TimeUtils;
import com.syvolin.account.Util.XYToast;
import com.syvolin.account.View.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TodoActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    /**
     * Bound in initView, and its back, menu and title taps are wired in setTitle.
     */
    LmiotTitleBar mIdTitleBar;
    LinearLayout mIdEmptyLayout;
    ListView mIdListview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        // Hides the navigation bar with the immersive flag set on the window attributes, so the
        // bar returns only when the user swipes in from the edge.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);

        // initView must run before setTitle, because setTitle calls into mIdTitleBar and that
        // field is null until initView has bound it.
        initView();
        setTitle();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                addTodo();
            }

            @Override
            public void onTitleClick(View v) {
                // Tapping the title shows an ad through ADSDK. The callback shows the thank-you
                // toast whatever isSuccess holds, because the flag is not read.
                ADSDK.getInstance().showAD(TodoActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        XYToast.success("感谢支持！");
                    }
                });
            }
        });

        if (ADSDK.mIsGDT) {
            mIdTitleBar.showIvMenu(false);
        } else {
            mIdTitleBar.showIvMenu(true);
        }
    }

    private void addTodo() {
        EditDialogUtil.getInstance().editTodo(TodoActivity.this, "", new EditDialogUtil.EditMethod() {
            @Override
            public void edit(String text) {
                // Apart from the leading null, the arguments are fixed defaults except for the
                // generated ID from TimeUtils.createID, the entered text (passed twice) and the
                // current time.
                TodoBeanSqlUtil.getInstance().add(new TodoBean(
                        null,
                        TimeUtils.createID(),
                        text,
                        text,
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        TimeUtils.getCurrentTime(),
                        false,
                        false,
                        false,
                        false,
                        true,
                        null
                ));

                XYToast.success("添加成功！");

                // Reloads from storage instead of appending to the adapter, so the new item
                // appears in whatever order searchAll returns.
                showListView();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes saved while another screen was on top appear
        // when the user returns.
        showListView();
    }

    private void showListView() {
        List<TodoBean> todoBeans = TodoBeanSqlUtil.getInstance().searchAll();

        if (todoBeans.size() > 0) {
            mIdEmptyLayout.setVisibility(View.GONE);
            mIdListview.setAdapter(new TodoAdapter(todoBeans));
        } else {
            // Clearing the adapter removes the stale rows once the last item has been deleted.
            mIdListview.setAdapter(null);
            mIdEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mIdTitleBar = (LmiotTitleBar) findViewById(R.id.id_title_bar);
        mIdEmptyLayout = (LinearLayout) findViewById(R.id.id_empty_layout);
        mIdListview = (ListView) findViewById(R.id.id_listview);
    }

    /**
     * Wraps the list from searchAll. Each getView inflates a new row and ignores convertView, so
     * every row's widgets and listeners are bound to exactly one bean.
     */
    private class TodoAdapter extends BaseAdapter {
        private List<TodoBean> mList;

        public TodoAdapter(List<TodoBean> list) {
            mList = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View view = View.inflate(TodoActivity.this, R.layout.item_todo, null);

            LinearLayout idMainLayout = (LinearLayout) view.findViewById(R.id.id_main_layout);
            ImageView imgUncheck = (ImageView) view.findViewById(R.id.img_uncheck);
            ImageView imgChecked = (ImageView) view.findViewById(R.id.img_checked);
            TextView idText = (TextView) view.findViewById(R.id.id_text);
            TextView idTime = (TextView) view.findViewById(R.id.id_time);
            ImageView idAdd = (ImageView) view.findViewById(R.id.id_add);
            ImageView idExpan = (ImageView) view.findViewById(R.id.id_expan);
            ImageView idMore = (ImageView) view.findViewById(R.id.id_more);
            MyListView idSecondListview = (MyListView) view.findViewById(R.id.id_second_listview);

            // The listeners below capture this bean and change it in place, so the adapter's list
            // stays in step with what they save.
            final TodoBean todoBean = mList.get(position);

            //文本
            if (todoBean.getHasDone()) {
                // A done item shows the checked icon and draws its name with a strikethrough span
                // from index 0 to the name's length, for example 0 to 4 for a four-character name.
                imgChecked.setVisibility(View.VISIBLE);
                imgUncheck.setVisibility(View.GONE);
                String todoName = todoBean.getTodoName();
                SpannableString builder = new SpannableString(todoName);
                builder.setSpan(new StrikethroughSpan(), 0, todoName.length(), 0);
                idText.setText(builder);
            } else {
                imgChecked.setVisibility(View.GONE);
                imgUncheck.setVisibility(View.VISIBLE);
                idText.setText(todoBean.getTodoName());
            }

            // Shows the time stored in the bean when it was created.
            idTime.setText(todoBean.getTime());


            //子类
            List<ToDoDetailBean> actionList = todoBean.getActionList();
            // A null list and an empty list both hide the expand arrow and the nested list, and
            // only a non-empty list gets a SecondAdapter.
            if (actionList != null) {

                if (actionList.size() > 0){
                    idSecondListview.setVisibility(View.VISIBLE);
                    idExpan.setVisibility(View.VISIBLE);
                    // The SecondAdapter works on the bean's own list object, so edits made through
                    // it change this bean directly.
                    SecondAdapter secondAdapter = new SecondAdapter(todoBean, actionList);
                    idSecondListview.setAdapter(secondAdapter);
                } else {
                    idExpan.setVisibility(View.GONE);
                    idSecondListview.setVisibility(View.GONE);
                }
            } else {
                idExpan.setVisibility(View.GONE);
                idSecondListview.setVisibility(View.GONE);
            }


            // Runs after the block above, so the stored expand flag has the last word on whether
            // the nested list is visible.
            if (todoBean.getIsExpan()){
                idExpan.setImageResource(R.drawable.expan_up);
                idSecondListview.setVisibility(View.VISIBLE);
            } else {
                idExpan.setImageResource(R.drawable.expan_down);
                idSecondListview.setVisibility(View.GONE);
            }

            //展开
            idExpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the expand flag, updates the arrow and nested list in place without
                    // rebuilding the adapter, then saves the bean so the state comes back when the
                    // list reloads.
                    if (todoBean.getIsExpan()){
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

            //添加
            idAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Adding a sub-item starts from an empty dialog.
                    EditDialogUtil.getInstance().editTodo(TodoActivity.this, "", new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String text) {
                            List<ToDoDetailBean> actionList = todoBean.getActionList();
                            if (actionList == null) {
                                actionList = new ArrayList<>();
                            }

                            // A new sub-item starts as not done and stamped with the current time,
                            // with an empty third value.
                            actionList.add(new ToDoDetailBean(text,
                                    TimeUtils.getCurrentTime(), "", false));

                            todoBean.setActionList(actionList);

                            TodoBeanSqlUtil.getInstance().add(todoBean);

                            // Redraws the rows from the same in-memory beans, so the new sub-item
                            // appears without reloading from storage.
                            notifyDataSetChanged();

                            XYToast.success("添加成功！");
                        }
                    });

                }
            });

            //检查
            idMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the main layout flips the done flag and restyles the row
                    // in place: strikethrough when done, plain text when not.
                    if (todoBean.getHasDone()) {
                        todoBean.setHasDone(false);
                        imgChecked.setVisibility(View.GONE);
                        imgUncheck.setVisibility(View.VISIBLE);
                        idText.setText(todoBean.getTodoName());
                    } else {
                        todoBean.setHasDone(true);
                        imgChecked.setVisibility(View.VISIBLE);
                        imgUncheck.setVisibility(View.GONE);
                        String todoName = todoBean.getTodoName();
                        SpannableString builder = new SpannableString(todoName);
                        builder.setSpan(new StrikethroughSpan(), 0, todoName.length(), 0);
                        idText.setText(builder);
                    }

                    TodoBeanSqlUtil.getInstance().add(todoBean);
                }
            });

            // Opens a bottom menu whose click position follows the order the entries were added: 0
            // edits and 1 deletes.
            idMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LayoutDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
                    menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit00, "重新编辑", ""));
                    menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.vv_del, "删除待办", ""));
                    LayoutDialogUtil.getInstance().buttomMenuListDialog(TodoActivity.this, menuBeanList, new EditDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int position) {
                            switch (position) {
                                case 0:
                                    EditDialogUtil.getInstance().editTodo(TodoActivity.this, todoBean.getTodoName(), new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String text) {
                                            todoBean.setTodoName(text);
                                            // Saving an edited name also marks the item not done,
                                            // which is why the text is set plain without a
                                            // strikethrough.
                                            todoBean.setHasDone(false);
                                            idText.setText(text);
                                            TodoBeanSqlUtil.getInstance().add(todoBean);
                                            notifyDataSetChanged();

                                            XYToast.success("保存成功！");
                                        }
                                    });
                                    break;
                                case 1:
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

        public SecondAdapter(TodoBean todoBean, List<ToDoDetailBean> actionList) {
            mTodoBean = todoBean;
            mBeanList = actionList;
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            final View view = View.inflate(TodoActivity.this, R.layout.item_todo_second, null);

            LinearLayout idMainLayout = (LinearLayout) view.findViewById(R.id.id_main_layout);
            ImageView imgUncheck = (ImageView) view.findViewById(R.id.img_uncheck);
            ImageView imgChecked = (ImageView) view.findViewById(R.id.img_checked);
            TextView idText = (TextView) view.findViewById(R.id.id_text);
            TextView idTime = (TextView) view.findViewById(R.id.id_time);
            ImageView idMore = (ImageView) view.findViewById(R.id.id_more);

            final ToDoDetailBean detailBean = mBeanList.get(position);

            //文本
            if (detailBean.isHasDone()) {
                // Uses the same done styling as the top-level rows: checked icon and a
                // strikethrough across the whole name.
                imgChecked.setVisibility(View.VISIBLE);
                imgUncheck.setVisibility(View.GONE);
                String todoName = detailBean.getName();
                SpannableString builder = new SpannableString(todoName);
                builder.setSpan(new StrikethroughSpan(), 0, todoName.length(), 0);
                idText.setText(builder);
            } else {
                imgChecked.setVisibility(View.GONE);
                imgUncheck.setVisibility(View.VISIBLE);
                idText.setText(detailBean.getName());
            }

            idTime.setText(detailBean.getTime());


            //检查
            idMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailBean.isHasDone()) {
                        detailBean.setHasDone(false);
                        imgChecked.setVisibility(View.GONE);
                        imgUncheck.setVisibility(View.VISIBLE);
                        idText.setText(detailBean.getName());
                    } else {
                        detailBean.setHasDone(true);
                        imgChecked.setVisibility(View.VISIBLE);
                        imgUncheck.setVisibility(View.GONE);
                        String todoName = detailBean.getName();
                        SpannableString builder = new SpannableString(todoName);
                        builder.setSpan(new StrikethroughSpan(), 0, todoName.length(), 0);
                        idText.setText(builder);
                    }

                    // The item was changed in place, so set puts back the same object. The list is
                    // then reattached to the parent before the parent is saved.
                    mBeanList.set(position, detailBean);
                    mTodoBean.setActionList(mBeanList);

                    TodoBeanSqlUtil.getInstance().add(mTodoBean);
                }
            });

            idMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LayoutDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
                    menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit00, "重新编辑", ""));
                    menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.vv_del, "删除待办", ""));
                    LayoutDialogUtil.getInstance().buttomMenuListDialog(TodoActivity.this, menuBeanList, new EditDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int menuIndex) {
                            // menuIndex is the tapped menu entry and is separate from the row
                            // position captured by getView.
                            switch (menuIndex) {
                                case 0:
                                    EditDialogUtil.getInstance().editTodo(TodoActivity.this, detailBean.getName(), new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String text) {
                                            detailBean.setName(text);
                                            // As with top-level items, renaming clears the done
                                            // flag.
                                            detailBean.setHasDone(false);
                                            mBeanList.set(position, detailBean);
                                            mTodoBean.setActionList(mBeanList);
                                            idText.setText(text);
                                            TodoBeanSqlUtil.getInstance().add(mTodoBean);
                                            notifyDataSetChanged();

                                            XYToast.success("保存成功！");
                                        }
                                    });
                                    break;
                                case 1:
                                    // Removes by the row position captured when this view was
                                    // built. notifyDataSetChanged then rebuilds the rows, so later
                                    // items shift down by one; deleting index 1 of three makes the
                                    // old index 2 become index 1.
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
