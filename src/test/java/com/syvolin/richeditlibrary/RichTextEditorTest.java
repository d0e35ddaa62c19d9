/*
 * Exercises RichTextEditor built straight on the application context. Its first child holds the
 * blocks, text EditTexts and images, in screen order. getDataList turns those blocks into
 * EditDataBeans, which dump writes as txt and img entries so whole notes can be compared at once.
 * resumData rebuilds the blocks from such beans.
 */
package com.syvolin.richeditlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.richeditlibrary.RichEdit.EditDataBean;
import com.syvolin.richeditlibrary.RichEdit.RichTextEditor;
import com.syvolin.richeditlibrary.RichEdit.Tenum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The note editor's rules: blocks saved by getDataList, styles on the selection, resumData. */
@RunWith(RobolectricTestRunner.class)
public class RichTextEditorTest {
    /**
     * JUnit makes a new test object for each test, so each test starts from a fresh editor with
     * one empty text block.
     */
    private final RichTextEditor editor = new RichTextEditor(RuntimeEnvironment.getApplication(), null);

    private EditText block(int i) {
        // i counts image blocks too, so block(i) must name a text block or the cast fails.
        return (EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(i);
    }

    private static String dump(List<EditDataBean> list) {
        StringBuilder sb = new StringBuilder();
        for (EditDataBean bean : list) {
            // A bean with an image path is written as img even if it also has text.
            sb.append(bean.getImgPath() != null ? "img:" + bean.getImgPath() : "txt:" + bean.getInputStr()).append('|');
        }
        return sb.toString();
    }

    private static EditDataBean bean(String text, String img) {
        EditDataBean bean = new EditDataBean();
        bean.setInputStr(text);
        bean.setImgPath(img);
        return bean;
    }

    @Test
    public void insertsGiveBlocksInOrderAndEmptyTextIsNotSaved() {
        assertTrue(editor.getDataList().isEmpty());
        block(0).setText("hello world");
        block(0).setSelection(5);
        editor.insertImgByPath("/sdcard/a.png");     // splits the text at the cursor
        editor.insertText("ocr", null);                // appended to the last text block
        editor.insertTextByFocus("!");                 // at the cursor
        // hello world with the cursor at 5 splits into hello, the image and the rest, which starts
        // with a space. insertText joins ocr to the last block after a newline, and ! lands at the
        // cursor, now at the end of that block.
        assertEquals("txt:hello|img:/sdcard/a.png|txt: world\nocr!|", dump(editor.getDataList()));
    }

    @Test
    public void stylesApplyToTheSelectionAndNoneClearsOnlyIt() {
        EditText text = block(0);
        text.setText("hello world");
        Editable e = text.getText();
        text.setSelection(0, 11);
        editor.setStyle(Tenum.Style_B);
        text.setSelection(0, 5);
        editor.setStyle(Tenum.Size_H1);
        editor.setStyle(Tenum.Size_H2);               // one size per range, the last wins
        editor.setStyle(Tenum.Color_RED);
        RelativeSizeSpan[] sizes = e.getSpans(0, 5, RelativeSizeSpan.class);
        // H1 then H2 on 0 to 5 leave a single size span, the 1.5 of H2.
        assertEquals(1, sizes.length);
        assertEquals(1.5f, sizes[0].getSizeChange(), 0f);
        assertEquals(1, e.getSpans(0, 5, ForegroundColorSpan.class).length);

        text.setSelection(3, 8);
        editor.setStyle(Tenum.NONE);
        assertEquals(0, e.getSpans(3, 8, StyleSpan.class).length);
        // NONE on 3 to 8 cuts the bold span over 0 to 11 into 0 to 3 and 8 to 11, and ends the
        // size span at 3; the text stays as it was.
        assertEquals(2, e.getSpans(0, 11, StyleSpan.class).length);   // bold kept on 0-3 and 8-11
        assertEquals(3, e.getSpanEnd(e.getSpans(0, 5, RelativeSizeSpan.class)[0]));
        assertEquals("hello world", editor.getDataList().get(0).getInputStr());
    }

    @Test
    public void resumDataRoundTripsANote() {
        block(0).setText("old");
        List<EditDataBean> note = new ArrayList<>();
        note.add(bean("a", null));
        note.add(bean(null, "/p1.png"));
        note.add(bean(null, "/p2.png"));
        note.add(bean("b", null));
        editor.resumData(note);
        assertEquals(dump(note), dump(editor.getDataList()));
        // Four beans give five blocks: an empty text block goes between the two images, and
        // getDataList skips it, so dump still matches; the old text is gone.
        assertEquals("", block(2).getText().toString());   // a text block between the two images

        block(4).setText("bold link");                       // styles come back as saved, through the note's JSON
        block(4).setSelection(0, 4);
        editor.setStyle(Tenum.Style_B);
        editor.setStyle(Tenum.Size_H1);
        block(4).setSelection(5, 9);
        editor.setStyleLink("http://x");
        NoteBean.EditDataConverter json = new NoteBean.EditDataConverter();
        // Round trip through NoteBean's converter to the stored value and back, then resumData
        // rebuilds block 4 with its spans.
        editor.resumData(json.convertToEntityProperty(json.convertToDatabaseValue(editor.getDataList())));
        Editable e = block(4).getText();
        assertEquals("bold link", e.toString());
        assertEquals(Typeface.BOLD, e.getSpans(0, 4, StyleSpan.class)[0].getStyle());
        RelativeSizeSpan size = e.getSpans(0, 4, RelativeSizeSpan.class)[0];
        // H1 is a size change of 2, covering 0 to 4 only.
        assertEquals(2f, size.getSizeChange(), 0f);
        assertEquals(4, e.getSpanEnd(size));
        assertEquals("http://x", e.getSpans(5, 9, URLSpan.class)[0].getURL());
        // Bold on 0 to 4 does not spread onto the link at 5 to 9.
        assertEquals(0, e.getSpans(5, 9, StyleSpan.class).length);
    }
}
