/*
 * Keeps a vertical stack of EditText paragraphs and image views inside a ScrollView, and tracks
 * the paragraph most recently focused or created as the target for inserts and styling. Styles are
 * Android spans. getDataList turns them into SpanBean records of class name, value and range, and
 * resumData rebuilds the views, with newSpan turning each record back into a span. Every path that
 * builds views ends with addEdit, so mLastFocusEdit is set before any public method runs. After
 * resumData it points at the last paragraph created, not the one the user last touched.
 */
package com.syvolin.richeditlibrary.RichEdit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器：竖直排列的文字段落（EditText）和图片（ImgView，记着图片路径）。
 * 样式只作用在当前获得焦点的段落的选中文字上；保存时（getDataList）存各段的纯文字、它的样式和图片路径。
 * 最后一段总是文字段落。
 */
public class RichTextEditor extends ScrollView {
    /**
     * Span classes the editor creates and persists. getSpanList saves them in this order and NONE
     * removes all of them, so a new span type must be listed here to be saved or cleared.
     */
    private static final Class<?>[] STYLE_CLASSES = {StyleSpan.class, StrikethroughSpan.class, UnderlineSpan.class,
            RelativeSizeSpan.class, ForegroundColorSpan.class, URLSpan.class};

    private LinearLayout mAllLayout;
    /**
     * Target of every insert and style call; updated by focus changes and by each new paragraph.
     */
    private EditText mLastFocusEdit;

