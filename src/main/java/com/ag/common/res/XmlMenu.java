/*
 * Carries the title, image, text colour, link and type of one menu entry, and turns it into an
 * Android Parcel so the entry can be passed between components. Fields are written and read back
 * in one fixed order: title, image, colour, link, then type.
 */
package com.ag.common.res;

import android.os.Parcel;
import android.os.Parcelable;

public class XmlMenu implements Parcelable {
    public String Title;
    public String ImageRes;
    public String TextColor;
    public String LinkUrl;
    public int Type;

    public XmlMenu() {
    }

    public XmlMenu(String title, String imageRes, String textColor, String linkUrl, int type) {
        Title = title;
        ImageRes = imageRes;
        TextColor = textColor;
        LinkUrl = linkUrl;
        Type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(ImageRes);
        dest.writeString(TextColor);
        dest.writeString(LinkUrl);
        dest.writeInt(Type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads values in the order writeToParcel wrote them, so swapping two string reads would
     * silently swap those two fields.
     */
    protected XmlMenu(Parcel in) {
        Title = in.readString();
        ImageRes = in.readString();
        TextColor = in.readString();
        LinkUrl = in.readString();
        Type = in.readInt();
    }

    public static final Creator<XmlMenu> CREATOR = new Creator<XmlMenu>() {
        @Override
        public XmlMenu createFromParcel(Parcel in) {
            return new XmlMenu(in);
        }

        @Override
        public XmlMenu[] newArray(int size) {
            return new XmlMenu[size];
        }
    };
}
