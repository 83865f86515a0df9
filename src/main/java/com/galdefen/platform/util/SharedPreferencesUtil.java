/*
 * Reads and writes user session values in one private SharedPreferences file named by
 * userInfoName. Each getter opens the file, reads its key and falls back to an empty string, or to
 * false for the login flag. Each setter opens an editor, puts one value and commits synchronously.
 * setBean and getBean store any Serializable object as Base64 text of its Java serialization under
 * a key the caller chooses. That text goes in the same file, so those keys share one namespace
 * with the fixed keys below.
 */
package com.galdefen.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galdefen.base.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPreferencesUtil {

	/**
	 * Every method uses this one file name, so all keys live in the same preferences file.
	 */
	public static final String userInfoName = "un";
	public static final String preferencesKey_UserId = "uid";

	/**
	 * Held for the object's lifetime; an Activity passed here stays referenced as long as this
	 * helper does.
	 */
	Context mContext;

	public SharedPreferencesUtil(Context context) {
		this.mContext = context;
	}


	public String getUid() {
		String value = null;
		// getString throws ClassCastException if the key holds a non-string value; the catch logs
		// it, and null is returned instead of the empty default.
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			value = mySharedPreferences.getString(preferencesKey_UserId, "");
		} catch (Exception e) {
			Log.e("getUid", e);
		}
		return value;
	}


	public void setUid(String uid) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(preferencesKey_UserId, uid);
		// commit writes to disk synchronously on the calling thread and returns a success flag
		// that this method does not pass on.
		editor.commit();
	}

	//	是否根据项目编号已经填写过了（保存，获取，设置）过滤
	public String getmAlreadyFilled() {
		String value = null;
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			// The key literal is written inline, so setmAlreadyFilled must use exactly the same
			// text.
			value = mySharedPreferences.getString("mAlreadyFilled", "");
		} catch (Exception e) {
			Log.e("getUid", e);
		}
		return value;
	}


	public void setmAlreadyFilled(String uid) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("mAlreadyFilled", uid);
		editor.commit();
	}
//	保存跳转的链接（保存，获取，设置）过滤
	public String getDetailLink() {
		String value = null;
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			// A missing key yields the empty string, not null.
			value = mySharedPreferences.getString("detailLink", "");
		} catch (Exception e) {
			Log.e("getDetailLink", e);
		}
		return value;
	}


	public void setDetailLink(String detailLink) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("detailLink", detailLink);
		editor.commit();
	}

	//项目编号
	public String getProjectId() {
		String value = null;
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			// Read under "projectid"; setProjectId writes the same key.
			value = mySharedPreferences.getString("projectid", "");
		} catch (Exception e) {
			Log.e("getDetailLink", e);
		}
		return value;
	}


	public void setProjectId(String projectid) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("projectid", projectid);
		editor.commit();
	}


	/**
	 * Key constants are declared next to the accessors that use them.
	 */
	public static final String preferencesKey_Username = "username";

	public String getUserName() {
		String value = null;
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			value = mySharedPreferences.getString(preferencesKey_Username, "");
		} catch (Exception e) {
			Log.e("getUserName", e);
		}
		return value;
	}


	public void setUserName(String username) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(preferencesKey_Username, username);
		editor.commit();
	}

	/**
	 * 保存实体到sharedPreference
	 *
	 * @param key
	 * @param obj
	 */
	public void setBean(String key, Object obj) {
		// Non-Serializable objects, including null, are rejected with IllegalArgumentException
		// before anything is written.
		if (obj instanceof Serializable) {// obj必须实现Serializable接口，否则会出问题
			SharedPreferences mySharedPreferences;
			SharedPreferences.Editor editor;
			try {
				// If a serializable object holds a non-serializable field, writeObject throws an
				// IOException; it is caught below and nothing is stored.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(obj);
				// Base64.DEFAULT output includes padding and line breaks; getBean decodes this
				// same text.
				String base64String = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
				mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
				editor = mySharedPreferences.edit();
				editor.putString(key, base64String);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			throw new IllegalArgumentException("the obj must implement Serializble");
		}
	}

	/**
	 * 获取某个实体类
	 *
	 * @param key
	 * @return
	 */
	public Object getBean(String key) {
		Object obj = null;
		String base64String = "";
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			base64String = mySharedPreferences.getString(key, "");
			// A missing key, or one saved as empty, returns null without any decoding.
			if (base64String.equals("")) {
				obj = null;
			} else {
				// A decoding failure, an unknown class or corrupted bytes raise an exception that
				// is caught, leaving obj null.
				byte[] base64Bytes = Base64.decode(base64String.getBytes(), Base64.NO_PADDING);

				ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
				ObjectInputStream ois = new ObjectInputStream(bais);
				// The caller must cast the result; a stored value of another type shows up only at
				// that cast.
				obj = ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}


	public static final String preferencesKey_PasswordEnctpy = "pe";

	public String getEncryptpassword() {
		// Unlike the other getters, this has no try block, so a non-string value under the key
		// throws ClassCastException to the caller.
		return mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE).getString(
				preferencesKey_PasswordEnctpy, "");

	}


	public void setEncryptpassword(String encryptpassword) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(preferencesKey_PasswordEnctpy, encryptpassword);
		editor.commit();
	}

	public static final String preferencesKey_ImId = "imId";
	/**
	 * 获取即时通讯的id
	 * @return
	 */
	public String getImId() {
		String value = null;
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			// Same pattern as getUid: the empty string when absent, null if the stored value is
			// not a string.
			value = mySharedPreferences.getString(preferencesKey_ImId, "");
		} catch (Exception e) {
			Log.e("getUid", e);
		}
		return value;
	}

	/**
	 * 设置即时通讯id
	 * @param imId
	 */
	public void setImId(String imId) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(preferencesKey_ImId, imId);
		editor.commit();
	}

	public static final String preferencesKey_ImPassword = "imPassword";

	/**
	 * 获取即时通讯的密码
	 * @return
	 */
	public String getImPassword() {
		String value = null;
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			value = mySharedPreferences.getString(preferencesKey_ImPassword, "");
		} catch (Exception e) {
			Log.e("getUid", e);
		}
		return value;
	}

	/**
	 * 设置即时通讯的密码
	 * @param imPassword
	 */
	public void setImPassword(String imPassword) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(preferencesKey_ImPassword, imPassword);
		editor.commit();
	}

	/**
	 * 用户是否登录
	 */
	public static final String preferencesKey_IsLogon = "isLogon";
	public void setIsLogon(boolean isLogon) {
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// Stored as a boolean, so reading this key with getString would throw and fall into the
		// catch.
		editor.putBoolean(preferencesKey_IsLogon, isLogon);
		editor.commit();
	}
	public boolean getIsLogon() {
		boolean isLogon = false;
		try {
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences(userInfoName,
					Activity.MODE_PRIVATE);
			// Defaults to false when the flag was never written or when reading it fails.
			isLogon = mySharedPreferences.getBoolean(preferencesKey_IsLogon,false);
		} catch (Exception e) {
			Log.e("getIsLogon", e);
		}
		return isLogon;
	}
}
