/*
 * A title bar view: it reads its styled attributes, inflates its layout into itself, scales each
 * child with AutoUtils and then applies the attribute values. Constructors call init, which stores
 * the attributes in fields and then calls initView, so the fields must be filled before initView
 * runs. The public setters afterwards act directly on the child views and leave the stored
 * m-fields unchanged. The right icons, the right text and the dot get their starting visibility
 * from the layout, and attributes or setters only ever switch the icons and text to visible, apart
 * from the explicit show, hide and visibility methods.
 */
package com.ag.controls.normalview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.R;
import com.zhy.autolayout.utils.AutoUtils;

public class NormalTitleView extends RelativeLayout
{

	private ImageView layout_title_back;
	private TextView layout_title_subject;
	private ImageView layout_title_dot;
	private ImageView layout_title_right;
	private ImageView layout_title_right_2;
	private TextView layout_title_ok;
	private View layout_title_line;

	private RelativeLayout layout_content;

	private Drawable mTitleBackground;
	private String mTitleName;

	private Drawable mTitleLeftIcon;
	private Drawable mTitleRightIcon;
	private Drawable mTitleRightIcon2;

	private int mTitleRightColor;
	/**
	 * Field initializers run after super() returns, so getResources() already works here. This
	 * dark gray is the fallback that init passes to getColor when titleColor is not set.
	 */
	private int mTitleColor = getResources().getColor(
			R.color.color_font_dark_gray);

	private String mTitleRightText;

	private RelativeLayout layout_title_view_root;
	private Context mContext;

	/**
	 * Passed unchanged to setVisibility, so the attribute must hold one of the View visibility
	 * values. It defaults to View.VISIBLE.
	 */
	private int mTitleBottomLineVisible;

	public NormalTitleView(Context context)
	{
		super(context);
		// With null attrs every read in init returns its fallback: null drawables and strings, the
		// field defaults for colors, and VISIBLE for the line.
		init(context, null, 0);
	}

