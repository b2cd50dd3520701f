/*
 * Contract for a header helper that reports a header's state (gone, partly visible or fully
 * visible) for a group and child position, redraws the header view with an alpha value, and
 * handles header clicks.
 */
package com.ag.controls.treeview;

import android.view.View;

public interface ITreeViewHeaderUpdater {

	public static final int STATE_GONE = 0;
	public static final int STATE_VISIBLE_PART = 2;
	public static final int STATE_VISIBLE_ALL = 1;

	public int getHeaderState(int groupPosition, int childPosition);

	public void updateHeader(View headerView, int groupPosition, int childPosition, int alpha);
	
	public void onHeaderClick(int groupPosition, int childPosition);
	
	public int getHeaderClickStatus(int position);
}
