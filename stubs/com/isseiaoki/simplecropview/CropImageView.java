// Stand-in for SimpleCropView's CropImageView (no registry here serves that library): shows its image
// fitted in the view under a frame the user moves (drag inside) and resizes (drag a corner);
// getCroppedBitmap returns the part of the image inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** The frame's shape; a null mode leaves the frame free. */
    public enum CropMode { RATIO_1_1 }

    /**
     * This stub has only two guide modes, while SimpleCropView also has SHOW_ON_TOUCH, which shows
     * the guides only while the frame is being touched.
     */
    public enum ShowMode { SHOW_ALWAYS, NOT_SHOW }

    private static final int NONE = 0, MOVE = 1, CORNER = 2;

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mImageRect = new RectF();
    private final RectF mFrame = new RectF();
    private CropMode mCropMode = CropMode.RATIO_1_1;
    private ShowMode mGuideShowMode = ShowMode.SHOW_ALWAYS;
    private int mOverlayColor = 0xAA000000;
    private int mFrameColor = Color.WHITE;
    private int mHandleColor = Color.WHITE;
    private int mGuideColor = Color.WHITE;
    private float mHandleSize;
    private float mGuideStrokeWeight;
    private float mMinFrameSize;
    private int mDrag = NONE;
    /** Signs of the dragged corner: -1 left/top, 1 right/bottom. */
    private int mCornerX, mCornerY;
    private float mLastX, mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mHandleSize = 8 * mDensity;
        mGuideStrokeWeight = mDensity;
        mMinFrameSize = 50 * mDensity;
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * This stub offers only RATIO_1_1, and null stands for a free frame, whereas SimpleCropView
     * has a FREE mode and several other fixed ratios.
     */
    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        mImageRect.setEmpty();
        invalidate();
    }

    public void setOverlayColor(int color) {
        mOverlayColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        mFrameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        mHandleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        mGuideColor = color;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        mGuideShowMode = mode;
        invalidate();
    }

    public void setHandleSizeInDp(int dp) {
        mHandleSize = dp * mDensity;
        invalidate();
    }

    public void setGuideStrokeWeightInDp(int dp) {
        mGuideStrokeWeight = dp * mDensity;
        invalidate();
    }

    public void setMinFrameSizeInDp(int dp) {
        mMinFrameSize = dp * mDensity;
    }

    public void setMinFrameSizeInPx(int px) {
        mMinFrameSize = px;
    }

    /** The framed part of the image at the image's own resolution. */
    public Bitmap getCroppedBitmap() {
        // The cast to BitmapDrawable makes this stub throw when no image is set, whereas
        // SimpleCropView returns null when it has no bitmap.
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        float scale = source.getWidth() / mImageRect.width();
        int x = Math.max(0, Math.round((mFrame.left - mImageRect.left) * scale));
        int y = Math.max(0, Math.round((mFrame.top - mImageRect.top) * scale));
        int w = Math.min(source.getWidth() - x, Math.round(mFrame.width() * scale));
        int h = Math.min(source.getHeight() - y, Math.round(mFrame.height() * scale));
        return Bitmap.createBitmap(source, x, y, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        if (!image.equals(mImageRect)) {
            mImageRect.set(image);
            float side = Math.min(image.width(), image.height());
            if (mCropMode == CropMode.RATIO_1_1) {
                mFrame.set(image.centerX() - side / 2, image.centerY() - side / 2, image.centerX() + side / 2, image.centerY() + side / 2);
            } else {
                mFrame.set(image);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOverlayColor);
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        if (mGuideShowMode == ShowMode.SHOW_ALWAYS) {
            mPaint.setColor(mGuideColor);
            mPaint.setStrokeWidth(mGuideStrokeWeight);
            for (int i = 1; i <= 2; i++) {
                float gx = mFrame.left + mFrame.width() * i / 3, gy = mFrame.top + mFrame.height() * i / 3;
                canvas.drawLine(gx, mFrame.top, gx, mFrame.bottom, mPaint);
                canvas.drawLine(mFrame.left, gy, mFrame.right, gy, mPaint);
            }
        }
        mPaint.setColor(mFrameColor);
        mPaint.setStrokeWidth(2 * mDensity);
        canvas.drawRect(mFrame, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mHandleColor);
        canvas.drawCircle(mFrame.left, mFrame.top, mHandleSize, mPaint);
        canvas.drawCircle(mFrame.right, mFrame.top, mHandleSize, mPaint);
        canvas.drawCircle(mFrame.left, mFrame.bottom, mHandleSize, mPaint);
        canvas.drawCircle(mFrame.right, mFrame.bottom, mHandleSize, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getDrawable() == null || mImageRect.isEmpty()) {
            return false;
        }
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = Math.max(mHandleSize * 2, 24 * mDensity);
                mCornerX = Math.abs(x - mFrame.left) <= reach ? -1 : Math.abs(x - mFrame.right) <= reach ? 1 : 0;
                mCornerY = Math.abs(y - mFrame.top) <= reach ? -1 : Math.abs(y - mFrame.bottom) <= reach ? 1 : 0;
                mDrag = mCornerX != 0 && mCornerY != 0 ? CORNER : mFrame.contains(x, y) ? MOVE : NONE;
                mLastX = x;
                mLastY = y;
                return mDrag != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == MOVE) {
                    float left = clamp(mFrame.left + x - mLastX, mImageRect.left, mImageRect.right - mFrame.width());
                    float top = clamp(mFrame.top + y - mLastY, mImageRect.top, mImageRect.bottom - mFrame.height());
                    mFrame.offsetTo(left, top);
                } else if (mDrag == CORNER) {
                    resize(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            default:
                mDrag = NONE;
                return true;
        }
    }

    /** Moves the dragged corner to (x, y), keeping the opposite corner, the image bounds and the mode. */
    private void resize(float x, float y) {
        float fixedX = mCornerX < 0 ? mFrame.right : mFrame.left;
        float fixedY = mCornerY < 0 ? mFrame.bottom : mFrame.top;
        float w = clamp((x - fixedX) * mCornerX, mMinFrameSize, mCornerX < 0 ? fixedX - mImageRect.left : mImageRect.right - fixedX);
        float h = clamp((y - fixedY) * mCornerY, mMinFrameSize, mCornerY < 0 ? fixedY - mImageRect.top : mImageRect.bottom - fixedY);
        if (mCropMode == CropMode.RATIO_1_1) {
            w = h = Math.min(w, h);
        }
        float left = mCornerX < 0 ? fixedX - w : fixedX;
        float top = mCornerY < 0 ? fixedY - h : fixedY;
        mFrame.set(left, top, left + w, top + h);
    }

    private static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }
}
