/*
 * Shows a full-screen, swipeable and zoomable gallery of the image strings carried by a
 * ShowImageParams extra, and can let the user delete images and hand them back to the caller.
 * showActivity plays a circular reveal from the tapped view and then starts the activity for a
 * result. initView reads the params, and initBigImage builds one PhotoView per image and wires it
 * into the ViewPager. showImageList, imageViews and currentPosition are indexed together, and
 * selecting a page or deleting one calls loadImageByPosition to refresh the counter and reload
 * that image through LoadImageTask. backActivity closes the screen and returns any deleted
 * strings.
 */
package com.ag.controls.photoview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.controls.common.dialog.ConfirmDialog;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示大图界面，用左右滑动放大图功能
 */
public class ShowBigImageActivity extends FragmentActivity {
	
	/**
	 * Extra key for both the incoming ShowImageParams and the outgoing ArrayList of deleted image
	 * strings.
	 */
	public final static String  Key_Object = "Key_Object";
	TextView layout_tv_count;
	ViewPager layout_viewpager;
	ImageView layout_img_del;
	/**
	 * Index of the shown page, updated by loadImageByPosition and read by deleteImage.
	 */
	private int currentPosition = 0;
	private List<String> showImageList = new ArrayList<String>();
	/**
	 * One PhotoView per entry of showImageList, in the same order, given to GuidePageAdapter.
	 */
	private List<View> imageViews = new ArrayList<View>();
	private AGProgressDialog mDialog;
	private GuidePageAdapter pageAdapter;
	private ShowImageParams mShowImageParams;
	/**
	 * 用于存放被删除图片的对象，图片格式是String字符串
	 */
	private ArrayList<String> deleteImageList = new ArrayList<String>();
	/**
	 * Result code set only when at least one image was deleted; the strings are under Key_Object.
	 */
	public final static int DeleteImageSuccess = 1999;//删除完成
	/**
	 * 启动 显示大图 Activity
	 * @param activity
	 * @param showView
	 * @param showImageParams
	 */
	public static void showActivity(Activity activity , View showView ,ShowImageParams  showImageParams){
		// Defaults the request code to 1.
		showActivity(activity, 1, showView, showImageParams);
	}
	
	public static void showActivity(final Activity activity , final int requestCode, View showView ,final ShowImageParams  showImageParams){
		final Intent intent = new Intent(activity, ShowBigImageActivity.class);
		intent.putExtra(Key_Object, showImageParams);
		CircularAnim.fullActivity(activity,showView)
		.go(new CircularAnim.OnAnimationEndListener() {
			@Override
			public void onAnimationEnd() {
				// The launch happens only after the animation ends, so it runs after showActivity
				// has returned.
				activity.startActivityForResult(intent, requestCode);
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		layout_tv_count  = (TextView) findViewById(R.id.layout_tv_count);
		layout_viewpager = (ViewPager) findViewById(R.id.layout_viewpager);
		layout_img_del   = (ImageView) findViewById(R.id.layout_img_del);
		initView();
	}
	
	protected void initView() {
		mShowImageParams = getIntent().getParcelableExtra(Key_Object);
		// Without params the screen closes before any view or listener is set up.
		if(mShowImageParams == null){finish();return;}
		mDialog = new AGProgressDialog(this, null);
		showImageList 	= mShowImageParams.getShowList();
		currentPosition = mShowImageParams.getCurrentPosition();
		//显示的图片列表不能为空
		if(showImageList == null || showImageList.size() == 0){finish();return;}
		//显示删除按钮
		layout_img_del.setVisibility(mShowImageParams.isShowDeleteButton()?View.VISIBLE:View.GONE);
		// Must run before the delete listener can fire, because deleteImage relies on pageAdapter.
		initBigImage();
		layout_img_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// With confirmation asked for, the image is deleted only once the caller's tooltip is confirmed.
			if (mShowImageParams.isDeleteConfirm()) {
				ConfirmDialog dialog = new ConfirmDialog(ShowBigImageActivity.this, new ConfirmDialog.IConfirmDialog() {
					@Override
					public void onOKClick() {
						deleteImage();
					}

					@Override
					public void onCancelClick() {
					}
				});
				dialog.show();
				dialog.setMsg(mShowImageParams.getDeleteTooltip());
				return;
			}
			deleteImage();
				
			}
		});
	}
	
	private void deleteImage(){
		// The page is removed from the adapter first, then the string at the same index is
		// recorded and removed, so the list stays aligned with the pages.
		final int location = pageAdapter.removeView(layout_viewpager, currentPosition);
		deleteImageList.add(showImageList.get(currentPosition));
		this.showImageList.remove(currentPosition);
		if (showImageList.size() == 0) {
			backActivity();
		} else {
			// If location equals the new page count it points past the end and steps back one; for
			// example, location 2 with a count of 2 becomes index 1.
			int index = location;
			//如果删除后的页面和原来的页面数量相等，则页面需要往前退一格
			if (index == pageAdapter.getCount()) {
				index = index - 1;
			}
			//设置当前页面
			layout_viewpager.setCurrentItem(index);
			// Called directly because the index may equal the current item, in which case no
			// page-selected callback may follow.
			loadImageByPosition(index);
		}
		
	}
	
