/*
 * Application setup that runs once per process before any screen. It keeps static handles to the
 * context and the instance, starts PreferenceManager first so that the screens' getInstance calls
 * find it ready, and prepares the storage directories. It then sets a default Realm database named
 * 2898.realm and starts Bugly crash reporting. Crash uploads are limited to the process whose name
 * equals the package name, or to any process whose name could not be read.
 */
package com.ralleren;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralleren.Util.tools.SDCardCheck;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProjectApplication extends Application {

	public static Context applicationContext;//整个项目的上下文
	
	//Application 全局唯一的
    private static ProjectApplication instance;
	
	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = this;
		instance = this;
		// This runs before any screen is created, so the PreferenceManager.getInstance calls in
		// the activities find it ready.
		PreferenceManager.init(applicationContext);//初始化偏好设置管理器
		Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // The main process is named after the package. A null name, when /proc could not be read,
        // is also allowed to upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
		//初始化目录
        SDCardCheck.getInstances().init(applicationContext);
        // Realm数据库初始化
        Realm.init(this);
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("2898.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfig);
		// 腾讯bugly管理奔溃
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
	}
	
    public static ProjectApplication getInstance() {
        return instance;
    }

    //获取当前进程名
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds the process name followed by NUL bytes; trim removes them
            // because it strips every char at or below a space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading failed; the caller then treats the process as the main one.
        return null;
    }
}
