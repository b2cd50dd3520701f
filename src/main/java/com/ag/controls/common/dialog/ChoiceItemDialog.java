/*
 * Shows a list of choice items in a full-width dialog, reports the tapped item to a listener and
 * then closes. addData can be called before or after show(). It always appends to mData. Once
 * onCreate has found the views, it also pushes the new batch into the adapter and limits the list
 * to half the screen height when more than five items are held. Each row shows the unselected
 * icon, and the row whose sid equals the check id given to the constructor shows the selected
 * icon. ChoiceItem is Parcelable, so items can travel in a Bundle or Intent.
 */
package com.ag.controls.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.R;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.common.screen.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义控件-选择项弹层
 * <p>本控件使用时，主要通过调用以下方法使用：
 * <ul>
 * <li>{@link #setItemImg(int, int)}</li>
 * <li>{@link #addData(List)}</li>
 * <li>{@link #setDialogListener(OnChoiceItemListener)}</li>
 * </ul>
 * </p>
 */
public class ChoiceItemDialog extends Dialog {
    /**
     * 上下文
     */
    private Context activityContext;
    /**
     * 结果监听接口，在获取结果回调需要设置监听
     */
    private OnChoiceItemListener dialogResultListener;
    /**
     * 列表数据
     */
    private List<ChoiceItem> mData = new ArrayList<>();
    /**
     * 列表展示View
     */
    private ListView mListView;
    /**
     * 列表适配器
     */
    private QuickAdapter<ChoiceItem> mAdapter;
    /**
     * 选中项的资源ID
     */
    private int mSelectImg;
    /**
     * 未选中项的资源ID
     */
    private int mUnSelectImg;
    /**
     * 当前选择项的ID(包含ChoiceItem.sid)
     */
    private long mCheckId;
    /**
     * 标题栏View
     */
    private TextView mLayoutTvTitle;

    /**
     * @param context
     * @param checkId 默认加载选中项
     */
    public ChoiceItemDialog(Context context, long checkId) {
        super(context, R.style.dialog_normal_style);
        this.activityContext = context;
        // Each row's sid is compared with this at bind time. It is assigned only here, so the
        // marked row stays the same for the dialog's life.
        this.mCheckId = checkId;
    }

    /**
     * 设置结果回调监听方法
     * @param listener  结果监听
     */
    public void setDialogListener(OnChoiceItemListener listener) {
        this.dialogResultListener = listener;
    }

    /**
     * 添加列表数据
     * @param data  数据（ChoiceItem至少赋值sid、name）
     */
    public void addData(List<ChoiceItem> data) {
        // data must not be null, because ArrayList.addAll throws on a null collection.
        mData.addAll(data);
        // Before show() the views do not exist yet; onCreate lists what mData holds by then.
        if (mListView == null) {
            return;
        }
        // The count is the whole of mData, not just this batch. For example, adding 3 and then 4
        // items gives 7, so the second call caps the height. On a 1920 px tall screen that cap is
        // 960 px, and it is never undone.
        if (mData != null && mData.size() > 5) {    // 当数据大于5条时，需要控制列表最大高的为屏幕的一半，否则会覆盖整屏
            ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(activityContext) / 2;

            mListView.setLayoutParams(layoutParams);
        }

        // Only the new batch goes to the adapter, because earlier batches were already passed in.
        // This keeps the adapter in step with mData.
        mAdapter.addAll(data);
    }

    /**
     * 配置列表选中和未选中图片（大小由调用者在APP中定义）
     * @param selectImage  选中图片资源ID
     * @param unSelectImg  未选中图片资源ID
     */
    public void setItemImg(int selectImage, int unSelectImg) {
        // A value of 0 means no image; convert shows none for it.
        this.mSelectImg = selectImage;
        this.mUnSelectImg = unSelectImg;
    }

    /**
     * 设置标题
     * @param title 自定义title文案
     */
    public void setTitleView(String title) {
        // The title view is found in onCreate, so a title set before show() is dropped.
        if (mLayoutTvTitle != null) {
            mLayoutTvTitle.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window transparent, removes the decor padding, and sizes the window to full
        // width and content height.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setContentView(R.layout.dialog_choice_item);

        // Must follow setContentView, because initListLayout looks its views up in that layout.
        initListLayout();
    }

    private void initListLayout() {
        LinearLayout mLayoutContent = (LinearLayout) findViewById(R.id.layout_content);
        mLayoutTvTitle = (TextView) findViewById(R.id.layout_tv_title);
        mListView = (ListView) findViewById(R.id.layout_listView);
        // Each row first gets the unselected icon (none for 0), then the selected one if its sid
        // matches mCheckId.
        mAdapter = new QuickAdapter<ChoiceItem>(activityContext, R.layout.dialog_choice_item_child) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChoiceItem item) {
                helper.setText(R.id.item_tv_title, item.name);
                if (mUnSelectImg != 0) {
                    helper.setImageResource(R.id.item_img, mUnSelectImg);
                } else {
                    // A reused row may still show the selected icon.
                    helper.setImageDrawable(R.id.item_img, null);
                }
                // Only a non-zero selected image replaces the unselected one, and only on the row
                // whose sid matches.
                if (mSelectImg != 0 && mCheckId == item.sid) {
                    helper.setImageResource(R.id.item_img, mSelectImg);
                }
                // The divider is hidden on the last row only. With 4 items, positions 0 to 2 show
                // it and position 3 does not.
                helper.setVisible(R.id.item_tv_line, helper.getPosition() != mAdapter.getCount() - 1);
            }
        };
        // Every row view the adapter builds is passed to AutoUtils.auto.
        mAdapter.setiAutoView((controlView) -> AutoUtils.auto(controlView));
        mListView.setAdapter(mAdapter);
        // Items given before show() are listed now, through addData as if given after it.
        List<ChoiceItem> added = new ArrayList<>(mData);
        // mData is emptied first because addData appends to it again; without this, every pre-show
        // item would appear twice.
        mData.clear();
        addData(added);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            ChoiceItem choiceItem = mAdapter.getItem(position);
            if (choiceItem != null && dialogResultListener != null) {
                dialogResultListener.onChoiceResult(choiceItem);
            }
            // Dismisses on every tap, even when the item is null or no listener is set.
            dismiss();
        });
    }

    /**
     * 列表选择项结果监听，含有子项点击监听
     */
    public interface OnChoiceItemListener {
        /**
         * 列表选择结果回调方法
         * @param item 列表子项
         */
        void onChoiceResult(ChoiceItem item);
    }

    /**
     * 列表实体类
     */
    static public class ChoiceItem implements Parcelable {
        /**
         * name:列表中展示项文案<br/>
         * sid:列表中展示项ID，预留的唯一性标识
         */
        public String name;
        /**
         * Compared with the dialog's check id to choose which row gets the selected icon.
         */
        public long sid;

        public ChoiceItem(long sid, String name) {
            this.sid = sid;
            this.name = name;
        }

        public static final Creator<ChoiceItem> CREATOR = new Creator<ChoiceItem>() {
            @Override
            public ChoiceItem createFromParcel(Parcel in) {
                // Rebuilds an item through the Parcel constructor below.
                return new ChoiceItem(in);
            }

            @Override
            public ChoiceItem[] newArray(int size) {
                return new ChoiceItem[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes sid and then name. The Parcel constructor must read them back in that same
            // order.
            dest.writeLong(this.sid);
            dest.writeString(this.name);
        }

        public ChoiceItem() {
        }

        protected ChoiceItem(Parcel in) {
            this.sid = in.readLong();
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the item holds no file descriptors.
            return 0;
        }
    }
}
