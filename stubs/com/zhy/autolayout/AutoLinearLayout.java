// Stand-in for AutoLayout's AutoLinearLayout (no registry here serves that library):
// a LinearLayout; as on every page, its children keep their dp sizes (see AutoLayoutActivity).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
