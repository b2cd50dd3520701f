/*
 * A CoordinatorLayout behaviour that shows or hides a FloatingActionButton according to the
 * direction of vertical nested scrolling.
 */
package com.belreria.library.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * fab隐藏和出现的动画
 */
public class ScrollAwareFABBehaviorDefault extends FloatingActionButton.Behavior {

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create this behaviour from a
     * layout attribute; nothing is read from the arguments.
     */
    public ScrollAwareFABBehaviorDefault(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting every vertical nested scroll is what makes onNestedScroll below get called.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive consumed distance shows the button and a negative one hides it; the
        // visibility checks skip the call when it is already in that state, and zero changes
        // nothing.
        if (dyConsumed > 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        } else if (dyConsumed < 0 && child.getVisibility() == View.VISIBLE) {
            child.hide();
        }
    }
}
