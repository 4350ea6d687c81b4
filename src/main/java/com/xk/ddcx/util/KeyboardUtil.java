/*
 * Hides or toggles the soft keyboard for an activity through InputMethodManager.
 */
package com.xk.ddcx.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil
{
	// 隐藏输入法
	public static boolean hideSoftKeyboard(Activity activity)
	{
		boolean flg = false;
		try
		{
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding needs the focused view's window token. Without a focused view, or if any call
			// throws, the method returns false; otherwise it returns whether the input method hid
			// the keyboard.
			if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null)
			{
				return imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		catch (Exception ee)
		{
			return flg;
		}
		return flg;
	}

	// 切换输入法
	public static void toggleSoftKeyboard(Activity activity)
	{
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
