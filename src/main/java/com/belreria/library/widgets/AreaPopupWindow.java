/*
 * A three-level picker for province, city and district, shown as a popup whose content view holds
 * three stacked ListViews, with only one visible at a time. addData loads the province list.
 * Tapping a province fills the city adapter from that province's children and swaps the lists, and
 * tapping a city does the same for districts. Choices are kept as positions into mDatas and its
 * nested children. returnAreaResult walks those positions to build space-joined names and
 * comma-joined ids for the listener that show stores; show also dims the activity, and dismissing
 * restores it.
 */
package com.belreria.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.belreria.library.R;
import com.belreria.library.model.usercenter.AreaInfo;
import com.belreria.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 地区选择
 */
public class AreaPopupWindow extends PopupWindow {

    /**
     * Used for colours and cast to Activity when the popup is dismissed, so callers pass an
     * Activity here.
     */
    private Context context;

    /**
     * Supplies the three lists, the title, and the back and close buttons, all found by id.
     */
    private View convertView;

    /**
     * The province tree that clicked positions index into, so provinceAdapter must hold these same
     * items in the same order; addData keeps the two in step.
     */
    private List<AreaInfo> mDatas = new ArrayList<>();

    private QuickAdapter<AreaInfo> provinceAdapter;

    private QuickAdapter<AreaInfo> cityAdapter;

    private QuickAdapter<AreaInfo> areaAdapter;

    private ListView listview_province;

    private ListView listview_city;

    private ListView listview_area;

    /**
     * -1 means no choice at that level; returnAreaResult stops at the first negative level and
     * reports only the levels above it.
     */
    private int provincePos = -1;
    private int cityPos = -1;
    private int areaPos = -1;

    /**
     * When true, a city tap, or a tap on a province without cities, ends the pick and reports that
     * single item instead of going on to districts; it also picks the title text.
     */
    private boolean mChoiceCity = false;

    /**
     * Compared against item ids in each adapter's convert to decide which row shows the check
     * mark, so the mark follows the id rather than the row position.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * Replaces the list rather than appending to it; the clear only runs when earlier data exists.
     * The call must come after construction, because provinceAdapter is created in init.
     */
    public void addData(List<AreaInfo> areaInfos) {
        if (mDatas.size() > 0) {
            mDatas.clear();
            provinceAdapter.clear();
        }
        mDatas.addAll(areaInfos);
        provinceAdapter.addAll(mDatas);
    }

    /**
     * Width and height are MATCH_PARENT for both.
     */
    public AreaPopupWindow(Context context, View convertView) {
        // City-only mode is off, so picks go down to district level.
        this(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, convertView, false);
    }

    public AreaPopupWindow(Context context, View convertView, boolean choiceCity) {
        this(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, convertView, choiceCity);
    }

    public AreaPopupWindow(Context context, int width, int height, View convertView, boolean choiceCity) {
        // Passing true for focusable lets the popup take focus while it is shown.
        super(convertView, width, height, true);
        this.convertView = convertView;
        this.context = context;
        this.mChoiceCity = choiceCity;
        init();
    }

