/*
 * Shows a title, an attribute text and a price from an inflated layout, all drawn at one text
 * size. XML attributes supply the texts, colours, background and size. init copies them into
 * fields and inflates the layout, and initView then pushes them into the three TextViews. Each
 * setter replaces one text afterwards and keeps the matching field in step.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.zhy.autolayout.utils.AutoUtils;

public class NormalPriceView extends RelativeLayout {

    private Context mContext;

    private String mTitle, mAttrName, mPriceValue;
    private Drawable mBackground;
    private int mTitleColor, mAttrColor, mPriceColor;
    private int mTextSize = 18;

    private RelativeLayout layout_view_root;
    TextView mLayoutTvName;
    TextView mLayoutTvAttr;
    TextView mLayoutTvPrice;

    {
        // Default colours for the three texts. Instance initializers run after the RelativeLayout
        // constructor, so getResources is available here. init keeps these colours unless the XML
        // overrides them.
        mTitleColor = getResources().getColor(R.color.color_font_dark_gray);
        mAttrColor = getResources().getColor(R.color.color_font_light_gray);
        mPriceColor = getResources().getColor(R.color.color_font_dark_gray);
    }

    public NormalPriceView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        // defStyle is passed as the default style attribute, so a theme style can supply these
        // values when the XML tag does not.
        final TypedArray typedArray =
                this.mContext.obtainStyledAttributes(attrs, R.styleable.NormalPriceView, defStyle, 0);

        mBackground = typedArray.getDrawable(
                R.styleable.NormalPriceView_priceViewBackground);

        mTitle = typedArray.getString(
                R.styleable.NormalPriceView_priceViewTitle);
        mTitleColor = typedArray.getColor(
                R.styleable.NormalPriceView_priceViewTitleColor, mTitleColor);

        mAttrName = typedArray.getString(
                R.styleable.NormalPriceView_priceViewAttr);
        mAttrColor = typedArray.getColor(
                R.styleable.NormalPriceView_priceViewAttrColor, mAttrColor);

        mPriceValue = typedArray.getString(
                R.styleable.NormalPriceView_priceViewPrice);
        mPriceColor = typedArray.getColor(
                R.styleable.NormalPriceView_priceViewPriceColor, mPriceColor);

        // Read with getInt, so the size is a plain integer in design units. It is used for all
        // three texts.
        mTextSize = typedArray.getInt(
                R.styleable.NormalPriceView_priceViewTextSize, mTextSize);

        typedArray.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.layout_normal_price_view, this);

        initView();
    }

    private void initView() {
        layout_view_root = (RelativeLayout) findViewById(R.id.layout_view_root);
        mLayoutTvName = (TextView) findViewById(R.id.layout_tv_name);
        mLayoutTvAttr = (TextView) findViewById(R.id.layout_tv_attr);
        mLayoutTvPrice = (TextView) findViewById(R.id.layout_tv_price);

        // Without a background attribute the layout's own background stays.
        if (mBackground != null) {
            layout_view_root.setBackgroundDrawable(mBackground);
        }

        mLayoutTvName.setTextColor(mTitleColor);
        mLayoutTvAttr.setTextColor(mAttrColor);
        mLayoutTvPrice.setTextColor(mPriceColor);

        // An empty or missing text leaves whatever the layout provides.
        if (!TextUtils.isEmpty(mTitle)) {
            mLayoutTvName.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mAttrName)) {
            mLayoutTvAttr.setText(mAttrName);
        }

        if (!TextUtils.isEmpty(mPriceValue)) {
            mLayoutTvPrice.setText(mPriceValue);
        }

        // After this line mTextSize holds pixels, not design units. The px unit below keeps them
        // from being scaled again as sp.
        mTextSize = AutoUtils.getPercentWidthSize(mTextSize);
        mLayoutTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mLayoutTvAttr.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mLayoutTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

    }

    /**
     * The setters assign without the emptiness check used during inflation, so an empty string
     * clears the text.
     */
    public void setPriceTitle(String mTitle) {
        this.mTitle = mTitle;
        mLayoutTvName.setText(mTitle);
    }

    public void setPriceAttr(String attr) {
        this.mAttrName = attr;
        mLayoutTvAttr.setText(mAttrName);
    }

    public void setPriceValue(String value) {
        this.mPriceValue = value;
        mLayoutTvPrice.setText(mPriceValue);
    }
}