    private OnFocusChangeListener mFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mLastFocusEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The editor always starts with one empty paragraph, which gives mLastFocusEdit its first
        // value.
        addEdit(0, "").setHint("请输入内容");
    }

    private EditText addEdit(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        // Dropping the background removes the per-field underline so the paragraphs read as one
        // page.
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP);
        editText.setText(text);
        editText.setOnFocusChangeListener(mFocusListener);
        mAllLayout.addView(editText, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A new paragraph becomes the target even before it gains focus, so an insert straight
        // after resumData lands in it.
        mLastFocusEdit = editText;
        return editText;
    }

    //图片段落；路径不放 tag 里，Glide 要用 tag
    private static class ImgView extends ImageView {
        String path;

        ImgView(Context context) {
            super(context);
        }
    }

    private void addImg(int index, String path) {
        ImgView imageView = new ImgView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.path = path;
        // Glide loads the image asynchronously while the view is added at once; adjustViewBounds
        // lets its height follow the loaded image.
        Glide.with(getContext()).load(path).into(imageView);
        mAllLayout.addView(imageView, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    //在光标处插入文字（替换选中的文字）
    public void insertTextByFocus(String text) {
        Editable editable = mLastFocusEdit.getText();
        // min and max handle a selection dragged backwards. With no selection both are -1, and the
        // text then goes at the end.
        int start = Math.min(mLastFocusEdit.getSelectionStart(), mLastFocusEdit.getSelectionEnd());
        int end = Math.max(mLastFocusEdit.getSelectionStart(), mLastFocusEdit.getSelectionEnd());
        if (start < 0) {
            start = end = editable.length();
        }
        // When start equals end this is a plain insert; e.g. "abcdefg" with 2..5 selected and "X"
        // becomes "abXfg".
        editable.replace(start, end, text);
    }

    //在笔记末尾另起一行追加文字，span 不为空时作用在这段文字上
    public void insertText(String text, Object span) {
        // The last child is always a paragraph, because every image is followed by one, so this
        // cast holds.
        EditText last = (EditText) mAllLayout.getChildAt(mAllLayout.getChildCount() - 1);
        Editable editable = last.getText();
        // The newline is added only when the paragraph already has text, so an empty note does not
        // begin with a blank line.
        if (editable.length() > 0) {
            editable.append("\n");
        }
        int start = editable.length();
        editable.append(text);
        if (span != null) {
            // EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge unstyled, unlike setSpan
            // below, which extends at the end.
            editable.setSpan(span, start, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        last.requestFocus();
        // The cursor moves to the end of the appended text, so later inserts by focus follow it.
        last.setSelection(editable.length());
        mLastFocusEdit = last;
    }

    //在光标处插入图片：光标后的文字移到图片下面的新段落
    public void insertImgByPath(String path) {
        // The image goes right below the focused paragraph, and the text after the cursor goes
        // below the image; e.g. "helloworld" with the cursor at 5 leaves "hello", the image, then
        // a new paragraph "world".
        int index = mAllLayout.indexOfChild(mLastFocusEdit);
        Editable editable = mLastFocusEdit.getText();
        int cursor = mLastFocusEdit.getSelectionStart();
        if (cursor < 0) {
            cursor = editable.length();
        }
        // Copied before the delete below, otherwise after would be empty. The subsequence keeps
        // the spans inside its range, so the moved text keeps its styles.
        CharSequence after = editable.subSequence(cursor, editable.length());
        editable.delete(cursor, editable.length());
        addImg(index + 1, path);
        EditText next = addEdit(index + 2, after);
        next.requestFocus();
        // Requesting focus also updates mLastFocusEdit through the focus listener.
        next.setSelection(0);
    }

    public void setStyle(Tenum tenum) {
        int start = Math.min(mLastFocusEdit.getSelectionStart(), mLastFocusEdit.getSelectionEnd());
        int end = Math.max(mLastFocusEdit.getSelectionStart(), mLastFocusEdit.getSelectionEnd());
        // Styles need a non-empty selection; a bare cursor is ignored.
        if (start < 0 || start == end) {
            return;
        }
        Editable editable = mLastFocusEdit.getText();
        switch (tenum) {
            case Style_B:
                setSpan(editable, new StyleSpan(Typeface.BOLD), start, end);
                break;
            case Style_I:
                setSpan(editable, new StyleSpan(Typeface.ITALIC), start, end);
                break;
            case Style_S:
                setSpan(editable, new StrikethroughSpan(), start, end);
                break;
            case Style_U:
                setSpan(editable, new UnderlineSpan(), start, end);
                break;
            case NONE:
                // Only the selected range is cleared; the parts of spans outside it remain.
                for (Class<?> type : STYLE_CLASSES) {
                    removeSpans(editable, start, end, type);
                }
                break;
            //字号和 HTML 的 h1~h6 一样
            case Size_H1:
                setSpan(editable, new RelativeSizeSpan(2f), start, end);
                break;
            case Size_H2:
                setSpan(editable, new RelativeSizeSpan(1.5f), start, end);
                break;
            case Size_H3:
                setSpan(editable, new RelativeSizeSpan(1.17f), start, end);
                break;
            case Size_H4:
                // H4 at 1f still replaces any other size on the range, so it brings the text back
                // to normal size.
                setSpan(editable, new RelativeSizeSpan(1f), start, end);
                break;
            case Size_H5:
                setSpan(editable, new RelativeSizeSpan(0.83f), start, end);
                break;
            case Size_H6:
                setSpan(editable, new RelativeSizeSpan(0.67f), start, end);
                break;
            case Color_BLACK:
                // Colors are ARGB with full alpha; setSpan drops any earlier color on the range.
                setSpan(editable, new ForegroundColorSpan(0xff000000), start, end);
                break;
            case Color_RED:
                setSpan(editable, new ForegroundColorSpan(0xffe53935), start, end);
                break;
            case Color_GREEN:
                setSpan(editable, new ForegroundColorSpan(0xff43a047), start, end);
                break;
            case Color_YELLO:
                setSpan(editable, new ForegroundColorSpan(0xfffbc02d), start, end);
                break;
            case Color_BLUE:
                setSpan(editable, new ForegroundColorSpan(0xff1e88e5), start, end);
                break;
            case Color_CYAN:
                setSpan(editable, new ForegroundColorSpan(0xff00acc1), start, end);
                break;
        }
    }

    //选中的文字设为超链接；没选中文字时插入网址本身
    public void setStyleLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Editable editable = mLastFocusEdit.getText();
        int start = Math.min(mLastFocusEdit.getSelectionStart(), mLastFocusEdit.getSelectionEnd());
        int end = Math.max(mLastFocusEdit.getSelectionStart(), mLastFocusEdit.getSelectionEnd());
        if (start < 0) {
            start = end = editable.length();
        }
        // With only a cursor, the url itself is inserted and becomes the link text; e.g. at cursor
        // 3 a 10-character url is linked over 3..13.
        if (start == end) {
            editable.insert(start, url);
            end = start + url.length();
        }
        setSpan(editable, new URLSpan(url), start, end);
    }

    //同类样式（字号、颜色、链接）只留新的一个；粗体等叠加无妨
    private void setSpan(Editable editable, Object span, int start, int end) {
        // Size, color and link spans are cut out of the range first, so only the newest one
        // applies. StyleSpan, underline and strikethrough stack, so bold then italic gives both.
        if (span instanceof RelativeSizeSpan || span instanceof ForegroundColorSpan || span instanceof URLSpan) {
            removeSpans(editable, start, end, span.getClass());
        }
        // EXCLUSIVE_INCLUSIVE lets text typed right after the styled run carry the style on.
        editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    //去掉 [start,end) 内的 type 样式，选区外的部分保留
    private void removeSpans(Editable editable, int start, int end, Class<?> type) {
        for (Object span : editable.getSpans(start, end, type)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            int flags = editable.getSpanFlags(span);
            // getSpans can also return spans that only touch the range at an edge; these are left
            // alone.
            if (spanEnd <= start || spanStart >= end) {
                continue;
            }
            // A span that crosses the range is split. The part before start keeps the original
            // object, and the part after end gets a copy made through toBean and newSpan, because
            // one span object can hold only one range. For example, bold over 0..10 cleared over
            // 3..6 leaves bold 0..3 and a new bold 6..10.
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(span, spanStart, start, flags);
            }
            if (spanEnd > end) {
                editable.setSpan(spanStart < start ? newSpan(toBean(type, span)) : span, end, spanEnd, flags);
            }
        }
    }

    /**
     * 按顺序取出各段：文字段落存 inputStr 和样式 spanList（空段落跳过），图片存 imgPath
     */
    public List<EditDataBean> getDataList() {
        List<EditDataBean> dataList = new ArrayList<>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            EditDataBean bean = new EditDataBean();
            if (child instanceof EditText) {
                Editable text = ((EditText) child).getText();
                // Empty paragraphs, such as the one after each image, are not saved; resumData
                // puts them back.
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                bean.setInputStr(text.toString());
                bean.setSpanList(getSpanList(text));
            } else {
                // Anything that is not an EditText is an ImgView, the only other child type.
                bean.setImgPath(((ImgView) child).path);
            }
            dataList.add(bean);
        }
        return dataList;
    }

    /**
     * 恢复笔记内容；每张图片后面留一个文字段落
     */
    public void resumData(List<EditDataBean> dataList) {
        // Rebuilds everything from the list. Each image is followed by an empty paragraph, and the
        // next text bean fills that paragraph instead of adding one. So [A, image, B] gives A,
        // image, B, and [image, image] gives image, empty, image, empty.
        mAllLayout.removeAllViews();
        EditText emptyEdit = null;
        for (EditDataBean bean : dataList) {
            if (!TextUtils.isEmpty(bean.getImgPath())) {
                addImg(mAllLayout.getChildCount(), bean.getImgPath());
                emptyEdit = addEdit(mAllLayout.getChildCount(), "");
            } else if (emptyEdit != null) {
                emptyEdit.setText(styled(bean));
                emptyEdit = null;
            } else {
                addEdit(mAllLayout.getChildCount(), styled(bean));
            }
        }
        // An empty list still leaves one paragraph to type in and to target.
        if (mAllLayout.getChildCount() == 0) {
            addEdit(0, "");
        }
    }

    //段落上 setStyle / setStyleLink 加的样式
    private static List<EditDataBean.SpanBean> getSpanList(Spanned text) {
        List<EditDataBean.SpanBean> spanList = new ArrayList<>();
        for (Class<?> type : STYLE_CLASSES) {
            // Ranges are saved as they are; records are grouped by type in STYLE_CLASSES order,
            // not by position.
            for (Object span : text.getSpans(0, text.length(), type)) {
                EditDataBean.SpanBean bean = toBean(type, span);
                bean.start = text.getSpanStart(span);
                bean.end = text.getSpanEnd(span);
                spanList.add(bean);
            }
        }
        return spanList;
    }

    //样式的种类和取值；newSpan 照它再做一个同样的样式
    private static EditDataBean.SpanBean toBean(Class<?> type, Object span) {
        EditDataBean.SpanBean bean = new EditDataBean.SpanBean();
        // The simple class name is the key that newSpan matches on.
        bean.type = type.getSimpleName();
        if (span instanceof StyleSpan) {
            // value stays null for strikethrough and underline, which take no parameter.
            bean.value = String.valueOf(((StyleSpan) span).getStyle());
        } else if (span instanceof RelativeSizeSpan) {
            // e.g. 1.17f is saved as "1.17" and read back with parseFloat.
            bean.value = String.valueOf(((RelativeSizeSpan) span).getSizeChange());
        } else if (span instanceof ForegroundColorSpan) {
            // Saved as a signed decimal int; e.g. 0xffe53935 becomes "-1754827", and parseInt
            // reads it back.
            bean.value = String.valueOf(((ForegroundColorSpan) span).getForegroundColor());
        } else if (span instanceof URLSpan) {
            bean.value = ((URLSpan) span).getURL();
        }
        return bean;
    }

    //纯文字加上存下的样式；没存样式的段落（如示例笔记）照旧是纯文字
    private static CharSequence styled(EditDataBean bean) {
        if (bean.getSpanList() == null) {
            return bean.getInputStr();
        }
        SpannableString text = new SpannableString(bean.getInputStr());
        for (EditDataBean.SpanBean span : bean.getSpanList()) {
            // Saved ranges are applied as stored, so they must fit within the same inputStr.
            text.setSpan(newSpan(span), span.start, span.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return text;
    }

    /**
     * Any type without a case, including StrikethroughSpan, falls through to a new
     * StrikethroughSpan.
     */
    private static Object newSpan(EditDataBean.SpanBean bean) {
        switch (bean.type) {
            case "StyleSpan":
                return new StyleSpan(Integer.parseInt(bean.value));
            case "RelativeSizeSpan":
                return new RelativeSizeSpan(Float.parseFloat(bean.value));
            case "ForegroundColorSpan":
                return new ForegroundColorSpan(Integer.parseInt(bean.value));
            case "URLSpan":
                return new URLSpan(bean.value);
            case "UnderlineSpan":
                return new UnderlineSpan();
        }
        return new StrikethroughSpan();
    }
}
