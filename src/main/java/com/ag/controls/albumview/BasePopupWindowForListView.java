/*
 * Base for popup windows that show a list of items. The constructor does the common setup:
 * transparent background, tap-outside dismissal and a reference to the host window's decor view.
 * It then calls the subclass hooks in this order: beforeInitWeNeedSomeParams (only when extra
 * params are given), initViews, initEvents, init. show is left to subclasses. Two placement
 * helpers position the popup below an anchor, with a separate branch for API 24.
 */
package com.ag.controls.albumview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindowForListView<T> extends PopupWindow {

    protected List<T> mDatas;

    public BasePopupWindowForListView(View contentView, int width, int height, boolean focusable) {
        this(contentView, width, height, focusable, null);
    }

    public BasePopupWindowForListView(View contentView, int width, int height,
                                      boolean focusable, List<T> datas) {
        // Passes an empty array, so the parameter hook is skipped.
        this(contentView, width, height, focusable, datas, new Object[0]);
    }

    public BasePopupWindowForListView(View contentView, int width, int height,
                                      boolean focusable, List<T> datas, Object... params) {
        super(contentView, width, height, focusable);
        mContentView = contentView;
        if (datas != null)
            mDatas = datas;
        // These hooks run inside the superclass constructor, before a subclass's own field
        // initializers and constructor body. A subclass field set here must have no initializer,
        // or that initializer would overwrite it afterwards.
        if (params != null && params.length > 0)
            beforeInitWeNeedSomeParams(params);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
        // Taps outside the popup call dismiss(), so an overriding dismiss, such as an animated
        // one, also handles them.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        // The content view's context must be an Activity, or this cast fails.
        mWindowRootView = ((Activity) mContentView.getContext()).getWindow().peekDecorView();
        initViews();
        initEvents();
        init();
    }

    // 在popupwindow初始化所需要的参数之前做的事情
    protected abstract void beforeInitWeNeedSomeParams(Object... params);

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();

    public abstract void show();

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 the popup is placed at the anchor's bottom edge in window coordinates, e.g. an
        // anchor top at 200 px with a height of 96 px puts it at y=296.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(((Activity) anchor.getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }

    /**
     * Uses the same placement as showAsDropDown but with the branches swapped; the API 24 branch
     * calls PopupWindow's three-argument overload, not the override above.
     */
    public void showFullScreen(View anchor) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            showAsDropDown(anchor, 0, 0);
        } else {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(((Activity) anchor.getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        }
    }

    protected View mContentView;
    /**
     * Set by subclasses after construction, so it is still null while the hooks run.
     */
    protected View mAnchorView;
    protected View mWindowRootView;

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }
}
