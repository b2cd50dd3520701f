package com.ag.common.ui;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

public class AGViewUtil {

    /**
     * Keeps a ScrollView at the top when a child (a list or grid) takes focus after loading:
     * the ScrollView takes focus itself, before its children.
     */
    public static void disableAutoScrollToBottom(ScrollView scrollView) {
        // The ScrollView is offered focus first, so a list or grid that finishes loading does not
        // pull the view down to itself.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            // Returning false leaves the touch to the ScrollView, so scrolling still works.
            return false;
        });
    }

    /**
     * Dialog window at 80% of the screen width, centred.
     */
    public static void setDialogWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: 1080 px wide screen gives an 864 px dialog.
        params.width = (int) (window.getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
