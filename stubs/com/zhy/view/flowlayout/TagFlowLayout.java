// Stand-in for flowlayout's TagFlowLayout (no registry here serves that library): shows an adapter's
// tags in wrapping rows; a tap the listener does not consume toggles the tag's selection (View.setSelected).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private final Set<Integer> mSelected = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(v, position, this)) {
                    return;
                }
                // Any number of tags can be selected here. The library's TagFlowLayout caps the
                // count with its max_select attribute, which this stub does not read.
                if (!mSelected.remove(position)) {
                    mSelected.add(position);
                }
                v.setSelected(mSelected.contains(position));
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }
}
