/*
 * Process-wide singleton over the app's shared preferences: login, user, business and page data
 * are turned into JSON with Gson and stored under fixed keys through AGSharedPreferences. It also
 * reads the bundled area.json asset and derives the push and voice-reminder flags from the stored
 * user info. getAppPageItem keeps an in-memory copy of the page list, and setAppPages resets that
 * copy whenever a new list is saved.
 */
package com.belreria.library.utils.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.other.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belreria.library.model.AppPageRes;
import com.belreria.library.model.business.BusinessInfoRes;
import com.belreria.library.model.usercenter.AreaInfo;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.UserLoginReq;
import com.belreria.library.utils.BaseApplication;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 程序数据帮助类
 */

public class DataHelper {
    private static DataHelper instance;
    private Context mContext;
    /**
     * In-memory copy of the page list; null means it has not been loaded since the last save.
     */
    private List<AppPageRes.AppPageItemRes> mAppPageItemRes = null;
    public static DataHelper getInstance(){
        if(instance==null){
            synchronized (DataHelper.class){
                if(instance==null)
                    instance = new DataHelper();
            }
        }

        return instance;
    }

    private DataHelper(){
        // Holds the application object rather than an Activity, so the singleton is not tied to
        // any screen.
        mContext = BaseApplication.getInstance();
    }

