/*
 * Base activity that tracks every created activity in a shared static list until it is destroyed,
 * so finishAll can close them all. It also provides fragment hide/show switching, status-bar
 * spacer sizing, a getResources that resets the configuration, and a restart hook that may open
 * FlashActivity.
 */
package com.tellevan.netspeedtest.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevan.netspeedtest.NetApplication;
import com.tellevan.netspeedtest.activity.FlashActivity;
import com.tellevan.netspeedtest.ads.AdManager;
import com.tellevan.netspeedtest.util.DateUtils;
import com.tellevan.netspeedtest.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
	public static List<Activity> activityStack = new ArrayList<Activity>();
	protected Fragment currentFragment;
	protected Activity activity;
	protected Context context;

	/** 切换碎片 */
	protected void switchFragment(Fragment target, int containerId) {
		// With no current fragment, nothing is committed and target simply becomes current, so the
		// first fragment must already be shown. Passing the current fragment again does nothing.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentFragment != null && currentFragment != target) {
			if (!target.isAdded()) {
				transaction.hide(currentFragment).add(containerId, target).commit();
			} else {
				transaction.hide(currentFragment).show(target).commit();
			}
		}
		currentFragment = target;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			activity = this;
			context = this;
			addActivity(activity);
	}
	protected void applyStatusBarHeight(int barId, int color) {
		StatusBarUtil.setStatusBarColor(this, color);

		// This needs the content view already set and barId naming a TextView. The spacer gets
		// full width and the status bar's height.
		TextView barView = findViewById(barId);
		ViewGroup.LayoutParams params = barView.getLayoutParams();

		int barHeight = StatusBarUtil.getStatusBarHeight(this);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = barHeight;
		barView.setLayoutParams(params);
	}
	@Override
	public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;

	}
	private AdManager adManager;
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("yanwei","onRestart");
		adManager = AdManager.getInstance();
		// The parsed cutoff is scaled by 1000, as seconds, to compare with milliseconds.
		// FlashActivity opens on restart only after that cutoff, and only when NetApplication
		// reports the app is not in the foreground.
		long time = DateUtils.parseToUnixTime("yyyy-MM-dd","2023-06-18");
		if(System.currentTimeMillis() > time*1000l){
			if(!NetApplication.isForeground()){
				startActivity(new Intent(this, FlashActivity.class));
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeActivity(activity);
	}

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}
	/**
	 * 移除所有的activity
	 */
	public static void finishAll() {
		for (Activity activity : activityStack) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// adManager is assigned only in onRestart, so this flag is cleared only for activities
		// that have been restarted.
		if(adManager!=null) adManager.mainStarted = false;

	}
}
