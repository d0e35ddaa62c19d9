/*
 * Shows the last OCR text, read from the static DataUtil.OCRResult, in an editable field. The
 * title bar's back button closes the screen, and its menu button copies the field's current text
 * to the clipboard.
 */
package com.syvolin.account.OCR;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.Activity.BaseActivity;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class OCRResultActivity extends BaseActivity {


    private static final String TAG = "OCRResultActivity";
    LmiotTitleBar mIdTitleBar;
    EditText mIdResult;
    ScrollView mIdResultLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views, and initView must run before
        // setTitle, which uses mIdTitleBar.
        setContentView(R.layout.activity_ocr_result);
        initView();
        setTitle();

        // Concatenating with an empty string turns the value into text, so a null result appears
        // as the word null.
        mIdResult.setText(DataUtil.OCRResult + "");

    }


    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies what is in the field now, including any user edits, trimmed at both ends,
                // not the stored DataUtil.OCRResult.
                clipboardManager.setText(mIdResult.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板");
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdResult = findViewById(R.id.id_result);
        mIdResultLayout = findViewById(R.id.id_result_layout);
    }


}
