/*
 * Parcelable bundle of gallery settings passed from showActivity to ShowBigImageActivity through
 * the intent. It carries the image strings, the start index, the delete-button and confirmation
 * flags, and the confirmation message. The constructors chain into the five-argument form.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.ag.controls.photoview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShowImageParams  implements Parcelable{
	private int currentPosition;//初始化位置索引，从0开始
	/**
	 * 是否显示删除按钮
	 * true - 显示删除按钮
	 * false - 不显示删除按钮
	 */
	private boolean showDeleteButton; 
	private boolean deleteConfirm;// 是否需要提示确认删除
	private List<String> showList;//显示图片列表
	private String deleteTooltip;//删除提示语
	
	public ShowImageParams() {
	}

	public ShowImageParams(List<String> showList, int currentPosition) {
		// No delete button, a null tooltip, and confirmation on through the next constructor.
		this(showList,currentPosition,false,null);
	}
	
	public ShowImageParams(List<String> showList, int currentPosition,boolean showDeleteButton,String deleteTooltip) {
		// This form always turns confirmation on.
		this(showList,currentPosition,showDeleteButton,true,deleteTooltip);
	}

	public ShowImageParams(List<String> showList, int currentPosition,boolean showDeleteButton,boolean deleteConfirm,String deleteTooltip) {
		this.showList = showList;
		this.currentPosition = currentPosition;
		this.showDeleteButton = showDeleteButton;
		this.deleteTooltip = deleteTooltip;
		this.deleteConfirm = deleteConfirm;
	}
	
	
	public boolean isDeleteConfirm() {
		return deleteConfirm;
	}

	public void setDeleteConfirm(boolean deleteConfirm) {
		this.deleteConfirm = deleteConfirm;
	}

	public boolean isShowDeleteButton() {
		return showDeleteButton;
	}

	public void setShowDeleteButton(boolean showDeleteButton) {
		this.showDeleteButton = showDeleteButton;
	}

	public String getDeleteTooltip() {
		return deleteTooltip;
	}

	public void setDeleteTooltip(String deleteTooltip) {
		this.deleteTooltip = deleteTooltip;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}
	
	public List<String> getShowList() {
		return showList;
	}

	public void setShowList(List<String> showList) {
		this.showList = showList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is list, index, two flags, tooltip; the Parcel constructor must read in
		// exactly this order.
		dest.writeStringList(this.showList);
		dest.writeInt(this.currentPosition);
		// Booleans travel as bytes, and any nonzero byte is read back as true.
		dest.writeByte(this.showDeleteButton ? (byte) 1 : (byte) 0);
		dest.writeByte(this.deleteConfirm ? (byte) 1 : (byte) 0);
		dest.writeString(this.deleteTooltip);
	}

	protected ShowImageParams(Parcel in) {
		// Rebuilds the list as an ArrayList; a list written as null is read back as null.
		this.showList = in.createStringArrayList();
		this.currentPosition = in.readInt();
		this.showDeleteButton = in.readByte() != 0;
		this.deleteConfirm = in.readByte() != 0;
		this.deleteTooltip = in.readString();
	}

	/**
	 * Required by Parcelable so that getParcelableExtra can recreate the object.
	 */
	public static final Parcelable.Creator<ShowImageParams> CREATOR = new Parcelable.Creator<ShowImageParams>() {
		@Override
		public ShowImageParams createFromParcel(Parcel source) {
			return new ShowImageParams(source);
		}

		@Override
		public ShowImageParams[] newArray(int size) {
			return new ShowImageParams[size];
		}
	};
}
