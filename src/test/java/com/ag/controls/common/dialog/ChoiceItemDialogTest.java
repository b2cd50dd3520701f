/*
 * Checks how ChoiceItemDialog fills its list rows, marks the current item and reports a tapped
 * row. Each test shows the dialog in a Robolectric activity and idles the main looper so the
 * ListView lays out its rows, then reads the row views directly.
 */
package com.ag.controls.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** QuickAdapter rows as ChoiceItemDialog binds them: title, checked mark on the current item, no divider under the last row. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceItemDialogTest {

    @Test
    public void rowsAreBoundAndATapReportsTheItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // The second argument picks the current item by id, not by position: the item with id 2
        // ("女") sits at position 1, and that is the row asserted to carry the checked mark.
        ChoiceItemDialog dialog = new ChoiceItemDialog(activity, 2);
        dialog.setDialogListener(item -> picked.add(item.name));
        // The first image is the current item's mark and the second is every other row's, as the
        // expected list (null_pic, photo_add, null_pic) shows.
        dialog.setItemImg(R.mipmap.photo_add, R.mipmap.null_pic);
        dialog.show();
        // The data arrives after show(), so the dialog must refresh a list that is already on
        // screen.
        dialog.addData(Arrays.asList(new ChoiceItemDialog.ChoiceItem(1, "男"),
                new ChoiceItemDialog.ChoiceItem(2, "女"), new ChoiceItemDialog.ChoiceItem(3, "保密")));
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) dialog.findViewById(R.id.layout_listView);
        assertEquals(3, list.getChildCount());
        int[] marks = new int[3];
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            marks[i] = shadowOf(((ImageView) row.findViewById(R.id.item_img)).getDrawable()).getCreatedFromResId();
            // Of the three rows, only the last (index 2) hides its divider line; the rows above it
            // keep theirs.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, row.findViewById(R.id.item_tv_line).getVisibility());
        }
        assertEquals("女", ((TextView) list.getChildAt(1).findViewById(R.id.item_tv_title)).getText().toString());
        assertEquals(Arrays.asList(R.mipmap.null_pic, R.mipmap.photo_add, R.mipmap.null_pic),
                Arrays.asList(marks[0], marks[1], marks[2]));

        // A tap on position 2 must hand "保密" to the listener and dismiss the dialog in the same
        // step.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(Arrays.asList("保密"), picked);
        assertFalse(dialog.isShowing());
    }

    /** Items given before show() are listed; with only a checked mark, a reused row shows none for another item. */
    @Test
    public void itemsGivenBeforeShowAreListedAndAReusedRowDropsTheMark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChoiceItemDialog dialog = new ChoiceItemDialog(activity, 2);
        // An image id of 0 for the other rows is expected to leave them with no drawable at all.
        dialog.setItemImg(R.mipmap.photo_add, 0);
        dialog.addData(Arrays.asList(new ChoiceItemDialog.ChoiceItem(1, "男"), new ChoiceItemDialog.ChoiceItem(2, "女")));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) dialog.findViewById(R.id.layout_listView);
        assertEquals(2, list.getChildCount());
        // Binding position 1 first gives a row that carries the checked mark.
        View checkedRow = list.getAdapter().getView(1, null, list);
        // Passing that row back as convertView for position 0 checks that binding clears the stale
        // mark rather than leaving it in place.
        View reused = list.getAdapter().getView(0, checkedRow, list);
        assertNull(((ImageView) reused.findViewById(R.id.item_img)).getDrawable());
    }
}
