// Stand-in for the ScaleRatingBar library (no registry here serves it): the platform RatingBar, set up
// in layouts with android:numStars, android:stepSize and android:isIndicator where it only shows a rating.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The real class extends LinearLayout, not RatingBar.
 */
public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
