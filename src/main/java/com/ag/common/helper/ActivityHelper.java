/*
 * Keeps one process-wide stack of live Activity instances that screens push with addActivity and
 * that the finish methods pop and close, plus lookups over the same stack. Index 0 holds the
 * oldest entry and the last index the newest. Every match compares exact runtime classes with
 * getClass().equals, so a subclass instance never matches its parent class. The single-item finish
 * methods and the lookups are synchronized on the helper, but the bulk finish methods,
 * getStackCount and getExistRunningActivity are not. forceExitApp chains finishAllActivity with
 * ending the process.
 */
package com.ag.common.helper;

import android.app.Activity;
import android.util.Log;

import com.ag.common.other.AGActivity;

import java.util.Stack;

public class ActivityHelper {
	/**
	 * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
	 * constructed object.
	 */
	private static volatile ActivityHelper instance = null;
	private final String TAG = "ActivityHelper";
	/**
	 * Only references are held here; an activity stays listed until one of the finish or clear
	 * methods removes it.
	 */
	private Stack<Activity> activityStack = new Stack<>();

	private ActivityHelper() {
	}

	/**
	 * Double-checked locking: the lock is taken only while the instance is still null, and the
	 * second check stops two racing threads from each creating one.
	 */
	public static ActivityHelper getInstance() {
		if (instance == null) {
			synchronized (ActivityHelper.class) {
				if (instance == null) {
					instance = new ActivityHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * 强制退出APP.
	 */
	public void forceExitApp() {
		finishAllActivity();
		// Runs only after every tracked activity has been asked to finish and the stack is
		// cleared, then ends the process with status 0.
		System.exit(0);
	}

	/**
	 * Drops the references only; the activities themselves are not finished.
	 */
	public void clearStack() {
		if (activityStack != null && !activityStack.isEmpty()) {
			activityStack.clear();
		}
	}

	public int getStackCount() {
		if (activityStack == null) {
			return 0;
		}
		return activityStack.size();
	}

	/**
	 * 将activity对象加入堆栈.
	 *
	 * @param activity 活动
	 */
	public synchronized void addActivity(Activity activity) {
		// Recreates the stack if it is ever null, so adding never fails on a missing stack.
		if (activityStack == null) {
			activityStack = new Stack<>();
		}
		Log.i(TAG, activity.getClass().getName() + " -- add activity into stack");
		activityStack.add(activity);
	}

	public synchronized void finishActivity(Activity activity) {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		// Searches from the top so the newest instance of the class is closed; for a stack [A, B,
		// A2] where A2 has A's class, only A2 is removed and the loop breaks.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity item = activityStack.get(i);
			if (!item.getClass().equals(activity.getClass())) {
				continue;
			}
			Log.i(TAG, item.getClass().getName() + " -- finish activity");
			activityStack.remove(item);
			item.finish();
			// The finished item is passed to AGActivity.rightOut, the step finishActivity2 leaves
			// out.
			AGActivity.rightOut(item);
			break;
		}
	}

	/**
	 * Same top-down single match as finishActivity(Activity), without the AGActivity.rightOut
	 * call.
	 */
	public synchronized void finishActivity2(Activity activity) {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity item = activityStack.get(i);
			if (!item.getClass().equals(activity.getClass())) {
				continue;
			}
			Log.i(TAG, item.getClass().getName() + " -- finish activity");
			activityStack.remove(item);
			item.finish();
			break;
		}
	}

	/**
	 * Matches entries against the given Class itself rather than against another instance's class.
	 */
	public synchronized void finishActivity(Class<? extends Activity> activity) {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity item = activityStack.get(i);
			if (!item.getClass().equals(activity)) {
				continue;
			}
			Log.i(TAG, item.getClass().getName() + " -- finish activity");
			activityStack.remove(item);
			item.finish();
			AGActivity.rightOut(item);
			break;
		}
	}

	/**
	 * 结束堆栈最末尾的Activity.
	 */
	public synchronized void finishActivity() {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		Activity activity = activityStack.lastElement();
		// A top entry that is already finishing stays on the stack and nothing is done.
		if (activity != null && !activity.isFinishing()) {
			Log.i(TAG, activity.getClass().getName() + " -- finish activity");
			activityStack.removeElementAt(activityStack.size() - 1);
			activity.finish();
			AGActivity.rightOut(activity);
		}
	}

	/**
	 * 返回堆栈最末尾的Activity对象.
	 *
	 * @return Activity ac
	 */
	public synchronized Activity getLastActivity() {
		if (activityStack == null || activityStack.isEmpty()) {
			return null;
		}
		return activityStack.lastElement();
	}

	public synchronized Activity getFirstActivity() {
		if (activityStack == null || activityStack.isEmpty()) {
			return null;
		}
		return activityStack.firstElement();
	}

	public synchronized Activity getExistActivity(Class<? extends Activity> clazz) {
		if (activityStack == null || activityStack.isEmpty()) {
			return null;
		}
		// Scans from index 0, so the oldest instance of the class is returned, unlike the finish
		// methods, which take the newest.
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(clazz)) {
				return activity;
			}
		}
		return null;
	}

	public boolean getExistRunningActivity(Class<? extends Activity> clazz) {
		if (activityStack == null || activityStack.isEmpty()) {
			return false;
		}
		for (Activity activity : activityStack) {
			// An instance whose finish has already been requested counts as absent.
			if (activity.getClass().equals(clazz) && !activity.isFinishing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 结束所有的Activity对象.
	 */
	public void finishAllActivity() {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}

		// Entries already finishing are not finished again, but the clear below removes them all
		// anyway.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
		Log.i(TAG, "finish all activity");
	}

	/**
	 * 根据级数，退出到父级Activity.
	 * @param level 级数
	 */
	public void finishActivityByLevel(int level) {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}

		// i walks from the top down to index 1 and j counts removals, so at most level entries go
		// and index 0 always stays; with size 5 and level 2, indexes 4 and 3 are finished and 3
		// remain, while a level of 0 or less removes nothing.
		int i = activityStack.size() - 1, j = 0;
		while (i > 0) {
			if (j++ < level) {
				Activity activity = activityStack.get(i);
				activityStack.remove(i);
				activity.finish();
			}
			i--;
		}
	}

	/**
	 * 清除其他的Activity对象.
	 * @param clazz class
	 */
	public void finishOtherActivity(Class<? extends Activity> clazz) {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		// The loop stops above index 0, so the bottom entry is kept whatever its class; entries of
		// clazz and entries already finishing are also kept.
		for (int i = activityStack.size() - 1; i > 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity != null && !activity.isFinishing() && !activity.getClass().equals(clazz)) {
				activityStack.remove(i);
				activity.finish();
			}
		}
	}

	public int getActivityIndex(Class<? extends Activity> clazz) {
		if (activityStack == null || activityStack.isEmpty()) {
			return -1;
		}
		// Returns the lowest index of clazz, or -1 when no instance is present.
		for (int i = 0; i < activityStack.size(); i++) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().equals(clazz)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 消灭指定位置之后的Activity对象
	 * @param clazz 根据该类确定位置
	 */
	public void finishAfterActivity(Class<? extends Activity> clazz) {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		int index = getActivityIndex(clazz);
		if (index < 0) {
			return;
		}
		// The loop includes index itself, so the clazz instance is finished too; for [A, B, C, D]
		// with B, index is 1 and D, C and B are removed, while entries already finishing stay
		// listed.
		for (int i = activityStack.size() - 1; i >= index; i--) {
			Activity activity = activityStack.get(i);
			if (activity != null && !activity.isFinishing()) {
				activityStack.remove(i);
				activity.finish();
			}
		}
	}

	/**
	 * 消灭指定位置之后的Activity对象
	 * @param includingClass true时保留clazz本身
	 * @param clazz 根据该类确定位置
	 */
	public void finishAfterActivity(boolean includingClass, Class<? extends Activity> clazz) {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		int index = getActivityIndex(clazz);
		if (index < 0) {
			return;
		}
		// When includingClass is true the start moves one past clazz so it survives; for [A, B, C]
		// with B, index becomes 2 and only C is removed.
		index = includingClass ? index + 1 : index;
		if (index > activityStack.size() - 1) {	//已经是最后一个了，没有后续Activity
			return;
		}
		for (int i = activityStack.size() - 1; i >= index; i--) {
			Activity activity = activityStack.get(i);
			if (activity != null && !activity.isFinishing()) {
				activityStack.remove(i);
				activity.finish();
			}
		}
	}

	/**
	 * 获取上一个Activity
	 */
	public Activity getPreviousActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		// With one entry the current activity itself is returned; otherwise it is the one below
		// the top, such as index 2 for a size of 4.
		int index = activityStack.size() == 1 ? 0 : activityStack.size() - 2;
		return activityStack.get(index);
	}
}
