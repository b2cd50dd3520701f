/*
 * Checks the crop screen end to end. A real 200 by 100 JPEG is written to external storage and
 * opened through AlbumCropParams. The test then waits for CropImageView to get its image, draws
 * the view once off-screen and taps apply. The screen finishes with AlbumConfig.Crop_Success and a
 * path to a non-empty file under an AlbumTest directory.
 */
package com.ag.controls.albumview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.widget.TextView;

import com.ag.controls.R;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** J127: crop a picked photo and get the saved JPEG back with result 115. */
@RunWith(RobolectricTestRunner.class)
public class AlbumCropActivityTest {

    @Test
    public void appliesTheCropAndReturnsTheSavedFile() throws Exception {
        // The loader outlives earlier tests' applications: start it again on this one.
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Unlike the album tests, this file must hold a decodable image, since the crop view
            // has to load it.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCropActivity.class);
        intent.putExtra(AlbumConfig.Album_Object_Key, new AlbumCropParams(new AlbumOpenParams(), photo.getPath()));
        AlbumCropActivity activity = Robolectric.buildActivity(AlbumCropActivity.class, intent).setup().get();
        assertEquals("裁剪", ((TextView) activity.findViewById(R.id.layout_title_subject)).getText().toString());

        CropImageView crop = (CropImageView) activity.findViewById(R.id.cropImageView);
        AlbumActivityTest.waitFor(() -> crop.getDrawable() != null);
        // Draws the view once into a bitmap of its own size, as a screen frame would.
        crop.draw(new Canvas(Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888)));
        TextView apply = (TextView) activity.findViewById(R.id.layout_title_ok);
        assertEquals("应用", apply.getText().toString());
        apply.performClick();

        // Saving finishes the activity later, so the test polls instead of checking right after
        // the tap.
        AlbumActivityTest.waitFor(activity::isFinishing);
        assertEquals(AlbumConfig.Crop_Success, shadowOf(activity).getResultCode());
        String saved = shadowOf(activity).getResultIntent().getStringExtra(AlbumConfig.Album_Object_Key);
        // Checks both where the file was written and that bytes were written to it.
        assertTrue(saved.contains("/AlbumTest/") && new File(saved).length() > 0);
    }
}
