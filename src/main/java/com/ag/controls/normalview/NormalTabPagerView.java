/*
 * Combines a TabLayout, a divider view and a CustomViewPager inflated from one layout, and styles
 * the tabs with colours from XML. init reads the indicator, normal text and selected text colours,
 * then inflates the layout. initView finds the three children and applies the colours. The
 * children are public fields, so callers reach them directly after construction.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ag.controls.R;
import com.ag.controls.viewpager.CustomViewPager;

/**
 * tab 和 pager画面
 */
public class NormalTabPagerView extends RelativeLayout {

    private Context mContext;
    /**
     * Set from the inflated layout in initView, and non-null after construction when the layout
     * has these ids.
     */
    public TabLayout mTabs;
    public View mLayoutLine;
    public CustomViewPager mPager;

    private int mIndicatorColor;
    private int mNormalTexColor;
    private int mSelectedTextColor;

    public NormalTabPagerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalTabPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalTabPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        final TypedArray a =
                this.mContext.obtainStyledAttributes(attrs, R.styleable.NormalTabPagerView, defStyle, 0);

        // The fallbacks are the fields' initial value 0, so an omitted colour attribute gives the
        // fully transparent colour 0x00000000.
        mIndicatorColor = a.getColor(R.styleable.NormalTabPagerView_tabPagerIndicatorColor, mIndicatorColor);
        mNormalTexColor = a.getColor(R.styleable.NormalTabPagerView_tabPagerNormalTexColor, mNormalTexColor);
        mSelectedTextColor = a.getColor(R.styleable.NormalTabPagerView_tabPagerSelectedTextColor, mSelectedTextColor);

        a.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.layout_tab_pager, this);

        initView();
    }

    private void initView() {
        mTabs = (TabLayout) findViewById(R.id.tabs);
        mLayoutLine = findViewById(R.id.layout_line);
        mPager = (CustomViewPager) findViewById(R.id.pager);

        mTabs.setSelectedTabIndicatorColor(mIndicatorColor);
        // The first colour is for unselected tabs and the second for the selected tab.
        mTabs.setTabTextColors(mNormalTexColor, mSelectedTextColor);
    }
}
