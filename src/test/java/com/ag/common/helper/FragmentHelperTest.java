/*
 * Checks, under Robolectric, that FragmentHelper keeps a single page in its frame. After three
 * pages are shown, with no idle between the first two, only the last is still added and the back
 * stack holds one entry. Each fragment's tag is expected to be its class name.
 */
package com.ag.common.helper;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.belreria.customer.R;
import com.belreria.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Pages shown one at a time in a screen's fragment frame. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHelperTest {

    public static class PageA extends Fragment {
    }

    public static class PageB extends Fragment {
    }

    public static class PageC extends Fragment {
    }

    /** Two pages shown at once (before the first has been laid down), then a third: only the third stays. */
    @Test
    public void showingAPageDropsEveryUncachedPageBelowIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The frame carries the container id given to FragmentHelper, so its transactions have a
        // view to place pages in.
        frame.setId(R.id.layout_fragment_root);
        activity.setContentView(frame);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentHelper helper = new FragmentHelper(manager, R.id.layout_fragment_root);

        helper.showFragment(new PageA());
        helper.showFragment(new PageB());
        Screen.idle();
        helper.showFragment(new PageC());
        Screen.idle();

        List<String> added = new ArrayList<>();
        // Null entries are skipped and only fragments still added are counted, so removed pages do
        // not appear.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.isAdded()) added.add(fragment.getTag());
        }
        assertEquals(List.of("PageC"), added);
        assertEquals(1, manager.getBackStackEntryCount());
    }
}
