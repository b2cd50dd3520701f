/*
 * A touch listener that keeps a scrollable EditText's vertical drags from being taken by its
 * scrolling parent, by asking the parent not to intercept while the text can still scroll.
 */
package com.belreria.library.widgets;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SolveEditTextScrollClashListener implements View.OnTouchListener {

    private EditText editText;


    public SolveEditTextScrollClashListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //防止 EditText 的滚动和 scrollView 的滚动冲突
        if (v.getId() == this.editText.getId()) {
            // Only touches on the view whose id matches the stored EditText are handled, and the
            // parent is released again on ACTION_UP.
            if (canVerticalScroll(this.editText)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Returning false lets the EditText still receive and handle the event itself.
        return false;
    }

    //EditText竖直方向是否可以滚动
    private boolean canVerticalScroll(EditText editText) {
        final int scrollY = editText.getScrollY();
        final int scrollRange = editText.getLayout().getHeight();
        final int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // The height of text hidden beyond the box. For example, with a layout of 500, a view of
        // 300 and paddings of 20 and 20, the extent is 260 and the difference 240, so scrollY 0
        // gives 0 < 239 and the method returns true.
        final int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
