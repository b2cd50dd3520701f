/*
 * Builds a settings-style row from an inflated layout: an optional left icon, a left title, an
 * optional left message, a right value text and a checkbox. The constructor reads XML attributes
 * into fields, scales the size values through AutoUtils and inflates the layout. initView then
 * applies them to the child views, so every public setter depends on that sequence having run. A
 * tap on the checkbox, and a tap anywhere on the row once a listener is set, each toggle the same
 * CheckBox and report to one shared click listener. With the radio flag set, a checked box is
 * disabled so the user cannot uncheck it, and only setChecked can clear it or re-enable it.
 */
package com.ag.controls.normalview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.zhy.autolayout.utils.AutoUtils;

public class NormalCheckboxView extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private RelativeLayout layout_text_image_root;

    private View layout_blank_left, layout_blank_right;
    private ImageView layout_img_icon;
    private TextView layout_tv_left_title, layout_tv_right_value, layout_tv_left_msg;
    private CheckBox layout_checkBox;
    private RelativeLayout layout_right_content;

    /**
     * Shared by the checkbox's own click handler and the row click handler. It stays null until
     * setCheckedClickListener gets a non-null listener, and it is never cleared after that.
     */
    private View.OnClickListener mCheckedClickListener;

    private String leftTitle, rightValue;

    private Drawable leftIcon, mCheckBoxDrawable;
    private int mLeftColor, mRightColor, mGravity;
    private int mMarginLeft;
    private int mLeftImageWidth, mLeftImageMarginRight;
    /**
     * Default text sizes in design units. Both are scaled to pixels in init, the left one after
     * any XML override.
     */
    private int mLeftTitleSize = 18;
    private int mRightValueSize = 18;

    /**
     * Radio mode: once checked, the box is disabled so a tap cannot uncheck it, and the row click
     * ignores taps while the box is checked.
     */
    private boolean mRadioChecked = false;
    private String mLeftTitleMsg;
    private int mLeftTitleMsgTextSize, mLeftTitleMsgColor;

    {
        // Defaults in design units, kept when the XML leaves out the matching attribute. Instance
        // initializers run before init, so these values are in place when it reads them.
        mMarginLeft = 20;
        mLeftImageWidth = 24;
        mLeftImageMarginRight = 6;
        mLeftTitleMsgTextSize = 16;
    }

    public NormalCheckboxView(Context context) {
        super(context);
        init(context, null);
    }

    public NormalCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NormalCheckboxView(Context context, AttributeSet attrs, int defStyleRes) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        // The sizes below are read with getInt, so the XML must give plain integers in design
        // units rather than dimension values. Each one falls back to its field default.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NormalCheckboxView);
        mMarginLeft = a.getInt(R.styleable.NormalCheckboxView_checkMarginLeft, mMarginLeft);
        mLeftImageWidth = a.getInt(R.styleable.NormalCheckboxView_checkLeftImageWidth, mLeftImageWidth);
        mLeftImageMarginRight = a.getInt(R.styleable.NormalCheckboxView_checkLeftImageMarginRight, mLeftImageMarginRight);
        leftIcon = a.getDrawable(R.styleable.NormalCheckboxView_checkLeftIcon);
        mCheckBoxDrawable = a.getDrawable(R.styleable.NormalCheckboxView_checkRightDrawable);

        leftTitle = a.getString(R.styleable.NormalCheckboxView_checkLeftTitle);
        rightValue = a.getString(R.styleable.NormalCheckboxView_checkRightValue);
        // Compared against Gravity.LEFT and Gravity.CENTER in initView, so the attribute's values
        // must equal those Gravity constants. Any other value places the text on the right.
        mGravity = a.getInt(R.styleable.NormalCheckboxView_checkRightTextGravity, Gravity.RIGHT);
        mLeftColor = a.getColor(R.styleable.NormalCheckboxView_checkLeftColor, getResources().getColor(android.R.color.black));
        mRightColor = a.getColor(R.styleable.NormalCheckboxView_checkRightColor, getResources().getColor(R.color.color_font_light_gray));
        mLeftTitleSize = a.getInt(R.styleable.NormalCheckboxView_checkLeftTextSize, mLeftTitleSize);
        mRadioChecked = a.getBoolean(R.styleable.NormalCheckboxView_checkRadioChecked, false);
        mLeftTitleMsg = a.getString(R.styleable.NormalCheckboxView_checkLeftTitleMsg);
        mLeftTitleMsgTextSize = a.getInt(R.styleable.NormalCheckboxView_checkLeftTitleMsgTextSize, mLeftTitleMsgTextSize);
        mLeftTitleMsgColor = a.getColor(R.styleable.NormalCheckboxView_checkLeftTitleMsgColor, getResources().getColor(R.color.color_font_light_gray));

        // Recycled before the layout is inflated; every value needed later has already been copied
        // into a field.
        a.recycle();

        // Converts design units to pixels relative to screen width. mMarginLeft is not scaled here
        // but where it is applied in initView. mRightValueSize has no XML attribute, so it is
        // always the default 18 scaled.
        mLeftImageWidth = AutoUtils.getPercentWidthSize(mLeftImageWidth);
        mLeftImageMarginRight = AutoUtils.getPercentWidthSize(mLeftImageMarginRight);
        mLeftTitleSize = AutoUtils.getPercentWidthSize(mLeftTitleSize);
        mRightValueSize = AutoUtils.getPercentWidthSize(mRightValueSize);
        mLeftTitleMsgTextSize = AutoUtils.getPercentWidthSize(mLeftTitleMsgTextSize);

        mLayoutInflater = LayoutInflater.from(mContext);
        // Attaches the layout's children directly under this RelativeLayout. initView must follow,
        // because it looks those children up by id.
        mLayoutInflater.inflate(R.layout.layout_normal_checkbox_view, this);

        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        layout_text_image_root = (RelativeLayout) findViewById(R.id.layout_text_image_root);
        layout_blank_left = findViewById(R.id.layout_blank_left);
        layout_blank_right = findViewById(R.id.layout_blank_right);
        layout_img_icon = (ImageView) findViewById(R.id.layout_img_icon);
        layout_tv_left_title = (TextView) findViewById(R.id.layout_tv_left_title);
        layout_tv_right_value = (TextView) findViewById(R.id.layout_tv_right_value);
        layout_checkBox = (CheckBox) findViewById(R.id.layout_checkBox);
        layout_right_content = (RelativeLayout) findViewById(R.id.layout_right_content);
        layout_tv_left_msg = (TextView) findViewById(R.id.layout_tv_left_msg);

        // Fixed spacing values in design units, converted to pixels for this screen.
        int rightMarginLeft = AutoUtils.getPercentWidthSize(3);
        int rightMarginRight = AutoUtils.getPercentWidthSize(6);
        int leftMargin = AutoUtils.getPercentWidthSize(8);
        int blankViewWidth = AutoUtils.getPercentWidthSize(12);
        int checkImageMargin = AutoUtils.getPercentWidthSize(20);
        int checkTextSize = AutoUtils.getPercentWidthSize(24);

        // The params are changed in place before the view is first laid out, so the new sizes are
        // picked up without a call to setLayoutParams.
        layout_text_image_root.getLayoutParams().height = AutoUtils.getPercentWidthSize(56);
        layout_blank_left.getLayoutParams().width = AutoUtils.getPercentWidthSize(mMarginLeft);
        layout_blank_right.getLayoutParams().width = blankViewWidth;

        // COMPLEX_UNIT_PX is used because the sizes are already pixel values from AutoUtils; the
        // default sp unit would scale them a second time.
        layout_tv_left_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTitleSize);
        layout_tv_right_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightValueSize);
        layout_tv_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTitleMsgTextSize);

        RelativeLayout.LayoutParams rightViewLayoutParams = (LayoutParams) layout_right_content.getLayoutParams();
        rightViewLayoutParams.leftMargin = blankViewWidth;
        rightViewLayoutParams.rightMargin = rightMarginRight;
        layout_right_content.setLayoutParams(rightViewLayoutParams);

        RelativeLayout.LayoutParams checkBoxLayoutParams = (LayoutParams) layout_checkBox.getLayoutParams();
        // The checkbox becomes a square whose side is 24 design units.
        checkBoxLayoutParams.width = checkTextSize;
        checkBoxLayoutParams.height = checkTextSize;

        // The icon is sized and shown only when the XML gave one; otherwise it keeps the layout's
        // own settings.
        if (leftIcon != null) {
            LayoutParams lp = (LayoutParams) layout_img_icon.getLayoutParams();
            lp.width = mLeftImageWidth;
            lp.height = mLeftImageWidth;
            lp.rightMargin = mLeftImageMarginRight;
            layout_img_icon.setLayoutParams(lp);
            layout_img_icon.setVisibility(View.VISIBLE);
            layout_img_icon.setImageDrawable(leftIcon);
        }

        if (mCheckBoxDrawable != null) {
            // The drawable becomes the CheckBox background, not its button image.
            layout_checkBox.setBackgroundDrawable(mCheckBoxDrawable);
        }

        // An empty or missing string leaves the layout's text untouched.
        if (!TextUtils.isEmpty(leftTitle)) {
            layout_tv_left_title.setText(leftTitle);
        }

        // The message line is made visible only when there is text for it.
        if (!TextUtils.isEmpty(mLeftTitleMsg)) {
            layout_tv_left_msg.setVisibility(View.VISIBLE);
            layout_tv_left_msg.setText(mLeftTitleMsg);
        }

        if (!TextUtils.isEmpty(rightValue)) {
            layout_tv_right_value.setText(rightValue);
        }

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) layout_tv_right_value.getLayoutParams();
        // Clears any right alignment on this text before the gravity rule is added. removeRule
        // exists only from API 17, so older devices skip this step.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        // Example: gravity LEFT pins the text to the container's left edge, and CENTER centers it
        // horizontally. The default RIGHT, or any other value, pins it to the right.
        if (mGravity == Gravity.LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (mGravity == Gravity.CENTER) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        layout_tv_left_title.setTextColor(mLeftColor);
        layout_tv_right_value.setTextColor(mRightColor);
        layout_tv_left_msg.setTextColor(mLeftTitleMsgColor);

        // CheckBox toggles its own state before this listener runs, so checked holds the new
        // state. Example in radio mode: tapping an unchecked box checks it, disables it and passes
        // this whole view to the listener. In radio mode an uncheck can reach here only after
        // setChecked has re-enabled the box, and it is not reported. In normal mode every tap is
        // reported.
        layout_checkBox.setOnClickListener(v -> {
            boolean checked = layout_checkBox.isChecked();
            if (checked && mRadioChecked) {
                layout_checkBox.setEnabled(false);
            }

            if (!mRadioChecked || checked) {
                if (mCheckedClickListener != null) {
                    mCheckedClickListener.onClick(NormalCheckboxView.this);
                }
            }
        });
    }

    /**
     * java 方式动态设置所有数据
     *
     * @param leftIconResID       leftIcon
     * @param leftTitle           leftTitle
     * @param rightValue          rightValue
     * @param checkBoxDrawableRes checkbox drawable
     */
    public void initView(int leftIconResID, String leftTitle, String rightValue, int checkBoxDrawableRes) {
        // Each part is applied only when given. A resource id of zero or less, or an empty string,
        // leaves the current icon, background or text as it is.
        setLeftIcon(leftIconResID);

        if (checkBoxDrawableRes > 0) {
            // Sets the CheckBox background, as the XML checkRightDrawable attribute does.
            layout_checkBox.setBackgroundResource(checkBoxDrawableRes);
        }

        if (!TextUtils.isEmpty(leftTitle)) {
            layout_tv_left_title.setText(leftTitle);
        }

        if (!TextUtils.isEmpty(rightValue)) {
            layout_tv_right_value.setText(rightValue);
        }
    }

    public void setCheckBoxDrawable(Drawable drawable) {
        // A null drawable is ignored and the current background stays.
        if (drawable == null) {
            return;
        }
        layout_checkBox.setBackgroundDrawable(drawable);
    }

    public void setCheckboxBackground(int resID) {
        // Sets the background of the whole row root, not of the CheckBox itself.
        layout_text_image_root.setBackgroundResource(resID);
    }


    public void setLeftIcon(int leftIconResID) {
        if (leftIconResID > 0) {
            // Sized and shown like an icon given in XML; the layout starts it hidden.
            LayoutParams lp = (LayoutParams) layout_img_icon.getLayoutParams();
            lp.width = mLeftImageWidth;
            lp.height = mLeftImageWidth;
            lp.rightMargin = mLeftImageMarginRight;
            layout_img_icon.setLayoutParams(lp);
            layout_img_icon.setVisibility(View.VISIBLE);
            layout_img_icon.setImageResource(leftIconResID);
        }
    }

    public void setLeftTitle(String leftTitle) {
        if (!TextUtils.isEmpty(leftTitle)) {
            layout_tv_left_title.setText(leftTitle);
        }
    }

    public void setLeftTitleMsg(String leftTitleMsg) {
        if (!TextUtils.isEmpty(leftTitleMsg)) {
            layout_tv_left_msg.setVisibility(View.VISIBLE);
            layout_tv_left_msg.setText(leftTitleMsg);
        }
    }

    public void setLeftHtml(String leftTitle) {
        if (!TextUtils.isEmpty(leftTitle)) {
            // Html.fromHtml parses the string as HTML markup into styled text; empty input is
            // ignored.
            layout_tv_left_title.setText(Html.fromHtml(leftTitle));
        }
    }

    public void setRightValue(String rightText) {
        // Unlike the other text setters, null or empty input clears the text instead of being
        // ignored.
        String value = "";
        if (!TextUtils.isEmpty(rightText)) {
            value = rightText;
        }
        layout_tv_right_value.setText(value);
    }

    public void setRightHtml(String rightText) {
        if (!TextUtils.isEmpty(rightText)) {
            layout_tv_right_value.setText(Html.fromHtml(rightText));
        }
    }

    public void setRightTextColor(int color) {
        layout_tv_right_value.setTextColor(color);
    }

    public void clearRightValue() {
    	layout_tv_right_value.setText("");
    }
    
    public String getRightValue() {
        // The text is trimmed, so a value made only of spaces returns an empty string.
        return layout_tv_right_value.getText().toString().trim();
    }

    public boolean isChecked() {
        return layout_checkBox.isChecked();
    }

    /**
     * 设置选中监听
     *
     * @param listener View.onClickListener
     */
    public void setCheckedClickListener(View.OnClickListener listener) {
        // A null listener is ignored and any earlier one is kept. The row click handler is
        // installed only here.
        if (listener == null) {
            return;
        }

        mCheckedClickListener = listener;

        // Row taps toggle the checkbox in code, and setChecked does not fire the checkbox's click
        // handler, so the listener runs once per tap. Example in radio mode: a tap while the box
        // is unchecked checks it, disables it and notifies; a second tap returns early with no
        // notification. This listener receives the row root view, not this NormalCheckboxView as
        // the checkbox handler passes.
        layout_text_image_root.setOnClickListener(v -> {
            if (mRadioChecked) {
                if (layout_checkBox.isChecked()) {
                    return;
                }
            }
            layout_checkBox.setChecked(!layout_checkBox.isChecked());
            if (mRadioChecked && layout_checkBox.isChecked()) {
                layout_checkBox.setEnabled(false);
            }

            mCheckedClickListener.onClick(v);
        });
    }

    public void setChecked(boolean checked) {
        // Re-enables the box, which undoes the radio-mode lock.
        setChecked(checked, true);
    }

    public void setChecked(boolean checked, boolean enabled) {
        // Passing enabled as false locks the box against direct taps, as radio mode does after a
        // check.
        layout_checkBox.setEnabled(enabled);
        layout_checkBox.setChecked(checked);
    }
}
