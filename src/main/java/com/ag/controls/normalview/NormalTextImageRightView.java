/*
 * A settings-style row widget: a RelativeLayout that inflates a fixed layout holding an optional
 * left icon, a left title, a right value with a hint behind it, a red dot, a count badge and
 * right-side icons. Construction reads styled attributes into fields, scales every size with
 * AutoUtils.getPercentWidthSize, inflates the layout into this view, and then the private initView
 * pushes sizes, texts, colors, alignment and visibility into the child views. The public setters
 * and getters after that work directly on the child views found during construction.
 * NormalTextImageInfo bundles the values one row needs.
 */
package com.ag.controls.normalview;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.zhy.autolayout.utils.AutoUtils;

public class NormalTextImageRightView extends RelativeLayout {
    private Context mContext;
    private Drawable mTextImageBackground;
    /**
     * These defaults are in design-width units. init scales them to pixels, so after construction
     * every size field holds a pixel value. mRightValueSize has no attribute and always starts
     * from 18.
     */
    private int mLeftTitleSize=18;
    private int mRightValueSize=18;
    private int mLeftImageWidth=24;
    private int mLeftImageHeight=24;
    private int mLeftImageMarginRight=6;
    private int mRightImageWH=24;
    private int mTextImageMarginLeft=20;
    private int mTextImageMarginRight=12;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private String leftTitle;
    private String rightValue;
    private String rightHint;
    /**
     * Holds the textGravity attribute, which initView compares against Gravity constants to pick a
     * RelativeLayout rule for the right value and hint.
     */
    private int mGravity;
    private int mLeftColor;
    private int mRightColor;
    private int mRightRedTextCount;
    private LayoutInflater mLayoutInflater;
    /**
     * Both fields hold raw View visibility constants read with getInt and are passed straight to
     * setVisibility, so the attribute values must be VISIBLE, INVISIBLE or GONE.
     */
    private int mRightImageRedVisible, mRightImageVisible;

    private RelativeLayout layout_text_image_root;
    private View layout_blank_left;
    private ImageView layout_img_icon;
    private TextView layout_tv_left_title;
    private TextView layout_tv_right_value;
    private TextView layout_tv_right_hint;
    private ImageView layout_img_right;
    private ImageView layout_img_red;
    private TextView layout_tv_red;
    private ImageView layout_img_red_right;
    private RelativeLayout layout_right_content;
    private LinearLayout layout_blank_view;
    private TextView layout_tv_right_red;
    private View layout_blank_right;
    private ImageView layout_img_right2;

    private LinearLayout layout_right_view;

    public NormalTextImageRightView(Context context) {
        super(context);
        init(context, null);
    }

    public NormalTextImageRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Delegates to the two-argument constructor, so defStyleAttr is not used and no default style
     * is applied.
     */
    public NormalTextImageRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // With null attrs, as from the one-argument constructor, every lookup below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalTextImageRightView);

