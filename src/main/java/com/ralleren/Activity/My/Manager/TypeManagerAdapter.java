/*
 * RecyclerView adapter that fills one item_type_manager row per TypeResourceBean in one of three
 * layouts chosen by the type code given at construction. Link and advert rows show title and url
 * with an edit button, and advert rows also load a thumbnail; resource rows show name, category,
 * validation state and enabled state with a reissue button. Clickable views get their row position
 * as a tag keyed by their own id, and every click is forwarded to the MyClickListener, which reads
 * that tag to find the bean.
 */
package com.ralleren.Activity.My.Manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.R;
import com.ralleren.Util.Glide.GlideRoundTransform;

public class TypeManagerAdapter extends BaseRecycAdapter implements View.OnClickListener {
  /**
   * These codes must match the ones TypeManagerActivity passes in, or onInitView binds nothing.
   */
  public static final int TYPE_LINK = 3;
  public static final int TYPE_ADVERTISEMENT = 4;
  public static final int TYPE_RESOURCE = 5;
  private MyClickListener mListener;
  private int mType = -1;  //类型

  /**
   * type selects the row layout for the adapter's whole life; listener receives every button and
   * image click.
   */
  public TypeManagerAdapter(Context context, MyClickListener listener, int type) {
    super(context);
    mListener = listener;
    this.mType = type;
  }

  @Override
  public int getContentView(int viewType) {
    return R.layout.item_type_manager;
  }

  @Override
  public void onInitView(ViewHolder holder, int position) {
    TextView tv_type_manager_title = (TextView) holder.findViewHoderId(R.id.tv_type_manager_title);
    TextView tv_type_manager_approve = (TextView) holder.findViewHoderId(R.id.tv_type_manager_approve);
    TextView tv_type_manager_re = (TextView) holder.findViewHoderId(R.id.tv_type_manager_re);
    TextView tv_type_manager_re_ = (TextView) holder.findViewHoderId(R.id.tv_type_manager_re_);
    TextView tv_type_manager_catename = (TextView) holder.findViewHoderId(R.id.tv_type_manager_catename);
    ImageView tv_type_manager_image = (ImageView) holder.findViewHoderId(R.id.tv_type_manager_image);
    switch (mType) {
      case TYPE_LINK:
        /*链接管理*/
        final TypeResourceBean linkBean = (TypeResourceBean) getItem(position);
        tv_type_manager_title.setText(linkBean.getTitle());
        //修改
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.item_type_manager_re);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or the icon would not show.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tv_type_manager_re.setCompoundDrawables(null, null, drawable1, null);
        tv_type_manager_re.setOnClickListener(this);
        // The position is stored under the view's own id, the same key clickListener in
        // TypeManagerActivity reads back.
        tv_type_manager_re.setTag(R.id.tv_type_manager_re, position);
        tv_type_manager_catename.setText(linkBean.getUrl());
        tv_type_manager_image.setVisibility(View.GONE);

        tv_type_manager_re_.setVisibility(View.GONE);
        break;
      case TYPE_ADVERTISEMENT:
        /*广告管理*/
        final TypeResourceBean advertisementBean = (TypeResourceBean) getItem(position);
        tv_type_manager_title.setText(advertisementBean.getTitle());
        //修改
        Drawable drawableAdvertisement = context.getResources().getDrawable(R.drawable.item_type_manager_re);
        drawableAdvertisement.setBounds(0, 0, drawableAdvertisement.getMinimumWidth(), drawableAdvertisement.getMinimumHeight());
        tv_type_manager_re.setCompoundDrawables(null, null, drawableAdvertisement, null);
        tv_type_manager_re.setOnClickListener(this);
        tv_type_manager_re.setTag(R.id.tv_type_manager_re, position);
        tv_type_manager_catename.setText(advertisementBean.getUrl());
        tv_type_manager_image.setVisibility(View.VISIBLE);
        tv_type_manager_re_.setVisibility(View.GONE);
        // The image value is appended to the server's image endpoint; on failure the
        // failed-placeholder drawable is shown.
        Glide.with(context)
                .load("http://api.shop.example/readimg.php?type=article&exec=" + advertisementBean.getImage())
                .transform(new GlideRoundTransform(context, 5))
                .error(R.drawable.item_type_manager_failed)
                .into(tv_type_manager_image);
        tv_type_manager_image.setOnClickListener(this);
        tv_type_manager_image.setTag(R.id.tv_type_manager_image, position);
        break;
      case TYPE_RESOURCE:
        /*资源管理*/
        final TypeResourceBean bean = (TypeResourceBean) getItem(position);
        tv_type_manager_title.setText(bean.getName());
        tv_type_manager_catename.setText(bean.getCatename() + "   " + bean.getUrl());

        // Validation "1" shows the verified label and "2" the unverified one; any other value
        // leaves the label as it was.
        if ("1".equals(bean.getValidate())) {
          tv_type_manager_approve.setText("已认证");
          tv_type_manager_approve.setBackgroundResource(R.drawable.btn_blue_full_shape);
        } else if ("2".equals(bean.getValidate())) {
          tv_type_manager_approve.setText("未认证");
          tv_type_manager_approve.setBackgroundResource(R.drawable.btn_blue_full_shape);

        }
        // isdel "1" shows the disabled text in red and "0" the enabled text in green, with the
        // edit icon removed in both cases.
        if ("1".equals(bean.getIsdel())) {
          tv_type_manager_re.setCompoundDrawables(null, null, null, null);
          tv_type_manager_re.setText("禁用");
          tv_type_manager_re.setTextSize(10);
          tv_type_manager_re.setTextColor(Color.parseColor("#F9260B"));
        } else if ("0".equals(bean.getIsdel())) {
          tv_type_manager_re.setCompoundDrawables(null, null, null, null);
          tv_type_manager_re.setText("启用");
          tv_type_manager_re.setTextSize(10);
          tv_type_manager_re.setTextColor(Color.parseColor("#15A245"));
        }
        tv_type_manager_re_.setOnClickListener(this);
        tv_type_manager_re_.setTag(R.id.tv_type_manager_re_, position);
        tv_type_manager_catename.setVisibility(View.VISIBLE);
        tv_type_manager_image.setVisibility(View.GONE);
        tv_type_manager_re_.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
  }


  /**
   * One handler serves the edit, reissue and image views; the receiver tells them apart by view
   * id.
   */
  @Override
  public void onClick(View v) {
    mListener.clickListener(v);
  }

  /**
   * Implemented by TypeManagerActivity to receive row clicks with the clicked view, from whose tag
   * it reads the position.
   */
  public interface MyClickListener {
    void clickListener(View v);
  }

}
