/*
 * An empty-state panel that inflates its own layout of image, title and optional button. The image
 * and title come from XML attributes, and layout defaults are kept when an attribute is absent.
 * The panel starts hidden, and callers toggle the whole panel with showNullDataView and
 * hideNullDataView. Setters change the text, image, alignment and button afterwards.
 */
package com.belreria.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.belreria.library.R;

public class NormalNullDataView extends RelativeLayout {

    private Context mContext;

    // 数据为空的图片
    private Drawable mNullDataImage;

    // 数据为空标题
    private String mNullDataTitle;

    public NormalNullDataView(Context context) {
        super(context);
        // With null attrs the styled attributes come back unset, so the image and title stay as
        // the layout defines them.
        init(context, null, 0);
    }

    public NormalNullDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalNullDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        mContext = context;
        // Reads only the image and title attributes; defStyle is passed through as the default
        // style attribute.
        final TypedArray a = mContext.obtainStyledAttributes(
                attrs, R.styleable.NormalNullDataView, defStyle, 0);
        mNullDataImage = a.getDrawable(R.styleable.NormalNullDataView_nullDataImage);
        mNullDataTitle = a.getString(R.styleable.NormalNullDataView_nullDataTitle);

        // The TypedArray is recycled once both values are copied out.
        a.recycle();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflates with this view as the parent, so the layout's views become children and
        // findViewById below can reach them.
        inflater.inflate(R.layout.layout_normal_null_data_view, this);
        initView();
    }

    private void initView() {
        // The fields set here are declared at the end of the class.
        layout_null_data_view_root = (RelativeLayout) findViewById(R.id.layout_null_data_view_root);

        layout_img_no_data = (ImageView) findViewById(R.id.layout_img_no_data);
        layout_tv_no_data = (TextView) findViewById(R.id.layout_tv_no_data);
        layout_btn_no_data = (Button) findViewById(R.id.layout_btn_no_data);


        // A missing image or an empty title keeps the layout's defaults.
        if (mNullDataImage != null) {
            layout_img_no_data.setImageDrawable(mNullDataImage);
        }

        if (!TextUtils.isEmpty(mNullDataTitle)) {
            layout_tv_no_data.setText(mNullDataTitle);
        }
        // Hidden until a caller decides there is no data to show.
        hideNullDataView();
    }

    /**
     * 设置默认视图数据
     *
     * @param title 提示文字
     * @param image 提示图片
     */
    public void setNullViewData(String title, int image) {

        setNullDataImage(image);
        setNullDataTitle(title);
    }

    /**
     * 设置标题文字
     *
     * @param value
     */
    public void setNullDataTitle(String value) {

        // An empty or null title is ignored, and the previous text stays.
        if (!TextUtils.isEmpty(value)) {
            layout_tv_no_data.setText(value);
        }
    }

    /**
     * 设置提示图片
     *
     * @param resId
     */
    public void setNullDataImage(int resId) {

        layout_img_no_data.setImageResource(resId);
    }

    /**
     * 设置按钮
     *
     * @param text 按钮文字
     */
    public void setNullDataButton(String text, OnClickListener listener) {
        // Both text and listener are required; if either is missing nothing changes, not even the
        // button's visibility.
        if (TextUtils.isEmpty(text) || listener == null) {
            return;
        }
        layout_btn_no_data.setVisibility(VISIBLE);
        layout_btn_no_data.setText(text);
        // Clicks pass through NoDoubleClickListener, whose onNoDoubleClick forwards them to the
        // caller's listener.
        layout_btn_no_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * 设置文字对齐方式
     *
     * @param gravity
     */
    public void setNullDataTitleGravity(int gravity) {

        layout_tv_no_data.setGravity(gravity);
    }

    public void hideNullDataButton() {
        layout_btn_no_data.setVisibility(GONE);
    }

    public void showNullDataButton() {

        layout_btn_no_data.setVisibility(VISIBLE);
    }

    /**
     * Toggles only the root's visibility; the button keeps whatever visibility it was given
     * separately.
     */
    public void showNullDataView() {
        layout_null_data_view_root.setVisibility(VISIBLE);
    }

    public void hideNullDataView() {
        layout_null_data_view_root.setVisibility(GONE);
    }

    private ImageView layout_img_no_data;

    private TextView layout_tv_no_data;

    private Button layout_btn_no_data;

    private RelativeLayout layout_null_data_view_root;
}
