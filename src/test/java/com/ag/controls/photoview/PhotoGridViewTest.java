/*
 * Checks PhotoGridView's adapter contents and the listener calls it makes, with and without an add
 * slot. The empty string stands for the add slot in the adapter, and every listener callback is
 * written to the shared events log, which the tests read from its end.
 */
package com.ag.controls.photoview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J65, J107: the photo grid of the appraise and feedback forms: its add-slot, taps on photos, deletes, web photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGridViewTest {
    /**
     * Listener calls are logged here in order, for example "add 2" or "select 0 of [a, b, c]".
     */
    private final List<String> events = new ArrayList<>();

    private PhotoGridView grid(boolean canAdd) {
        PhotoGridView grid = new PhotoGridView(Robolectric.setupActivity(Activity.class));
        // With these settings the grid holds at most three photos: three fill it and drop the
        // slot, and with one left onAdd reports 2.
        grid.setPhotoGridView(4, 12, 3, canAdd, false, true);
        grid.setIPhotoGridViewListener(new PhotoGridView.IPhotoGridViewListener() {
            @Override
            public void loadImage(ImageView imageView, String uri) {
                events.add("load " + uri);
            }

            @Override
            public String getHttpThumbImageUrl(String url) {
                // The URL is returned unchanged, so loadImage records the exact address it was
                // given.
                return url;
            }

            @Override
            public void onAdd(int remaining) {
                events.add("add " + remaining);
            }

            @Override
            public void onDelete(String photoUrl) {
            }

            @Override
            public void onSelect(ArrayList<String> list, int index) {
                events.add("select " + index + " of " + list);
            }
        });
        return grid;
    }

    /**
     * The list is read through the adapter, so it includes the "" add slot wherever the adapter
     * places it.
     */
    private static List<String> items(PhotoGridView grid) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            items.add((String) grid.getAdapter().getItem(i));
        }
        return items;
    }

    @Test
    public void aFullGridOpensItsPhotosAndGetsItsSlotBackAfterDeletes() {
        PhotoGridView grid = grid(true);
        // An empty grid that allows adding shows just the slot.
        assertEquals(Collections.singletonList(""), items(grid));
        grid.addPhotos(Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), items(grid));
        // With the grid full, position 0 is the first photo, so a tap selects photo 0 of the
        // three.
        grid.performItemClick(null, 0, 0);
        assertEquals("select 0 of [a, b, c]", events.get(events.size() - 1));

        grid.deletePhoto("b");
        // Deleting one photo from a full grid brings the slot back at the front, ahead of the
        // photos that remain.
        assertEquals(Arrays.asList("", "a", "c"), items(grid));
        grid.addPhoto("b");
        // The list overload removes several photos in one call, leaving only "c".
        grid.deletePhoto(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("", "c"), items(grid));
        grid.performItemClick(null, 0, 0);
        // Position 0 is the slot again, and 2 = three allowed minus the one photo left.
        assertEquals("add 2", events.get(events.size() - 1));
    }

    @Test
    public void aGridWithoutAddingHasNoSlot() {
        PhotoGridView grid = grid(false);
        assertEquals(Collections.emptyList(), items(grid));
        grid.addPhotos(Arrays.asList("a", "b"));
        // Without a slot, position 0 is the first photo.
        grid.performItemClick(null, 0, 0);
        assertEquals("select 0 of [a, b]", events.get(events.size() - 1));
        // After a reset the grid is empty and still has no slot.
        grid.resetPhoto();
        assertEquals(Collections.emptyList(), items(grid));
    }

    @Test
    public void aPhotoOnASecureWebAddressLoadsFromTheWeb() {
        PhotoGridView grid = grid(true);
        grid.addPhoto("https://belreria.example/files/1.jpg");
        // Position 1 is used because the slot takes position 0; the log must then hold exactly one
        // load, with the https address passed through unchanged.
        grid.getAdapter().getView(1, null, grid);
        assertEquals(Collections.singletonList("load https://belreria.example/files/1.jpg"), events);
    }
}
