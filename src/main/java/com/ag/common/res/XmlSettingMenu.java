/*
 * Describes one settings menu row, with its title, type, red dot setting, text colour, and top and
 * bottom spacing and their colour, and turns it into an Android Parcel. writeToParcel and the
 * Parcel constructor mirror each other field by field, and CREATOR rebuilds rows on the receiving
 * side.
 */
package com.ag.common.res;

import android.os.Parcel;
import android.os.Parcelable;

public class XmlSettingMenu implements Parcelable {
    public String Title;                //菜单名称
    public int Type;                    //资源类型
    public int RedDot;                  //是否显示红点
    public String TextColor;
    public float MarginTop;             //菜单间距
    public float MarginBottom;          //菜单间距
    public String MarginColor;          //菜单间距的颜色

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, because each read takes the next
        // value as the type it expects.
        dest.writeString(Title);
        dest.writeInt(Type);
        dest.writeInt(RedDot);
        dest.writeString(TextColor);
        dest.writeFloat(MarginTop);
        dest.writeFloat(MarginBottom);
        dest.writeString(MarginColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public XmlSettingMenu() {
    }

    protected XmlSettingMenu(Parcel in) {
        Title = in.readString();
        Type = in.readInt();
        RedDot = in.readInt();
        TextColor = in.readString();
        MarginTop = in.readFloat();
        MarginBottom = in.readFloat();
        MarginColor = in.readString();
    }

    public static final Creator<XmlSettingMenu> CREATOR = new Creator<XmlSettingMenu>() {
        @Override
        public XmlSettingMenu createFromParcel(Parcel in) {
            return new XmlSettingMenu(in);
        }

        @Override
        public XmlSettingMenu[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new XmlSettingMenu[size];
        }
    };
}
