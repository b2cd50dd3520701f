package com.belreria.customer.ui.usercenter.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.pullrefreshview.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens the order screens, reaches the laid-out rows of their lists and taps past their double-tap guard. */
public final class Rows {
    /**
     * Kept in opening order, so closeAll() can destroy the screens in reverse.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Rows() {
    }

    /** Opens a screen the way the app does (extras under "Key_Bundle"); closeAll() closes it. */
    public static <A extends Activity> A open(Class<A> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // With null extras the intent carries no "Key_Bundle" extra at all.
        if (extras != null) intent.putExtra(BundleHelper.Key_Bundle, extras);
        return open(cls, intent);
    }

    public static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup() runs create, start and resume and makes the window visible; the idle below then
        // runs what those steps posted to the main looper.
        ActivityController<A> screen = Robolectric.buildActivity(cls, intent).setup();
        opened.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Closes what open() opened, so their screens leave the EventBus, which outlives the test. */
    public static void closeAll() {
        // Newest first, so a screen opened from another one is destroyed before its opener.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    /** The list inside a pull-to-refresh view. */
    public static ListView list(View screenRoot, int id) {
        // The view under id must be a PullToRefreshBase, or this throws ClassCastException.
        return (ListView) ((PullToRefreshBase<?>) screenRoot.findViewById(id)).getRefreshableView();
    }

    /** The shown row for data position {@code position} (headers skipped). */
    public static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts laid-out rows from the first visible one, headers included. With one
        // header and the first visible position 0, data position 2 is child 3. A row scrolled out
        // of view gives null.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Row {@code position} of the nested list {@code id} inside {@code parentRow}. */
    public static View inner(View parentRow, int id, int position) {
        // No idle here, so the nested list must already be laid out.
        return ((ListView) parentRow.findViewById(id)).getChildAt(position);
    }

    /** Like Screen.until, but lets the main looper's clock run too (for delayed first loads). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper clock by 50 ms and sleeps 5 ms. It gives up after 10 s of
        // real time, not looper time.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("condition not met in 10 s");
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the given views, space-joined. */
    public static String texts(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        // A space goes only between texts: "a" and "b" give "a b".
        for (int id : ids) out.append(out.length() > 0 ? " " : "").append(text(root, id));
        return out.toString();
    }

    /** A tap a second after the last one, so NoDoubleClickListener lets it through. */
    public static void tap(View root, int id) {
        // Also runs everything posted to the looper within that second, before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(id).performClick();
    }
}
