/*
 * Shows a full-screen, swipeable preview of the images passed in an AlbumPreviewParams extra, lets
 * the user tick or untick each one, and returns the ticked paths to the caller. showActivity
 * starts the screen for a result. onCreate binds the views, then initImages reads the extra,
 * applies the bar styling, builds one PhotoView page per path and wires the listeners. imageMap,
 * keyed by path, is the shared selection state: every path starts ticked, the checkbox writes to
 * it, and showSendCount and getChoiceList read it. The title back icon, the back key and a
 * non-empty send all go through backActivity, which returns the ticked list.
 */
package com.ag.controls.albumview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ag.controls.R;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import uk.co.senab.photoview.PhotoView;

public class AlbumPreviewActivity extends AutoLayoutActivity {
    private AlbumPreviewParams mAlbumPreviewParams;
    private List<String> choiceImagePath = new ArrayList<>();
    /**
     * Selection flag per image path; duplicate paths in the list share one entry, so ticking one
     * such page ticks every page showing that path.
     */
    private Map<String, Boolean> imageMap = new HashMap<String, Boolean>();
    NormalTitleView layout_title_view;
    ViewPager layout_viewpager;
    RelativeLayout layout_bottom;
    View layout_line_bottom;
    LinearLayout layout_checked;
    CheckBox layout_checkbox;
    TextView layout_tv_check;
    Button layout_btn_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        // Views must be bound before initImages styles them and attaches listeners to them.
        initView();
        initImages();
    }

    private void initView() {
        layout_title_view = (NormalTitleView) findViewById(R.id.layout_title_view);
        layout_viewpager = (ViewPager) findViewById(R.id.layout_viewpager);
        layout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
        layout_line_bottom = findViewById(R.id.layout_line_bottom);
        layout_checked = (LinearLayout) findViewById(R.id.layout_checked);
        layout_checkbox = (CheckBox) findViewById(R.id.layout_checkbox);
        layout_tv_check = (TextView) findViewById(R.id.layout_tv_check);
        layout_btn_send = (Button) findViewById(R.id.layout_btn_send);
        layout_title_view.setLeftImageClick(view -> backActivity());
    }

    /**
     * 初始化图片列表
     */
    @SuppressWarnings("unchecked")
    private void initImages() {
        // This key must match the one written by showActivity.
        mAlbumPreviewParams = getIntent().getParcelableExtra("Album_Object_Key");
        if (mAlbumPreviewParams == null) {
            // Without parameters there is nothing to preview, so the screen closes before any view
            // is styled.
            finish();
            return;
        }
        // region bar
        if (!TextUtils.isEmpty(mAlbumPreviewParams.mOpenParams.mTitle)) {
            layout_title_view.setTitleName(mAlbumPreviewParams.mOpenParams.mTitle);
        }
        // A zero resource id or color means unset, so the layout's default is kept; the same rule
        // applies to the checks below.
        if (mAlbumPreviewParams.mOpenParams.mTopbarBackground != 0) {
            layout_title_view.setTitleBackgroundResource(mAlbumPreviewParams.mOpenParams.mTopbarBackground);
        }
        if (mAlbumPreviewParams.mOpenParams.mTopbarBackImage != 0) {
            layout_title_view.setLeftImage(mAlbumPreviewParams.mOpenParams.mTopbarBackImage);
        }
        if (mAlbumPreviewParams.mOpenParams.mTopbarTextColor != 0) {
            layout_title_view.setTitleColor(mAlbumPreviewParams.mOpenParams.mTopbarTextColor);
        }
        // endregion
        // region bottom
        if (mAlbumPreviewParams.mOpenParams.mBottomBackground != 0) {
            layout_bottom.setBackgroundResource(mAlbumPreviewParams.mOpenParams.mBottomBackground);
        }
        if (mAlbumPreviewParams.mOpenParams.mBottomTextColor != 0) {
            layout_tv_check.setTextColor(mAlbumPreviewParams.mOpenParams.mBottomTextColor);
        }
        if (mAlbumPreviewParams.mOpenParams.mBottomButtonBackground != 0) {
            layout_btn_send.setBackgroundResource(mAlbumPreviewParams.mOpenParams.mBottomButtonBackground);
        }
        if (!TextUtils.isEmpty(mAlbumPreviewParams.mOpenParams.mBottomButtonName)) {
            layout_btn_send.setText(mAlbumPreviewParams.mOpenParams.mBottomButtonName);
        }
        if (mAlbumPreviewParams.mOpenParams.mBottomCheckBoxBackground != 0) {
            layout_checkbox.setBackgroundResource(mAlbumPreviewParams.mOpenParams.mBottomCheckBoxBackground);
        }
        layout_line_bottom.setVisibility(mAlbumPreviewParams.mOpenParams.mShowGrayLine ? View.VISIBLE : View.GONE);
        // endregion
        choiceImagePath = mAlbumPreviewParams.getChoiseImgs();
        List<View> imageViews = new ArrayList<>();
        for (int i = 0; i < choiceImagePath.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String imageUrl = AlbumHelper.getLocalImagePath(choiceImagePath.get(i));
            ImageLoader.getInstance().displayImage(imageUrl, photoView);
            imageViews.add(photoView);
            // Every image starts selected.
            imageMap.put(choiceImagePath.get(i), true);
        }
        GuidePageAdapter adapter = new GuidePageAdapter(imageViews);
        layout_viewpager.setAdapter(adapter);
        layout_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Restores the tick state of the newly shown page and shows its page number, e.g.
                // position 2 of 5 images gives "3/5".
                layout_checkbox.setChecked(imageMap.get(choiceImagePath.get(position)));
                layout_title_view.setTitleName(String.format(Locale.CHINA, "%d/%d", position + 1, choiceImagePath.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        layout_viewpager.setCurrentItem(mAlbumPreviewParams.mCurrentPosition);
        // A CheckBox toggles itself before its click listener runs, so isChecked() here is already
        // the new state, which is stored for the current page.
        layout_checkbox.setOnClickListener(view -> {
            imageMap.put(choiceImagePath.get(layout_viewpager.getCurrentItem()), layout_checkbox.isChecked());
            showSendCount();
        });
        layout_checked.setOnClickListener(view -> {
            // callOnClick only runs the listener without toggling, so the row flips the box first;
            // reversing these two calls would store the old state.
            layout_checkbox.setChecked(!layout_checkbox.isChecked());
            layout_checkbox.callOnClick();
        });
        layout_btn_send.setOnClickListener(view -> {
            send();
        });
        // The initial label counts all images as selected, e.g. button name "Send" with 3 images
        // gives "Send(3)".
        layout_btn_send.setText(String.format(Locale.CHINA, "%s(%d)", mAlbumPreviewParams.mOpenParams.mBottomButtonName, choiceImagePath.size()));
        // Replaces any configured title with the counter for the starting page, e.g.
        // mCurrentPosition 0 with 4 images gives "1/4".
        layout_title_view.setTitleName(String.format(Locale.CHINA, "%d/%d", mAlbumPreviewParams.mCurrentPosition + 1, choiceImagePath.size()));
    }

    /**
     * 确定发送图片
     */
    void send() {
        ArrayList<String> listPath = getChoiceList();
        // An empty selection keeps the screen open with a toast instead of returning.
        if (listPath == null || listPath.size() == 0) {
            Toast.makeText(getApplicationContext(), "未选择任何图片", Toast.LENGTH_SHORT).show();
            return;
        }
        backActivity();
    }

    /**
     * Recounts the true entries in imageMap and rewrites the button label with the same
     * "name(count)" pattern.
     */
    private void showSendCount() {
        int count = 0;
        Set<String> keySet = imageMap.keySet();
        for (String path : keySet) {
            if (imageMap.get(path)) {
                count++;
            }
        }
        layout_btn_send.setText(String.format(Locale.CHINA, "%s(%d)", mAlbumPreviewParams.mOpenParams.mBottomButtonName, count));
    }

    /**
     * Collects paths whose flag is true; HashMap iteration means the order need not match the
     * preview order.
     */
    private ArrayList<String> getChoiceList() {
        ArrayList<String> listPath = new ArrayList<String>();
        Set<String> keySet = imageMap.keySet();
        for (String path : keySet) {
            if (imageMap.get(path)) {
                listPath.add(path);
            }
        }
        return listPath;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the current selection, the same as the title back icon, instead of
        // just finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Delivers the ticked paths under "Album_Image_Key" with AlbumConfig.Result_OK even when
     * nothing is ticked, so callers detect an empty pick from the list itself.
     */
    public void backActivity() {
        Intent intent = new Intent();
        ArrayList<String> listPath = getChoiceList();
        intent.putExtra("Album_Image_Key", listPath);
        setResult(AlbumConfig.Result_OK, intent);
        finish();
    }

    /**
     * 进入预览操作
     */
    public static void showActivity(Activity activity, int requestCode, AlbumPreviewParams mAlbumPreviewParams) {
        // Started for a result so that the intent from backActivity reaches the caller's
        // onActivityResult with this requestCode.
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra("Album_Object_Key", mAlbumPreviewParams);
        activity.startActivityForResult(intent, requestCode);
    }
}