	public NormalTitleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs, 0);
	}

	public NormalTitleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle)
	{
		this.mContext = context;
		// defStyle is used as the default style attribute; no default style resource is given.
		final TypedArray a = mContext.obtainStyledAttributes(attrs,
				R.styleable.NormalTitleView, defStyle, 0);

		mTitleBackground = a.getDrawable(
				R.styleable.NormalTitleView_titleBackground);
		mTitleName = a.getString(R.styleable.NormalTitleView_titleName);
		mTitleRightText = a
				.getString(R.styleable.NormalTitleView_titleRightText);
		mTitleColor = a.getColor(R.styleable.NormalTitleView_titleColor,
				mTitleColor);

		mTitleRightIcon = a
				.getDrawable(R.styleable.NormalTitleView_titleRightIcon);
		mTitleRightIcon2 = a
				.getDrawable(R.styleable.NormalTitleView_titleRightIcon2);
		// mTitleRightColor has no initializer, so without titleRightColor it stays 0 (not applied).
		mTitleRightColor = a.getColor(
				R.styleable.NormalTitleView_titleRightColor, mTitleRightColor);

		mTitleLeftIcon = a
				.getDrawable(R.styleable.NormalTitleView_titleLeftIcon);
		mTitleBottomLineVisible = a.getInt(
				R.styleable.NormalTitleView_titleBottomLineVisible, View.VISIBLE);

		// All values are copied into fields before this, because the TypedArray must not be read
		// after recycle.
		a.recycle();

		// Attaching to this makes the layout's views children of this view, which initView's
		// findViewById calls depend on.
		LayoutInflater.from(mContext).inflate(
				R.layout.layout_normal_title_view, this);
		initView();
	}

	private void initView()
	{
		layout_title_view_root = (RelativeLayout) findViewById(
				R.id.layout_title_view_root);
		layout_title_back = (ImageView) findViewById(R.id.layout_title_back);
		layout_title_subject = (TextView) findViewById(
				R.id.layout_title_subject);
		layout_title_dot = (ImageView) findViewById(R.id.layout_title_dot);
		layout_title_right = (ImageView) findViewById(R.id.layout_title_right);
		layout_title_right_2 = (ImageView) findViewById(
				R.id.layout_title_right_2);
		layout_title_ok = (TextView) findViewById(R.id.layout_title_ok);
		layout_title_line = findViewById(R.id.layout_title_line);

		layout_content = (RelativeLayout) findViewById(R.id.layout_content);

		// AutoUtils.getPercentWidthSize turns each design-size number into pixels for the current
		// screen width, so every size below scales together; for example the title text uses 20
		// design units.
		int line_width = AutoUtils.getPercentWidthSize(1);
		int left_margin = AutoUtils.getPercentWidthSize(4);
		int right_margin = AutoUtils.getPercentWidthSize(6);
		int ok_left_margin = AutoUtils.getPercentWidthSize(8);

		int padding = AutoUtils.getPercentWidthSize(12);

		int dot_right_m = AutoUtils.getPercentWidthSize(14);
		int txt_size = AutoUtils.getPercentWidthSize(18);
		int title_size = AutoUtils.getPercentWidthSize(20);

		int btn_size = AutoUtils.getPercentWidthSize(48);

		// 标题布局
		layout_title_view_root.getLayoutParams().height = AutoUtils
				.getPercentWidthSize(49);
		// 返回按钮
		RelativeLayout.LayoutParams backImageLayout = (RelativeLayout.LayoutParams) layout_title_back
				.getLayoutParams();
		backImageLayout.width = btn_size;
		backImageLayout.height = btn_size;
		layout_title_back.setLayoutParams(backImageLayout);
		layout_title_back.setPadding(padding, padding, padding, padding);
		// 内容布局
		RelativeLayout.LayoutParams tlinearCenter = (RelativeLayout.LayoutParams) layout_content
				.getLayoutParams();
		// The 60-unit margins on both sides keep the centered content clear of the 48-unit back
		// button on the left and the right-hand icons.
		tlinearCenter.leftMargin = AutoUtils.getPercentWidthSize(60);
		tlinearCenter.rightMargin = AutoUtils.getPercentWidthSize(60);
		layout_content.setLayoutParams(tlinearCenter);
		// 标题
		layout_title_subject.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				title_size);

		// 标题后的点
		RelativeLayout.LayoutParams dotLL = (RelativeLayout.LayoutParams) layout_title_dot
				.getLayoutParams();
		dotLL.width = padding;
		dotLL.height = padding;
		dotLL.bottomMargin = dot_right_m;
		dotLL.leftMargin = left_margin;
		layout_title_dot.setLayoutParams(dotLL);
		// 右边的图标布局
		LinearLayout.LayoutParams imgLL = (LinearLayout.LayoutParams) layout_title_right
				.getLayoutParams();
		imgLL.width = btn_size;
		imgLL.height = btn_size;
		imgLL.rightMargin = right_margin;

		layout_title_right.setLayoutParams(imgLL);
		layout_title_right.setPadding(padding, padding, padding, padding);

		// 右边的第二个图标布局
		LinearLayout.LayoutParams imgLL2 = (LinearLayout.LayoutParams) layout_title_right_2
				.getLayoutParams();
		// The second icon is 3 × 12 = 36 units wide with no right padding, so it is narrower than
		// the 48-unit first icon and its image sits against its right edge.
		imgLL2.width = padding * 3;
		imgLL2.height = btn_size;

		layout_title_right_2.setLayoutParams(imgLL2);
		layout_title_right_2.setPadding(padding, padding, 0, padding);

		LinearLayout.LayoutParams txt_ll = (LinearLayout.LayoutParams) layout_title_ok
				.getLayoutParams();
		txt_ll.rightMargin = padding;
		layout_title_ok.setLayoutParams(txt_ll);
		layout_title_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_size);
		layout_title_ok.setPadding(ok_left_margin, 0, ok_left_margin, 0);

		// 底线
		this.layout_title_line.getLayoutParams().height = line_width;

		// Each attribute is applied only if it was set; otherwise whatever the inflated layout
		// defines stays in place.
		if (null != mTitleBackground)
			layout_title_view_root.setBackgroundDrawable(mTitleBackground);
		if (null != mTitleLeftIcon)
			layout_title_back.setImageDrawable(mTitleLeftIcon);
		if (!TextUtils.isEmpty(mTitleName))
			layout_title_subject.setText(mTitleName);
		// An icon given as an attribute is made visible here; without it the layout's own
		// visibility remains.
		if (null != mTitleRightIcon)
		{
			layout_title_right.setVisibility(View.VISIBLE);
			layout_title_right.setImageDrawable(mTitleRightIcon);
		}
		if (null != mTitleRightIcon2)
		{
			layout_title_right_2.setVisibility(View.VISIBLE);
			layout_title_right_2.setImageDrawable(mTitleRightIcon2);
		}

		if (!TextUtils.isEmpty(mTitleRightText))
		{
			layout_title_ok.setVisibility(View.VISIBLE);
			layout_title_ok.setText(mTitleRightText);
		}

		// Always applied, so the title color is either titleColor or the dark gray default, never
		// the layout's color.
		layout_title_subject.setTextColor(mTitleColor);

		// Without titleRightColor the layout's own text color stays (see mTitleRightColor).
		if (0 != mTitleRightColor)
			layout_title_ok.setTextColor(mTitleRightColor);

		this.layout_title_line.setVisibility(this.mTitleBottomLineVisible);
	}

	public void setTitleName(String title)
	{
		layout_title_subject.setText(title);
	}

	public void setTitleColor(int color)
	{
		layout_title_subject.setTextColor(color);
	}

	/**
	 * size is in design units, not pixels: setTitleSize(20) gives the same size as the initial
	 * title.
	 */
	public void setTitleSize(int size)
	{
		layout_title_subject.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AutoUtils.getPercentWidthSize(size));
	}

	public void setTitleSingle(boolean single)
	{
		layout_title_subject.setSingleLine(single);
	}

	/**
	 * Html.fromHtml turns the markup into styled spans, so tags format the title instead of
	 * appearing as text.
	 */
	public void setTitleHtml(String content)
	{
		layout_title_subject.setText(Html.fromHtml(content));
	}

	public void setLeftImage(int res)
	{
		layout_title_back.setImageResource(res);
	}

	public void showLeftImage()
	{
		layout_title_back.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the button's 48-unit slot in the layout, so the rest of the bar does not
	 * shift.
	 */
	public void hideLeftImage()
	{
		layout_title_back.setVisibility(View.INVISIBLE);
	}

	public void setLeftImageClick(OnClickListener l)
	{
		layout_title_back.setOnClickListener(l);
	}

	/**
	 * Takes a View visibility constant directly, unlike setRightTextVisible, which takes a
	 * boolean.
	 */
	public void setRightImageVisible(int visibility)
	{
		this.layout_title_right.setVisibility(visibility);
	}

	public void setRightImage(int res, OnClickListener l)
	{
		setRightImage(res);
		setRightImageClick(l);
	}

	/**
	 * Also makes the icon visible, so a single call is enough even when the layout starts it
	 * hidden.
	 */
	public void setRightImage(int res)
	{
		layout_title_right.setVisibility(View.VISIBLE);
		layout_title_right.setImageResource(res);
	}

	public void setRightImageClick(OnClickListener l)
	{
		layout_title_right.setOnClickListener(l);
	}

	public void setRightImage2(int res)
	{
		layout_title_right_2.setVisibility(View.VISIBLE);
		layout_title_right_2.setImageResource(res);
	}

	public void setRightImageClick2(OnClickListener l)
	{
		layout_title_right_2.setOnClickListener(l);
	}

	public void setRightTextColor(int color)
	{
		layout_title_ok.setTextColor(color);
	}

	/**
	 * Setting text also shows the view; setRightTextVisible(false) uses GONE, which frees its
	 * space in the row.
	 */
	public void setRightText(String content)
	{
		layout_title_ok.setVisibility(View.VISIBLE);
		layout_title_ok.setText(content);
	}

	public void setRightTextVisible(boolean visible)
	{
		layout_title_ok.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setRightTextClick(OnClickListener l)
	{
		layout_title_ok.setOnClickListener(l);
	}

	public void setRightText(String content, OnClickListener l)
	{
		setRightText(content);
		setRightTextClick(l);
	}

	/**
	 * Returns the dot so callers can change it in ways the show and hide methods do not cover.
	 */
	public View getImageDotView()
	{
		return layout_title_dot;
	}

	public void showImageDot()
	{
		layout_title_dot.setVisibility(View.VISIBLE);
	}

	public void hideImageDot()
	{
		layout_title_dot.setVisibility(View.GONE);
	}

	/**
	 * One listener goes on both the title text and the dot, so a tap on either runs the same
	 * action.
	 */
	public void setImageDotClick(OnClickListener l)
	{
		layout_title_subject.setOnClickListener(l);
		layout_title_dot.setOnClickListener(l);
	}

	public void showBottomLine()
	{
		this.layout_title_line.setVisibility(View.VISIBLE);
	}

	public void hideBottomLine()
	{
		this.layout_title_line.setVisibility(View.GONE);
	}

	public ImageView getRightImageView()
	{
		return this.layout_title_right;
	}

	public ImageView getRightImageView2()
	{
		return this.layout_title_right_2;
	}

	/**
	 * This replaces any titleBackground drawable set in init, because the color becomes the root's
	 * background.
	 */
	public void setTitleBackgroundColor(int color)
	{
		layout_title_view_root.setBackgroundColor(color);
	}

	public void setTitleBackgroundResource(int resource)
	{
		layout_title_view_root.setBackgroundResource(resource);
	}
}
