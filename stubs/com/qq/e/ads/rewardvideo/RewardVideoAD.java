/*
 * Stand-in for the Tencent GDT reward video ad. There is no ad service here: loadAD answers
 * "no ad" through onError, on the main thread, as a network answer would.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener mListener;

    /**
     * posId and volumeOn are ignored; GDT uses them for ad slot and sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onError(new AdError(-1, "没有广告服务"));
            }
        });
    }

    /**
     * Nothing is ever loaded, so there is nothing to show.
     */
    public void showAD() {
    }
}
