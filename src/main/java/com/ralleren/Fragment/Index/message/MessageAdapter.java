package com.ralleren.Fragment.Index.message;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleren.R;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.widget.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseRecycAdapter {
	private String[] titles = {"系统消息","系统公告","免费换链","友链买卖","图文广告","文字广告"};
	private Integer[] ids = {R.drawable.icon_message_system_info,
							R.drawable.icon_message_system_report,
							R.drawable.icon_message_friend,
							R.drawable.icon_message_flow,
							R.drawable.icon_message_pic,
							R.drawable.icon_message_text
							};
	private List<BadgeView> viewList;
	public MessageAdapter(Context context) {
		super(context);
		setViewList(context);
	}

	private void setViewList(Context context){
		viewList = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			BadgeView badgeViw = new BadgeView(context);
			viewList.add(badgeViw);
		}
	}

	@Override
	public int getContentView(int viewType) {
		return R.layout.item_message_list;
	}

	@Override
	public void onInitView(ViewHolder view, int position) {
		TextView time = view.findViewHoderId(R.id.tv_my_message_time);
		TextView info = view.findViewHoderId(R.id.tv_my_message_info);
		ImageView logo = view.findViewHoderId(R.id.image_my_message_logo);
		TextView title = view.findViewHoderId(R.id.tv_my_message_name);

		MessageBean bean = (MessageBean) getItem(position);
		int type = Integer.valueOf(bean.getType())-1;
		logo.setImageResource(ids[type]);
		viewList.get(type).setTargetView(logo);
		viewList.get(type).setTextSize(6);
		viewList.get(type).setBadgeCount(bean.getNum());
		title.setText(titles[type]);
		time.setText(bean.getAtime_fmt());
		info.setText(bean.getInfo());

	}
}
