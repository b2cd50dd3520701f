/*
 * One posted Runnable counts down once a second on the view's own message queue. setCountDown
 * stores the length, prefix and listener, and countDown restarts from the stored length.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本：显示"前缀(N秒)"，每秒减一，到0时回调ICountDownFinishListener
 */
public class CountDownTextView extends TextView {

    public interface ICountDownFinishListener {
        void onFinish();
    }

    private int mSeconds;
    private int mRemain;
    private String mPrefixMsg;
    private ICountDownFinishListener mFinishListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // With 3 seconds, "(3秒)" shows at the start, then 2 and 1. The third tick shows the
            // bare prefix, calls onFinish and posts nothing further.
            mRemain--;
            if (mRemain <= 0) {
                setText(mPrefixMsg);
                if (mFinishListener != null) {
                    mFinishListener.onFinish();
                }
                return;
            }
            showRemain();
            postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置并开始倒计时
     */
    public void setCountDown(int seconds, String prefixMsg, ICountDownFinishListener finishListener) {
        mSeconds = seconds;
        // Without this, a null prefix would be formatted as the text "null".
        mPrefixMsg = prefixMsg == null ? "" : prefixMsg;
        mFinishListener = finishListener;
        countDown();
    }

    /**
     * 从头开始倒计时
     */
    public void countDown() {
        // Clears any pending tick first, so a restart never runs two chains that count at twice
        // the speed.
        cancelCountDown();
        mRemain = mSeconds;
        showRemain();
        postDelayed(mTick, 1000);
    }

    public void cancelCountDown() {
        removeCallbacks(mTick);
    }

    private void showRemain() {
        setText(String.format(Locale.CHINA, "%s(%d秒)", mPrefixMsg, mRemain));
    }
}