    /**
     * 获取地区列表
     * @return
     */
    public List<AreaInfo> getAreaList(){
        // When opening or parsing throws, this empty list is what the method returns.
        List<AreaInfo> areaInfos = new ArrayList<>();
        try {
            InputStream is = mContext.getAssets().open("area.json");
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8
            // before parsing.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            String result = new String(buffer, "utf8");
            // A TypeToken subclass keeps the generic element type, which Gson needs to build
            // AreaInfo objects and not plain maps.
            Type type = new TypeToken<ArrayList<AreaInfo>>(){}.getType();
            areaInfos = new Gson().fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return areaInfos;
    }

    /**
     * 设置token
     * @param token
     */
    public void setToken(String token){
        AGSharedPreferences.setSharePReferencesValue("Token_Key", token, mContext);
    }

    /**
     * 获取Token
     * @return
     */
    public String getToken(){
        return AGSharedPreferences.getValueBySharePreference("Token_Key", Context.MODE_PRIVATE,mContext);
    }

    /**
     * 保存登陆请求信息到本地
     * @param userLoginReq
     */
    public void setLoginReq(UserLoginReq userLoginReq){
        Gson gson = new Gson();
        String loginReqJson = gson.toJson(userLoginReq);
        AGSharedPreferences.setSharePReferencesValue("LoginReq",loginReqJson,mContext);
    }

    /**
     * 获取登陆请求信息
     * @return
     */
    public UserLoginReq getLoginReq(){
       return AGSharedPreferences.getObjectFromJson(mContext,"LoginReq", UserLoginReq.class);
    }

    /**
     * 设置用户信息
     * @param userInfoRes
     */
    public void setUserInfoRes(UserInfoRes userInfoRes){
        Gson gson = new Gson();
        String userInfoJson = gson.toJson(userInfoRes);
        AGSharedPreferences.setSharePReferencesValue("UserInfoRes_Key",userInfoJson,mContext);
    }

    /**
     * 获取用户信息
     * @return
     */
    public UserInfoRes getUserInfoRes(){
        return AGSharedPreferences.getObjectFromJson(mContext,"UserInfoRes_Key", UserInfoRes.class);
    }

    /**
     * 是否开启推送提醒
     * @return
     */
    public boolean getActivityPush(){
        // With no stored user, push counts as enabled. SafeInt is given 1 as its default, so "1"
        // gives true, while "0" or any other number gives false.
        UserInfoRes userInfoRes = getUserInfoRes();
        if(userInfoRes==null)
            return true;

        int type = StringUtils.SafeInt(userInfoRes.getActive_push(),1);
        return type==1;
    }

    /**
     * 是否开启声音提醒
     * @return
     */
    public boolean getVoiceRemind(){
        // Same rule as getActivityPush: enabled unless the stored voice_remind value is a number
        // other than 1.
        UserInfoRes userInfoRes = getUserInfoRes();
        if(userInfoRes==null)
            return true;

        int type = StringUtils.SafeInt(userInfoRes.getVoice_remind(),1);
        return type==1;
    }

    /**
     * 移除businessInfo
     */
    public void removeBusinessInfoRes(){
        AGSharedPreferences.clearInfo(mContext, "BusinessInfoRes_Key");
    }


    /**
     * 设置商家信息
     * @param businessInfoRes
     */
    public void setBusinessInfoRes(BusinessInfoRes businessInfoRes){
        Gson gson = new Gson();
        String businessInfoJson = gson.toJson(businessInfoRes);
        AGSharedPreferences.setSharePReferencesValue("BusinessInfoRes_Key",businessInfoJson,mContext);
    }

    /**
     * 获取商家信息
     * @return
     */
    public BusinessInfoRes getBusinessInfoRes(){
        return AGSharedPreferences.getObjectFromJson(mContext,"BusinessInfoRes_Key", BusinessInfoRes.class);
    }

    /**
     * 保存页面参数
     * @param itemRes
     */
    public void setAppPages(List<AppPageRes.AppPageItemRes> itemRes){
        Gson gson = new Gson();
        String appPageListJson = gson.toJson(itemRes);
        AGSharedPreferences.setSharePReferencesValue("AppPages_Key",appPageListJson,mContext);
        // Clearing the copy makes the next getAppPageItem reload the list just saved.
        mAppPageItemRes = null;
    }

    /**
     * 读取页面参数
     * @return
     */
    public List<AppPageRes.AppPageItemRes> getAppPages(){
        String appPageListJson = AGSharedPreferences.getValueBySharePreference("AppPages_Key", mContext);
        // Returns null both when nothing is stored and, through the catch below, when the stored
        // JSON cannot be parsed.
        if(TextUtils.isEmpty(appPageListJson))
            return null;

        List<AppPageRes.AppPageItemRes> pageItems = null;
        try {
            Type type = new TypeToken<ArrayList< AppPageRes.AppPageItemRes>>(){}.getType();
            pageItems = new Gson().fromJson(appPageListJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pageItems;
    }

    /**
     * 获取参数信息
     * @param name
     * @return
     */
    public AppPageRes.AppPageItemRes getAppPageItem(String name){
       if(TextUtils.isEmpty(name))
           return null;

       // The page list is loaded from preferences once and then kept in memory; later calls reuse
       // that copy until a new list is saved.
       if(mAppPageItemRes==null)
           mAppPageItemRes = getAppPages();

       if(mAppPageItemRes==null)
           return null;

       AppPageRes.AppPageItemRes appPageItemRes = null;
       for (AppPageRes.AppPageItemRes itemRes : mAppPageItemRes){
           // Exact, case-sensitive match; the first item with that name wins.
           if(itemRes.getName().equals(name)){
               appPageItemRes = itemRes;
               break;
           }
       }

       return appPageItemRes;
    }

    /**
     * 获取PageId
     * @param name
     * @return
     */
    public String getPageId(String name){
        AppPageRes.AppPageItemRes appPageItemRes = getAppPageItem(name);
        // Returns the item's id as a string, or "" when the name is empty or no item matches.
        return appPageItemRes==null?"":String.valueOf(appPageItemRes.getId());
    }

    /**
     * 清除登陆信息
     */
    public void clearLoginInfo(){
        // Removes the token, user, business and page entries, so the getters for them no longer
        // find stored values.
        AGSharedPreferences.clearInfo(mContext, "Token_Key");
        AGSharedPreferences.clearInfo(mContext, "LoginRes_Key");
        AGSharedPreferences.clearInfo(mContext, "UserInfoRes_Key");
        AGSharedPreferences.clearInfo(mContext, "BusinessInfoRes_Key");
        AGSharedPreferences.clearInfo(mContext, "AppPages_Key");
    }

    /**
     * 获取测试数据
     */
    public List<String> getTestData(int num){
        // Builds num placeholder entries; num of 0 or less gives an empty list.
        List<String> testData = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            testData.add("");
        }

        return  testData;
    }

    /**
     * 获取测试数据
     */
    public List<String> getTestData(){
       // Same as getTestData(20).
       return getTestData(20);
    }
}
