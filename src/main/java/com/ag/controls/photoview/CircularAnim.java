/*
 * fullActivity stores an activity and a trigger view. go either calls the listener at once, or
 * covers the window with a black view revealed in a growing circle from the trigger. In that case
 * it calls the listener after the reveal's 400 ms and removes the cover one second later.
 */
package com.ag.controls.photoview;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

/**
 * 圆形展开动画：从触发View的中心展开一层黑色铺满整个界面，结束后回调（用于打开大图界面）
 */
public class CircularAnim {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static FullActivityBuilder fullActivity(Activity activity, View triggerView) {
        return new FullActivityBuilder(activity, triggerView);
    }

    public static class FullActivityBuilder {
        private final Activity mActivity;
        private final View mTriggerView;

        FullActivityBuilder(Activity activity, View triggerView) {
            mActivity = activity;
            mTriggerView = triggerView;
        }

        public void go(final OnAnimationEndListener listener) {
            final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
            // The reveal runs on the render thread: without hardware acceleration it never ends.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || mTriggerView == null || !decorView.isHardwareAccelerated()) {
                listener.onAnimationEnd();
                return;
            }
            final View cover = new View(mActivity);
            cover.setBackgroundColor(Color.BLACK);
            // Added to the decor view, so the cover lies over all of the activity's content.
            decorView.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            int[] location = new int[2];
            mTriggerView.getLocationInWindow(location);
            // Window coordinates match the decor view's own coordinates, since the decor view
            // fills the window.
            int cx = location[0] + mTriggerView.getWidth() / 2;
            int cy = location[1] + mTriggerView.getHeight() / 2;
            // The radius reaches the farthest corner. In a 1080×1920 window with the centre at
            // (100, 300), hypot(980, 1620) is about 1893, so the circle covers the whole screen.
            float endRadius = (float) Math.hypot(Math.max(cx, decorView.getWidth() - cx), Math.max(cy, decorView.getHeight() - cy));
            // The circle starts at half the trigger's width, so it grows out of the trigger
            // itself.
            Animator animator = ViewAnimationUtils.createCircularReveal(cover, cx, cy, mTriggerView.getWidth() / 2f, endRadius);
            animator.setDuration(400);
            animator.start();
            // Timed on the UI thread: where no render thread runs the reveal, it never reports its end.
            cover.postDelayed(() -> {
                // The 400 ms delay matches the animation's duration.
                listener.onAnimationEnd();
                // 新界面打开后再移除遮罩，避免闪一下原界面
                cover.postDelayed(() -> decorView.removeView(cover), 1000);
            }, 400);
        }
    }
}
