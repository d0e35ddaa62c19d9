/*
 * Shows one reward-video ad as a full page and closes once the ad is over. onCreate builds a
 * RewardVideoAD for a slot ID picked from ADSDK by RandomUtil, records in ADSDK which slot number
 * comes next, and starts loading with this activity as the listener. onADLoad marks the ad loaded
 * and shows it at once. The first completion, close or error goes through goToMainActivity, which
 * reports to ADSDK's shared result listener and finishes the page.
 */
package com.syvolin.account.AD.GDT;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Util.LogUtil;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.R;
import com.syvolin.account.Util.RandomUtil;

import java.util.Locale;
import java.util.Map;

/**
 * 激励视频广告。<br/>
 * 加载 {@link RewardVideoAD}，收到 onADLoad 回调后展示，播放结束、关闭或出错时回调结果并关闭页面。<br/>
 */
public class GdtRewardVideoActivity extends Activity implements RewardVideoADListener {
    private static final String TAG=GdtRewardVideoActivity.class.getSimpleName();
    // 激励视频广告
    private RewardVideoAD rewardVideoAD;
    // 激励视频是否广告数据已经拉取成功，用于控制开发者逻辑
    private boolean adLoaded;
    //素材是否已经缓存成功
    private boolean videoCached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_reward_gdt);
        // Loading starts as soon as the page is created, with no user action; showing waits for
        // onADLoad.
        loadAD();
    }

    // 展示激励视频广告
    private void showAD() {
        // Both checks matter: adLoaded stays false until onADLoad, and rewardVideoAD is null
        // before loadAD has run. If either check fails the user only sees a toast and the page
        // stays open.
        if (adLoaded&&rewardVideoAD!=null) {
            rewardVideoAD.showAD();
        }else{
            Toast.makeText(this,"成功加载广告后再进行广告展示！",Toast.LENGTH_LONG).show();
        }
    }

    private void loadAD() {
        rewardVideoAD = new RewardVideoAD(this, getPosID(),this, false);
        // Reset before loadAD so that a flag left over from an earlier load cannot make showAD
        // treat the new ad as ready.
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }


    // 随机选择一个激励视频广告位，并记录下一次使用的序号
    private String getPosID(){
        // Any value other than 1 to 4 falls through to slot 5 below. For example, 2 stores 3 as
        // the next number and returns slot ID 2, 4 stores 5, and slot 5 wraps the stored number
        // back to 1.
        int randomNum=RandomUtil.getRandomNum(1,5);
        switch (randomNum){
            case 1:
                ADSDK.setGDTRewardNum(MyApp.getContext(),2);
                LogUtil.d(TAG,"AD类型————————————Gdt激励1");
                return ADSDK.getG_REWARD_VIDEO_ID1(MyApp.getContext());
            case 2:
                ADSDK.setGDTRewardNum(MyApp.getContext(),3);
                LogUtil.d(TAG,"AD类型————————————Gdt激励2");
                return ADSDK.getG_REWARD_VIDEO_ID2(MyApp.getContext());
            case 3:
                ADSDK.setGDTRewardNum(MyApp.getContext(),4);
                LogUtil.d(TAG,"AD类型————————————Gdt激励3");
                return ADSDK.getG_REWARD_VIDEO_ID3(MyApp.getContext());
            case 4:
                ADSDK.setGDTRewardNum(MyApp.getContext(),5);
                LogUtil.d(TAG,"AD类型————————————Gdt激励4");
                return ADSDK.getG_REWARD_VIDEO_ID4(MyApp.getContext());
        }
        ADSDK.setGDTRewardNum(MyApp.getContext(),1);
        LogUtil.d(TAG,"AD类型————————————Gdt激励5");
        return ADSDK.getG_REWARD_VIDEO_ID5(MyApp.getContext());
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
        // Showing from inside the load callback puts the ad on screen as soon as its data arrives,
        // without waiting for onVideoCached.
        showAD();
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        goToMainActivity();
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        goToMainActivity();
    }

    @Override
    public void onError(AdError adError) {
        // The same text with error code and message is shown to the user as a toast and logged
        // before the page closes.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        Log.i(TAG, "onError, adError=" + msg);
        goToMainActivity();
    }

    private void goToMainActivity(){
        // With no listener set, the page just closes. The result is always reported as true with
        // an empty message, even after onError. Only the first of completion, close and error
        // reports: once the page is finishing, a later callback is ignored.
        if (isFinishing()) return;
        if(ADSDK.mOnADResultListener!=null) {
            ADSDK.mOnADResultListener.result(true, "");
        }
        finish();
    }
}
