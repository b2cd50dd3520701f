package com.belreria.customer.ui.usercenter.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshBase;

import java.time.Duration;

/** Reaches the laid-out rows of the order screens' lists and taps past their double-tap guard. */
public final class Rows {
    private Rows() {
    }

    /** The list inside a pull-to-refresh view. */
    public static ListView list(View screenRoot, int id) {
        return (ListView) ((PullToRefreshBase<?>) screenRoot.findViewById(id)).getRefreshableView();
    }

    /** The shown row for data position {@code position} (headers skipped). */
    public static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Row {@code position} of the nested list {@code id} inside {@code parentRow}. */
    public static View inner(View parentRow, int id, int position) {
        return ((ListView) parentRow.findViewById(id)).getChildAt(position);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap a second after the last one, so NoDoubleClickListener lets it through. */
    public static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(id).performClick();
    }
}
