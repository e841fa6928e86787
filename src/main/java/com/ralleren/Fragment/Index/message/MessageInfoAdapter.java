package com.ralleren.Fragment.Index.message;

import android.content.Context;
import android.widget.TextView;

import com.ralleren.R;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;

public class MessageInfoAdapter extends BaseRecycAdapter {
	public MessageInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public int getContentView(int viewType) {
		return R.layout.item_message_info;
	}

	@Override
	public void onInitView(ViewHolder view, int position) {
		TextView titles = view.findViewHoderId(R.id.tv_my_message_info_title);
		TextView time = view.findViewHoderId(R.id.tv_my_message_info_time);

		MessageBean bean = (MessageBean) getItem(position);
		titles.setText(bean.getInfo());
		time.setText(bean.getAtime_fmt());
	}
}
