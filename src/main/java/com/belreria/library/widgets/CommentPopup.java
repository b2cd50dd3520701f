/*
 * A bottom-anchored popup for typing a comment. The send button stays disabled and grey while the
 * field is empty. A tap sends the trimmed text to the optional listener and closes the popup. The
 * soft input mode and a keyboard toggle are set up at construction.
 */
package com.belreria.library.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;

/**
 * 评语内容输入
 */
public class CommentPopup extends PopupWindow {

    private EditText layout_et_content;

    private RoundTextView layout_tv_send;

    private Context mContext;

    private View mContentView;

    public CommentPopup(Context context) {
        // Inflates the default comment layout when no content view is given.
        this(context, LayoutInflater.from(context).inflate(R.layout.layout_comment_popup, null));
    }

    public CommentPopup(Context context, View contentView) {
        // Full width and content height, focusable so the EditText can receive typing.
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        mContext = context;
        mContentView = contentView;

        initView();
    }

    private void initView() {

        layout_et_content = (EditText) mContentView.findViewById(R.id.layout_et_content);

        layout_tv_send = (RoundTextView) mContentView.findViewById(R.id.layout_tv_send);

        // Resizes the window for the keyboard so the input and send button stay above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        InputMethodManager manager = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard once, at construction time.
        manager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
        setFocusable(true);

        // Disabled until the first character is typed, which matches the empty starting field.
        layout_tv_send.setEnabled(false);

        layout_et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only an empty field disables the button; whitespace-only text enables it and is
                // caught by the trim in the click handler.
                if (s.length() == 0) {
                    layout_tv_send.setEnabled(false);
                    layout_tv_send.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.ccc));
                } else {
                    layout_tv_send.setEnabled(true);
                    layout_tv_send.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_main_theme));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        layout_tv_send.setOnClickListener(view -> {

            // Text that is blank after trimming is ignored, and the popup stays open.
            String content = layout_et_content.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }

            // The listener is optional, but the popup still closes after a valid send.
            if (mCommentPopupListener != null) {
                mCommentPopupListener.onResult(content);
            }

            dismiss();
        });
    }

    public void setHintText(String value) {
        layout_et_content.setHint(value);
    }

    public void setCommentPopupListener(ICommentPopupListener listener) {

        mCommentPopupListener = listener;
    }

    public void show(View view) {
        // Pinned to the bottom of the window that holds view, with no offset.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface ICommentPopupListener {

        void onResult(String content);
    }

    private ICommentPopupListener mCommentPopupListener;
}
