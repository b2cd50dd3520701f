package com.ag.controls.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ag.controls.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J128: a tapped picture opens full screen (native graphics, as the app runs); page through; a tap closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowBigImageActivityTest {

    private static List<String> images() throws Exception {
        List<String> images = new ArrayList<>();
        for (String name : new String[]{"1.jpg", "2.jpg"}) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The bitmap is compressed for real here, which needs the native graphics mode set
                // on the class.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            images.add("file://" + file.getPath());
        }
        return images;
    }

    private static ShowBigImageActivity open(ShowImageParams params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class);
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(ShowBigImageActivity.class, intent.putExtra(ShowBigImageActivity.Key_Object, params)).setup().get();
    }

    @Test
    public void pagesThroughThePicturesAndATapCloses() throws Exception {
        // The ImageLoader singleton outlives a single test, so it is set up only if no earlier
        // test has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        List<String> images = images();
        Activity host = Robolectric.setupActivity(Activity.class);
        // The host needs a laid-out view to pass as the source of the opening animation.
        View photo = new View(host);
        host.setContentView(photo);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the launch instead of starting it, so the intent is read back from
        // the host's shadow and built into an activity here.
        ShowBigImageActivity.showActivity(host, photo, new ShowImageParams(images, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ShowBigImageActivity activity = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.layout_tv_count);
        // The counter shows the 1-based page over the total.
        assertEquals("1/2", count.getText().toString());
        // The two-argument params do not ask for deleting, so the delete button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_img_del).getVisibility());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.layout_viewpager);
        // Changing the page updates the counter at once, with no looper idle in between.
        pager.setCurrentItem(1);
        assertEquals("2/2", count.getText().toString());

        // Idling first lets the load and the page change settle; the tap that follows is a 50 ms
        // press and release at the centre, with no movement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() / 2f, pager.getHeight() / 2f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, pager.getWidth() / 2f, pager.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /** The pictures are read on a background thread; the screen's own thread never waits for them. */
    @Test
    public void picturesLoadOffTheScreensThread() throws Exception {
        // getStream runs on the loader's own threads, so the list must be synchronized.
        List<Boolean> onScreenThread = Collections.synchronizedList(new ArrayList<>());
        // The loader is rebuilt with a downloader that records, for each stream it opens, whether
        // it is on the main thread.
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication())
                .imageDownloader(new BaseImageDownloader(RuntimeEnvironment.getApplication()) {
                    @Override
                    public InputStream getStream(String imageUri, Object extra) throws IOException {
                        onScreenThread.add(Looper.myLooper() == Looper.getMainLooper());
                        return super.getStream(imageUri, extra);
                    }
                }).build());
        try {
            ShowBigImageActivity activity = open(new ShowImageParams(images(), 0));
            ((ViewPager) activity.findViewById(R.id.layout_viewpager)).setCurrentItem(1);
            // About a second of real time passes in 20 ms steps, idling the main looper each time
            // so callbacks posted back by the loader can run.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A non-empty list proves at least one picture was read; the absence of true proves
            // none was read on the main thread.
            assertFalse(onScreenThread.isEmpty());
            assertFalse(onScreenThread.contains(true));
        } finally {
            // The default loader is restored so later tests do not inherit the recording
            // downloader.
            ImageLoader.getInstance().destroy();
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /** With confirmation asked for, the delete button first asks with the caller's text. */
    @Test
    public void deletingAPictureAsksFirst() throws Exception {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        List<String> images = images();
        // The result is expected to carry only the picture at index 0, the one on screen when the
        // delete is confirmed.
        List<String> first = new ArrayList<>(images.subList(0, 1));
        // The extra arguments ask for delete confirmation and supply the question text.
        ShowBigImageActivity activity = open(new ShowImageParams(images, 0, true, "删除这张照片？"));
        TextView count = (TextView) activity.findViewById(R.id.layout_tv_count);
        activity.findViewById(R.id.layout_img_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("删除这张照片？", ((TextView) dialog.findViewById(R.id.layout_tv_msg)).getText().toString());
        // Until the dialog is confirmed, nothing is removed and the counter still reads 1/2.
        assertEquals("1/2", count.getText().toString());

        dialog.findViewById(R.id.layout_tv_ok).performClick();
        // With one picture left after the delete, the counter is hidden.
        assertEquals(View.GONE, count.getVisibility());
        // Leaving the screen sets the result that the following asserts read from the shadow.
        activity.backActivity();
        assertEquals(ShowBigImageActivity.DeleteImageSuccess, shadowOf(activity).getResultCode());
        assertEquals(first, shadowOf(activity).getResultIntent().getStringArrayListExtra(ShowBigImageActivity.Key_Object));
    }
}