    private void init() {
        setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击
        setTouchable(true);
        // 设置点击窗体外部可响应
        setOutsideTouchable(true);
        // 点击窗体外部时关闭弹出框
        setTouchInterceptor((v, event) -> {
            // Only touches outside the window are consumed and close the popup; returning false
            // lets every other touch reach the lists.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        // Views are looked up first because the click handlers and adapters below attach to them.
        initViews();
        initEvents();
        initProvinceAdapter();
        initCityAdapter();
        initAreaAdapter();
    }

    private void initViews() {
        listview_province = (ListView) convertView.findViewById(R.id.listview_province);
        listview_city = (ListView) convertView.findViewById(R.id.listview_city);
        listview_area = (ListView) convertView.findViewById(R.id.listview_area);
        TextView layout_tv_title = (TextView) convertView.findViewById(R.id.layout_tv_title);
        layout_tv_title.setText(mChoiceCity ? "选择城市" : "所在地区");
    }

    /**
     * 展示省份
     */
    private void initProvinceAdapter() {
        // Highlights the row whose id equals provinceId with the theme colour and check mark, and
        // resets every other row to black so recycled rows never keep an old highlight.
        provinceAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo item) {
                helper.setText(R.id.item_tv_name, item.getName());

                // 选中下标
                if (!TextUtils.isEmpty(provinceId) && item.getId().equals(provinceId)) {
                    // 选中的省份
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    // 普通状态
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_black));
                    helper.setVisible(R.id.item_img_ok, false);
                }
            }
        };
        provinceAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_province.setAdapter(provinceAdapter);
        listview_province.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped position is used directly as an index into mDatas, which is safe only
            // while the adapter and mDatas match.
            provincePos = position;
            // A city picked under an earlier province does not belong to this one.
            cityPos = -1;
            // A province with cities swaps to the city list; one without cities ends the pick.
            AreaInfo info = mDatas.get(provincePos);
            provinceId = info.getId();
            // 展示城市
            if (info.getChildren() != null && info.getChildren().size() > 0) {
                cityAdapter.clear();
                cityAdapter.addAll(info.getChildren());
                listview_province.setVisibility(View.GONE);
                listview_city.setVisibility(View.VISIBLE);
            } else {
                // In city-only mode a province with no cities is reported by its own name and id.
                if (mChoiceCity) {
                    dismiss();
                    iAreaListener.onResult(info.getName(), info.getId());
                    return;
                }
                // With cityPos reset to -1, this reports the province alone.
                returnAreaResult();
            }

        });
    }

    /**
     * 展示城市
     */
    private void initCityAdapter() {
        cityAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo item) {
                helper.setText(R.id.item_tv_name, item.getName());
                helper.setVisible(R.id.item_img_ok, false);

                // 选中下标
                if (!TextUtils.isEmpty(cityId) && item.getId().equals(cityId)) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        cityAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_city.setAdapter(cityAdapter);
        listview_city.setOnItemClickListener((parent, view, position, id) -> {
            cityPos = position;
            // The city adapter was filled from this province's children, so cityPos indexes that
            // same child list.
            AreaInfo info = mDatas.get(provincePos).getChildren().get(cityPos);
            cityId = info.getId();
            // City-only mode stops here even if the city has districts.
            if (mChoiceCity) {
                dismiss();
                iAreaListener.onResult(info.getName(), info.getId());
                return;
            }
            // 展示地区
            if (info.getChildren() != null && info.getChildren().size() > 0) {
                // Refills the district list from the chosen city and swaps to it, as the province
                // handler does for cities.
                areaAdapter.clear();
                areaAdapter.addAll(info.getChildren());
                listview_city.setVisibility(View.GONE);
                listview_area.setVisibility(View.VISIBLE);
            } else {
                returnAreaResult();
            }

        });
    }

    /**
     * 展示地区
     */
    private void initAreaAdapter() {
        areaAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo item) {
                helper.setText(R.id.item_tv_name, item.getName());
                helper.setVisible(R.id.item_img_ok, false);

                // 选中下标
                if (!TextUtils.isEmpty(areaId) && item.getId().equals(areaId)) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        areaAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        listview_area.setAdapter(areaAdapter);
        listview_area.setOnItemClickListener((parent, view, position, id) -> {
            areaPos = position;
            // Walks province, city and district positions down the tree to the tapped district.
            AreaInfo info = mDatas.get(provincePos).getChildren().get(cityPos).getChildren().get(areaPos);
            areaId = info.getId();
            returnAreaResult();
        });
    }


    private void initEvents() {

        // Back handling depends on which list is showing, checked from innermost to outermost.
        convertView.findViewById(R.id.layout_img_back).setOnClickListener(v -> {

            // Back steps outward one level: the inner list shown is hidden and the outer one shown
            // again. On the province list it closes the popup.
            if (listview_area.isShown()) {
                // 返回城市
                listview_area.setVisibility(View.GONE);
                listview_city.setVisibility(View.VISIBLE);
                // Redraws the outer list so its check mark reflects the current id.
                cityAdapter.notifyDataSetChanged();
            } else if (listview_city.isShown()) {
                // 返回省份
                listview_city.setVisibility(View.GONE);
                listview_province.setVisibility(View.VISIBLE);
                provinceAdapter.notifyDataSetChanged();
            } else {
                // 关闭
                dismiss();
            }
        });

        // Close reports whatever has been picked so far; with no province chosen it only
        // dismisses.
        convertView.findViewById(R.id.layout_img_close).setOnClickListener(v -> {

            // 返回结果
            returnAreaResult();
        });

        // 关闭时恢复背景透明度
        setOnDismissListener(() -> {
            // Undoes the 0.7 dim that show applied to the activity window.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        });
    }

    /**
     * The listener must be supplied here because every result path calls it. The popup drops down
     * directly below parent with no offset, and the window behind it is dimmed to alpha 0.7.
     */
    public void show(View parent, Activity activity, IAreaListener listener) {

        iAreaListener = listener;

        // 设置弹出动画
        setAnimationStyle(R.style.anim_popup_dir);

        // 在控件下方显示
        showAsDropDown(parent, 0, 0);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }

    private AreaPopupWindow.IAreaListener iAreaListener;

    public interface IAreaListener {

        void onResult(String name, String id);

    }

    /**
     * 返回地区选择结果
     */
    private void returnAreaResult() {
        // Dismissing first closes the popup even when there is nothing to report or no listener.
        dismiss();
        if (provincePos == -1) {
            return;
        }

        // 返回结果
        if (iAreaListener == null) {
            return;
        }
        // Example: province Guangdong (id 44) and city Shenzhen (id 4403) with no district reports
        // "Guangdong Shenzhen" and "44,4403".
        AreaInfo province = mDatas.get(provincePos);
        if (cityPos < 0) {
            iAreaListener.onResult(province.getName(), province.getId());
            return;
        }
        AreaInfo city = province.getChildren().get(cityPos);
        if (areaPos < 0) {
            iAreaListener.onResult(province.getName() + " " + city.getName(), province.getId() + "," + city.getId());
            return;
        }
        AreaInfo area = city.getChildren().get(areaPos);
        // All three levels are chosen, so the names are joined by spaces and the ids by commas, in
        // the same order.
        iAreaListener.onResult(province.getName() + " " + city.getName() + " " + area.getName(), province.getId() + "," + city.getId() + "," + area.getId());
    }
}
