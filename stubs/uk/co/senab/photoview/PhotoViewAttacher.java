// Stand-in for PhotoView's PhotoViewAttacher (uk.co.senab.photoview): the only PhotoView the registry
// serves (1.2.4) has no OnPhotoTapListener.onOutsidePhotoTap, which ShowBigImageActivity implements.
// Only the listener the app uses is here; PhotoView does the work.
package uk.co.senab.photoview;

import android.view.View;

/**
 * Has no constructor taking an ImageView, unlike the library's.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** A tap on the image; x and y are its position within the image, 0..1. */
        void onPhotoTap(View view, float x, float y);

        /** A tap on the view outside the image. */
        void onOutsidePhotoTap();
    }
}
