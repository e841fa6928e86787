package com.ralleren.Fragment.Index.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.tools.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {
	public static final int TAG = 0;
	@BindView(R.id.FL_back)
	FrameLayout mFLBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.view_my_message_xrv)
	RecyclerView mRecyclerView;
	private MessageAdapter adapter;
	private ProgressDialog pd;


	private String[] titles = {"xtxx", "xtgg", "mfhl", "ylmm", "tpgg", "wzgg"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initData() {
		mTvTitle.setText("消息");
	}

	@Override
	protected void initView() {
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("请稍后...");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MessageAdapter(this);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setHasFixedSize(true);
		adapter.setOnItemClickListener(new BaseRecycAdapter.AdapterItemClick() {
			@Override
			public void onAdapterItemClick(View parent, int position) {
				MessageBean bean = (MessageBean) adapter.getItem(position);
				Intent intent = new Intent(MessageActivity.this, MessageInfoActivity.class);
				intent.putExtra("type", Integer.valueOf(bean.getType()) - 1);
				startActivityForResult(intent, TAG);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		Load();
	}

	private void Load() {
		Map<String, String> params = new HashMap<>();
		params.put("userauth", PreferenceManager.getInstance().getLoginValue());
		pd.show();
		MyVolley.post(this, "https://www.app-host.example/readapi.php?route=app2898/index/classification_news", params, new VolleyListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				pd.cancel();
			}

			@Override
			public void onResponse(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					pd.cancel();
					if (jsonObject.optInt("statusCode") == 200) {
						JSONObject object = jsonObject.optJSONObject("datas");
						List<MessageBean> list = JSONUtil.getInstance().JsonToBeanS(object.optString("data"), MessageBean.class);
						List<String> nums = new ArrayList<String>();
						for (int i = 0; i < titles.length; i++) {
							JSONObject object_data = object.optJSONObject(titles[i]);
							if (object_data != null){
								JSONArray array_lately = new JSONArray(object_data.optString("data"));
								JSONObject  object_lately= array_lately.getJSONObject(0);
								if (object_lately.has("num")){
									nums.add(object_lately.getString("num"));
								}
							}
							if (nums.size() == i) nums.add("");//缺少的分类没有未读数，占位保持下标与 type 对应
						}
						for (MessageBean bean:list){
							int num = Integer.valueOf(bean.getType())-1;
							bean.setNum(nums.get(num));
						}
						adapter.setList(list);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					pd.cancel();
				}
			}
		});


	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	@OnClick(R.id.FL_back)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.FL_back:
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TAG && resultCode == Activity.RESULT_OK) {
			onResume();
		}
	}

}
