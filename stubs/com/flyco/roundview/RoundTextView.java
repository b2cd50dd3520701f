// Stand-in for FlycoRoundView's RoundTextView (no registry here serves that library):
// a TextView drawn on a rounded, filled background; attributes rv_* in res/values/stubs_attrs.xml.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    private final RoundViewDelegate mDelegate;

    /**
     * The real class also has other constructors.
     */
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return mDelegate;
    }
}
