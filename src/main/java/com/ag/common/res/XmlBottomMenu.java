/*
 * Holds the title, normal and selected image, normal and selected text colour, and type of one
 * bottom menu entry, and turns it into an Android Parcel so it can be passed between components.
 * The Parcel constructor must read the fields in exactly the order writeToParcel writes them, and
 * the framework calls CREATOR to rebuild instances.
 */
package com.ag.common.res;

import android.os.Parcel;
import android.os.Parcelable;

public class XmlBottomMenu implements Parcelable {
    public String Title;
    public String ImageRes;
    public String SelectImageRes;
    public String TextColor;
    public String SelectTextColor;
    public int Type;

    public XmlBottomMenu() {
    }

    public XmlBottomMenu(String title, String imageRes, String selectImageRes, String textColor, String SelectTextColor, int type) {
        Title = title;
        ImageRes = imageRes;
        SelectImageRes = selectImageRes;
        TextColor = textColor;
        this.SelectTextColor = SelectTextColor;
        Type = type;
    }

    // write
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional and carries no field names, so a new field must be written
        // here and read in the Parcel constructor at the same position.
        dest.writeString(Title);
        dest.writeString(ImageRes);
        dest.writeString(SelectImageRes);
        dest.writeString(TextColor);
        dest.writeString(SelectTextColor);
        dest.writeInt(Type);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    // read
    protected XmlBottomMenu(Parcel in) {
        Title = in.readString();
        ImageRes = in.readString();
        SelectImageRes = in.readString();
        TextColor = in.readString();
        SelectTextColor = in.readString();
        Type = in.readInt();
    }

    // creator
    public static final Creator<XmlBottomMenu> CREATOR = new Creator<XmlBottomMenu>() {
        @Override
        public XmlBottomMenu createFromParcel(Parcel in) {
            return new XmlBottomMenu(in);
        }

        @Override
        public XmlBottomMenu[] newArray(int size) {
            return new XmlBottomMenu[size];
        }
    };
}
