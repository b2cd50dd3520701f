// Stand-in for base-rvadapter's CommonAdapter (no registry here serves that library):
// the single-layout adapter callers subclass with convert().
package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
