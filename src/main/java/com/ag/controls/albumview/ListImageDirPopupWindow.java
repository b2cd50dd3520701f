/*
 * Popup listing image folders; a tap reports the chosen ImageFolder through OnImageDirSelected.
 * The constructor passes the Context as the extra parameter, so the base class's hook stores it
 * before initViews builds the list from mDatas. initEvents then maps row taps back to mDatas. show
 * slides the content down from above while fading the root in, and dismiss plays the reverse
 * before closing the window.
 */
package com.ag.controls.albumview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ag.controls.R;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.common.screen.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

public class ListImageDirPopupWindow extends BasePopupWindowForListView<ImageFolder> {
    private RelativeLayout root_layout;
    private LinearLayout layout_content;
    private ListView mListDir;
    private OnImageDirSelected mImageDirSelected;
    private QuickAdapter<ImageFolder> mAdapter;
    /**
     * Set in beforeInitWeNeedSomeParams during the superclass constructor; it has no initializer,
     * so that value survives.
     */
    private Context context;
    /**
     * Length in milliseconds of the open and close animations, and also the delay before the
     * window really closes.
     */
    public final static int ANIM_DURATION = 300;

    public ListImageDirPopupWindow(Context context, View anchorView, List<ImageFolder> datas) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_album_dir_list, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true, datas, context);
        // Assigned only after the base constructor and its hooks finish, so it is first usable in
        // show.
        mAnchorView = anchorView;
    }

    @Override
    public void initViews() {
        layout_content = (LinearLayout) findViewById(R.id.layout_content);
        // More than four folders caps the list area at half the screen height, e.g. a 1920 px
        // screen gives 960 px; with four or fewer, the layout's own height is kept.
        if (mDatas != null && mDatas.size() > 4) {
            int screenHeight = ScreenUtils.getScreenHeight(context);
            int layoutHeight = screenHeight / 2;
            layout_content.getLayoutParams().height = layoutHeight;
        }
        findViewById(R.id.layout_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root_layout = (RelativeLayout) findViewById(R.id.root_layout);
        mListDir = (ListView) findViewById(R.id.id_list_dir);
        mAdapter = new QuickAdapter<ImageFolder>(context, R.layout.item_album_dir) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageFolder item) {
                // The row label is the folder name plus its image count, e.g. "Camera(12)".
                helper.setText(R.id.id_dir_item_name, String.format(Locale.CHINA, "%s(%d)", item.getName(), item.getCount()));
                helper.setImageUrl(R.id.id_dir_item_image, AlbumHelper.getLocalImageParam(item.getFirstImagePath()));
            }
        };
        mAdapter.setiAutoView(new QuickAdapter.IAutoView() {

            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
            }

        });
        mListDir.setAdapter(mAdapter);
        // Adapter rows are filled from mDatas in order, so a row position is also an index into
        // mDatas.
        mAdapter.clear();
        if (mDatas != null && mDatas.size() > 0) {
            mAdapter.addAll(mDatas);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void show() {
        setAnimationStyle(android.R.style.Animation);
        showAsDropDown(mAnchorView);
        // A zero-duration animation first jumps the content one window height above view, and the
        // next one slides it back to 0.
        ViewCompat.animate(layout_content).translationY(-mWindowRootView.getHeight()).setDuration(0).start();
        ViewCompat.animate(layout_content).translationY(0).setDuration(ANIM_DURATION).start();
        ViewCompat.animate(root_layout).alpha(0).setDuration(0).start();
        ViewCompat.animate(root_layout).alpha(1).setDuration(ANIM_DURATION).start();
    }

    @Override
    public void dismiss() {
        // Reverse of show: the content slides up and the root fades out.
        ViewCompat.animate(layout_content).translationY(-mWindowRootView.getHeight()).setDuration(ANIM_DURATION).start();
        ViewCompat.animate(root_layout).alpha(1).setDuration(0).start();
        ViewCompat.animate(root_layout).alpha(0).setDuration(ANIM_DURATION).start();
        // The real close waits ANIM_DURATION so the animation can play; calling super.dismiss
        // directly avoids re-entering this override.
        layout_content.postDelayed(new Runnable() {

            @Override
            public void run() {
                ListImageDirPopupWindow.super.dismiss();
            }
        }, ANIM_DURATION);
    }

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }

    public interface OnImageDirSelected {
        void selected(ImageFolder imageFolder);
    }

    @Override
    public void initEvents() {
        mListDir.setOnItemClickListener((parent, view, position, id) -> {
            // Without a listener, taps are ignored.
            if (mImageDirSelected != null) {
                mImageDirSelected.selected(mDatas.get(position));
            }
        });
    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... params) {
        // Runs before initViews, so the context is ready for the screen height lookup and the
        // adapter.
        context = (Context) params[0];
    }

}
