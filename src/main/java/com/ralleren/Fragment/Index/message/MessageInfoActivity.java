package com.ralleren.Fragment.Index.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.My.Account.AccountInputMoneyActivity;
import com.ralleren.Activity.My.Link.LinkAllActivity;
import com.ralleren.Activity.My.Manager.TypeManagerActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.tools.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfoActivity extends BaseActivity implements XRecyclerView.LoadingListener {
	@BindView(R.id.FL_back)
	FrameLayout FLBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.view_my_message_info)
	XRecyclerView mXRecyclerView;
	private MessageInfoAdapter adapter;
	private ProgressDialog pd;
	private int px = 1;
	private String pz = "10";
	private int mType;
	private String[] titles = {"系统消息", "系统广告", "免费换链", "友链买卖", "图文广告", "文字广告"};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setResult(Activity.RESULT_OK);
	}

	@Override
	protected void initData() {
		tvTitle.setText(titles[mType]);
	}

	private void Load() {
		int type = mType + 1;
		Map<String, String> params = new HashMap<>();
		params.put("userauth", PreferenceManager.getInstance().getLoginValue());
		params.put("type", type + "");
		params.put("px", px + "");
		params.put("pz", pz);
		pd.show();
		MyVolley.post(this, "https://www.app-host.example/readapi.php?route=app2898/index/getclassification_news", params, new VolleyListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				pd.cancel();
				mXRecyclerView.reset();
				if (px > 1) px--;
			}

			@Override
			public void onResponse(String s) {
				pd.cancel();
				try {
					if (px == 1) {
						adapter.clear();
					}
					JSONObject jsonObject = new JSONObject(s);
					if (jsonObject.optInt("statusCode") == 200) {
						JSONObject object = jsonObject.optJSONObject("datas");
						adapter.addAll(JSONUtil.getInstance().JsonToBeanS(object.optString("data"), MessageBean.class));
						String num_rows = object.optString("num_rows");
						mXRecyclerView.reset();
						if (adapter.getItemCount() >= Integer.valueOf(num_rows)) {
							mXRecyclerView.setNoMore(true);
						}
					} else {
						mXRecyclerView.reset();
						if (px > 1) px--;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void initView() {
		mType = getIntent().getIntExtra("type", 0);
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("请稍后...");
		mXRecyclerView.setLoadingMoreEnabled(true);
		mXRecyclerView.setPullRefreshEnabled(true);
		mXRecyclerView.setLoadingListener(this);
		mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MessageInfoAdapter(this);
		mXRecyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecycAdapter.AdapterItemClick() {
			@Override
			public void onAdapterItemClick(View parent, int position) {
				if (mType == 0) {
					MessageBean bean = (MessageBean) adapter.getItem(position);
					String str = bean.getInfo();
					String regPass = "已通过";
					String regUnPass = "未通过";
					String regOff = "被禁用";
					String regOn = "启用";
					if (str.contains(regPass) || str.contains(regUnPass)
							|| str.contains(regOff)|| str.contains(regOn)) {
						PreferenceManager.getInstance().setTypeManager(5);
						startActivity(new Intent(MessageInfoActivity.this, TypeManagerActivity.class));
					}
					String regAccount = "余额不足";
					if (str.contains(regAccount)) {
						startActivity(new Intent(MessageInfoActivity.this,AccountInputMoneyActivity.class));
					}
				}
				if (mType == 2) {
					MessageBean bean = (MessageBean) adapter.getItem(position);
					String str = bean.getInfo();
					String reg = "免费换链";
					if (str.contains(reg)) {
						Intent intentFlow = new Intent(MessageInfoActivity.this, LinkAllActivity.class);
						intentFlow.putExtra("type", 0);
						intentFlow.putExtra("page", 1);
						startActivity(intentFlow);
					}
				}
			}
		});

		Load();
	}

	@OnClick(R.id.FL_back)
	public void onViewClicked() {
		finish();
	}

	@Override
	public void onRefresh() {
		// a refresh reloads from the first page
		px = 1;
		Load();
	}

	@Override
	public boolean onLoadMore() {
		px++;
		Load();
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setResult(Activity.RESULT_OK);
	}
}
