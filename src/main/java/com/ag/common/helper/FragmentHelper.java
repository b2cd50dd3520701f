/*
 * Switches fragments inside one container view of a given FragmentManager, either by plain replace
 * or by show and hide with back stack entries named after their tags. showFragment returns early
 * if the tag is already visible. Otherwise it pops back stack entries other than cached ones and
 * the target, hides every cached fragment, then shows the existing target or adds a new one. The
 * tags given to setCacheFragments are shared by the popping, hiding and cache checks. One tag
 * doubles as fragment tag and back stack name, which lets getLastFragment map the top entry back
 * to a fragment.
 */
package com.ag.common.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页视图Fragment控制工具类
 * 
 * @fileName FragmentHelper.java
 */
public class FragmentHelper {

	private int mReplaceLayoutID;
	private FragmentManager mFragmentManager;
	/**
	 * Null until setCacheFragments is called; then nothing is hidden, and popping spares only the
	 * excluded tag.
	 */
	private List<String> cacheFragments;

	private FragmentHelper() {
	}

	public FragmentHelper(FragmentManager mFragmentManager, int mReplaceLayoutID) {
		this.mFragmentManager = mFragmentManager;
		this.mReplaceLayoutID = mReplaceLayoutID;
	}
	
	/**
	 * Fragment切换替换
	 */
	public void replaceFragment(Fragment fragment) {
		// Not added to the back stack, and committed with commit rather than
		// commitAllowingStateLoss.
		mFragmentManager.beginTransaction()
				.replace(mReplaceLayoutID, fragment).commit();
	}
	
	/**
	 * Fragment切换显示
	 */
	public void showFragment(Fragment fragment) {
		showFragment(fragment.getClass().getSimpleName(), fragment);
	}
	
	/**
	 * Fragment切换显示
	 * @param tag Fragment的Tag标签，用于从管理中查找
	 */
	public void showFragment(String tag, Fragment fragment) {
		if(getFragmentVisible(tag)) {
			return;
		}
		
		// Popping runs immediately and before the transaction begins, so the hide and show steps
		// act on the stack after pops.
		popAllFragments(tag);
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		hideAllFragments(transaction);
		Fragment findFragment = mFragmentManager.findFragmentByTag(tag);
		// Only an added fragment can be shown again; otherwise the passed fragment is added under
		// the tag, which becomes its back stack name as well.
		if (findFragment != null && findFragment.isAdded()) {
			//Fragment is Existed
			transaction.show(findFragment).commitAllowingStateLoss();
		} else {
			//Fragment is not Created
			transaction.add(mReplaceLayoutID, fragment, tag)
					.addToBackStack(tag).commitAllowingStateLoss();
		}
	}

	/**
	 * 移除Fragment堆栈
	 * @param exclude 不弹出的Fragment标签
	 */
	public void popAllFragments(String exclude) {
		if (mFragmentManager == null
				|| mFragmentManager.getBackStackEntryCount() == 0) {
			return;
		}

		// Walks down from the top and pops entry i itself. A back stack pops only from the top, so
		// kept entries still above it come off with it and are added anew when next shown.
		for (int i = mFragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
			FragmentManager.BackStackEntry entry = mFragmentManager.getBackStackEntryAt(i);
			String name = entry.getName();
			if(cacheFragments != null && cacheFragments.contains(name)) {
				continue;
			}
			if(!TextUtils.isEmpty(exclude) && exclude.equals(name)) {
				continue;
			}
			Log.i("popBackStack", name);
			mFragmentManager.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
	
	/**
	 * 隐藏所有缓存的Fragment
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		if (cacheFragments == null || cacheFragments.size() == 0) {
			return;
		}
		
		for(String fragTag : cacheFragments) {
			Fragment fragment = mFragmentManager.findFragmentByTag(fragTag);
			if (fragment != null) {
				transaction.hide(fragment);
				Log.i("HideFragments", fragment.getClass().getSimpleName());
			}
		}
	}
	
	/**
	 * 获取指定的Fragment是否已经显示
	 */
	public boolean getFragmentVisible(String tag) {
		Fragment fragment = mFragmentManager.findFragmentByTag(tag);
		if(fragment == null) {
			return false;
		}
		
		// isVisible is true only when the fragment is added, not hidden and its view is attached
		// and visible.
		return fragment.isVisible();
	}
	
	public Fragment getFragment(String tag) {
		return mFragmentManager.findFragmentByTag(tag);
	}

	/**
	 * 设置缓存Fragment
	 * 执行弹出方法时忽略这些缓存Fragment
	 */
	public void setCacheFragments(List<String> cacheFragments) {
		if (this.cacheFragments == null) {
			this.cacheFragments = new ArrayList<String>();
		}
		// Copied into the helper's own list, so later changes to the caller's list have no effect
		// here.
		this.cacheFragments.clear();
		this.cacheFragments.addAll(cacheFragments);
	}
	
	public Fragment getLastFragment() {
		if(mFragmentManager == null || mFragmentManager.getBackStackEntryCount() == 0) {
			return null;
		}
		// The top back stack entry's name is used as a fragment tag, which holds for entries
		// created by showFragment.
		String name = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName();
		return getFragment(name);
	}
	
	public boolean isCacheFragment(Fragment fragment) {
		if(fragment == null) {
			return false;
		}
		// Compares the class simple name, so the check matches only fragments whose cached tag
		// equals that name, as the one-argument showFragment uses.
		String name = fragment.getClass().getSimpleName();
		return cacheFragments != null && cacheFragments.contains(name);
	}
	
	public boolean isCacheCurrentFragment() {
		return isCacheFragment(getLastFragment());
	}
	
	public void popCurrentFragment() {
		if(mFragmentManager == null) {
			return;
		}
		// Pops the top entry whether or not it is cached.
		mFragmentManager.popBackStackImmediate();
	}
}
