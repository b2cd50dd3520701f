/*
 * Holds one tab's title together with its selected and unselected icon resource ids, and
 * implements Parcelable so the object can be passed in a Bundle or Intent.
 */
package com.ag.controls.navigationview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 导航数据类
 */

public class NavigationInfo implements Parcelable {
    /**
     * 导航Item 名称
     */
    public String title;
    /**
     * 导航Item 选中图标
     */
    public int selectedIcon;

    /**
     * 导航Item 未选中图标
     */
    public int unSelectIcon;

    /**
     * @param title        导航Item 名称
     * @param selectedIcon 导航Item 选中图标
     * @param unSelectIcon 导航Item 未选中图标
     */
    public NavigationInfo(String title, int selectedIcon, int unSelectIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectIcon = unSelectIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in exactly this order: title, selectedIcon,
        // unSelectIcon. Changing the order on one side alone scrambles the fields.
        dest.writeString(this.title);
        dest.writeInt(this.selectedIcon);
        dest.writeInt(this.unSelectIcon);
    }

    public NavigationInfo() {
    }

    protected NavigationInfo(Parcel in) {
        this.title = in.readString();
        this.selectedIcon = in.readInt();
        this.unSelectIcon = in.readInt();
    }

    /**
     * Android's Parcel machinery uses this CREATOR to rebuild objects through the Parcel
     * constructor and to allocate arrays of them.
     */
    public static final Parcelable.Creator<NavigationInfo> CREATOR = new Parcelable.Creator<NavigationInfo>() {
        @Override
        public NavigationInfo createFromParcel(Parcel source) {
            return new NavigationInfo(source);
        }

        @Override
        public NavigationInfo[] newArray(int size) {
            return new NavigationInfo[size];
        }
    };
}
