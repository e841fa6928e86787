/*
 * Main screen that switches between four tab fragments in one container by hiding and showing
 * them. onCreate creates the fragments, adds the index and order fragments, warns when there is no
 * network, asks for the phone-state permission, and registers a receiver that switches to the
 * order tab on a "tab2" broadcast. onTabClicked maps a tab view to an index into fragments and
 * mTabs, adds a fragment on its first use, and moves the selection highlight. The back key sends
 * the task to the background instead of closing this screen.
 */
package com.ralleren.Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Fragment.Index.IndexFragment;
import com.ralleren.Fragment.More.MoreFragment;
import com.ralleren.Fragment.My.MyFragment;
import com.ralleren.Fragment.Order.OrderFragment;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.tools.NetworkState;
import com.ralleren.Util.tools.ToastUtil;

/**
 * 主页面
 */
public class MainActivity extends AppCompatActivity
{
	private View[] mTabs;// 底部导航栏item
	private IndexFragment mIndexFragment;// 首页
	private OrderFragment mOrderFragment;// 订单
	private MyFragment mMyFragment;// 我的
	private MoreFragment mMoreFragment;// 更多
	/**
	 * Fragment order matches the mTabs order: 0 index, 1 order, 2 my, 3 more. onTabClicked relies
	 * on this when it uses one index for both arrays.
	 */
	private Fragment[] fragments;// fragment数组
	/**
	 * The tab being switched to; it keeps its last value when an unknown view id arrives, so such
	 * a click changes nothing.
	 */
	private int index;// 当前 tab
	/**
	 * The tab now shown; it starts at 0, matching the index fragment shown in onCreate.
	 */
	private int currentTabIndex;// 当前 fragment页面
	private TextView mTvUnread;
	private final int REQUEST_CODE_ASK_PERMISSIONS  = 123;
	private BroadcastReceiver br;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		//初始化fragment
		mIndexFragment = new IndexFragment();
		mOrderFragment = new OrderFragment();
		mMyFragment = new MyFragment();
		mMoreFragment = new MoreFragment();
		fragments = new Fragment[] { mIndexFragment,mOrderFragment,mMyFragment, mMoreFragment };
		// Only the index and order fragments are added up front; the my and more fragments are
		// added the first time their tab is chosen.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mIndexFragment)
				.add(R.id.fragment_container, mOrderFragment).hide(mOrderFragment).show(mIndexFragment).commit();
		if (!NetworkState.networkConnected(this)){
			// The snackbar is anchored on mTvUnread, which initView has already looked up. It
			// stays up until the settings action is tapped.
			Snackbar.make(mTvUnread, R.string.no_network_connected, Snackbar.LENGTH_INDEFINITE)
					.setAction(R.string.to_settings, new View.OnClickListener() {
						public void onClick(View v) {
							startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
						}
					}).show();
		}

		//6.0权限检测的方法
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasReadPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_ASK_PERMISSIONS );
			}
		}

		IntentFilter mif = new IntentFilter();
		mif.addAction("tab2");
		// A "tab2" broadcast switches to the order tab just as a tap on that tab would.
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onTabClicked(findViewById(R.id.LL_order));
			}
		};
		registerReceiver(br, mif);
		PreferenceManager.getInstance().setSelectText("");
		PreferenceManager.getInstance().setSelectEdit("");
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate, so it does not outlive this screen.
		unregisterReceiver(br);
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE_ASK_PERMISSIONS :
				// An empty result from an interrupted request is treated as a denial.
				if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
					// Permission Denied
					ToastUtil.ShowToast(MainActivity.this,"WRITE_CONTACTS Denied");
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		}
	}

	private void initView()
	{
		mTvUnread = (TextView) findViewById(R.id.unread_msg_number);
		mTabs = new View[4];
		mTabs[0] = findViewById(R.id.LL_index);
		mTabs[1] = findViewById(R.id.LL_order);
		mTabs[2] = findViewById(R.id.LL_my);
		mTabs[3] = findViewById(R.id.LL_more);
		// 把第一个tab设为选中状态
		mTabs[0].setSelected(true);
	}

	public void onTabClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.LL_index:
				index = 0;
				break;
			//订单页面
			case R.id.LL_order:
				index = 1;
				break;
			case R.id.LL_my:
				index = 2;
				// Each time the My tab is chosen, a "Login" broadcast goes out as well.
				sendBroadcast(new Intent().setAction("Login"));
				break;
			case R.id.LL_more:
				index = 3;
				break;
			default:
				break;
		}
		// Re-tapping the current tab skips the fragment transaction but still runs the highlight
		// update below.
		if (currentTabIndex != index)
		{
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[currentTabIndex]);
			// A fragment is added only once. For example, the first tap on My (index 2) adds and
			// shows it, and later taps only show it.
			if (!fragments[index].isAdded())
			{
				trx.add(R.id.fragment_container, fragments[index]);
			}
			trx.show(fragments[index]).commit();
		}
		mTabs[currentTabIndex].setSelected(false);
		// 把当前 tab设为选中状态
		mTabs[index].setSelected(true);
		currentTabIndex = index;
	}



	/**
	 * back键 需求 与 HOME 一致, 即:后台运行
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bool = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The key is consumed and the task is moved behind others, so the app keeps running in
			// the background as with HOME.
			moveTaskToBack(false);
			bool = true;
		}
		else
		{
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

}
