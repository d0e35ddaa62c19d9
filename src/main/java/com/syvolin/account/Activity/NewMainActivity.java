/*
 * Main note list screen. onResume reloads every NoteBean from NoteBeanSqlUtil, reverses the order
 * and binds it to NoteAdapter, or shows the empty layout when there are no notes. Reloading on
 * each resume lets changes made in other screens appear on return. Each row previews the note's
 * text blocks and first image; tapping a row opens AddNoteActivity with its noteID, and the row's
 * more icon opens a bottom menu to rename, re-edit or delete. The title bar's back slot starts a
 * new note, and its menu slot opens a popup that leads to other screens.
 */
package com.syvolin.account.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.LayoutDialogUtil;
import com.syvolin.account.Util.XYToast;
import com.syvolin.richeditlibrary.RichEdit.EditDataBean;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewMainActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    LinearLayout mIdEmptyLayout;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain);
        //隐藏导航栏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar in immersive mode, the same way as MyActivity.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);

        // Must run before the listener is attached, because mIdTitleBar is assigned in initView.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                Intent mIntent = new Intent(NewMainActivity.this, AddNoteActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                MenuPopup(view);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate keeps the list current after returning from the
        // add, edit or other screens.
        showListView();

    }

    /**
     * Builds a new adapter from the database on every call instead of updating the existing one.
     */
    private void showListView(){
        List<NoteBean> mList = NoteBeanSqlUtil.getInstance().searchAll();
        if (mList.size()>0){
            // Reverses the order searchAll returns, so notes A, B, C are listed as C, B, A.
            Collections.reverse(mList);
            mIdEmptyLayout.setVisibility(View.GONE);
            mIdListview.setAdapter(new NoteAdapter(mList));
        }else {
            // Clearing the adapter removes rows left from an earlier load, for example after the
            // last note is deleted.
            mIdListview.setAdapter(null);
            mIdEmptyLayout.setVisibility(View.VISIBLE);
        }


    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEmptyLayout = (LinearLayout) findViewById(R.id.id_empty_layout);
        mIdListview = (ListView) findViewById(R.id.id_listview);
    }


    /**
     * Bottom menu for a single note; positions 0, 1 and 2 follow the order in which items are
     * added. textView is the row's view, set directly on rename so the list needs no reload.
     */
    private void showMenu(TextView textView, NoteBean bean) {
        List<LayoutDialogUtil.MenuBean> mList = new ArrayList<>();
        mList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_text, "修改标题",""));
        mList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit00, "重新编辑", ""));
        mList.add(new LayoutDialogUtil.MenuBean(R.drawable.vv_del, "删除笔记", ""));
        LayoutDialogUtil.getInstance().buttomMenuListDialog(this, mList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        EditDialogUtil.getInstance().edit(NewMainActivity.this, InputType.TYPE_CLASS_TEXT, "重命名", "",
                                "请输入笔记标题", bean.getNoteName(), new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String content) {
                                        // Updates the row on screen at once, then writes the
                                        // renamed bean back through add.
                                        textView.setText(content);
                                        bean.setNoteName(content);
                                        NoteBeanSqlUtil.getInstance().add(bean);
                                    }
                                });
                        break;
                    case 1:
                        Intent mIntent = new Intent(NewMainActivity.this, AddNoteActivity.class);
                        // Unlike the title-bar add button, this start carries the note's noteID
                        // extra.
                        mIntent.putExtra("noteID",bean.getNoteID());
                        startActivity(mIntent);
                        break;
                    case 2:
                        LayoutDialogUtil.showSureDialog(NewMainActivity.this, "温馨提示", "删除后将无法恢复，您确定要删除么？", true,
                                true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isConfirm) {
                                        if (isConfirm) {
                                            // After deleting, showListView reloads from the
                                            // database, so the row disappears or the empty layout
                                            // appears.
                                            NoteBeanSqlUtil.getInstance().delByID(bean.getNoteID());
                                            showListView();
                                            XYToast.success("删除成功！");

                                        }
                                    }
                                }, false);
                        break;
                }
            }
        }, false);



    }

    /**
     * Adapter over a fixed snapshot of the list; showListView replaces it as a whole instead of
     * notifying it of changes.
     */
    private class NoteAdapter extends BaseAdapter {

        List<NoteBean> mList;
        public NoteAdapter(List<NoteBean> mList) {
            this.mList = mList;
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
            // Inflates a new row on every call and ignores convertView, so each row's listeners
            // always capture the bean for its own position.
            View mView =  View.inflate(NewMainActivity.this,R.layout.item_note,null);
            RoundedImageView img = (RoundedImageView)mView.findViewById(R.id.img);
            TextView text = (TextView)mView.findViewById(R.id.id_text);
            TextView time = (TextView)mView.findViewById(R.id.id_time);
            ImageView more = (ImageView)mView.findViewById(R.id.id_more);
            NoteBean bean = mList.get(position);
            String title = bean.getNoteName();
            // This local list of edit blocks shadows the adapter's mList field for the rest of the
            // method.
            List<EditDataBean> mList = bean.getMEditDataBeanList();
            text.setText(getText(mList));
            time.setText(bean.getTime());
            // An empty result means the note has no image, so the default drawable is loaded
            // instead.
            String imgpath = getImg(mList);
            if (!TextUtils.isEmpty(imgpath)) {
                Glide.with(NewMainActivity.this)
                        .load(imgpath)
                        .into(img);
            }else {
                Glide.with(NewMainActivity.this)
                        .load(R.drawable.ibg)
                        .into(img);
            }
            // Captured in a local variable so the click listener below can use it.
            String noteID = bean.getNoteID();

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(NewMainActivity.this, AddNoteActivity.class);
                    mIntent.putExtra("noteID",noteID);
                    startActivity(mIntent);
                }
            });

            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the preview TextView so that a rename can update this row in place.
                    showMenu(text,bean);
                }
            });

            return mView;
        }
    }

    /**
     * Returns the first non-empty image path in block order, or an empty string when no block has
     * one; for blocks [text, a.jpg, b.jpg] it returns a.jpg.
     */
    private String getImg(List<EditDataBean> mList){
        String url = "";
        for (EditDataBean bean : mList){
            String imgpath = bean.getImgPath();
            if (!TextUtils.isEmpty(imgpath)){
                url = imgpath;
                break;
            }
        }
        return url;
    }


    /**
     * Joins every non-empty text block, each followed by two carriage returns: blocks "Hi", "",
     * "There" give "Hi\r\rThere\r\r". Blocks that hold only images add nothing.
     */
    private String getText(List<EditDataBean> mList){
        StringBuffer buffer = new StringBuffer();
        for (EditDataBean bean : mList){
            String text = bean.getInputStr();
            if (!TextUtils.isEmpty(text)){
                buffer.append(text);
                buffer.append("\r"+"\r");
            }
        }
        return buffer.toString();
    }




    /**
     * Titles and icons are parallel arrays and must keep the same length and order; the popup
     * reports the selected index, which the switch below maps to an action.
     */
    private void MenuPopup(View v) {
        String[] titleMoreBuyStr = {
                "点赞",
                "设置",
                "待办事项",
                "一键直达",
                "快优奕速记账",
                "日程安排",
                "退出应用"};
        int[] titleMoreBuyidStr = {R.drawable.zan, R.drawable.menu_setting,
                R.drawable.wait, R.drawable.quick, R.drawable.account2, R.drawable.plan, R.drawable.close};

        YYSDK.getInstance().showPopup(this, titleMoreBuyStr,
                titleMoreBuyidStr, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String title) {
                        switch (index) {
                            case 0:
                                // With ADSDK.mIsGDT set, only a toast is shown; otherwise an ad
                                // runs first and the toast follows its callback.
                                if (ADSDK.mIsGDT) {
                                    XYToast.success("感谢支持！有更好建议，可以联系作者哦！");
                                } else {
                                    ADSDK.getInstance().showAD(NewMainActivity.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isAD) {
                                            XYToast.success("感谢支持！");
                                        }
                                    });
                                }
                                break;
                            case 1:

                                Intent mIntent = new Intent();
                                mIntent.setClass(NewMainActivity.this, MyActivity.class);
                                startActivity(mIntent);
                                break;
                            case 2:
                                Intent mIntent1 = new Intent();
                                mIntent1.setClass(NewMainActivity.this, TodoActivity.class);
                                startActivity(mIntent1);
                                break;
                            case 3:
                                Intent mIntent2 = new Intent();
                                mIntent2.setClass(NewMainActivity.this, QuickActivity.class);
                                startActivity(mIntent2);
                                break;
                            case 4:
                                Intent mIntent3 = new Intent();
                                mIntent3.setClass(NewMainActivity.this, AccountActivity.class);
                                startActivity(mIntent3);
                                break;
                            case 5:
                                Intent mIntent5 = new Intent();
                                mIntent5.setClass(NewMainActivity.this, WorksActivity.class);
                                startActivity(mIntent5);
                                break;
                            case 6:
                                // Exit asks for confirmation first: confirming finishes this
                                // activity, and cancelling does nothing.
                                YYSDK.getInstance().showSure(NewMainActivity.this, "", "确定要退出应用吗？", "取消", "确定",
                                        false, true, new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                finish();
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                        });

                                break;
                        }

                    }
                });
    }



}
