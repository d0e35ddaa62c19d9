/*
 * Shows one confirmation dialog at a time through a process-wide singleton. Each showSureTip call
 * dismisses any dialog still showing, then builds a new non-cancelable one from dialog_sure_tip.
 * It fills in the title, the content and an optional image, and wires the sure button to the
 * listener.
 */
package com.syvolin.account.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.account.R;

public class ShowTipUtil {

    private static final ShowTipUtil ourInstance = new ShowTipUtil();

    public static ShowTipUtil getInstance() {
        return ourInstance;
    }

    private ShowTipUtil() {
    }

    /**
     * The single current dialog, replaced on each showSureTip call and read again by the button
     * handler when it dismisses.
     */
    private Dialog mDailog;

    public void showSureTip(Context context, String title,String content, int id, onSureClickListener sureClickListener) {

        if (mDailog != null) {
            if (mDailog.isShowing()) {
                mDailog.dismiss();
            }
        }

        mDailog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_sure_tip);
        mDailog.setCancelable(false);
        TextView replace_title = mDailog.findViewById(R.id.tv_title);
        ImageView imageView = mDailog.findViewById(R.id.id_img);
        TextView replace_content = mDailog.findViewById(R.id.tv_content);
        TextView ok = mDailog.findViewById(R.id.tv_sure);

        replace_title.setText(title);
        replace_content.setText(content);

        // An id of -1 hides the image; any other value is loaded by Glide as a resource id.
        if (id == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(id).into(imageView);
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check before the dialog closes, so it must
                // not be null.
                sureClickListener.sure();
                mDailog.dismiss();
            }
        });
    }

    public interface onSureClickListener {
        void sure();
    }

}
