/*
 * Converts strings to numbers leniently: each method returns zero for null, empty or unparsable
 * input instead of throwing.
 */
package com.obnotia.helper;

import android.text.TextUtils;

/**
 * 数据转换辅助类
 */
public class DataTransformHelper {
	public static int xInt(String str) {
		if (TextUtils.isEmpty(str)) {
			return 0;
		}
		
		int x = 0;
		try {
			// Out-of-range input such as "3000000000", as well as text with spaces around the
			// digits, throws NumberFormatException and therefore yields 0.
			x = Integer.valueOf(str);
		} catch (NumberFormatException e) {
		}
		
		return x;
	}
	
	
	public static long xLong(String str) {
		if (TextUtils.isEmpty(str)) {
			return 0;
		}
		
		long x = 0;
		try {
			x = Long.valueOf(str);
		} catch (NumberFormatException e) {
		}
		
		return x;
	}
	
	
	public static float xFloat(String str) {
		if (TextUtils.isEmpty(str)) {
			return 0.0f;
		}
		
		float x = 0.0f;
		try {
			x = Float.valueOf(str);
		} catch (NumberFormatException e) {
		}
		
		return x;
	}
	
	
	public static double xDouble(String str) {
		if (TextUtils.isEmpty(str)) {
			return 0.0;
		}
		
		double x = 0.0;
		try {
			x = Double.valueOf(str);
		} catch (NumberFormatException e) {
		}
		
		return x;
	}
	
	
}
