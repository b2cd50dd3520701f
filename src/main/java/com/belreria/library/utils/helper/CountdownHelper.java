/*
 * Runs a per-second countdown on a TextView. startTimer disables the optional view and starts a
 * one-thread scheduler. Each second the scheduler lowers delay_second and posts a message. The
 * Handler either writes the remaining seconds, or at zero stops the scheduler, restores the load
 * text, re-enables the view, resets the count and notifies the listener. The suffix, load text,
 * listener and showLoadView setters must be called before startTimer to affect that run.
 */
package com.belreria.library.utils.helper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 计时功能助手
 */

public class CountdownHelper {

    //延时时间
    private int delay_second = 60, tmp_second = 0;

    //秒后显示的内容
    private String suffix = "秒";

    //加载的文字
    private String loadText = "发送验证码";
    private TextView layout_tv_second;
    //需要使能的view
    private View validView = null;
    //是否显示加载的文字、即计时功能
    private boolean showLoadView;
    private ScheduledExecutorService scheduExec = Executors.newScheduledThreadPool(1);
    private ICountDownListener iCountDownListener;

    private CountdownHelper(){

    }

    /**
     * 构造方法
     * @param delaySecond    延时时间
     * @param validView     需要使能的View
     * @param tvSecond      显示提示信息的TextView
     */
    public CountdownHelper(int delaySecond, View validView, TextView tvSecond){
        // tmp_second keeps the starting value so the count can be restored after each finished
        // run.
        this.tmp_second = delaySecond;
        this.delay_second = delaySecond;
        this.validView = validView;
        this.layout_tv_second = tvSecond;
    }

    public CountdownHelper(int delaySecond, TextView tvSecond){
       this(delaySecond, null, tvSecond);
    }

    /**
     * 设置需要显示的秒对应的文字信息默认为秒
     * @param suffix        文字
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * 设置Load文字
     * @param loadText
     */
    public void setLoadText(String loadText) {
        this.loadText = loadText;
    }

    /**
     * 设置是否在开始时显示计时文字
     * @param showLoadView
     */
    public void setShowLoadView(boolean showLoadView) {
        this.showLoadView = showLoadView;
    }

    /**
     * 设置回调
     * @param iCountDownListener
     */
    public void setICountDownListener(ICountDownListener iCountDownListener) {
        this.iCountDownListener = iCountDownListener;
    }

    //开始启动计时
    public void startTimer(){
        if(validView!=null)
            validView.setEnabled(false);

        // Without showLoadView, the text keeps its old content until the first tick one second
        // later.
        if(showLoadView)
            layout_tv_second.setText(String.format(Locale.CHINA,"%d%s", delay_second, suffix));

        // A running count is stopped first, so only one task ticks. After stopTimer, a new
        // scheduler is created so the timer can be started again.
        stopTimer();
        if(scheduExec==null)
            scheduExec = Executors.newScheduledThreadPool(1);

        // The first tick comes after 1000 ms and then one every 1000 ms. With delaySecond 3 the
        // text shows 2, then 1, and on the third tick the count reaches 0 and the finish branch
        // runs.
        scheduExec.scheduleAtFixedRate(new Runnable() {
            public void run() {
                delay_second --;
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * helper, so the helper must be created on the main thread for these TextView updates.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if(delay_second>0){
                layout_tv_second.setText(String.format(Locale.CHINA,"%d%s", delay_second, suffix));
            }else{
                // Stopping the scheduler first means no further ticks are scheduled after the
                // count hits zero.
                stopTimer();
                if(!TextUtils.isEmpty(loadText))
                    layout_tv_second.setText(loadText);
                if(validView!=null)
                    validView.setEnabled(true);

                // Restoring the start value lets a later startTimer count the full time again.
                delay_second  = tmp_second;
                if(iCountDownListener!=null)
                    iCountDownListener.onStopNotify();
            }
        }
    };

    //停止计时器
    public void stopTimer(){
        // shutdown stops future runs of the task; setting the field to null marks the timer as
        // stopped so startTimer builds a new scheduler.
        if(scheduExec != null) {
            scheduExec.shutdown();
            scheduExec = null;
        }
    }

    //计时器回调接口
    public interface ICountDownListener{
        /**
         * 停止时通知
         */
        void onStopNotify();
    }
}
