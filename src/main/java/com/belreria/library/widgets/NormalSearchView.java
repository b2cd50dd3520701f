/*
 * A search bar view built from an inflated layout. It reads styled XML attributes, wires up the
 * back, clear, search-text and right-image controls, and turns a search request into a trimmed
 * string handed to an ISearchListener. A search request comes from either the text button or the
 * keyboard's search or Enter key. init copies the attributes into fields before initView applies
 * them, so hint, icon, colour and right-side type come from XML or from the setters called
 * afterwards. The public setters change child views directly; those that check for null do nothing
 * if called before the layout has been inflated.
 */
package com.belreria.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.createview.ISearchListener;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.Toast;
import com.belreria.library.R;

public class NormalSearchView extends RelativeLayout { //普通样式的搜索栏，自定义View


    /**
     * Kept for the back button, which casts it to Activity, and for the empty-search toast.
     */
    private Context mContext;

    private String mSearchTooltip;
    private Drawable mSearchImageIcon;
    private int mSearchButtonColor = Color.GRAY;
    /**
     * Read from the searchType attribute with default 0; 1 shows the right text button, 2 shows
     * the right image, and any other value leaves the right area as the layout defines it.
     */
    private int mSearchType;
    /**
     * When null or empty, an empty search is not blocked and an empty string reaches the listener.
     */
    private String mSearchNullTooltip;


    private ISearchListener iSearchListener; //搜索监听

    private RelativeLayout layout_search_view_root;
    private ImageView layout_img_back;
    private EditText layout_et_search;
    private ImageView layout_img_search_close;
    private TextView layout_tv_search;
    private RelativeLayout layout_button_right;
    private ImageView layout_img_right;
    private TextView layout_tv_unread_count;

    public NormalSearchView(Context context) {
        super(context);

        // All three constructors funnel into init; a null attribute set leaves every field at its
        // default.
        init(context, null, 0);
    }

    public NormalSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    public NormalSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        mContext = context;

