/*
 * A row that pairs a title and a tooltip with a SwitchButton. init reads the title, colors,
 * starting value and tooltip gravity from styled attributes, inflates the layout into this view,
 * and initView applies them. A click listener on the button reports its checked state to the
 * registered OnSwitchValueListener. The public methods forward to the button.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.controls.switchbutton.SwitchButton;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 一个标题 加一个switch
 */
public class NormalTextSwitchView extends RelativeLayout {
    private Context mContext;
    private String mSwitchTitle;
    private int mSwitchTitleColor = Color.BLACK;
    /**
     * This initializer runs after the superclass constructor, so getResources() already works. The
     * value is the fallback color for the tooltip attribute in init.
     */
    private int mSwitchTooltipColor = getResources().getColor(R.color.color_font_light_gray);
    private boolean mSwitchValue;
    private String mSwitchTooltip;
    /**
     * Passed straight to TextView.setGravity, so any Gravity flags are accepted; the default is
     * Gravity.LEFT.
     */
    private int mSwitchTooltipGravity;

    private View layout_view_root;
    private TextView layout_tv_switch;
    private TextView layout_tv_tooltip;
    private SwitchButton layout_switch_button;
    private OnSwitchValueListener onSwitchValueListener;

    public NormalTextSwitchView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Unlike the other row view, defStyleAttr is passed to the superclass and to
     * obtainStyledAttributes.
     */
    public NormalTextSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;

        // Load attributes
        final TypedArray a = mContext.obtainStyledAttributes(
                attrs, R.styleable.NormalTextSwitchView, defStyleAttr, 0);

        mSwitchTitle = a.getString(R.styleable.NormalTextSwitchView_switchTitle);
        mSwitchTitleColor = a.getColor(R.styleable.NormalTextSwitchView_switchTitleColor, Color.BLACK);
        mSwitchValue = a.getBoolean(R.styleable.NormalTextSwitchView_switchValue, false);
        mSwitchTooltip = a.getString(R.styleable.NormalTextSwitchView_switchTooltip);
        mSwitchTooltipColor = a.getColor(R.styleable.NormalTextSwitchView_switchTooltipColor, mSwitchTooltipColor);
        mSwitchTooltipGravity = a.getInt(R.styleable.NormalTextSwitchView_switchTooltipGravity, Gravity.LEFT);

        a.recycle();

        LayoutInflater.from(mContext).inflate(R.layout.layout_normal_text_switch_view, this);
        initView();
    }

    private void initView() {
        layout_view_root = findViewById(R.id.layout_view_root);
        layout_tv_switch = (TextView) findViewById(R.id.layout_tv_switch);
        layout_tv_tooltip = (TextView) findViewById(R.id.layout_tv_tooltip);
        // The button's id in the layout is layout_switch_button_2.
        layout_switch_button = (SwitchButton) findViewById(R.id.layout_switch_button_2);

        // The row height is always 56 design units scaled to the screen width.
        layout_view_root.getLayoutParams().height = AutoUtils.getPercentWidthSize(56);
        layout_tv_switch.setTextColor(mSwitchTitleColor);
        if (!TextUtils.isEmpty(mSwitchTitle)) {
            layout_tv_switch.setText(mSwitchTitle);
        }

        layout_tv_tooltip.setTextColor(mSwitchTooltipColor);
        layout_tv_tooltip.setGravity(mSwitchTooltipGravity);
        if (!TextUtils.isEmpty(mSwitchTooltip)) {
            layout_tv_tooltip.setText(mSwitchTooltip);
        }

        layout_switch_button.setChecked(mSwitchValue);
        // onSwitchValueListener is read at click time, so setOnSwitchValueListener may be called
        // before or after construction, and clicks made while no listener is set are not reported.
        layout_switch_button.setOnClickListener(view -> {
            if (onSwitchValueListener != null) {
                onSwitchValueListener.onResult(layout_switch_button.isChecked());
            }
        });
    }

    /**
     * 设置是否开启
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        layout_switch_button.setChecked(checked);
    }

    /**
     * 是否开启
     *
     * @return
     */
    public boolean getChecked() {
        return layout_switch_button.isChecked();
    }

    /**
     * 设置是否可用
     *
     * @param enable
     */
    public void setCheckEnable(boolean enable) {
        // Only the switch is enabled or disabled; the title and tooltip are unaffected.
        layout_switch_button.setEnabled(enable);
    }

    /**
     * 设置是否开启的回调
     *
     * @param onSwitchValueListener
     */
    public void setOnSwitchValueListener(OnSwitchValueListener onSwitchValueListener) {
        this.onSwitchValueListener = onSwitchValueListener;
    }


    /**
     * 是否开启的回调
     */
    public interface OnSwitchValueListener {
        void onResult(boolean switchValue);
    }

    /**
     * 获取开关按钮
     *
     * @return
     */
    public SwitchButton getSwitchButton() {
        return layout_switch_button;
    }
}