	/**
	 * 初始化大图显示器
	 */
	@SuppressWarnings("deprecation")
	void initBigImage() {
		// Cleared so a rebuild does not append new views after the old ones.
		imageViews.clear();
		for (int i = 0; i < showImageList.size(); i++) {
			PhotoView item = new PhotoView(this);
			item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			/**
			 * 监听图片点击状态
			 */
			item.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					// Tapping the photo closes the screen the same way as Back.
					backActivity();
				}
				@Override
				public void onOutsidePhotoTap() {
					// A tap outside the photo also closes it.
					backActivity();
				}
			});
			// Starts an asynchronous display into the view; LoadImageTask reloads only the page
			// being shown.
			ImageLoader.getInstance().displayImage(showImageList.get(i), item);
			imageViews.add(item);
		}
		pageAdapter = new GuidePageAdapter(imageViews);
		layout_viewpager.setAdapter(pageAdapter);
		layout_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int currentPosition) {
				// A position past the list closes the screen instead of indexing out of range.
				if(currentPosition>=showImageList.size()){
				//如果页面大于等于图片数量，则直接关闭Activity
					finish();
				}else{
					loadImageByPosition(currentPosition);
				}
				
			}
		});
		// The first page is set explicitly, and the counter and load below do not wait for a
		// page-selected callback.
		layout_viewpager.setCurrentItem(currentPosition);
		showCountView(currentPosition);
		new LoadImageTask(showImageList.get(currentPosition),(PhotoView) imageViews.get(currentPosition)).execute();
	}
	
	private void loadImageByPosition(int currentPosition){
		// The parameter shadows the field, so the field is written through this.
		this.currentPosition = currentPosition;
		showCountView(this.currentPosition);
		new LoadImageTask(showImageList.get(this.currentPosition),(PhotoView) imageViews.get(this.currentPosition)).execute();
	}
	
	
	/**
	 * 显示当前照片第几张，一共几张
	 * @param currentIndex
	 */
	private void showCountView(int currentIndex) {
		// A single image hides the counter; otherwise index 0 of 3 shows "1/3".
		if (showImageList.size() == 1) {
			layout_tv_count.setVisibility(View.GONE);
		}else{
			layout_tv_count.setVisibility(View.VISIBLE);
			layout_tv_count.setText(String.format(Locale.CHINA, "%d/%d", currentIndex+1,showImageList.size()));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
			backActivity();
			// Back is handled here and not passed to super, so the default finish without a result
			// does not run.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void backActivity(){
		// With nothing deleted no result is set, so the caller gets the default canceled result.
		if(deleteImageList != null && deleteImageList.size() > 0){		//结果返回
			setResult(DeleteImageSuccess, new Intent().putExtra(Key_Object, deleteImageList));
		}
		finish();
		// Replaces the closing transition with a fade.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * 设置选项
	 * 
	 * @param onLoadDrawable
	 * @param forEmptyUri
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private DisplayImageOptions getDisplayImageOptions(Drawable onLoadDrawable,Drawable forEmptyUri) {
		// One drawable serves as the loading, empty-URI and failure image; RGB_565 and in-sample
		// scaling reduce bitmap memory, and results are cached in memory and on disk.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(onLoadDrawable)
				.showImageForEmptyUri(forEmptyUri)
				.showImageOnFail(forEmptyUri)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * 加载图片
	 */
	class LoadImageTask extends AsyncTask<Void, Integer, Bitmap> {
		/**
		 * Placeholder built in doInBackground from a first plain load, or the null_pic resource if
		 * that load returns null.
		 */
		private Drawable mDrawable;
		private ImageView mImageView;
		private String imageUrl;
		private LoadImageTask() {}

		public LoadImageTask(String imageUrl, ImageView mImageView) {
			this.imageUrl = imageUrl;
			this.mImageView = mImageView;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Bitmap doInBackground(Void... params) {
			// The synchronous loads run here, on the task's background thread, not on the caller's.
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUrl);
			mDrawable = bitmap == null ? null : new BitmapDrawable(bitmap);
			if(mDrawable == null){
				mDrawable = getResources().getDrawable(R.mipmap.null_pic);
			}
			// Second load with the placeholder options; a null result leaves the view as it was.
			return ImageLoader.getInstance().loadImageSync(imageUrl, getDisplayImageOptions(mDrawable, mDrawable));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shared dialog: it is dismissed and shown again, and any finishing task dismisses it.
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
			mDialog.show();
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			mDialog.dismiss();
			if (result == null) {
				return;
			}
			mImageView.setImageBitmap(result);
		}
	}

}
