/*
 * Shows a horizontal row of images with one per view of the attached ViewFlow, where the current
 * page shows the check drawable and the others show the default drawable. The row is built on the
 * first onSwitched call. Later switches only swap the drawable and width of the old and new items.
 * setViewFlow must run before the first switch, because the build reads the view count from
 * viewFlow. If fadeOutTime is positive, setViewFlow starts or restarts a background countdown that
 * fades the row out and then sets it to GONE; with the default of 0, no countdown runs.
 */
package com.ag.controls.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ag.controls.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFlowIndicator extends LinearLayout implements FlowIndicator,
		Animation.AnimationListener {

	/**
	 * The Animation used fading out.
	 */
	protected Animation animation;

	/**
	 * The Animation listener used fading out.
	 */
	public Animation.AnimationListener animationListener = this;

	/**
	 * The timeout before disappering, in ms.
	 */
	protected int fadeOutTime = 0;

	/**
	 * The Timer used for fading out.
	 */
	protected FadeTimer timer;

	protected int currentScroll = 0;

	/**
	 * The width of the view flow.
	 */
	protected int flowWidth = 0;

	/**
	 * The view flow.
	 */
	protected ViewFlow viewFlow;

	private Drawable mDefaultDrawable;

	private Drawable mCheckDrawable;

	private Context mContext;

	/**
	 * Gap in pixels to the left of every item except the first; the ifi_item_margin attribute
	 * replaces it.
	 */
	private int mItemMargin = 5;

	/**
	 * Width of the checked item only. Unchecked items use mItemHeight for both sides, so the
	 * selected item is drawn wider.
	 */
	private int mItemWidth = 10;

	private int mItemHeight = 5;

	private List<ImageView> mListImageView = null;

	/**
	 * -1 means nothing is selected or built yet, so the first setViewData call never returns
	 * early.
	 */
	private int mCurrentPosition = -1;

	public ImageFlowIndicator(Context context) {
		super(context);
		init(context, null, 0);
	}

	public ImageFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public ImageFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		mContext = context;
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
				R.styleable.ImageFlowIndicator, defStyle, 0);

		mDefaultDrawable = typedArray
				.getDrawable(R.styleable.ImageFlowIndicator_ifi_default_image);
		mCheckDrawable = typedArray
				.getDrawable(R.styleable.ImageFlowIndicator_ifi_check_image);
		mItemMargin = typedArray.getDimensionPixelSize(
				R.styleable.ImageFlowIndicator_ifi_item_margin, mItemMargin);
		mItemWidth = typedArray.getDimensionPixelSize(
				R.styleable.ImageFlowIndicator_ifi_item_width, mItemWidth);
		mItemHeight = typedArray.getDimensionPixelSize(
				R.styleable.ImageFlowIndicator_ifi_item_height, mItemHeight);

		// Recycling must come after every attribute has been read, since the TypedArray can't be
		// used afterwards.
		typedArray.recycle();
		setOrientation(LinearLayout.HORIZONTAL);
	}

	@Override
	public void onAnimationEnd(Animation a) {
		// we have faded out.. set invisible
		this.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation a) {
	}

	@Override
	public void onAnimationStart(Animation a) {
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		// do nothing
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		resetTimer();
		viewFlow = view;
		invalidate();
	}

	private void setViewData(int pos) {
		if (mCurrentPosition == pos)
			return;

		// The first call builds one ImageView per view. It reads the count from viewFlow once, and
		// later calls reuse this list.
		if (mListImageView == null) {
			mCurrentPosition = pos;
			mListImageView = new ArrayList<ImageView>();
			for (int i = 0; i < viewFlow.getViewsCount(); i++) {
				ImageView item = new ImageView(mContext);
				LinearLayout.LayoutParams params;
				if (i == mCurrentPosition) {
					params = new LinearLayout.LayoutParams(mItemWidth,
							mItemHeight);
					item.setImageDrawable(mCheckDrawable);
				} else {
					params = new LinearLayout.LayoutParams(mItemHeight,
							mItemHeight);
					item.setImageDrawable(mDefaultDrawable);
				}

				// Example: with 3 items and a margin of 5, item 0 has no left margin while items 1
				// and 2 each get 5 px.
				if (i != 0)
					params.leftMargin = mItemMargin;
				item.setLayoutParams(params);
				this.addView(item);
				mListImageView.add(item);
			}
		} else {
			// Example: switching from 0 to 2 resets item 0 to the default drawable at mItemHeight
			// wide, then marks item 2 as checked at mItemWidth wide.
			ImageView imv = mListImageView.get(mCurrentPosition);
			imv.setImageDrawable(mDefaultDrawable);
			imv.getLayoutParams().width = mItemHeight;
			imv = mListImageView.get(pos);
			imv.setImageDrawable(mCheckDrawable);
			imv.getLayoutParams().width = mItemWidth;
			mCurrentPosition = pos;
		}
	}

	@Override
	public void onSwitched(View view, int position) {
		Log.i("", "" + position);
		this.setViewData(position);
	}

	private void resetTimer() {
		if (fadeOutTime > 0) {
			// A new task starts when none exists or the last one has finished. Otherwise the
			// running count restarts from zero, which delays the fade.
			if (timer == null || timer._run == false) {
				timer = new FadeTimer();
				timer.execute();
			} else
				timer.resetTimer();
		}
	}

	private class FadeTimer extends AsyncTask<Void, Void, Void> {

		/**
		 * Counts sleep ticks of about 1 ms each, compared against fadeOutTime.
		 */
		private int timer = 0;
		private boolean _run = true;

		public void resetTimer() {
			this.timer = 0;
		}

		@Override
		protected Void doInBackground(Void... params) {
			while (_run) {
				try {
					Thread.sleep(1);
					timer++;
					// The loop ends only when the count equals fadeOutTime exactly.
					if (timer == fadeOutTime) {
						_run = false;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, so the animation can start here; onAnimationEnd
			// then hides the view.
			animation = AnimationUtils.loadAnimation(getContext(),
					android.R.anim.fade_out);
			animation.setAnimationListener(animationListener);
			ImageFlowIndicator.this.startAnimation(animation);
		}

	}
}
