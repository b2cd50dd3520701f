/*
 * Shows one image in a crop view, styled by the caller's open parameters, and returns the crop as
 * a saved JPEG path. Callers start it through showActivity, which stores an AlbumCropParams under
 * "Album_Object_Key". onCreate runs initView before initImageCrop because the styling step uses
 * the title and crop views that initView looks up. Tapping the right title text crops and saves on
 * an IO thread, then, on the main thread, sets result Crop_Success with the path under the same
 * key and finishes. The back image finishes without setting a result.
 */
package com.ag.controls.albumview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ag.controls.R;
import com.ag.controls.normalview.NormalTitleView;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLayoutActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlbumCropActivity extends AutoLayoutActivity {

    NormalTitleView layout_title_view;
    CropImageView cropImageView;
    private AlbumCropParams mAlbumCropParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_crop);
        initView();
        initImageCrop();
    }

    private void initView() {
        layout_title_view = (NormalTitleView) findViewById(R.id.layout_title_view);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        layout_title_view.setLeftImageClick(v -> {
            finish();
        });
        layout_title_view.setTitleName("裁剪");
        layout_title_view.setRightText("应用", v -> {
            saveCropImage();
        });
    }

    private void initImageCrop() {
        // If the extra is missing, the screen closes at once, and the return keeps the styling
        // code below from reading a null object.
        mAlbumCropParams = getIntent().getParcelableExtra("Album_Object_Key");
        if (mAlbumCropParams == null) {
            finish();
            return;
        }
        // Zero means the caller left the field unset, so the title view keeps its layout defaults
        // for background, back image and text color.
        if (mAlbumCropParams.mOpenParams.mTopbarBackground != 0) {
            layout_title_view.setTitleBackgroundResource(mAlbumCropParams.mOpenParams.mTopbarBackground);
        }
        if (mAlbumCropParams.mOpenParams.mTopbarBackImage != 0) {
            layout_title_view.setLeftImage(mAlbumCropParams.mOpenParams.mTopbarBackImage);
        }
        if (mAlbumCropParams.mOpenParams.mTopbarTextColor != 0) {
            layout_title_view.setTitleColor(mAlbumCropParams.mOpenParams.mTopbarTextColor);
        }
        cropImageView.setCropMode(mAlbumCropParams.mOpenParams.mCropMode);
        cropImageView.setOverlayColor(getResources().getColor(R.color.half_transparent));
        cropImageView.setHandleSizeInDp(8);
        // Unlike the top bar fields, the line color is applied even when it is still the default
        // zero, and it is shared by the handles, guides and frame.
        cropImageView.setHandleColor(mAlbumCropParams.mOpenParams.mCropLineColor);
        cropImageView.setGuideStrokeWeightInDp(1);
        cropImageView.setGuideColor(mAlbumCropParams.mOpenParams.mCropLineColor);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        cropImageView.setMinFrameSizeInDp(1);
        cropImageView.setFrameColor(mAlbumCropParams.mOpenParams.mCropLineColor);
        // Both calls set the minimum frame size, and this pixel value is applied last.
        cropImageView.setMinFrameSizeInPx(280);
        // getLocalImagePath turns a plain file path into a file URI for the image loader.
        ImageLoader.getInstance().displayImage(AlbumHelper.getLocalImagePath(mAlbumCropParams.mImagePath), cropImageView);
    }

    private void saveCropImage() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // getCroppedBitmap runs here on the IO thread, and saveBitmap writes it as a JPEG
                // at quality 80, giving null if the write fails.
                String filePath = AlbumHelper.saveBitmap(mAlbumCropParams.mOpenParams.mDir, cropImageView.getCroppedBitmap(), 80);
                subscriber.onNext(filePath);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String filePath) {
                        // A null or empty path means the save failed, so the screen stays open and
                        // no result is set.
                        if (TextUtils.isEmpty(filePath)) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("Album_Object_Key", filePath);
                        setResult(AlbumConfig.Crop_Success, intent);
                        finish();
                    }
                });
    }

    /**
     * The caller gets the saved path back in onActivityResult under "Album_Object_Key", with
     * AlbumConfig.Crop_Success as the result code.
     */
    public static void showActivity(Activity context, int requestCode, AlbumCropParams params) {
        Intent intent = new Intent(context, AlbumCropActivity.class);
        intent.putExtra("Album_Object_Key", params);
        context.startActivityForResult(intent, requestCode);
    }
}
