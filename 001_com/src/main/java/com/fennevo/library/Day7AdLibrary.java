package com.fennevo.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class Day7AdLibrary{
	
	/**
	 * 앱 설치여부 확인 해쉬맵
	 */
	static HashMap<String, Boolean> appInfo = new HashMap<String, Boolean>();
	
	/**
	 * 설치버튼을눌렀다가 나와서 앱 설치 중 
	 * 앱이 설치됨을 알려주기 위한 전역변수 
	 */
	static InstallAppData installAppData = null;
	
	/**
	 * 설치버튼을 눌렀을 때 앱설치여부를 확인한다.
	 * @param packageName
	 * @return 설치여부
	 */
	public boolean isInstalledApplication(String packageName){

		// The first answer for a package stays cached here, so later calls do not ask
		// PackageManager again even if the app is installed or removed afterwards.
		Boolean isInstall = appInfo.get(packageName);

		if(isInstall != null){
			return isInstall;
		}else{
			PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
			try{
				// Only NameNotFoundException counts as not installed; any other exception is not
				// caught here.
				pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				appInfo.put(packageName, false);
				return false;
			}
			appInfo.put(packageName, true);
			return true;
		}
	}

	/**
	 * 앱 설치버튼을 클릭 했을 때, 앱설치 객체를 생성해준다.
	 * @param app_id
	 * @param ad_type
	 * @param packageName
	 */
	public void appInstallReady(final String app_id,final  String ad_type, final String packageName) {
		// The swap runs later on the UI thread, so a caller reading installAppData right after
		// this returns may still see the previous object.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				installAppData = null;
				installAppData = new InstallAppData(app_id, ad_type, packageName);
				Statistics.doStatistics(app_id, ad_type, "Click");

			}
		});
	}

	Context mContext;

	/**
	 * 앱설치에 필요한 일반 권한 목록
	 */
	String[] permissions = {"android.permission.GET_ACCOUNTS", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

	/**
	 * 앱설치를 위한 권한 체크 
	 * @return 권한유무
	 */
	public boolean checkPermission(){

		// 1. 일반 권한체크 
		for (int i = 0; i < permissions.length; i++) {
			// All three permissions must be granted; the first denied one ends the check.
			if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, permissions[i]) == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}

		// 특별권한 체크 - 2. Overlay 체크
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			// canDrawOverlays exists only from API 23, so older devices skip this check.
			if (!Settings.canDrawOverlays(UnityPlayer.currentActivity)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 앱 설치를 위한 권한 요청 
	 */
	public void requestPermission(){
		// 일반권한 요청
		ActivityCompat.requestPermissions(UnityPlayer.currentActivity, permissions, 0);

		// 특별 권한 요청 ( 설정 페이지 이동 ) - API 23 이상에서만 존재
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Uri uri = Uri.parse("package:" + UnityPlayer.currentActivity.getPackageName());
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
			// The outcome is delivered to the Unity activity's onActivityResult under request code
			// 5469.
			UnityPlayer.currentActivity.startActivityForResult(intent,5469);
		}
	}

	/**
	 * 설치 버튼 클릭 객체 설정
	 */
	class InstallAppData{
		public String appId;
		public String adType;
		public String packageName;
		
		public InstallAppData() {
	 
		}
		
		public InstallAppData(String id, String type, String name) {
			appId = id;
			adType = type;
			packageName = name;
		}
	}
}
