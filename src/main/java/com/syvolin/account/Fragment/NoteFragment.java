/*
 * Lists every note stored through NoteBeanSqlUtil and sends the user to AddNoteActivity to create
 * or edit one. onCreateView inflates the layout and wires the add layout and the title-bar menu
 * through initView. onStart then calls showListView, so the list is read again from the store each
 * time the fragment becomes visible, including on return from another activity. Each row built by
 * NoteAdapter shows text joined from the note's edit blocks and the first image path found. Its
 * more-button opens a menu whose rename, re-edit and delete actions act on that row's bean, and a
 * delete rebuilds the whole list.
 */
package com.syvolin.account.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.account.Activity.AddNoteActivity;
import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.LayoutDialogUtil;
import com.syvolin.account.Util.XYToast;
import com.syvolin.richeditlibrary.RichEdit.EditDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for the add layout only, since initView registers it there and
 * nowhere else; onClick therefore does not check which view was clicked.
 */
public class NoteFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "NoteFragment";

    private LmiotTitleBar mIdTitleBar;
    private LinearLayout mIdAdd;
    private ListView mIdListview;
private boolean AD = true;
    private Context mContext;

    public NoteFragment() {
    }

    /**
     * Every handler here uses mContext for intents, Glide and dialogs. onCreateView sets it again,
     * for a fragment the system recreates through the empty constructor.
     */
    public NoteFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note, null);
        // Replaces any constructor context with the host activity before initView runs, because
        // the row adapter, dialogs and intents built later all read mContext.
        mContext = getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        // Reloading here rather than once in onCreateView picks up store changes made while
        // another activity, such as AddNoteActivity, was in front.
        super.onStart();
        showListView();
    }

    @Override
    public void onClick(View v) {
        // Starts AddNoteActivity without a noteID extra, unlike a row click, which passes the
        // note's ID.
        Intent intent = new Intent(mContext, AddNoteActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Binds a fixed list of beans. getItem and getItemId return placeholders, so no caller may
     * rely on them, and getView ignores convertView and inflates a fresh row each call, so each
     * row's listeners close over that row's own views and bean.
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
            View view = View.inflate(mContext, R.layout.item_note, null);
            RoundedImageView img = (RoundedImageView) view.findViewById(R.id.img);
            TextView tvText = (TextView) view.findViewById(R.id.id_text);
            TextView tvTime = (TextView) view.findViewById(R.id.id_time);
            ImageView idMore = (ImageView) view.findViewById(R.id.id_more);

            NoteBean noteBean = mList.get(position);
            String noteName = noteBean.getNoteName();
            List<EditDataBean> beanList = noteBean.getMEditDataBeanList();
            tvText.setText(getText(beanList));
            tvTime.setText(noteBean.getTime());
            // Only the first block with a non-empty image path supplies the thumbnail; an empty
            // result falls back to the R.drawable.ibg drawable.
            String path = getImg(beanList);

            if (!TextUtils.isEmpty(path)) {
                Glide.with(mContext).load(path).into(img);
            } else {
                Glide.with(mContext).load(R.drawable.ibg).into(img);
            }
            // Held in a local so the anonymous listener can use it; it is passed on as the noteID
            // extra.
            String noteID = noteBean.getNoteID();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddNoteActivity.class);
                    intent.putExtra("noteID", noteID);
                    mContext.startActivity(intent);
                }
            });
            idMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's own text view so a rename can update it in place without
                    // reloading the list.
                    showMenu(tvText,noteBean);
                }
            });
            return view;
        }
    }

    /**
     * Menu actions are matched by index, so the switch below must follow the order of the entries
     * added here: 0 renames, 1 opens the note in AddNoteActivity, 2 deletes after a confirmation
     * dialog.
     */
    private void showMenu(TextView tvText ,NoteBean noteBean) {
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_text, "修改标题", ""));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.edit00, "重新编辑", ""));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.vv_del, "删除笔记", ""));
        LayoutDialogUtil.getInstance().buttomMenuListDialog(mContext, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                switch (pos) {
                    case 0:
                        // Prefills the dialog with the current note name; on confirm the row text,
                        // the in-memory bean and the store are updated together, with add writing
                        // the changed bean back.
                        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT, "重命名", "", "请输入笔记标题", noteBean.getNoteName(),
                                new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String s) {
                                        tvText.setText(s);
                                        noteBean.setNoteName(s);
                                        NoteBeanSqlUtil.getInstance().add(noteBean);
                                    }
                                });
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, AddNoteActivity.class);
                        intent.putExtra("noteID", noteBean.getNoteID());
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "删除后将无法恢复，您确定要删除么？",
                                true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isSure) {
                                        // Only a confirmed choice deletes; after delByID the list
                                        // is read again, so the row disappears and an empty store
                                        // brings back the add layout.
                                        if (isSure) {
                                            NoteBeanSqlUtil.getInstance().delByID(noteBean.getNoteID());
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
     * Appends each non-empty input string followed by two carriage returns, the last one included;
     * null or empty strings are skipped. Example: inputs "a", "" and "b" give "a\r\rb\r\r", and an
     * empty block list gives "".
     */
    private String getText(List<EditDataBean> beanList) {
        StringBuffer sb = new StringBuffer();
        for (EditDataBean dataBean : beanList) {
            String str = dataBean.getInputStr();
            if (!TextUtils.isEmpty(str)) {
                sb.append(str);
                sb.append("\r\r");
            }
        }

        return sb.toString();
    }

    /**
     * Scans blocks in order and returns the first non-empty image path, or "" when none has one,
     * which getView treats as no image.
     */
    private String getImg(List<EditDataBean> beanList) {
        for (EditDataBean dataBean : beanList) {
            String path = dataBean.getImgPath();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showListView() {
        List<NoteBean> beanList = NoteBeanSqlUtil.getInstance().searchAll();
        if (beanList.size() > 0) {
            // Reverses the order searchAll returned before display. An empty result empties the
            // list (its last row may just have been deleted) and shows the add layout.
            Collections.reverse(beanList);
            // A new adapter is built on every reload, so rows always reflect the beans just read
            // rather than earlier copies.
            mIdListview.setAdapter(new NoteAdapter(beanList));
            mIdAdd.setVisibility(View.GONE);
        } else {
            mIdListview.setAdapter(null);
            mIdAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the three views and wires both ways of creating a note: the add layout through this
     * fragment's onClick and the title-bar menu directly. Back and title clicks do nothing.
     */
    private void initView(View view) {
        mIdTitleBar = (LmiotTitleBar) view.findViewById(R.id.id_title_bar);
        mIdAdd = (LinearLayout) view.findViewById(R.id.id_add);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);
        mIdAdd.setOnClickListener(this);

        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                Intent intent = new Intent(mContext, AddNoteActivity.class);
                mContext.startActivity(intent);
            }
        });

    }
}
