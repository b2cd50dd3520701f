/*
 * Lets the user pick images from device storage in a grid and returns the chosen paths to the
 * calling activity, styled and limited by the AlbumOpenParams passed in the intent. onCreate
 * applies those parameters in initView, then getAllImages reads the album on an io thread and
 * fills the grid and folder popup on the main thread. The first grid entry is an empty string that
 * is drawn as a camera tile. Choosing a folder swaps the grid to that folder's bare file names,
 * which are joined with mImgDir to form paths. mChoiseImgs holds the selected full paths and is
 * shared by row drawing, clicks, preview and send; preview, crop and camera results come back
 * through onActivityResult.
 */
package com.ag.controls.albumview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ag.controls.R;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.common.screen.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlbumActivity extends AutoLayoutActivity {

    private GridView mGirdView;
    /**
     * Once loaded, index 0 is the empty camera placeholder and the album's images follow it; a new
     * camera photo is inserted at index 1.
     */
    private List<String> mAllImgs = new ArrayList<>();
    /**
     * Selected paths in the order they were picked; kept as an ArrayList because
     * putStringArrayListExtra and the preview parameters take that type.
     */
    private ArrayList<String> mChoiseImgs = new ArrayList<>();
    private QuickAdapter<String> mAdapter;
    private RelativeLayout layout_top;
    private RelativeLayout layout_bottom;
    private TextView layout_tv_title;
    private RelativeLayout layout_album;
    private ImageView layout_img_back;
    private Button layout_btn_send;
    private ImageView layout_img_album;
    private TextView layout_tv_album;
    private TextView layout_tv_preview;
    private View layout_line_top;
    private View layout_line_bottom;
    /**
     * Null while the grid shows all images; when set, grid items are bare names that must be
     * joined with this directory's path.
     */
    private File mImgDir;
    private List<String> mImgs;
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    /**
     * Set by startCarema and read when the camera result arrives in onActivityResult.
     */
    private Uri fileUri;

    // 相册数据
    private List<ImageFolder> mImageFloders = new ArrayList<>();
    private AlbumOpenParams mAlbumOpenParams; // 相册open参数
    /**
     * Kept so that running loads can be cancelled on a folder switch or in onDestroy.
     */
    private Subscription mAlbumSubscription, mFolderSubscription;

    // 加载完Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initView();
        // initView calls finish when the open parameters are missing, and then no load starts.
        if (!isFinishing()) {
            getAllImages();
        }
    }

    // 初始化View
    private void initView() {

        mAlbumOpenParams = getIntent().getParcelableExtra(AlbumConfig.Album_Object_Key);
        // Without open parameters nothing else can be configured, so the screen closes and onCreate
        // reads no images.
        if(mAlbumOpenParams == null) {
            finish();
            return;
        }

        layout_line_top = findViewById(R.id.layout_line_top);
        layout_line_bottom = findViewById(R.id.layout_line_bottom);
        layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        layout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
        layout_tv_title = (TextView) findViewById(R.id.layout_tv_title);
        layout_btn_send = (Button) findViewById(R.id.layout_btn_send);
        layout_album = (RelativeLayout) findViewById(R.id.layout_album);
        layout_img_back = (ImageView) findViewById(R.id.layout_img_back);
        layout_tv_album = (TextView) findViewById(R.id.layout_tv_album);
        layout_img_album = (ImageView) findViewById(R.id.layout_img_album);
        layout_tv_preview = (TextView) findViewById(R.id.layout_tv_preview);

        if (!TextUtils.isEmpty(mAlbumOpenParams.mTitle)) {
            layout_tv_title.setText(mAlbumOpenParams.mTitle);
        }

        // A zero resource, colour or image id, or an empty text, leaves the layout's own default
        // in place.
        if (mAlbumOpenParams.mTopbarBackground != 0) {
            layout_top.setBackgroundResource(mAlbumOpenParams.mTopbarBackground);
        }
        if (mAlbumOpenParams.mTopbarBackImage != 0) {
            layout_img_back.setImageResource(mAlbumOpenParams.mTopbarBackImage);
        }
        if (mAlbumOpenParams.mTopbarTextColor != 0) {
            layout_tv_title.setTextColor(mAlbumOpenParams.mTopbarTextColor);
            layout_tv_album.setTextColor(mAlbumOpenParams.mTopbarTextColor);
        }

        if (mAlbumOpenParams.mTopbarShortImage != 0) {
            layout_img_album.setImageResource(mAlbumOpenParams.mTopbarShortImage);
        }

        if (mAlbumOpenParams.mBottomBackground != 0) {
            layout_bottom.setBackgroundResource(mAlbumOpenParams.mBottomBackground);
        }
        if (mAlbumOpenParams.mBottomTextColor != 0) {
            layout_tv_preview.setTextColor(mAlbumOpenParams.mBottomTextColor);
        }
        if (mAlbumOpenParams.mBottomButtonBackground != 0) {
            layout_btn_send.setBackgroundResource(mAlbumOpenParams.mBottomButtonBackground);
        }
        if (!TextUtils.isEmpty(mAlbumOpenParams.mBottomButtonName)) {
            layout_btn_send.setText(mAlbumOpenParams.mBottomButtonName);
        }

        // The gray lines above and below are shown or hidden together by one flag.
        layout_line_top.setVisibility(mAlbumOpenParams.mShowGrayLine ? View.VISIBLE : View.GONE);
        layout_line_bottom.setVisibility(mAlbumOpenParams.mShowGrayLine ? View.VISIBLE : View.GONE);

        layout_img_back.setOnClickListener(view -> finish());
        layout_album.setOnClickListener(view -> openAlbum());
        layout_tv_preview.setOnClickListener(view -> preview());
        layout_btn_send.setOnClickListener(view -> send());

        // 设置每个Item的高度
        final int itemHeight = ScreenUtils.getItemHeight(this, 16f, 3, 1f, 1f);

        // 初始Adapter
        layout_bottom.setVisibility(View.GONE);
        // The bottom bar with preview and send is shown unless exactly one image may be chosen
        // (0 or below means no limit).
        if(mAlbumOpenParams.mMaxPage != 1) {
            layout_bottom.setVisibility(View.VISIBLE);
        }

        mGirdView = (GridView) findViewById(R.id.id_gridView);
        // Draws each grid row; an empty string is the camera tile, so the image and the selection
        // marker are hidden for it.
        mAdapter = new QuickAdapter<String>(this, R.layout.item_album_img) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {

                if(TextUtils.isEmpty(item)) {
                    helper.setVisible(R.id.id_item_select, false);
                    helper.setVisible(R.id.id_item_image, false);
                    helper.setVisible(R.id.layout_img_camera, true);
                    return;
                }

                helper.setVisible(R.id.layout_img_camera, false);
                helper.setVisible(R.id.id_item_image, true);

                // In folder mode the item is a bare name, so it is joined to match the full paths
                // in mChoiseImgs; for example, directory /sdcard/DCIM and item a.jpg give
                // /sdcard/DCIM/a.jpg.
                if(mImgDir != null) {
                    item = mImgDir.getPath() + "/" + item;
                }

                helper.setImageUrl(R.id.id_item_image, AlbumHelper.getLocalImageParam(item));
                // In single-pick mode there is no check marker, so nothing more is drawn.
                helper.setVisible(R.id.id_item_select, mAlbumOpenParams.mMaxPage != 1);
                if (mAlbumOpenParams.mMaxPage == 1) {
                    return;
                }

                // The checked state is taken from mChoiseImgs each time a row is drawn, so reused
                // row views show the right mark.
                if (!mChoiseImgs.contains(item)) {
                    helper.setImageResource(R.id.id_item_select, mAlbumOpenParams.mItemUnCheckedImage);
                    helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.transparent));
                } else {
                    helper.setImageResource(R.id.id_item_select, mAlbumOpenParams.mItemCheckedImage);
                    helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.half_transparent));
                }
            }
        };
        // The callback given to the adapter sets each row view's layout height to itemHeight.
        mAdapter.setiAutoView(view -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = itemHeight;
        });
        mGirdView.setAdapter(mAdapter);
        mGirdView.setOnItemClickListener(itemClickListener);
        // With these flags, image loading keeps going during a normal scroll and pauses only
        // during a fling.
        mGirdView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
    }

    // 获得所有的Image
    private void getAllImages() {

        // The lists are cleared so that a repeat call does not add the images a second time.
        if (mAllImgs == null) {
            mAllImgs = new ArrayList<>();
        }
        mAllImgs.clear();
        if (mImageFloders == null) {
            mImageFloders = new ArrayList<>();
        }
        mImageFloders.clear();

        // AlbumHelper.getAlbumInfo runs on an io thread; the result is handled on the main thread
        // because it changes the adapter and builds a popup.
        mAlbumSubscription = Observable.create(new Observable.OnSubscribe<AlbumInfo>() {
            @Override
            public void call(Subscriber<? super AlbumInfo> subscriber) {
                subscriber.onNext(AlbumHelper.getAlbumInfo(AlbumActivity.this));
                subscriber.onCompleted();
            }
        // Subscribe async
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AlbumInfo>() {
            @Override
            public void call(AlbumInfo info) {

                // A null result leaves the grid empty, without even the camera tile.
                if (info == null) {
                    return;
                }

                // 拜访数据,加载所有图片
                mAllImgs.add(0, "");
                // The album's images go after the placeholder at index 0.
                if (info.getAllImgs() != null && info.getAllImgs().size() > 0) {
                    mAllImgs.addAll(info.getAllImgs());
                }

                // 拜访数据,加载所有图片文件
                if (info.getAllImageFolders() != null && info.getAllImageFolders().size() > 0) {
                    mImageFloders.addAll(info.getAllImageFolders());
                }

                // 绑定view数据
                data2View();
                // 初始化目录
                initListDirPopupWindw();
            }
        });

    }

    // 绑定view数据
    private void data2View() {
        if (mAllImgs == null || mAllImgs.size() == 0) {
            return;
        }
        // Adds all of mAllImgs, camera tile included; used after the first load and again when the
        // all-images folder is picked after the adapter was cleared.
        mAdapter.addAll(mAllImgs);
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {

        // Built from the shared mImageFloders list, which the load callback has already filled
        // when it calls this method.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(this, layout_top, mImageFloders);
        mListImageDirPopupWindow.setOnImageDirSelected(folder -> {

            mListImageDirPopupWindow.dismiss();
            mAdapter.clear();
            // A folder still being read would otherwise fill the grid after this choice.
            if (mFolderSubscription != null) {
                mFolderSubscription.unsubscribe();
            }

            // Reset before either branch, so the all-images view draws its items as they are,
            // without a directory prefix.
            mImgDir = null;
            if(folder.isAllImages()) {
                data2View();
                return;
            }

            getImagesByFolder(folder);
        });
    }

    /**
     * 为View绑定数据
     *
     * @param imageFolder
     */
    private void getImagesByFolder(final ImageFolder imageFolder) {
        // Reads the folder's file list on an io thread; the names are joined with mImgDir later
        // when rows are drawn and clicked.
        mFolderSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(AlbumHelper.getJpgsFile(new File(imageFolder.getDir())));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {

            @Override
            public void call(List<String> list) {
                // The adapter is cleared again on arrival, in case items were added while the
                // folder was being read. mImgDir is set here, on the main thread that reads it in
                // convert() and the click handler; the folder popup resets it to null before switching.
                mAdapter.clear();
                mImgDir = new File(imageFolder.getDir());
                mImgs = list;
                // An empty or null folder list leaves the grid cleared.
                if (mImgs == null || mImgs.size() == 0) {
                    return;
                }
                mAdapter.addAll(mImgs);
            }
        });
    }

    // GridView 的OnItemClickListener
    private int previewPosition = 0;
    /**
     * Handles a tap in this order: camera tile, then crop mode, then single pick, then toggling
     * one item of a multi-pick.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

            // 得到选中项
            String item = mAdapter.getItem(pos);
            // The empty entry is the camera tile.
            if(TextUtils.isEmpty(item)) {
                startCarema();
                return;
            }

            if(mImgDir != null) {
                item = mImgDir.getPath() + "/" + item;
            }

            // 是否裁剪
            if (mAlbumOpenParams.mCropImage) {
                // Crop mode wins over the selection count: the tapped image goes straight to the
                // crop screen.
                showCropActivity(item);
                return;
            }

            // 只允许选择一张
            if (mAlbumOpenParams.mMaxPage == 1) {
                // With one image allowed, the tap selects it and returns it at once.
                mChoiseImgs.add(item);
                send();
                return;
            }

            // 是否选择过了
            ImageView imageView = (ImageView) view.findViewById(R.id.id_item_image);
            ImageView selectView = (ImageView) view.findViewById(R.id.id_item_select);
            // Tapping again removes the image; the clicked row's views are changed directly
            // instead of redrawing the grid.
            if (mChoiseImgs.contains(item)) {
                // 移除相应的数据
                mChoiseImgs.remove(item);
                selectView.setImageResource(mAlbumOpenParams.mItemUnCheckedImage);
                imageView.setColorFilter(null);
            } else {

                // 没选择过
                if(!toastMaxImage()) {
                    // The limit is already reached, so toastMaxImage has shown a message and
                    // nothing is added.
                    return;
                }

                mChoiseImgs.add(item);
                selectView.setImageResource(mAlbumOpenParams.mItemCheckedImage);
                // Darkens the chosen image, with the same effect as the checked state drawn in
                // convert.
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }

            // 刷新发送按钮
            previewPosition = 0;
            // Shows the selection count on the button; for example, with the name Send and 3
            // chosen it reads Send(3).
            layout_btn_send.setText(String.format(Locale.CHINA, "%s(%d)", mAlbumOpenParams.mBottomButtonName, mChoiseImgs.size()));
        }
    };

    // 弹窗显示文件
    void openAlbum() {
        // Builds the popup on demand if the load callback has not yet done so, using the folders
        // loaded up to then.
        if (mListImageDirPopupWindow == null) {
            initListDirPopupWindw();
        }
        mListImageDirPopupWindow.show();
    }

    // 跳转到裁剪界面
    private void showCropActivity(String path) {
        // Opens the crop screen with request code Flag_Crop; its answer comes back in
        // onActivityResult.
        AlbumCropActivity.showActivity(this, Flag_Crop, new AlbumCropParams(mAlbumOpenParams, path));
    }

    // 直接发送图片
    void send() {
        // With nothing chosen, a message is shown and the screen stays open.
        if(!pleaseChoicImages()) {
            return;
        }

        Intent data = new Intent();
        // The caller receives the full selected paths under Album_Key with result code
        // Get_Image_Success.
        data.putStringArrayListExtra(AlbumConfig.Album_Key, mChoiseImgs);
        setResult(AlbumConfig.Get_Image_Success, data);
        finish();
    }

    // 预览图片
    void preview() {

        if (!pleaseChoicImages()) {
            return;
        }

        // Deselecting can shrink the list below the saved index, so the preview then starts at 0.
        if(previewPosition >= mChoiseImgs.size()) {
            previewPosition = 0;
        }

        AlbumPreviewActivity.showActivity(this, Flag_Preview, new AlbumPreviewParams(mChoiseImgs, previewPosition, mAlbumOpenParams));
    }

    /**
     * Replaces the selection with the list returned by another screen, then redraws the grid so
     * that convert updates the check marks and dimming.
     */
    private void reviewImages(ArrayList<String> list) {

        mChoiseImgs.clear();
        if(list != null && list.size() > 0) {
            mChoiseImgs.addAll(list);
        }

        mAdapter.notifyDataSetChanged();
        layout_btn_send.setText(String.format(Locale.CHINA, "%s(%d)", mAlbumOpenParams.mBottomButtonName, mChoiseImgs.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result codes are checked before the request code, so a Result_OK with data updates
        // the selection whatever screen sent it.
        if(resultCode == AlbumConfig.Result_OK && data != null) {
            reviewImages(data.getStringArrayListExtra(AlbumConfig.Album_Image_Key));
        } else if (resultCode == AlbumConfig.Crop_Success) {
            setResult(AlbumConfig.Crop_Success, data);
            finish();
        } else if(requestCode == AlbumConfig.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            AlbumHelper.notifyImageUpdate(this, fileUri);
            // Inserted at 1 so that the camera placeholder stays at index 0.
            mAllImgs.add(1, fileUri.getPath());
            if(!mAlbumOpenParams.mCropImage) {
                mChoiseImgs.add(fileUri.getPath());
                // Points the preview at the new photo, which is the last entry in the selection.
                previewPosition = mChoiseImgs.size() - 1;
                preview();
            } else {
               showCropActivity(fileUri.getPath());
            }
            // Adds the new photo to the grid just after the camera tile.
            mAdapter.add(fileUri.getPath(), 1);
        } else if(resultCode == AlbumConfig.Result_Send && data != null) {
            reviewImages(data.getStringArrayListExtra(AlbumConfig.Album_Image_Key));
            send();
        }
    }

    // 启动相机
    private void startCarema() {
        // The camera also respects the limit, because the photo it takes is added to the
        // selection.
        if(!toastMaxImage()) {
            return;
        }

        // The returned uri is kept for the result handling in onActivityResult.
        fileUri = AlbumHelper.showSystemCamera(this, mAlbumOpenParams.mDir, AlbumConfig.CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImageFloders != null ) {
            mImageFloders.clear();
        }
        if (mAllImgs != null) {
            mAllImgs.clear();
        }
        if (mChoiseImgs != null) {
            mChoiseImgs.clear();
        }
        // Loads still running are dropped, so none arrives at the nulled mAdapter. Without open
        // parameters no adapter or load was made.
        if (mAlbumSubscription != null) {
            mAlbumSubscription.unsubscribe();
        }
        if (mFolderSubscription != null) {
            mFolderSubscription.unsubscribe();
        }
        if (mAdapter != null) {
            mAdapter.clear();
        }
        mAdapter = null;
    }

    // 请选择图片
    private boolean pleaseChoicImages() {
        // Returns true only when at least one image is chosen; otherwise it shows a message.
        if(mChoiseImgs == null || mChoiseImgs.size() == 0) {
            Toast.makeText(getApplicationContext(), "请选择图片", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    // Toast最多只能选择的图片
    private boolean toastMaxImage() {
        // A limit of 0 or below means no limit; for example, with a limit of 9 and 9 already
        // chosen, this returns false and shows a message.
        if (mAlbumOpenParams.mMaxPage > 0 && mChoiseImgs.size() >= mAlbumOpenParams.mMaxPage) {
            Toast.makeText(getApplicationContext(), String.format(Locale.CHINA, "最多只能选择 %d 张图片", mAlbumOpenParams.mMaxPage), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Request codes for the preview and crop screens started from here.
     */
    private static final int Flag_Preview = 2;
    private static final int Flag_Crop = 3;

    /**
     * The caller gets its answer in onActivityResult under the given requestCode, with result code
     * Get_Image_Success or Crop_Success.
     */
    public static void showActivity(Activity activity, int requestCode, AlbumOpenParams albumOpenParams) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(AlbumConfig.Album_Object_Key, albumOpenParams);
        activity.startActivityForResult(intent, requestCode);
    }
}
