/*
 * Renders a search hint bar from an inflated layout: a search icon and a hint text over an
 * optional background. init reads the background, hint text, icon and text size from XML, then
 * inflates the layout. initView applies each value only when it was given, so the layout's own
 * defaults show otherwise. There are no setters, so the look is fixed once construction finishes.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.zhy.autolayout.utils.AutoUtils;

public class NormalSearchTipView extends RelativeLayout {

    private Context mContext;
    /**
     * Text size in design units, 16 when the XML gives none. initView replaces it with the pixel
     * value.
     */
    private int mTextSize = 16;
    private String mTooltip;
    private Drawable mBackground, mSearchIcon;

    private RelativeLayout layout_view_root;
    private LinearLayout layout_search_view;
    private ImageView layout_img_search_icon;
    private TextView layout_tv_search_title;

    public NormalSearchTipView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalSearchTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalSearchTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        // defStyle lets a theme style supply these attributes when the tag leaves them out.
        final TypedArray a = this.mContext.obtainStyledAttributes(attrs, R.styleable.NormalSearchTipView, defStyle, 0);

        mBackground = a.getDrawable(R.styleable.NormalSearchTipView_searchTipViewBackground);
        mTooltip = a.getString(R.styleable.NormalSearchTipView_searchTipViewTooltip);
        mTextSize = a.getInt(R.styleable.NormalSearchTipView_searchTipViewTextSize, mTextSize);
        mSearchIcon = a.getDrawable(R.styleable.NormalSearchTipView_searchTipViewIcon);

        a.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(R.layout.layout_normal_search_tipview, this);

        initView();
    }

    private void initView() {
        layout_view_root = (RelativeLayout) findViewById(R.id.layout_search_view_root);
        layout_search_view = (LinearLayout) findViewById(R.id.layout_search_view_content);
        layout_img_search_icon = (ImageView) findViewById(R.id.layout_img_search_icon);
        layout_tv_search_title = (TextView) findViewById(R.id.layout_tv_search_title);

        // The background, icon and tooltip each replace the layout's version only when supplied.
        if (mBackground != null) {
            layout_view_root.setBackgroundDrawable(mBackground);
        }

        if (mSearchIcon != null) {
            layout_img_search_icon.setImageDrawable(mSearchIcon);
        }

        if (!TextUtils.isEmpty(mTooltip)) {
            layout_tv_search_title.setText(mTooltip);
        }

        // Converted to pixels for this screen width, then set in px so it is not scaled again as
        // sp.
        mTextSize = AutoUtils.getPercentWidthSize(mTextSize);
        layout_tv_search_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }
}
