/*
 * Shows a grid of image paths, with an optional empty entry that acts as an add button, and
 * reports image loading, adds, deletions and previews to one IPhotoGridViewListener. The
 * constructors call init, which reads XML attributes, sets the column count, spacing and row
 * height, and then builds a QuickAdapter whose convert step draws either the add icon or a photo
 * with a delete button. The adapter's string list is the shared state: the empty string marks the
 * add slot, kept first or, with mAddLast, last. The slot is dropped once adding brings the photos
 * to mMaxPhotoSize. The add, delete and reset methods keep the slot in place, and getPhotoList
 * hands out the photos without it.
 */
package com.ag.controls.photoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ag.controls.R;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.customview.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoGridView extends MyGridView {

    private int mNumberColumn = 4;
    /**
     * Vertical gap in design units before AutoUtils scaling; the XML value is read as a dimension.
     */
    private float mItemSpacing = 12;
    /**
     * Total horizontal blank taken off the screen width before it is split into columns; after
     * init or setPhotoGridView it holds pixels.
     */
    private int mBlankSpacingSum = 24;
    /**
     * Cap on photos, not counting the empty add slot.
     */
    private int mMaxPhotoSize = 8;
    /**
     * Row height in pixels, applied to each item view when it is sized.
     */
    private float mItemHeight = 0;
    /**
     * No XML attribute sets this, so it is still true when init runs; only setPhotoGridView can
     * turn it off.
     */
    private boolean mCanAdd = true;
    private boolean mShowDelete = true;
    /**
     * False keeps the empty add slot at index 0, true keeps it at the end.
     */
    private boolean mAddLast;
    /**
     * When true, tapping delete removes the photo here before the listener is told; otherwise the
     * listener has to call deletePhoto itself.
     */
    private boolean mOnceDelete;
    private Drawable mAddIcon = null;
    private Drawable mDefaultDrawable = getResources().getDrawable(R.color.white);
    private Drawable mErrorDrawable = getResources().getDrawable(R.mipmap.null_pic);
    private IPhotoGridViewListener iPhotoGridViewListener;
    private QuickAdapter<String> mAdapter;
    private Context mContext;

    public PhotoGridView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PhotoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Values from XML attributes override the field defaults. The vertical spacing is
     * photoItemSpacing (12 by default) scaled by AutoUtils, like the blank total.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        // defStyle is passed as the default style attribute, and each read below falls back to the
        // current field value when the attribute is absent.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoGridView, defStyle, 0);
        mNumberColumn = a.getInteger(R.styleable.PhotoGridView_photoNumberColumn, mNumberColumn);
        mItemSpacing = a.getDimension(R.styleable.PhotoGridView_photoItemSpacing, mItemSpacing);
        mBlankSpacingSum = a.getInteger(R.styleable.PhotoGridView_photoBlankSpacingSum, mBlankSpacingSum);
        mMaxPhotoSize = a.getInteger(R.styleable.PhotoGridView_photoMaxPhotoSize, mMaxPhotoSize);
        mAddLast = a.getBoolean(R.styleable.PhotoGridView_photoAddIconAtLast, mAddLast);
        mOnceDelete = a.getBoolean(R.styleable.PhotoGridView_photoOnceDelete, mOnceDelete);
        mAddIcon = a.getDrawable(R.styleable.PhotoGridView_photoAddIcon);
        a.recycle();

        if (mAddIcon == null) {
            mAddIcon = getResources().getDrawable(R.mipmap.photo_add);
        }

        // AutoUtils scales the design value to this screen's width; the int cast drops any
        // fraction of the XML dimension first.
        float itemSpacing = AutoUtils.getPercentWidthSize((int) mItemSpacing);
        setNumColumns(mNumberColumn);
        setVerticalSpacing((int) itemSpacing);
        setSelector(android.R.color.transparent);

        mBlankSpacingSum = AutoUtils.getPercentWidthSize(mBlankSpacingSum);
        // All three operands are ints, so the division truncates before the float store: a
        // 1080-pixel screen with a scaled blank of 36 gives 1044 / 4 = 261.
        mItemHeight = (getResources().getDisplayMetrics().widthPixels - mBlankSpacingSum) / mNumberColumn;
        initPhotoGridView();
    }

    private void initPhotoGridView() {

        // Each entry is drawn by its value: the empty string shows the add icon and hides the
        // photo and delete views, and any other string is shown as a photo.
        mAdapter = new QuickAdapter<String>(mContext, R.layout.item_photo) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                if (TextUtils.isEmpty(item)) {
                    helper.setVisible(R.id.item_img_add, true);
                    helper.setImageDrawable(R.id.item_img_add, mAddIcon);

                    helper.setVisible(R.id.item_img, false);
                    helper.setVisible(R.id.item_img_del, false);
                } else {
                    helper.setVisible(R.id.item_img, true);
                    helper.setVisible(R.id.item_img_add, false);

                    helper.setVisible(R.id.item_photo, true);
                    String newItem = item;
                    // Web addresses are swapped for the listener's thumbnail URL and kept as they
                    // are when no listener is set; every other string becomes a file URI.
                    if (item.startsWith("http://") || item.startsWith("https://")) {
                        if (iPhotoGridViewListener != null)
                            newItem = iPhotoGridViewListener.getHttpThumbImageUrl(item);
                    } else {
                        newItem = getLocalImagePath(item);
                    }
                    // Without a listener nothing is loaded into the image view.
                    if (iPhotoGridViewListener != null) {
                        iPhotoGridViewListener.loadImage((ImageView) helper.getView(R.id.item_img), newItem);
                    }
                    if (mShowDelete) {
                        helper.setVisible(R.id.item_img_del, true);
                        // The click closes over item, the string bound when convert ran, so the
                        // photo is removed and reported by value.
                        helper.setOnClickListener(R.id.item_img_del, view -> {
                            if (mOnceDelete) {
                                deletePhoto(item);
                            }
                            if (iPhotoGridViewListener != null) {
                                iPhotoGridViewListener.onDelete(item);
                            }
                        });
                    }
                }
            }

        };

        setAdapter(mAdapter);
        setOnItemClickListener(itemClickListener);

        // After AutoUtils.auto scales an item view, its height is set to the rounded mItemHeight,
        // so rows follow the width-based size computed in init or setPhotoGridView.
        mAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = Math.round(mItemHeight);
            }
        });

        // The list is empty here, so index 0 is both first and last and suits either value of
        // mAddLast.
        if (mCanAdd)
            addNullPhoto(0);
    }

    private OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String item = mAdapter.getItem(position);
            if (TextUtils.isEmpty(item)) {// 添加
                // getCount includes the add slot, hence the + 1: with a cap of 8 and a count of 3
                // (slot plus two photos), 6 more may be picked.
                int remainingCount = mMaxPhotoSize - mAdapter.getCount() + 1;
                if (remainingCount <= 0) {
                    Toast.makeText(mContext, "不能再选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (iPhotoGridViewListener != null) {
                    iPhotoGridViewListener.onAdd(remainingCount);
                }
            } else {// 图片
                // When the add-slot sits at position 0, every photo is shifted one place to the
                // right. Subtracting one gives the photo's index in getPhotoList(), which skips
                // empty entries. A full grid, or one without adding, has no slot there.
                if (!mAddLast && TextUtils.isEmpty(mAdapter.getItem(0)))
                    position = position - 1;
                if (iPhotoGridViewListener != null) {
                    // getPhotoList builds a new list on each call, so changes the listener makes
                    // to it leave the grid as it is.
                    iPhotoGridViewListener.onSelect(getPhotoList(), position);
                }
            }
        }
    };

    /**
     * 清空图片
     */
    public void resetPhoto() {
        mAdapter.clear();
        // The add-slot is put back, at index 0 (also the last one now), only when adding is allowed.
        if (mCanAdd)
            addNullPhoto(0);
    }

    /**
     * 删除单张照片
     */
    public void deletePhoto(String photo) {
        mAdapter.remove(photo);

        // When the grid was full, it holds no empty entry, so the slot is put back after removing a
        // photo: first, or when it goes last at mMaxPhotoSize - 1, the index just past the
        // remaining photos.
        if (!mAdapter.contains("") && mCanAdd) {
            addNullPhoto(mAddLast ? mMaxPhotoSize - 1 : 0);
        }
    }

    /**
     * 删除多张照片
     */
    public void deletePhoto(List<String> photoList) {
        if (photoList == null || photoList.size() == 0)
            return;
        mAdapter.remove(photoList);
        int count = mAdapter.getCount();
        // A grid that was full holds no empty entry, so the slot is put back: first, or last, just
        // past the remaining photos.
        if (!mAdapter.contains("") && mCanAdd) {
            int index = mAddLast ? count : 0;
            addNullPhoto(index);
        }
    }

    /**
     * 删除默认的null图片
     */
    public void removeNullPhoto() {
        // Returns at once when the adapter is missing or empty.
        if (mAdapter == null || mAdapter.getCount() == 0)
            return;
        // The entry is chosen by position alone: index 0, or the last index when mAddLast puts the
        // slot at the end.
        if (!mAddLast) {
            mAdapter.remove(0);
        } else {
            mAdapter.remove(mAdapter.getCount() - 1);
        }
    }

    /**
     * 添加null标记图片
     */
    private void addNullPhoto(int index) {
        // The empty string is the slot marker that convert, the click listener, the delete methods
        // and getPhotoList all test for.
        mAdapter.add("", index);
    }

    /**
     * 添加一张照片
     */
    public void addPhoto(String item) {
        // An empty or null path is dropped, since an empty entry would be drawn as a second add
        // slot.
        if (TextUtils.isEmpty(item))
            return;
        List<String> list = new ArrayList<>();
        list.add(item);
        addPhotos(list);
    }

    /**
     * 添加多张照片
     */
    public void addPhotos(List<String> list) {
        if (list == null || list.size() == 0)
            return;
        // With adding off there is no slot, so the list is appended with no cap check.
        if (!mCanAdd) {
            mAdapter.addAll(list);
            return;
        }
        // The - 1 leaves out the slot: a cap of 8, a count of 5 (slot plus four) and four new
        // photos give 8, which passes; a fifth photo would be refused with a toast.
        if (list.size() + mAdapter.getCount() - 1 > mMaxPhotoSize) {
            Toast.makeText(mContext, String.format(Locale.CHINA, "最多添加%d图片", mMaxPhotoSize), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mAddLast) {
            // Below the cap the slot stays at index 0 and the photos go after it: a count of 5
            // plus 3 new gives 8, leaving seven photos and the slot.
            if (mAdapter.getCount() + list.size() <= mMaxPhotoSize) {
                mAdapter.addAll(list);
            } else {
                // Past this branch the check above means the photos land exactly on the cap, so
                // the slot at index 0 is dropped before appending.
                mAdapter.remove(0);
                mAdapter.addAll(list);
            }
        } else {
            if (mAdapter.getCount() + list.size() <= mMaxPhotoSize) {
                // The new photos are added at count - 1, the slot's index, so the slot can stay
                // last.
                mAdapter.addAll(list, mAdapter.getCount() - 1);
            } else {
                // At the cap the trailing slot is dropped first, then the photos are appended.
                mAdapter.remove(mAdapter.getCount() - 1);
                mAdapter.addAll(list);
            }
        }
    }

    public void setPhotoGridView(int numberColumn, int blankSpacingSum, int maxPhotoSize) {
        setPhotoGridView(numberColumn, blankSpacingSum, maxPhotoSize, false, false, false);
    }

    public void setPhotoGridView(int numberColumn, int blankSpacingSum, int maxPhotoSize, boolean canAdd) {
        setPhotoGridView(numberColumn, blankSpacingSum, maxPhotoSize, canAdd, false, false);
    }

    /**
     * This rebuilds the layout values and replaces the add-slot that init made: one slot when
     * canAdd is true, none otherwise.
     */
    public void setPhotoGridView(int numberColumn, int blankSpacingSum, int maxPhotoSize, boolean canAdd, boolean addLast, boolean onceDelete) {
        mNumberColumn = numberColumn;
        mCanAdd = canAdd;
        // Unlike init, the blank total here is read as dp and converted by ScreenUtils rather than
        // AutoUtils.
        mBlankSpacingSum = ScreenUtils.dip2px(mContext, blankSpacingSum);
        mItemHeight = ScreenUtils.getItemHeight(mContext, mBlankSpacingSum, mNumberColumn, 1, 1);

        mMaxPhotoSize = maxPhotoSize;
        mAddLast = addLast;
        mOnceDelete = onceDelete;

        // Vertical spacing is left as init set it.
        setNumColumns(mNumberColumn);

        mAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = Math.round(mItemHeight);
            }
        });

        // The slot is removed by value, then added back at index 0 only when adding is allowed.
        mAdapter.remove("");
        if (mCanAdd)
            addNullPhoto(0);
    }

    public void setIPhotoGridViewListener(IPhotoGridViewListener iPhotoGridViewListener) {
        this.iPhotoGridViewListener = iPhotoGridViewListener;
    }

    public ArrayList<String> getPhotoList() {
        // Returns null, not an empty list, when the adapter holds nothing; a grid holding only the
        // slot yields an empty list.
        if (mAdapter == null || mAdapter.getCount() == 0)
            return null;
        ArrayList<String> photoList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            String item = mAdapter.getItem(i);
            if (!TextUtils.isEmpty(item))
                photoList.add(item);
        }
        return photoList;
    }

    /**
     * 加载本地图片file:///
     */
    public static String getLocalImagePath(String imgPath) {
        if (TextUtils.isEmpty(imgPath))
            return "";
        int i = imgPath.indexOf("file:");
        if (i >= 0)
            return imgPath;
        else
            return "file:///" + imgPath;
    }

    /**
     * Image loading and every user action go through this one listener; while it is unset, photos
     * stay blank and adds, deletes and previews are not reported, though a delete with mOnceDelete
     * still removes the photo.
     */
    public interface IPhotoGridViewListener {

        /**
         * 在这里使用imageLoader框架加载图片
         *
         * @param imageView　imageView
         * @param uri        如果传入的是http://网络图片，则此参数为网络缩略图的Uri,
         *                   如果加载本地图片，则为 file:/// + absoluteFilePath
         */
        void loadImage(ImageView imageView, String uri);

        /**
         * 在这里使用imageLoader框架加载网络缩略图，生成缩略图的url地址
         */
        String getHttpThumbImageUrl(String url);

        /**
         * 点击添加图片按钮
         *
         * @param remaining 剩余添加张数
         */
        void onAdd(int remaining);

        /**
         * 删除选择
         */
        void onDelete(String photoUrl);

        /**
         * 点击预览图片
         *
         * @param list  数据列表
         * @param index 点击index
         */
        void onSelect(ArrayList<String> list, int index);

    }

    /**
     * Read only when convert draws an item, so it affects items drawn after the change.
     */
    public void setShowDelete(boolean showDelete) {
        this.mShowDelete = showDelete;
    }

    /**
     * 生成带加载占位图和错误图的图片显示配置
     */
    private DisplayImageOptions getDisplayImageOptions(Drawable loadingPlaceHolder, Drawable errorPlaceHolder) {
        // RGB_565 and in-sample scaling reduce decoded bitmap memory, and the error drawable is
        // shown both for an empty URI and for a failed load.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingPlaceHolder)
                .showImageForEmptyUri(errorPlaceHolder)
                .showImageOnFail(errorPlaceHolder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

}