        // 获取样式里面的属性
        final TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NormalSearchView, defStyle, 0);

        // defStyle is passed as the default style attribute, so a theme attribute can supply these
        // values; the colour falls back to the field's gray.
        mSearchTooltip = a.getString(R.styleable.NormalSearchView_searchTooltip);
        mSearchImageIcon = a.getDrawable(R.styleable.NormalSearchView_searchImageIcon);
        mSearchButtonColor = a.getColor(R.styleable.NormalSearchView_searchButtonColor, mSearchButtonColor);
        mSearchType = a.getInt(R.styleable.NormalSearchView_searchType, 0);

        mSearchNullTooltip = a.getString(R.styleable.NormalSearchView_searchNullTooltip);

        // Recycled before inflating, once every value has been copied out.
        a.recycle();

        // 创建View
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this view as root attaches the layout's children here, which is what lets
        // findViewById in initView find them.
        inflater.inflate(R.layout.layout_normal_search_view, this);
        initView();
    }


    /**
     * 初始化View
     */
    private void initView() {

        layout_search_view_root = (RelativeLayout) findViewById(R.id.layout_search_view_root);
        layout_img_back = (ImageView) findViewById(R.id.layout_img_back);
        layout_et_search = (EditText) findViewById(R.id.layout_et_search);
        layout_img_search_close = (ImageView) findViewById(R.id.layout_img_search_close);
        layout_tv_search = (TextView) findViewById(R.id.layout_tv_search);
        layout_img_right = (ImageView) findViewById(R.id.layout_img_right);
        layout_tv_unread_count = (TextView) findViewById(R.id.layout_tv_unread_count);

        // An empty or missing hint attribute leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(mSearchTooltip)) {
            layout_et_search.setHint(mSearchTooltip);
        }

        if (mSearchImageIcon != null) {
            layout_img_right.setImageDrawable(mSearchImageIcon);
        }

        layout_tv_search.setTextColor(mSearchButtonColor);

        // Must be found before the switch below makes it visible.
        layout_button_right = (RelativeLayout) findViewById(R.id.layout_button_right);

        switch (mSearchType) { //搜索栏右侧显示的类型
            case 1:
                layout_button_right.setVisibility(View.VISIBLE);
                layout_tv_search.setVisibility(View.VISIBLE);
                break;
            case 2:
                layout_button_right.setVisibility(View.VISIBLE);
                layout_img_right.setVisibility(View.VISIBLE);
                break;
        }


        layout_img_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Requires the context to be an Activity; any other context throws a
                // ClassCastException at this cast.
                KeyboardUtils.hideKeyboard((Activity) mContext);
                ActivityHelper.getInstance().finishActivity();
            }
        });

        layout_tv_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getSearchContent();
            }
        });

        // Makes the keyboard show a search action, which the listener below turns into a search.
        layout_et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        layout_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || //搜索或者Enter
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Returns true after the empty-search toast, so that action counts as
                    // consumed; after a real search it returns false, leaving the key to its
                    // default handling.
                    return getSearchContent();

                }

                return false;
            }
        });


        layout_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the field does not
                // shift as text comes and goes.
                if (s != null && s.length() > 0) { //输入框输入了内容，显示搜索内容关闭按钮
                    layout_img_search_close.setVisibility(VISIBLE);
                } else {
                    layout_img_search_close.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //搜索内容关闭按钮
        layout_img_search_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty sequence, which hides this
                // button again.
                layout_et_search.setText("");
            }
        });


    }

    /**
     * Shared by the text button and the keyboard action and synchronized on this view; returns
     * true only when the empty-input toast was shown.
     */
    private synchronized boolean getSearchContent() { //获取搜索内容

        // Trimmed, so input of only spaces counts as empty: "  " becomes "".
        String content = layout_et_search.getText().toString().trim();

        //搜索内容为空，并且搜索内容为空提示消息不为空，显示为空提示
        if (TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(mSearchNullTooltip)) {
            Toast.ToastMessage(mContext.getApplicationContext(), mSearchNullTooltip);

            return true;
        }

        KeyboardUtils.hideKeyboard(mContext, layout_et_search); //隐藏软键盘

        // With no listener set, a search only hides the keyboard.
        if (iSearchListener != null)
            iSearchListener.onSearchContent(content); //返回搜索内容到监听中

        return false;
    }


    public void setISearchListener(ISearchListener iSearchListener) {
        this.iSearchListener = iSearchListener;
    }

    /**
     * Routes the touch listener to the input field instead of this layout, so a listener such as
     * SolveEditTextScrollClashListener fits here; calls made before the field is found are
     * dropped.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        if (layout_et_search == null) {
            return;
        }
        layout_et_search.setOnTouchListener(onTouchListener);
    }


    //显示消息数据和设置隐藏
    public void setRedText(int number) {
        // Zero or less hides the badge; larger counts are capped for display, so 150 shows "99"
        // and 7 shows "7".
        if (number <= 0) {
            layout_tv_unread_count.setText("");
            layout_tv_unread_count.setVisibility(GONE);
        } else {
            layout_tv_unread_count.setVisibility(VISIBLE);
            if (number > 99) {
                number = 99;
            }
            layout_tv_unread_count.setText(String.valueOf(number));
        }
    }


    public void setImageClickListener(OnClickListener onClickListener) {
        // Replaces any click listener on the right image; the image is only made visible when
        // searchType is 2.
        layout_img_right.setOnClickListener(onClickListener);
    }


    public void setSearchHintText(String hintText) {
        // Null or empty hints are ignored, so the current hint stays.
        if (!TextUtils.isEmpty(hintText)) {
            layout_et_search.setHint(hintText);
        }
    }

    public void setSearchText(String text) {
        // Null or empty text is ignored, so this cannot clear the field; the cursor is placed
        // after the last character.
        if (!TextUtils.isEmpty(text)) {
            layout_et_search.setText(text);
            layout_et_search.setSelection(text.length());
        }
    }

    public void setSearchNullTooltip(String text) {
        // Takes effect on the next search; null or empty turns the empty-search toast off.
        mSearchNullTooltip = text;
    }

    //隐藏返回按钮图片
    public void hideImageBack() {
        if (layout_img_back == null) {
            return;
        }
        layout_img_back.setVisibility(GONE);
    }

    //设置返回按钮图片
    public void setImageBack(int imageRes) {
        if (layout_img_back == null) {
            return;
        }
        layout_img_back.setImageResource(imageRes);
    }

    //设置返回按钮图片样式和监听
    public void setImageBack(int imageRes, OnClickListener onClickListener) {
        if (layout_img_back == null) {
            return;
        }
        layout_img_back.setImageResource(imageRes);
        // Replaces the listener set in initView, so the back button no longer hides the keyboard
        // or calls finishActivity.
        layout_img_back.setOnClickListener(onClickListener);
    }

    //设置搜索框右侧字体颜色
    public void setSearchRightColor(int color) {
        if (layout_tv_search == null) {
            return;
        }
        layout_tv_search.setTextColor(color);
    }

    //设置搜索框右侧Text和监听
    public void setSearchClick(String text, OnClickListener onClickListener) {
        if (layout_tv_search == null) {
            return;
        }
        layout_tv_search.setText(text);
        // Replaces the listener set in initView, so a tap no longer runs getSearchContent;
        // keyboard searches still do.
        layout_tv_search.setOnClickListener(onClickListener);
    }

    //设置背景
    public void setSearchBackground(int drawableRes) {
        if (layout_search_view_root != null) {
            layout_search_view_root.setBackgroundResource(drawableRes);
        }
    }

    //设置搜索框的可用性
    public void setSearchEnable(boolean enable) {
        layout_et_search.setEnabled(enable);
    }


    //设置搜索框的监听
    public void setSearchEditClick(OnClickListener onClickListener) {
        layout_et_search.setOnClickListener(onClickListener);
    }


    //获取搜索框里面的内容
    public String getSearchValue() {
        // Returns null only before the input field has been found; otherwise it returns the
        // trimmed text, possibly empty.
        if (layout_et_search == null) {
            return null;
        }
        return layout_et_search.getText().toString().trim();
    }

    //获得搜索栏的输入框EditText
    public EditText getSearchEditText() {
        // Changes made directly on this field still pass through the text watcher and editor
        // listener set in initView.
        return layout_et_search;
    }

    //设置是否显示搜索栏的清空按钮
    public void setImageSearchClose() {
        // Applies the same rule as the text watcher to the untrimmed text, so spaces alone still
        // show the button.
        if (!TextUtils.isEmpty(layout_et_search.getText().toString())) {
            layout_img_search_close.setVisibility(VISIBLE);
        } else {
            layout_img_search_close.setVisibility(INVISIBLE);
        }
    }

    //设置输入类型
    public void setInputType(int inputType) {
        layout_et_search.setInputType(inputType);
    }


}
