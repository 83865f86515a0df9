/*
 * Runs the splash screen's startup chain: a token request, then the app-startup request, then a
 * version check, with each step continuing to the next whether it succeeds, fails or errors. The
 * version check either forces or offers an APK download and install, or falls through to initData.
 * initData hands the new and previously stored startup data to RequestDatadictService and attempts
 * an automatic login from stored credentials. Login success, login failure and missing credentials
 * all lead to lauchNextActivity, which opens the guide page on a first start and the home screen
 * otherwise. Dictionary downloads track per-path completion in mDictionaryMap and call autoLogin
 * once all twenty paths are finished.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.activeandroid.Model;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.constant.FileInfo;
import com.galdefen.base.event.LoginSuccessEvent;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.net.NetUtil;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.SystemUtil;
import com.galdefen.platform.activity.GuidePageActivity;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.SplashActivity;
import com.galdefen.platform.bean.AppStartupResponse;
import com.galdefen.platform.bean.AppVersionCheckResponse;
import com.galdefen.platform.bean.DatadictMoneyUnitListItemBean;
import com.galdefen.platform.bean.SplashResponse;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.bean.UserLogonUIDResponse;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.service.RequestDatadictService;
import com.galdefen.platform.util.SharedPreferencesUtil;
import com.galdefen.platform.util.UmengUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the chain's state across its asynchronous callbacks: the fetched and stored startup data,
 * the version-check result used by the download, and the per-dictionary completion map.
 */
public class ISplashActionImpl extends BaseActionImpl<SplashResponse> implements ISplashAction {
	/**
	 * Number of dictionary paths that isInitFinished requires in mDictionaryMap, all marked
	 * finished, before the dictionary branch calls autoLogin.
	 */
	private static final int DictionarySize = 20;
	/**
	 * Startup data from this run's /App/Startup request; it stays null when that request fails or
	 * errors, and initData then skips RequestDatadictService.
	 */
	AppStartupResponse mAppStartupResponse;
	/**
	 * Startup data saved by an earlier run; init reads it before this run's response is saved, so
	 * the two can be passed side by side to the service.
	 */
	AppStartupResponse localAppStartupResponse;
	/**
	 * Set at construction and reset on each dictionary download success; the handler measures its
	 * 10-second limit from it.
	 */
	private long startTime = System.currentTimeMillis();

	public ISplashActionImpl(SplashActivity activity) {
		super(activity);
	}

