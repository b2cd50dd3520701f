/*
 * Shows a dialog that lists DialogEntity items as tappable rows, marking the row whose id equals
 * the chosen check item with a check drawable. Items, check item and drawable must be set before
 * the dialog is first shown, because onCreate builds every row once from the list at that moment.
 * Tapping a row hands its entity to the registered listener and then closes the dialog. Footer
 * views can only be appended after onCreate has run.
 */
package com.ag.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.R;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.ui.AGViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private Context activityContext;
    private List<DialogEntity> list = new ArrayList<>();
    /**
     * Running row counter used only while rows are built to find the last row; reset to 0 at the
     * end of initView.
     */
    private int position;
    /**
     * Compared with each entity's id to decide which row shows the check mark.
     */
    private String checkItem;
    private LinearLayout layout_content;
    private ScrollView layout_scrollview;
    ICommonDialogResultListener dialogResultListener;
    private Drawable mCheckDrawable;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        activityContext = context;
    }

    public CommonDialog(Context activity, Drawable mCheckDrawable) {
        super(activity, R.style.DialogNormalStyle);
        activityContext = activity;
        this.mCheckDrawable = mCheckDrawable;
    }

    public void setCheckItem(String checkItem) {
        this.checkItem = checkItem;
    }

    public void setDialogListener(ICommonDialogResultListener dialogResultListener) {
        this.dialogResultListener = dialogResultListener;
    }

    public void addData(List<DialogEntity> datas) {
        list.addAll(datas);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        AGViewUtil.setDialogWindow(getWindow());
        initView();
    }

    private void initView() {
        layout_scrollview = (ScrollView) findViewById(R.id.layout_scrollview);
        layout_content = (LinearLayout) findViewById(R.id.layout_content);
        if (null == mCheckDrawable) {
            // Fallback used when no drawable came from the constructor or setCheckDrawable before
            // creation.
            mCheckDrawable = activityContext.getResources().getDrawable(R.drawable.icon_yes);
        }

        AGViewUtil.disableAutoScrollToBottom(layout_scrollview);
        // Long lists are limited to half the screen height
        if (list.size() > 7) {
            ViewGroup.LayoutParams layoutParams = layout_content.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(activityContext) / 2;
            layout_content.setLayoutParams(layoutParams);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(activityContext);

        for (DialogEntity entity : list) {
            position++;
            LinearLayout itemLayout = (LinearLayout) layoutInflater.inflate(R.layout.common_dialog_item, null, false);
            RelativeLayout layout_dialog_item = (RelativeLayout) itemLayout.findViewById(R.id.layout_dialog);
            TextView item_tv_name = (TextView) itemLayout.findViewById(R.id.item_tv_name);
            TextView item_tv_line = (TextView) itemLayout.findViewById(R.id.item_tv_line);
            ImageView item_img = (ImageView) itemLayout.findViewById(R.id.item_img);
            ImageView item_right = (ImageView) itemLayout.findViewById(R.id.item_right);
            item_img.setVisibility(View.GONE);
            item_tv_name.setText(entity.getValue());
            // Entities with an empty id never get the mark, even if the check item is also empty.
            if (!TextUtils.isEmpty(entity.getId()) && TextUtils.equals(checkItem, entity.getId())) {
                item_img.setVisibility(View.VISIBLE);
                item_img.setImageDrawable(mCheckDrawable);
            }
            // The last row hides its divider line; with 3 entries, position reaches 3 on the third
            // row and equals the list size.
            if (list.size() == position) {
                Log.e("cd", "gone");
                item_tv_line.setVisibility(View.GONE);
            } else {
                Log.e("cd", "visible");
                item_tv_line.setVisibility(View.VISIBLE);
            }
            // The tag is how onClick recovers the entity for the tapped row.
            layout_dialog_item.setTag(entity);
            layout_dialog_item.setOnClickListener(this);
            layout_content.addView(itemLayout);
        }
        position = 0;
    }


    public void addFootView(View v) {
        // Before onCreate the container is still null, so the view is silently dropped; afterwards
        // it is added below all rows.
        if (v != null && layout_content != null) {
            layout_content.addView(v);
        }
    }


    @Override
    public void onClick(View view) {
        // Only the row containers have this dialog as their click listener, so this check selects
        // row taps.
        if (view.getId() == R.id.layout_dialog) {
            DialogEntity data = (DialogEntity) view.getTag();
            if (data != null && dialogResultListener != null) {
                dialogResultListener.returnDialogResult(data);
            }
            // The dialog closes on any row tap, even when no listener is set or the tag is
            // missing.
            dismiss();
        }
    }

    /**
     * Rows already built keep their old drawable; this only takes effect if called before the
     * dialog is created.
     */
    public void setCheckDrawable(Drawable checkDrawable) {
        this.mCheckDrawable = checkDrawable;
    }
}