        mTextImageBackground = typedArray.getDrawable(R.styleable.NormalTextImageRightView_textImageBackground);
        // Sizes are read with getInt, so XML must give plain numbers in design units rather than
        // dimension values; they are converted to pixels further down.
        mLeftImageWidth = typedArray.getInt(R.styleable.NormalTextImageRightView_leftImageWidth, mLeftImageWidth);
        mLeftImageHeight = typedArray.getInt(R.styleable.NormalTextImageRightView_leftImageHeight, mLeftImageHeight);
        mLeftImageMarginRight = typedArray.getInt(R.styleable.NormalTextImageRightView_leftImageMarginRight, mLeftImageMarginRight);
        leftIcon = typedArray.getDrawable(R.styleable.NormalTextImageRightView_leftImageIcon);
        rightIcon = typedArray.getDrawable(R.styleable.NormalTextImageRightView_rightImageIcon);
        leftTitle = typedArray.getString(R.styleable.NormalTextImageRightView_leftTitle);
        rightValue = typedArray.getString(R.styleable.NormalTextImageRightView_rightValue);
        rightHint = typedArray.getString(R.styleable.NormalTextImageRightView_rightHint);
        // Only LEFT and CENTER match the checks in initView; any other value, including this
        // default, aligns the right text to the parent's right edge.
        mGravity = typedArray.getInt(R.styleable.NormalTextImageRightView_textGravity, Gravity.RIGHT);
        mRightImageVisible = typedArray.getInt(R.styleable.NormalTextImageRightView_rightImageVisible, View.VISIBLE);
        // The left title defaults to black and the right value and hint to the library's light
        // gray.
        mLeftColor = typedArray.getColor(R.styleable.NormalTextImageRightView_leftColor, getResources().getColor(android.R.color.black));
        mRightColor = typedArray.getColor(R.styleable.NormalTextImageRightView_rightColor, getResources().getColor(R.color.color_font_light_gray));
        mRightImageRedVisible = typedArray.getInt(R.styleable.NormalTextImageRightView_rightImageRedVisible, View.GONE);
        mRightRedTextCount = typedArray.getInt(R.styleable.NormalTextImageRightView_rightRedTextCount, 0);
        mLeftTitleSize = typedArray.getInt(R.styleable.NormalTextImageRightView_leftTextSize, mLeftTitleSize);
        mRightImageWH = typedArray.getInt(R.styleable.NormalTextImageRightView_rightImageWH, mRightImageWH);
        mTextImageMarginLeft = typedArray.getInt(R.styleable.NormalTextImageRightView_textImageMarginLeft, mTextImageMarginLeft);
        mTextImageMarginRight = typedArray.getInt(R.styleable.NormalTextImageRightView_textImageMarginRight, mTextImageMarginRight);
        // Every value is copied into a field before the array is recycled, because a recycled
        // TypedArray must not be read again.
        typedArray.recycle();

        // Each size is scaled against the screen width, so the row keeps its proportions on any
        // screen. For example, 24 on a 720 px design width shown on a 1080 px screen becomes 36
        // px.
        mLeftImageWidth = AutoUtils.getPercentWidthSize(mLeftImageWidth);
        mLeftImageHeight = AutoUtils.getPercentWidthSize(mLeftImageHeight);
        mLeftImageMarginRight = AutoUtils.getPercentWidthSize(mLeftImageMarginRight);
        mLeftTitleSize = AutoUtils.getPercentWidthSize(mLeftTitleSize);
        mRightValueSize = AutoUtils.getPercentWidthSize(mRightValueSize);
        mRightImageWH = AutoUtils.getPercentWidthSize(mRightImageWH);
        mTextImageMarginLeft = AutoUtils.getPercentWidthSize(mTextImageMarginLeft);
        mTextImageMarginRight = AutoUtils.getPercentWidthSize(mTextImageMarginRight);

        mLayoutInflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // initView find them with findViewById.
        mLayoutInflater.inflate(R.layout.layout_text_image_right, this);
        initView();
    }

    private void initView() {
        layout_text_image_root = (RelativeLayout) this.findViewById(R.id.layout_text_image_root);
        layout_blank_left = this.findViewById(R.id.layout_blank_left);
        layout_blank_right = this.findViewById(R.id.layout_blank_right);
        layout_img_icon = (ImageView) this.findViewById(R.id.layout_img_icon);
        layout_tv_left_title = (TextView) this.findViewById(R.id.layout_tv_left_title);
        layout_tv_right_value = (TextView) this.findViewById(R.id.layout_tv_right_value);
        layout_tv_right_hint = (TextView) this.findViewById(R.id.layout_tv_right_hint);
        layout_img_right = (ImageView) this.findViewById(R.id.layout_img_right);
        layout_img_red = (ImageView) this.findViewById(R.id.layout_img_red);
        layout_tv_red = (TextView) this.findViewById(R.id.layout_tv_red);
        layout_tv_right_red = (TextView) this.findViewById(R.id.layout_tv_right_red);
        layout_img_red_right = (ImageView) this.findViewById(R.id.layout_img_red_right);
        layout_right_content = (RelativeLayout) this.findViewById(R.id.layout_right_content);
        layout_blank_view = (LinearLayout) this.findViewById(R.id.layout_blank_view);
        layout_img_right2 = (ImageView) this.findViewById(R.id.layout_img_right2);
        layout_right_view = (LinearLayout) this.findViewById(R.id.layout_right_view);
        // Fixed badge and spacing sizes in design units, scaled the same way as the attribute
        // sizes.
        int redDotMargin = AutoUtils.getPercentWidthSize(3);
        int contentMarginRight = AutoUtils.getPercentWidthSize(6);
        int redDotSize = AutoUtils.getPercentWidthSize(8);
        int countTextSize = AutoUtils.getPercentWidthSize(12);
        int countSize = AutoUtils.getPercentWidthSize(20);
        // The row height is always 56 design units, whatever the layout file declares.
        layout_text_image_root.getLayoutParams().height = AutoUtils.getPercentWidthSize(56);
        layout_blank_left.getLayoutParams().width = mTextImageMarginLeft;
        layout_blank_right.getLayoutParams().width = mTextImageMarginRight;
        layout_tv_left_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTitleSize);
        layout_tv_right_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightValueSize);
        layout_tv_right_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightValueSize);
        // The count badge is a square with a side of 20 design units, and its text is 12 units.
        layout_tv_right_red.getLayoutParams().width = countSize;
        layout_tv_right_red.getLayoutParams().height = countSize;
        layout_tv_right_red.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);
        // The background is replaced only when the attribute is set; otherwise the background from
        // the layout file stays.
        if (mTextImageBackground != null) {
            layout_text_image_root.setBackgroundDrawable(mTextImageBackground);
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layout_right_content.getLayoutParams();
        // The 12-unit countTextSize value is reused here as the spacing on the left of the right
        // content.
        layoutParams2.leftMargin = countTextSize;
        layoutParams2.rightMargin = contentMarginRight;
        layout_right_content.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) layout_img_red.getLayoutParams();
        layoutParams3.width = redDotSize;
        layoutParams3.height = redDotSize;
        layoutParams3.leftMargin = redDotMargin;
        layout_img_red.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) layout_img_red_right.getLayoutParams();
        layoutParams4.width = redDotSize;
        layoutParams4.height = redDotSize;
        layoutParams4.rightMargin = redDotMargin;
        layout_img_red_right.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_img_right.getLayoutParams();
        // Both right icons are squares with side mRightImageWH. Their LayoutParams are changed in
        // place before the first layout pass, so the new size is used without calling
        // setLayoutParams.
        layoutParams.height = layoutParams.width = mRightImageWH;

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layout_img_right2.getLayoutParams();
        layoutParams1.height = layoutParams1.width = mRightImageWH;
        // Size, margin and visibility of the left icon change only when an icon is given. Without
        // one, the icon keeps what the layout file declares.
        if (leftIcon != null) {
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) layout_img_icon.getLayoutParams();
            layoutParams5.width = mLeftImageWidth;
            layoutParams5.height = mLeftImageHeight;
            layoutParams5.rightMargin = mLeftImageMarginRight;
            layout_img_icon.setLayoutParams(layoutParams5);
            layout_img_icon.setVisibility(VISIBLE);
            layout_img_icon.setImageDrawable(leftIcon);
        }
        if (rightIcon != null) {
            // mRightImageVisible is applied at the end of initView and overrides this setting.
            layout_right_view.setVisibility(View.VISIBLE);
            layout_img_right.setImageDrawable(rightIcon);
        }
        // Empty or missing strings leave the layout file's text untouched.
        if (!TextUtils.isEmpty(leftTitle)) {
            layout_tv_left_title.setText(leftTitle);
        }
        if (!TextUtils.isEmpty(rightHint)) {
            layout_tv_right_hint.setText(rightHint);
        }
        if (!TextUtils.isEmpty(rightValue)) {
            layout_tv_right_value.setText(rightValue);
        }
        // Shows the count badge only for a positive rightRedTextCount; the default of 0 hides it.
        setUnReadCount(mRightRedTextCount);

        RelativeLayout.LayoutParams layoutParams_right = (RelativeLayout.LayoutParams) layout_tv_right_value.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams_right_hint = (RelativeLayout.LayoutParams) layout_tv_right_hint.getLayoutParams();
        // removeRule only exists from API 17, so on older devices no rule is removed before the
        // new one is added below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams_right.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_right_hint.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (mGravity == Gravity.LEFT) {
            layoutParams_right.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_right_hint.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (mGravity == Gravity.CENTER) {
            layoutParams_right.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams_right_hint.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams_right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_right_hint.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        // These visibilities are applied last, after the branches above, so the attributes have
        // the final say over the red dot and the right icon container.
        layout_img_red_right.setVisibility(mRightImageRedVisible);
        layout_right_view.setVisibility(mRightImageVisible);
        layout_tv_left_title.setTextColor(mLeftColor);
        layout_tv_right_value.setTextColor(mRightColor);
        layout_tv_right_hint.setTextColor(mRightColor);
    }

    /**
     * 设置文本
     *
     * @param leftImageResId
     * @param strTitle
     * @param rightText
     * @param rightImageResId
     * @param listener
     */
    public void initView(int leftImageResId, String strTitle,
                         String rightText, int rightImageResId,
                         OnClickListener listener) {
        // Resource ids of 0 or less mean "leave unchanged", as do empty strings. The listener goes
        // on the root, so the whole row is clickable; passing null keeps any listener set before.
        if (leftImageResId > 0) {
            layout_img_icon.setImageResource(leftImageResId);
        }
        if (rightImageResId > 0) {
            layout_img_right.setImageResource(rightImageResId);
        }
        if (!TextUtils.isEmpty(strTitle)) {
            layout_tv_left_title.setText(strTitle);
        }
        if (!TextUtils.isEmpty(rightText)) {
            layout_tv_right_value.setText(rightText);
        }
        if (listener != null) {
            layout_text_image_root.setOnClickListener(listener);
        }
    }

    /**
     * 获取右边的图标的ImageView
     *
     * @return
     */
    public ImageView getRightImageView2() {
        return layout_img_right2;
    }

    public ImageView getRightImageView() {
        return layout_img_right;
    }

    /**
     * 隐藏右边图标
     */
    public void hideRightIcon() {
        // The null check is on layout_img_right, but both the icon and its container are hidden.
        // setRightImageIcon undoes this.
        if (layout_img_right != null) {
            layout_right_view.setVisibility(GONE);
            layout_img_right.setVisibility(GONE);
        }
    }

    /**
     * 设置背景
     *
     * @param resId
     */
    public void setRightBackground(int resId) {
        layout_text_image_root.setBackgroundResource(resId);
    }

    /**
     * 设置右边根布局的高度
     *
     * @param height
     */
    public void setRightRootHeight(int height) {
        // The new height is written into the existing LayoutParams and is used at the row's next
        // layout pass. It overrides the 56-unit height from initView.
        if (null == layout_text_image_root) {
            return;
        }
        layout_text_image_root.getLayoutParams().height = height;
    }

    /**
     * 设置左边图标
     *
     * @param leftImageResId
     */
    public void setLeftIcon(int leftImageResId) {
        // Ids of 0 or less are ignored. The icon's size and visibility are not changed here, so an
        // icon set this way on a row built without leftImageIcon keeps the layout file's
        // visibility.
        if (leftImageResId > 0) {
            layout_img_icon.setImageResource(leftImageResId);
        }
    }

    /**
     * 设置左边的文字
     *
     * @param strTitle
     */
    public void setLeftTitle(String strTitle) {
        // Empty or null input leaves the current title in place; there is no way to clear it here.
        if (!TextUtils.isEmpty(strTitle)) {
            layout_tv_left_title.setText(strTitle);
        }
    }

    /**
     * 设置左边的文字Html
     *
     * @param strTitle
     */
    public void setLeftHtml(String strTitle) {
        // The title is rendered as HTML through Html.fromHtml. Empty input leaves the current
        // title unchanged.
        if (!TextUtils.isEmpty(strTitle)) {
            layout_tv_left_title.setText(Html.fromHtml(strTitle));
        }
    }

    /**
     * 设置右边提示内容
     *
     * @param rightText
     */
    public void setRightValue(String rightText) {
        // null or "" becomes "", and the hint is visible exactly when the value is empty, so it
        // acts as a placeholder. For example, setRightValue(null) clears the value and shows the
        // hint, and setRightValue("5") hides the hint.
        if (TextUtils.isEmpty(rightText)) {
            rightText = "";
        }
        layout_tv_right_hint.setVisibility(TextUtils.isEmpty(rightText) ? VISIBLE : GONE);
        layout_tv_right_value.setText(rightText);
    }

    /**
     * 设置右边图标
     *
     * @param rightImageResId
     */
    public void setRightImageIcon(int rightImageResId) {
        // The icon and its container are made visible together. This undoes hideRightIcon and a
        // rightImageVisible attribute of GONE.
        layout_img_right.setImageResource(rightImageResId);
        layout_img_right.setVisibility(VISIBLE);
        layout_right_view.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边提示内容
     *
     * @param rightText
     */
    public void setRightHtml(String rightText) {
        // Unlike setRightValue, this leaves the hint's visibility alone and ignores empty input,
        // so it cannot clear the value.
        if (!TextUtils.isEmpty(rightText)) {
            layout_tv_right_value.setText(Html.fromHtml(rightText));
        }
    }

    /**
     * 设置提示内容颜色
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        // Only the value text changes color; the hint keeps the color applied in initView.
        layout_tv_right_value.setTextColor(color);

    }

    /**
     * 设置小红点的显示
     *
     * @param show
     */
    public void setImageRed(boolean show) {
        // Controls layout_img_red, the dot that initView gives a left margin. layout_img_red_right
        // is set only from the rightImageRedVisible attribute.
        layout_img_red.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 显示小红点
     */
    public void showImageRed() {
        layout_img_red.setVisibility(VISIBLE);
    }

    /**
     * 隐藏小红点
     */
    public void hideImageRed() {
        layout_img_red.setVisibility(GONE);
    }

    /**
     * 设置文本红点文字
     *
     * @param text
     */
    public void setTextRed(String text) {
        // This overload sets the badge text; the boolean overload below sets its visibility, so
        // showing text needs both calls.
        layout_tv_red.setText(text);
    }

    /**
     * 设置提示文字的显示
     *
     * @param show
     */
    public void setTextRed(boolean show) {
        layout_tv_red.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 隐藏提示文字
     */
    public void hideTextRed() {
        layout_tv_red.setVisibility(GONE);
    }

    /**
     * 设置提示文字的大小
     *
     * @param textRedSize
     */
    public void setTextRedSize(float textRedSize) {
        // The size is in raw pixels and is not scaled by AutoUtils, unlike every other size in
        // this class.
        layout_tv_red.setTextSize(TypedValue.COMPLEX_UNIT_PX, textRedSize);
    }

    /**
     * 清除右边提示
     */
    public void clearRightValue() {
        // The hint's visibility is not updated here, so it stays as it was; setRightValue("")
        // clears the value and also shows the hint.
        layout_tv_right_value.setText("");
    }

    /**
     * 获取提示内容
     *
     * @return
     */
    public String getRightValue() {
        // The text is trimmed, so a value of spaces returns "". After setRightHtml the result is
        // the plain text of the rendered HTML.
        return layout_tv_right_value.getText().toString().trim();
    }


    /**
     * 设置未读总数量,可以隐藏
     *
     * @param unReadCount
     */
    public void setUnReadCount(int unReadCount) {
        // The field tracks the last count passed in. A count of zero or less hides the badge; any
        // positive count is shown in full with no upper cap, so 150 shows "150" inside the fixed
        // square.
        mRightRedTextCount = unReadCount;
        if (mRightRedTextCount > 0) {
            layout_tv_right_red.setVisibility(VISIBLE);
            layout_tv_right_red.setText(String.valueOf(mRightRedTextCount));
        } else {
            layout_tv_right_red.setVisibility(GONE);
        }
    }

    /**
     * 获取左边的图标
     *
     * @return
     */
    public ImageView getLayoutImgIcon() {
        return layout_img_icon;
    }

    public LinearLayout getBlankView() {
        return layout_blank_view;
    }

    /**
     * 获取ＴextView 右边的
     *
     * @return
     */
    public TextView getRightValueTextView() {
        return layout_tv_right_value;
    }

    /**
     * 获取左边标题的ＴextView
     *
     * @return
     */
    public TextView getRightTitleTextView() {
        // Returns the left title TextView.
        return layout_tv_left_title;
    }

    /**
     * Carries the four values that initView(int, String, String, int, OnClickListener) takes. The
     * icon fields are drawable resource ids, and that method skips ids of 0 or less.
     */
    public static class NormalTextImageInfo {
        public int leftIcon;
        public String leftTitle;
        public String rightValue;
        public int rightIcon;

        public NormalTextImageInfo(int leftIcon, String leftTitle, String rightValue,
                                   int rightIcon) {
            this.leftIcon = leftIcon;
            this.leftTitle = leftTitle;
            this.rightValue = rightValue;
            this.rightIcon = rightIcon;
        }
    }

}
