// Stand-in for Banner's ImageLoader (no registry here serves that library):
// the caller's way of putting one of the banner's images into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