	/**
	 * Reads the stored startup data, then starts the request chain; the separate try blocks let
	 * the chain start even when the local read throws.
	 */
	@Override
	public void init() {
		try
		{
			localAppStartupResponse = getLocalAppStartupResponse();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		try {
			requestToken();
		}
		catch (Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * Builds a ParameterizedType with raw as its raw type, args as its type arguments and a null
	 * owner; for example, type(List.class, String.class) describes List<String>.
	 */
	static ParameterizedType type(final Class raw, final Type... args) {
		return new ParameterizedType() {
			public Type getRawType() {
				return raw;
			}

			public Type[] getActualTypeArguments() {
				return args;
			}

			public Type getOwnerType() {
				return null;
			}
		};
	}
	/**
	 * Reached from the version check or the update paths, and always ends by calling autoLogin;
	 * only when startup data arrived does it first start RequestDatadictService with both the new
	 * and the stored startup data.
	 */
	@Override
	public void initData() {
		try{
			if(mAppStartupResponse == null) {
				Log.i(TAG, "initData: 1111111111111111111111111");
				autoLogin();
			}
			else
			{
				Log.i(TAG, "initData: 2222222222222222222222222222222222222");
				{
					Intent intent = new Intent(mActivity, RequestDatadictService.class);
					intent.putExtra("mAppStartupResponse", mAppStartupResponse);
					intent.putExtra("mAppStartupResponse0",localAppStartupResponse);
					mActivity.startService(intent);
				}
				autoLogin();
				Log.i(TAG, "initData: 7777777777777777777777777777777777777777777777");
			}
		}
		catch (Exception e)
		{
			// Any exception here, such as one from starting the service, still leads to autoLogin,
			// so startup moves on past the splash screen.
			Log.i(TAG, "initData: 8888888888888888888888888888888888888888888888");
			Log.e(TAG + "initData: " ,e );
			autoLogin();
		}
	}

	public <LR extends BaseListResponse,Item extends Serializable> void requestDatadict(String first, String second, final String pathString, final Class<LR> listResponse, final Class<Item> itemClass){
		boolean compareFail = compareFail(first, second);
		compareFail = true;
		if(compareFail)
		{
			requestDatadict(pathString, listResponse, itemClass);
			return;
		}
		DBHelper<Item> helper = new DBHelper<Item>(mActivity.getApplicationContext()) {
			@Override
			public Class<Item> getTClass() {
				return itemClass;
			}
		};
		List<Item> list = null;
		try {
			list = helper.queryAll();
		} catch (Exception e) {
		}
		try {
			boolean flag = list != null && list.size() > 0;
			if (flag) {
				mDictionaryMap.put(pathString, true);
				boolean isInitFinished = isInitFinished();
				Log.i(TAG, "requestDatadict:" + pathString + ".isInitFinished: " + isInitFinished);
				if (isInitFinished) {
					autoLogin();
				}
			} else {
				requestDatadict(pathString, listResponse, itemClass);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Returns false only when both strings are non-null and equal; for example, ("3","3") gives
	 * false, while ("3","4") or (null,"3") give true.
	 */
	private boolean compareFail(String first, String second) {
		boolean flag = true;
		if (first != null && second != null){
			try {
				if (first.equals(second)) {
					flag = false;
				}
			} catch (Exception e) {
				Log.e("compareFail", e);
			}
		}
		Log.d(TAG, "compareFail: flag" + flag + "[" + first + "," + second + "]");
		return flag;
	}

	/**
	 * Returns null instead of throwing when the helper is null or the query fails.
	 */
	private AppStartupResponse getLocalAppStartupResponse() {
		try {
			if (appStartupResponseDbhelper != null) {
				return appStartupResponseDbhelper.querySingle();
			}
		} catch (Exception e) {
		}
		return null;
	}

	private void saveData(Object successBean){
		if (successBean == null || successBean instanceof SimpleResponse){
			return;
		}
		if (successBean instanceof BaseListResponse)
		{
			List list = ((BaseListResponse) successBean).getList();
			if (list != null && list.size() > 0)
			{
				Class clazz = list.get(0).getClass();
				SharedPreferences mySharedPreferences = mActivity.getSharedPreferences(dataFileName,
						Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				editor.putString(clazz.getName(),
						JsonUtil.toJson(successBean));
				Log.d("saveData", "saveData: " + JsonUtil.toJson(successBean));
				// 存入数据
				editor.putBoolean(preferencesKey_isFirstStart, false);
				editor.commit();
				// 取出数据
				Log.d("getData", "getData:   " + mySharedPreferences.getString(clazz.getName(), null));
			}
		}
	}

	/**
	 * Stores the bean so the download thread can read its URL and name, then compares the
	 * installed version code with the server's version number. With local 12 and server 13, a
	 * forced update downloads at once and an optional one shows the dialog. With local 13 and
	 * server 13, startup continues through initData.
	 */
	@Override
	public void checkVersion(AppVersionCheckResponse bean) {
		appVersionCheckResponse = bean;
		boolean mustUpdate = bean.getIsForceUpdate();
		int localverson = SystemUtil.getVersionCode(mActivity);
		Log.i(TAG, "checkVersion: 本地版本号...."+ localverson);
		Log.i(TAG, "checkVersion: 服务器版本号...." + bean.getVersion());
		if (localverson < bean.getVersionNumber()) {
			if (mustUpdate) {// 强制更新
				downLoadApkAndInstall();
			} else {
				showUpdataDialog();
			}
		} else {
			initData();
		}
	}

	@Override
	public void updateVersion() {

	}

	/**
	 * The dialog cannot be cancelled, so the user must choose: confirm starts the download, and
	 * cancel skips the update and continues startup through initData.
	 */
	protected void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(mActivity);
		builer.setTitle("版本升级").setMessage("检测到新版本，请及时更新").setCancelable(false);
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "下载apk,更新");
				dialog.dismiss();
				downLoadApkAndInstall();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				initData();
			}
		});
		dialog = builer.show();
	}

	private AlertDialog dialog;

	/**
	 * Shows a horizontal progress dialog on the calling thread and runs the blocking download and
	 * the install on a worker thread.
	 */
	protected void downLoadApkAndInstall() {
		final ProgressDialog pd; // 进度条对话框
		pd = new ProgressDialog(mActivity);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					File file = getFileFromServer(appVersionCheckResponse, pd);
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					// On any download or install failure, the user sees a toast posted to the UI
					// thread, and startup carries on through initData as if no update had been
					// offered.
					pd.dismiss();
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showToast("下载新版本失败");
						}
					});
					initData();
					e.printStackTrace();
				}
			}
		}.start();
	}


	/**
	 * Asks the system to open the downloaded file with the APK MIME type; the new-task flag starts
	 * the installer in its own task.
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(intent);
	}

	/**
	 * 从服务器获取流转化为文件
	 * @param pd
	 *            进度条对话框
	 */
	public File getFileFromServer(AppVersionCheckResponse appVersionCheckResponse, ProgressDialog pd) throws Exception {
		// Downloads the APK into FileInfo.DATA_PATH, creating the folder if needed, and returns
		// the written file; any network or file error propagates to the caller.
		String path = FileInfo.DATA_PATH;
		new File(path).mkdirs();
		URL url = new URL(appVersionCheckResponse.getDownloadUrl());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Connect timeout of 5 * 60 * 1000 = 300000 ms, that is, five minutes.
		conn.setConnectTimeout(5 * 60 * 1000);
		// Progress is counted in bytes: the maximum is the reported content length, which is -1
		// when the server sends none, and the progress is the running byte total.
		if (pd != null) {
			pd.setMax(conn.getContentLength());
		}
		InputStream is = null;
		FileOutputStream fos = null;
		BufferedInputStream bis = null;
		try {
			is = conn.getInputStream();
			// The file name is built from server fields as <chineseName>_<version>.apk, so it is
			// checked against the target folder before anything is written.
			File file = new File(path, String.format("%s_%s.apk", appVersionCheckResponse.getChineseName(), appVersionCheckResponse.getVersion()));
			checkInsideFolder(path, file);
			fos = new FileOutputStream(file);
			bis = new BufferedInputStream(is);
			// Copies in chunks of up to 1024 bytes; total counts the bytes written so far, so
			// three full reads give 3072.
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				if (pd != null) {
					pd.setProgress(total);
				}

			}
			return file;
		} finally {
			// Nested finally blocks close the output stream, then both input streams, then
			// disconnect, so a failure while closing one still lets the later ones run.
			try {
				if (fos != null) {
					fos.close();
				}
			} finally {
				try {
					if (bis != null) {
						bis.close();
					}
					if (is != null) {
						is.close();
					}
				} finally {
					conn.disconnect();
				}
			}
		}
	}

	/**
	 * Throws IOException unless the file's canonical path lies inside folder; for folder /data/app
	 * and name ../x.apk, the canonical path /data/x.apk fails the prefix test.
	 */
	private static void checkInsideFolder(String folder, File file) throws IOException {
		String basePath = new File(folder, ".").getCanonicalPath();
		// Appending the separator means only a real child passes: /data/app2/x.apk starts with
		// /data/app but not with /data/app/.
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Invalid file name: " + file.getName());
		}
	}

	/**
	 * Logs in with the stored uid and encrypted password when both are non-empty; with no
	 * credentials, or when the login fails or errors, it goes straight to the next screen.
	 */
	@Override
	public void autoLogin() {
		mSharedPreferencesUtil = new SharedPreferencesUtil(mActivity);
		Log.i("TAG", "ISplashActionImpl.autoLogin: ");
		if (mSharedPreferencesUtil.getUid() != null && mSharedPreferencesUtil.getUid().length() > 0
				&& mSharedPreferencesUtil.getEncryptpassword() != null
				&& mSharedPreferencesUtil.getEncryptpassword().length() > 0) {
			// On success, saveLoginInfo records the session and then launches the next screen
			// itself.
			request(getLoginUIDMap(), new IResponseListenerSimpleImpl<UserLogonUIDResponse>(){
				@Override
				public void onResponseSuccess(UserLogonUIDResponse bean) {
					Log.i("TAG", "ISplashActionImpl.onResponseSuccess: ");
					super.onResponseSuccess(bean);
					saveLoginInfo(bean);
				}

				@Override
				public void onResponseFail(Serializable result) {
					Log.i("TAG", "ISplashActionImpl.onResponseFail: ");
					super.onResponseFail(result);
					lauchNextActivity();
				}

				@Override
				public void onResponse(String response) {
					Log.i("TAG", "ISplashActionImpl.onResponse: ");
					super.onResponse(response);
				}

				@Override
				public void onError(Throwable e) {
					Log.i("TAG", "ISplashActionImpl.onError: ");
					super.onError(e);
					lauchNextActivity();
				}
			});
		}else{
			lauchNextActivity();
		}
	}

	/**
	 * Marks the user as logged on, posts a LoginSuccessEvent, starts the IM login only when the IM
	 * client has no earlier login, saves the user row and moves on; the next screen is launched
	 * without waiting for the IM callback.
	 */
	@Override
	public void saveLoginInfo(final UserLogonUIDResponse loginInfo) {
		LoginInfo.setIsLogon(mActivity.getApplicationContext(), true);
		post(new LoginSuccessEvent(loginInfo));
		if (!EMClient.getInstance().isLoggedInBefore()) {
			// The IM password arrives encrypted and is decrypted only for this call.
			EMClient.getInstance().login(loginInfo.getImId(),
					EncryptUtil.decrypt(loginInfo.getImPassword()), new EMCallBack() {
						@Override
						public void onSuccess() {
							Log.i("TAG", "ChatListActivity.onSuccess: 登陆成功");
						}

						@Override
						public void onProgress(int progress, String status) {

						}

						@Override
						public void onError(final int code, final String error) {
							// IM login errors are only logged, on the UI thread; code 304 is
							// logged as a network connection failure.
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Log.i("TAG", "LoginActivity.run: code=" + code + ";error=" + error);
									if (code == 304) {
										Log.i("Error", "BaseChatListActivity.run: code=304, 网络连接失败");
									}
								}
							});
						}
					});
		}
		DBHelper<UserInfoBean> helper = new DBHelper<UserInfoBean>(mActivity) {
			@Override
			public Class<UserInfoBean> getTClass() {
				return UserInfoBean.class;
			}
		};
		// Failures to save or read back the user are only printed, so a storage error does not
		// stop the launch below.
		try {
			helper.save(loginInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			UserInfoBean userInfoBean = helper.querySingle();
			Log.d(TAG, "saveLoginInfo:  helper.querySingle()" + String.valueOf(userInfoBean));
		} catch (Exception e) {
			e.printStackTrace();
		}

		lauchNextActivity();
	}



	/**
	 * Entry point of the startup chain; it only runs init.
	 */
	@Override
	public void initApp() {
		Log.i("TAG", "ISplashActionImpl.initApp: ");
		init();
	}

	/**
	 * Requests /App/Startup; on success it keeps the bean for initData and saves it for the next
	 * run, and every outcome continues to the version check.
	 */
	@Override
	public void requestAppStartup() {
		Map<String, Object> map = new HashMap<>();
		map.put("path", "/App/Startup");
		request(map, new IResponseListenerSimpleImpl<AppStartupResponse>(){
			@Override
			public void onResponseSuccess(final AppStartupResponse bean) {
				super.onResponseSuccess(bean);
				mAppStartupResponse = bean;
				// The database save runs on its own thread, so it does not hold up the callback
				// before the version check.
				new Thread(){
					@Override
					public void run() {
						try {
							if (appStartupResponseDbhelper != null){
								appStartupResponseDbhelper.save(bean);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}.start();
				requestAppVersionCheck();
			}

			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				requestAppVersionCheck();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				requestAppVersionCheck();
			}

		});
	}

	/**
	 * Requests /App/Version/Check; a result goes to checkVersion, while a failure or error skips
	 * the update step and continues with initData.
	 */
	@Override
	public void requestAppVersionCheck() {
		Map<String, Object> map = new HashMap<>();
		map.put("path", "/App/Version/Check");
		request(map, new IResponseListenerSimpleImpl<AppVersionCheckResponse>(){
			@Override
			public void onResponseSuccess(AppVersionCheckResponse bean) {
				super.onResponseSuccess(bean);
				checkVersion(bean);
			}

			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				initData();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				initData();
			}
		});
	}


	/**
	 * First step of the chain: requests /Token and continues to requestAppStartup on success,
	 * failure or error alike.
	 */
	@Override
	public void requestToken() {
		Map<String, Object> map = new HashMap<>();
		map.clear();
		map.put("path", "/Token");
		request(map, new IResponseListenerSimpleImpl<SimpleResponse>(){
			@Override
			public void onResponseSuccess(SimpleResponse bean) {
				super.onResponseSuccess(bean);
				requestAppStartup();
			}

			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				requestAppStartup();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				requestAppStartup();
			}
		});
	}

	private void waitForLauch() {
	}

	/**
	 * Decides the next screen on the calling thread, then posts the switch to the UI thread, so
	 * callers on worker threads such as the download thread can use it.
	 */
	@Override
	public void lauchNextActivity() {
		final boolean isFirst = isFirstStart();
		Log.i("TAG", "ISplashActionImpl.lauchNextActivity: isFirst=" + isFirst);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFirst) {
					// A first start opens the guide page with request code 222; the splash stays
					// open, and the first-start flag is not changed here.
					mActivity.startActivityForResult(new Intent(mActivity, GuidePageActivity.class), 222);
				}else {
					// Any later start opens the home screen, records in the setting file that the
					// first start is past, and closes the splash.
					startActivity(HomeActivity.class);
					SharedPreferences mySharedPreferences = mActivity.getSharedPreferences(preferencesFileName,
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = mySharedPreferences.edit();
					// 存入数据
					editor.putBoolean(preferencesKey_isFirstStart, false);
					editor.commit();
					mActivity.finish();
				}
			}
		});
	}

	/**
	 * Defaults to true when the key was never written, so a fresh install counts as a first start
	 * until lauchNextActivity clears the flag.
	 */
	private boolean isFirstStart() {
		SharedPreferences mySharedPreferences = mActivity.getSharedPreferences(preferencesFileName,
				Activity.MODE_PRIVATE);
		// 取出数据
		boolean isFirstStart = mySharedPreferences.getBoolean(preferencesKey_isFirstStart, true);
		return isFirstStart;
	}
	/**
	 * Preference file that holds the first-start flag read by isFirstStart.
	 */
	String preferencesFileName = "setting";
	String dataFileName = "data";
	String preferencesKey_isFirstStart = "isFirstStart";
	/**
	 * Helper for the stored startup data; as a field initializer, it runs after super(activity)
	 * returns.
	 */
	DBHelper<AppStartupResponse> appStartupResponseDbhelper = new DBHelper<AppStartupResponse>(mActivity) {
	};

	/**
	 * Returns true once initFinished is set; otherwise only when the map holds exactly
	 * DictionarySize entries and each one is TRUE. With 19 entries all TRUE, or 20 entries with
	 * one FALSE, it returns false.
	 */
	boolean isInitFinished() {
		Log.i(TAG, "isInitFinished: initFinished.get()" + initFinished.get());
		Log.i(TAG, "isInitFinished: initFinished.isEmpty()" + mDictionaryMap.isEmpty());
		Log.i(TAG, "isInitFinished: mDictionaryMap.size()" + mDictionaryMap.size());
		Log.i(TAG, "isInitFinished: DictionarySize" + DictionarySize);
		if (initFinished.get()) {
			return true;
		} else if (mDictionaryMap.isEmpty()) {
			return false;
		}else if (mDictionaryMap.size() == DictionarySize) {
			Iterator<Map.Entry<String, Boolean>> iterator = mDictionaryMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Boolean> entry = iterator.next();
				Log.d(TAG, "isInitFinished: entry" + entry.getKey() + ":");
				if (!Boolean.TRUE.equals(entry.getValue())) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Maps each dictionary path to whether its download has finished; an entry starts as false
	 * when its request is sent and becomes true when the request ends.
	 */
	ConcurrentHashMap<String,Boolean> mDictionaryMap = new ConcurrentHashMap<>();
	AtomicBoolean initFinished = new AtomicBoolean(false);
	/**
	 * Marks the path pending and sends the request; a successful list is saved through a DBHelper
	 * of the default item class, the path is marked done, and autoLogin runs once isInitFinished
	 * holds.
	 */
	public <E extends Model> void requestDictionary(Map<String, Object> paramMap, IResponseListener<BaseListResponse<E>> responseListener) {
		final String dictionaryPath = String.valueOf(paramMap.get("path"));
		mDictionaryMap.put(dictionaryPath, false);
		// Creates the Volley queue on first use and reuses it afterwards.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mActivity);
		}
		IResponseListener<BaseListResponse<E>> newResponseListener = new IResponseListenerSimpleImpl<BaseListResponse<E>>() {
			@Override
			public void onResponseSuccess(BaseListResponse<E> bean) {
				super.onResponseSuccess(bean);
				DBHelper<E> helper = new DBHelper<E>(mActivity.getBaseContext()) {
					@Override
					public Class<E> getTClass() {
						return getDefaultTClass();
					}
				};
				try {
					helper.saveList(bean.getList());
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					List<E> list = helper.queryAll();
					Log.d("requestDictionary", "onResponseSuccess: " + list);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mDictionaryMap.put(dictionaryPath, true);
				if (isInitFinished()) {
					autoLogin();
				}
			}
		};
		NetUtil.request(mActivity.getBaseContext(), mRequestQueue, paramMap, newResponseListener);
	}

	private RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mActivity);
		}
		return mRequestQueue;
	}

	RequestQueue mRequestQueue;
	SharedPreferencesUtil mSharedPreferencesUtil;
	/**
	 * Timeout check: a message with what 1 launches the next screen once more than 10000 ms have
	 * passed since startTime.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (System.currentTimeMillis() - startTime > 10000) {
					lauchNextActivity();
				}
			}
			super.handleMessage(msg);
		}
	};
	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	private AppVersionCheckResponse appVersionCheckResponse;

	/**
	 * Builds the /User/Logon/UID request from stored credentials: the password is sent in the
	 * encrypted form kept in preferences, channel and version codes come from UmengUtil, and
	 * appType is the fixed value 2.
	 */
	protected Map<String, Object> getLoginUIDMap() {
		SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(mActivity);
		Map<String, Object> map = new HashMap<>();
		map.put("path", "/User/Logon/UID");
		map.put("uid", sharedPreferencesUtil.getUid());
		map.put("password", sharedPreferencesUtil.getEncryptpassword());
		map.put("channel", UmengUtil.getChannelInt(mActivity));
		map.put("appType", 2);
		map.put("appVersion", UmengUtil.getVersionCode(mActivity));
		return map;
	}
	/**
	 * Downloads one dictionary only when the local table for itemClass is empty, and marks the
	 * path finished whether the download succeeds, fails or is skipped, so the twenty-path count
	 * in isInitFinished can be reached.
	 */
	public <LR extends BaseListResponse,Item extends Serializable> void requestDatadict(final String pathString, final Class<LR> listResponse, final Class<Item> itemClass) {
		Log.d(TAG, "requestDatadict: "+itemClass.getSimpleName());
		// Set only after the request is sent; the finally block uses it to mark the path finished
		// at once when a local copy exists or an exception stopped the request.
		boolean requested = false;
		try {
			final DBHelper<Item> helper = new DBHelper<Item>(mActivity.getApplicationContext()) {
				@Override
				public Class<Item> getTClass() {
					return itemClass;
				}
			};
			List<Item> list = null;
			try {
				list = helper.queryAll();
			} catch (Exception e) {
			}
			// Any rows already stored count as a current copy, so no request is made.
			boolean flag = list != null && list.size() > 0;
			Log.i(TAG, "requestDatadict: flag0" + flag);
			Log.i(TAG, "requestDatadict: flag1" + flag);
			if (!flag) {
				Map<String, Object> map = new HashMap<>();
				map.clear();
				map.put("path", pathString);
				// Marked pending before sending, so isInitFinished cannot pass while this request
				// is open.
				mDictionaryMap.put(pathString, false);
				request(map, new IResponseListenerSimpleImpl<LR>() {


					@Override
					public Class<LR> getTClass() {
						return listResponse;
					}

					// Parses with both the list response class and the item class, because the
					// generic item type is not available at runtime.
					@Override
					protected LR getBeanFromJson(String response, Class<LR> lr) throws Exception {
						return (LR) JsonUtil.getListFromJson(response, listResponse, itemClass);
					}



					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						Log.i(TAG, "requestDatadict: response"+response);
					}

					@Override
					public void onResponseSuccess(LR bean) {
						super.onResponseSuccess(bean);
						// Each success pushes back the handler's 10-second limit.
						startTime = System.currentTimeMillis();
						Log.i(TAG, "requestDatadictMoneyUnitList.onResponseSuccess: ");
						try {
							helper.saveList(bean.getList());
						}catch (Exception e){
							e.printStackTrace();
						}
						try {

							Log.i("ListItemBean", "onResponseSuccess: "+JsonUtil.toJson(helper.queryAll()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Success, failure and error all mark the path finished, so one failed
						// dictionary does not hold up login.
						markDictionaryFinished(pathString);
					}

					@Override
					public void onResponseFail(Serializable result) {
						super.onResponseFail(result);
						markDictionaryFinished(pathString);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						markDictionaryFinished(pathString);
					}
				});
				requested = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (!requested) {
				markDictionaryFinished(pathString);
			}
		}

	}

	/**
	 * Marks the path finished and, when that completes the set checked by isInitFinished, runs
	 * autoLogin.
	 */
	private void markDictionaryFinished(String pathString) {
		mDictionaryMap.put(pathString, true);
		boolean isInitFinished = isInitFinished();
		Log.i(TAG, "requestDatadict" + pathString + ".isInitFinished: " + isInitFinished);
		if (isInitFinished) {
			autoLogin();
		}
	}

	/**
	 * Reads all stored money-unit rows and logs them; query errors are printed and ignored.
	 */
	public void queryDatadictMoneyUnitList(){
		DBHelper<DatadictMoneyUnitListItemBean> helper = new DBHelper<DatadictMoneyUnitListItemBean>(mActivity.getApplicationContext()) {
			@Override
			public Class<DatadictMoneyUnitListItemBean> getTClass() {
				return DatadictMoneyUnitListItemBean.class;
			}
		};
		try {
			Log.d("DatadictMoneyUnitList", "queryAll: " + helper.queryAll());
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
