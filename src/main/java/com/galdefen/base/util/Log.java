/*
 * Wraps android.util.Log. Each v, d, i and e call writes key + ":\n" + value to logcat under a
 * generated tag and also passes it to LogUtil with the isWritePhone flag. With isAndroid false, it
 * prints to standard output instead. e also prints a Throwable's stack trace and reports it to
 * MobclickAgent once the static context is set. All settings are public static fields shared by
 * every caller.
 */
package com.galdefen.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.phonelogutil.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 类似于android.util.Log的日志记录工具
 */
public class Log {
	/**
	 * Needed only for error reporting in e; while it is null, throwables are printed but not
	 * reported.
	 */
	public static Context context;

	public static boolean isAndroid = true;

	public static boolean isWritePhone = true;

	// tag 前缀
	public static String customTagPrefix ="LogUtil";

	private static String generateTag(StackTraceElement caller) {

		String tag =  "";
		String callerClazzName = caller.getClassName();
		callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") +1);
		  tag = String.format(tag, callerClazzName, caller.getMethodName(),
				caller.getLineNumber());
		//使用自定义tag
		if (!TextUtils.isEmpty(customTagPrefix)) {
			// A null or empty prefix leaves the tag unprefixed.
			tag =  customTagPrefix + ":" + tag;
		}
		return tag;
	}


	/**
	 * Unlike v, d, i and e, this writes at info level to logcat only, never to LogUtil.
	 */
	public static void log(String key, Object value) {
		if(isAndroid) {
			StackTraceElement caller = getCallerStackTraceElement();
			String tag = generateTag(caller);

			android.util.Log.i(tag, key + ":\n" + value);
		}else{

			// print adds no line break, so consecutive messages run together on standard output.
			System.out.print("key"+key+"value"+value);
		}
	}


	 public static void v(String key,Object value){

		if(isAndroid) {
			android.util.Log.v(generateTag(getCallerStackTraceElement()),key+":\n"+value);
			LogUtil.v(key+":\n"+value,isWritePhone);
		}else{

			System.out.print("key"+key+"value"+value);
		}
	}

	public static void d(String key,Object value){
		if(isAndroid) {
			android.util.Log.d(generateTag(getCallerStackTraceElement()),key+":\n"+value);
			LogUtil.d(key+":\n"+value,isWritePhone);
		}else{

			System.out.print("key"+key+"value"+value);
		}

	}

	public  static void i(String key,Object value){
		if(isAndroid) {
			android.util.Log.i(generateTag(getCallerStackTraceElement()),key+":\n"+value);
			LogUtil.i(key+":\n"+value,isWritePhone);
		}else{

			System.out.print("key"+key+"value"+value);
		}
	}


	/**
	 * 直接传入错误信息.toString
	 * @param key
	 * @param value
	 */
	public  static void e(String key,Object value){

		if(isAndroid) {
			android.util.Log.e(generateTag(getCallerStackTraceElement()),key+":\n"+value);
			LogUtil.e(key+":\n"+value,isWritePhone);
			if(value != null && value instanceof Throwable) {

				Throwable ee = (Throwable) value;

				ee.printStackTrace();
				if (context != null) MobclickAgent.reportError(context, ee);
			}
		}else{

			System.out.print("key"+key+"value"+value);
		}
	}

	/**
	 * Reads one frame shallower than getCallerStackTraceElement.
	 */
	public static StackTraceElement getCurrentStackTraceElement() {
		return Thread.currentThread().getStackTrace()[3];
	}

	public static StackTraceElement getCallerStackTraceElement() {
		// Uses a fixed depth into the current thread's stack. Adding or removing a call layer
		// between a logging method and this call changes which frame is picked.
		return Thread.currentThread().getStackTrace()[4];
	}
}
