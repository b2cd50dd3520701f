/*
 * Drives the album picker and its preview under Robolectric on a fake media store. setUp creates
 * two empty JPEG files under DCIM/Camera, lists them newest first through MediaStoreProvider and
 * starts the shared ImageLoader once. The open helper then launches AlbumActivity with
 * AlbumOpenParams built by params. Because the album is read off the main thread, each test polls
 * with waitFor until the grid holds the expected count. It then taps cells with tapCell and reads
 * the result the activity sets before it finishes. In the all-images view the first cell is the
 * camera, so two photos give a count of 3.
 */
package com.ag.controls.albumview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ag.controls.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J124-J126: the album picker over the device's images, the camera cell and the preview of the picked photos. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** The device's media store: the images under DCIM/Camera, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so setUp can fill it before Robolectric creates the provider. It is cleared each
         * time, so every test starts from the same two paths.
         */
        static final List<String> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Selection, projection and sort order are ignored: the cursor has only the DATA
            // column and returns paths in list order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String image : images) {
                cursor.addRow(new Object[]{image});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private String a, b;

    @Before
    public void setUp() throws IOException {
        // Marks external storage as mounted, so the storage directory is usable for the files
        // created below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        a = new File(dir, "a.jpg").getPath();
        b = new File(dir, "b.jpg").getPath();
        for (String path : Arrays.asList(a, b)) {
            // The files are left empty, since the tests check paths and counts, not image content.
            new FileOutputStream(path).close();
        }
        MediaStoreProvider.images.clear();
        // b goes first, matching the newest-first order the provider stands for.
        MediaStoreProvider.images.addAll(Arrays.asList(b, a));
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // ImageLoader is a process-wide singleton, and the isInited check keeps it from being
        // initialised twice.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /** Runs the main looper until the condition holds (the album is read on an io thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, about five seconds. Each round runs queued main-thread
        // work, so results posted from the io thread land. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static AlbumOpenParams params(int maxPage) {
        AlbumOpenParams params = new AlbumOpenParams();
        params.mMaxPage = maxPage;
        params.mItemCheckedImage = R.mipmap.photo_add;
        params.mItemUnCheckedImage = R.mipmap.null_pic;
        return params;
    }

    private static ActivityController<AlbumActivity> open(AlbumOpenParams params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        intent.putExtra(AlbumConfig.Album_Object_Key, params);
        // setup takes the activity through create, start and resume, so its views exist when the
        // test reads them.
        return Robolectric.buildActivity(AlbumActivity.class, intent).setup();
    }

    private static void tapCell(GridView grid, int position) {
        // Idling first lets the grid lay out its children. The child index is the adapter position
        // minus the first visible position, so position 1 with nothing scrolled is child 1.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
    }

    @Test
    public void picksPhotosFromAFolderAndSendsThem() throws Exception {
        AlbumActivity activity = open(params(2)).get();
        GridView grid = (GridView) activity.findViewById(R.id.id_gridView);
        // Three cells: the camera cell plus the two photos.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.layout_img_camera).getVisibility());
        // Position 1 is the first photo, b, because the provider lists it first.
        assertEquals(b, grid.getAdapter().getItem(1));

        activity.findViewById(R.id.layout_album).performClick();
        // The folder chooser opens as a popup, and Robolectric hands back the last popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView folders = (ListView) popup.getContentView().findViewById(R.id.id_list_dir);
        shadowOf(Looper.getMainLooper()).idle();
        // One entry covers all images and one covers the Camera directory that holds both files.
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("所有图片", ((ImageFolder) folders.getAdapter().getItem(0)).getName());
        assertEquals("Camera", ((ImageFolder) folders.getAdapter().getItem(1)).getName());
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        // A single folder has no camera cell, so its two photos give a count of 2.
        waitFor(() -> grid.getAdapter().getCount() == 2);

        // With a limit of 2, cells 0 and 1 are picked. The second tap on cell 1 unpicks it and the
        // third picks it again, leaving two.
        tapCell(grid, 0);
        tapCell(grid, 1);
        tapCell(grid, 1);
        tapCell(grid, 1);
        Button send = (Button) activity.findViewById(R.id.layout_btn_send);
        assertEquals("发送(2)", send.getText().toString());
        send.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(AlbumConfig.Get_Image_Success, shadow.getResultCode());
        // Compared as sets, so the order of the two files inside the folder does not matter.
        assertEquals(new HashSet<>(Arrays.asList(a, b)),
                new HashSet<>(shadow.getResultIntent().getStringArrayListExtra(AlbumConfig.Album_Key)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoIsPickedAndPreviewed() throws Exception {
        AlbumActivity activity = open(params(1)).get();
        GridView grid = (GridView) activity.findViewById(R.id.id_gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertTrue(grid.getHeight() > 0);  // no bottom bar with one photo: the grid fills the screen
        // In the all-images view cell 0 is the camera, so this tap asks for a capture instead of
        // picking.
        tapCell(grid, 0);

        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file sits under an AlbumTest directory, with a name made of digits and
        // underscores.
        assertTrue(output.getPath().matches(".*/AlbumTest/[0-9_]+\\.jpg"));
        // Feeds a successful capture back as if the camera app had returned.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        // The new photo goes in right after the camera cell, ahead of b and a.
        assertEquals(output.getPath(), grid.getAdapter().getItem(1));
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        AlbumPreviewParams previewParams = preview.getParcelableExtra(AlbumConfig.Album_Object_Key);
        // With a limit of 1 the capture is the pick, and the preview opens with only that photo.
        assertEquals(Arrays.asList(output.getPath()), previewParams.getChoiseImgs());
    }

    /** A limit of 0 means any number: the bar and the ticks show, and the picks are sent. */
    @Test
    public void anUnlimitedPickShowsTheBarAndTheTicks() throws Exception {
        AlbumActivity activity = open(params(0)).get();
        GridView grid = (GridView) activity.findViewById(R.id.id_gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // The bottom bar, which a limit of 1 leaves out, is shown here.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom).getVisibility());
        tapCell(grid, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The tick on the tapped cell shows once the grid has redrawn after the idle.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.id_item_select).getVisibility());
        Button send = (Button) activity.findViewById(R.id.layout_btn_send);
        assertEquals("发送(1)", send.getText().toString());
        send.performClick();
        assertEquals(Arrays.asList(b), shadowOf(activity).getResultIntent().getStringArrayListExtra(AlbumConfig.Album_Key));
    }

    /** Opened without parameters the album closes; an album read that ends after closing is dropped. */
    @Test
    public void closesCleanlyWithoutParametersAndBeforeTheAlbumIsRead() throws Exception {
        ActivityController<AlbumActivity> bare = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)).setup();
        assertTrue(bare.get().isFinishing());
        bare.pause().stop().destroy();

        // Torn down at once, before the album read can finish.
        open(params(2)).pause().stop().destroy();
        // About half a second of idling lets any late read post back. The test passes as long as
        // nothing throws.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A folder's photos, many taken in the same second, newest first. */
    @Test
    public void sortsAFolderOfBurstPhotosNewestFirst() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Burst");
        dir.mkdirs();
        for (int i = 0; i < 60; i++) {
            File photo = new File(dir, i + ".jpg");
            new FileOutputStream(photo).close();
            // i % 3 spreads the 60 files over three times one second apart, 20 files per time.
            // File 4, for example, gets the base time plus 1000 ms.
            assertTrue(photo.setLastModified(1700000000000L + i % 3 * 1000));
        }
        // Only the order of modification times is checked, so files sharing a time may come in any
        // order.
        List<String> sorted = AlbumHelper.getJpgsFileSort(dir);
        assertEquals(60, sorted.size());
        // Each neighbouring pair must be non-increasing, which puts the newest time first.
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(new File(dir, sorted.get(i - 1)).lastModified() >= new File(dir, sorted.get(i)).lastModified());
        }
    }

    @Test
    public void previewUnticksAPhotoAndTheAlbumSendsTheRest() throws Exception {
        AlbumActivity album = open(params(9)).get();
        GridView grid = (GridView) album.findViewById(R.id.id_gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Picks b at position 1 and a at position 2, in that order.
        tapCell(grid, 1);
        tapCell(grid, 2);
        // The preview is opened for a result, so its request intent is captured and used to build
        // the preview screen by hand.
        album.findViewById(R.id.layout_tv_preview).performClick();

        Intent request = shadowOf(album).getNextStartedActivityForResult().intent;
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, request).setup().get();
        Button previewSend = (Button) preview.findViewById(R.id.layout_btn_send);
        assertEquals("发送(2)", previewSend.getText().toString());
        // Unticks the photo on the current page, the first one, b.
        preview.findViewById(R.id.layout_checked).performClick();
        assertEquals("发送(1)", previewSend.getText().toString());
        ((ViewPager) preview.findViewById(R.id.layout_viewpager)).setCurrentItem(1);
        // The title counts pages over the whole preview list, so the unticked photo still counts
        // and the title reads 2/2.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.layout_title_subject)).getText().toString());
        previewSend.performClick();

        ShadowActivity shadowPreview = shadowOf(preview);
        assertEquals(AlbumConfig.Result_OK, shadowPreview.getResultCode());
        // Routes the preview's result into the album by hand, as the system would when the preview
        // closes.
        shadowOf(album).receiveResult(request, shadowPreview.getResultCode(), shadowPreview.getResultIntent());
        Button send = (Button) album.findViewById(R.id.layout_btn_send);
        // The album now holds only a.
        assertEquals("发送(1)", send.getText().toString());
        send.performClick();
        assertEquals(Arrays.asList(a), shadowOf(album).getResultIntent().getStringArrayListExtra(AlbumConfig.Album_Key));
    }
}
