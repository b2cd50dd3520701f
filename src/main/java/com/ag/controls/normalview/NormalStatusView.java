/*
 * Places a spacer whose height equals the status bar height, or hides it. init reads the
 * showStatus attribute, which defaults to 0, and initView decides. A value of 0, or an API level
 * below 21, collapses the spacer with GONE. Any other value shows it at the height that
 * ScreenUtils.getStatusBarHeight returns.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ag.controls.R;
import com.ag.common.screen.ScreenUtils;

public class NormalStatusView extends RelativeLayout {

    private Context mContext;

    private int mShowStatus;
    private final int SHOW = 1;
    private final int HIDE = 0;

    public NormalStatusView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        final TypedArray typedArray = this.mContext.obtainStyledAttributes(attrs, R.styleable.NormalStatusView, defStyle, 0);
        mShowStatus = typedArray.getInt(R.styleable.NormalStatusView_showStatus, HIDE);
        typedArray.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.layout_normal_status_view, this);

        initView();
    }

    private void initView() {

        View root = findViewById(R.id.layout_status_view_root);

        // Example: showStatus 1 on API 21 or above gives a visible spacer sized to the status bar.
        // The same value on API 19 gives GONE, so the spacer takes no space.
        if (mShowStatus == HIDE || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            root.setVisibility(View.GONE);
        } else {
            // The height is taken from the application context and set in place before the first
            // layout.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext.getApplicationContext());
            root.getLayoutParams().height = statusBarHeight;
            root.setVisibility(View.VISIBLE);
        }
    }
}
