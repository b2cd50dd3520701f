/*
 * Process-wide singleton that loads the area list from DataHelper on a background AsyncTask and
 * shows it in an AreaPopupWindow. showAreaDialog stores the context, anchor view, progress dialog,
 * city flag and listener in fields, and the task and showPopWindow read them later; each call
 * overwrites the values of the previous one. The loaded list stays cached in mAreaList across
 * calls until clear() empties it.
 */
package com.belreria.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.ag.common.other.KeyboardUtils;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.belreria.library.R;
import com.belreria.library.model.usercenter.AreaInfo;
import com.belreria.library.widgets.AreaPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区类型助手
 */

public class AreaHelper {
    private View layout_popwindow;
    private Context mContext;
    private AGProgressDialog mDialog;
    private static  AreaHelper instance;
    private List<AreaInfo> mAreaList = new ArrayList<>();
    private boolean mChoiceCity;
    private AreaPopupWindow.IAreaListener iAreaListener;

    private AreaHelper(){

    }

    /**
     * Creates the single instance lazily and checks again inside the lock, so two threads arriving
     * together cannot both construct one.
     */
    public static AreaHelper getInstance(){
        if(instance==null){
            synchronized (AreaHelper.class){
                if(instance==null)
                    instance=new AreaHelper();
            }
        }

        return instance;
    }

    /**
     * Emptying the cache makes the next showAreaDialog read the list again instead of reusing it.
     */
    public void clear(){
        if(mAreaList!=null&&mAreaList.size()>0)
            mAreaList.clear();
    }

    /**
     * 显示province选择框
     * @param context      上下文
     * @param mChoiceCity    是否选择城市
     * @param iAreaListener provinceInfo回调
     */
    public void showAreaDialog(Context context, View layout_popwindow,  AGProgressDialog mDialog, boolean  mChoiceCity, AreaPopupWindow.IAreaListener iAreaListener) {
        this.mDialog = mDialog;
        mContext = context;
        this.iAreaListener = iAreaListener;
        this.layout_popwindow = layout_popwindow;
        this.mChoiceCity = mChoiceCity;
        // The context is cast to Activity here and again in showPopWindow, so callers must pass an
        // Activity.
        KeyboardUtils.hideKeyboard((Activity) mContext);
        new LoadAreaTask().execute();
    }

    //Area加载返回列表
    private class LoadAreaTask extends AsyncTask<Void, Void, List<AreaInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog is optional and is shown only when it is not already visible.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.setBackClick(this ,true);
                mDialog.show();
            }
        }

        @Override
        protected void onPostExecute(List<AreaInfo> areas) {
            super.onPostExecute(areas);
            if (mDialog != null)
                mDialog.dismiss();

            // A null result means doInBackground found the cache already filled, so the cached
            // list is shown. When the load returns nothing and the cache is also empty, no popup
            // appears.
            if(areas==null||areas.size()==0) {
                if (mAreaList != null&&mAreaList.size()>0) {
                    showPopWindow();
                }
                return;
            }

            // A second load started before the first one finished finds the list already filled.
            if (mAreaList.isEmpty()) mAreaList.addAll(areas);
            showPopWindow();
        }

        @Override
        protected List<AreaInfo> doInBackground(Void... params) {
            // A cache hit skips reading the list and returns null, which onPostExecute treats as
            // "use the cache".
            if (mAreaList != null&&mAreaList.size()>0)
                return null;

            return DataHelper.getInstance().getAreaList();
        }
    }

    /**
     * A new popup is built on every call, filled from the cached list and anchored to the stored
     * layout view.
     */
    private void showPopWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate(mContext, R.layout.dialog_area_list, null);
        AreaPopupWindow areaDialog = new AreaPopupWindow(mContext, contentView,mChoiceCity);
        areaDialog.addData(mAreaList);
        areaDialog.show(layout_popwindow, (Activity) mContext, iAreaListener);
    }
}
