/*
 * Shows a list of FreeBean entries as rows of item_free and wires each row to start a
 * link-exchange request. The adapter keeps the caller's list by reference, so the row count always
 * follows mlist.size(). Tapping a row's exchange text checks login, then the stored QQ. It opens
 * FreeSetActivity with the entry's wid and id, or it asks the user to bind a QQ first. Tapping the
 * URL text opens the site in a browser.
 */
package com.ralleren.Activity.Index.Free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralleren.Activity.Index.Free.bean.FreeBean;
import com.ralleren.Activity.Index.Free.setting.FreeSetActivity;
import com.ralleren.Activity.More.account.BindQQActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.tools.ToastUtil;

import java.util.List;

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.MyViewHolder>
{

    private LayoutInflater  inflater;
    private List<FreeBean> mlist;
    private Context mContext;

    /**
     * The same context inflates rows, starts activities and builds the QQ prompt dialog, so it has
     * to be an Activity; the parameter type is FreeActivity for this reason.
     */
    public FreeAdapter(FreeActivity context, List<FreeBean> list) {
        inflater = LayoutInflater.from(context);
        mlist = list;
        mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on item_free's root are not
        // applied to the row.
        MyViewHolder myViewHolder = new MyViewHolder(inflater.inflate(R.layout.item_free, null));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // fb is final so the listeners below capture this position's bean; the listeners are set
        // again on every bind, so a recycled holder never acts on the bean it showed before.
        final FreeBean fb = mlist.get(position);
        holder.TvName.setText(fb.getName());
        holder.TvUrl.setText(fb.getUrl());
        holder.TvBdweight.setText(fb.getBdweight());
        holder.TvDate.setText(fb.getSelltime_fmt());
        // Both counts are shown with a text label in front, for example a count of 12 becomes
        // "收录12".
        holder.tvBdincluded.setText("收录" + fb.getBdincluded());
        holder.tvSales.setText("交换次数"+fb.getCount());
        holder.tvJiaoHuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: a logged-out user only gets a toast, a logged-in
                // user with an empty QQ gets the bind prompt, and only a logged-in user with a QQ
                // reaches FreeSetActivity.
                if(PreferenceManager.getInstance().getIsLoginState()){
                    String qq = PreferenceManager.getInstance().getQQ();
                    if (!qq.isEmpty())
                    {
                        Intent intent = new Intent(mContext,FreeSetActivity.class);
                        // FreeSetActivity.initView reads these two keys with getStringExtra.
                        intent.putExtra("wid_sell",fb.getWid());
                        intent.putExtra("gid_sell",fb.getId());
                        mContext.startActivity(intent);
                    }else {
                        new AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("申请交换前,请您填写联系QQ,以便站长及时与您联系!")
                                .setPositiveButton("去完善信息", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mContext.startActivity(new Intent(mContext, BindQQActivity.class));
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    // The button still closes the dialog, because AlertDialog
                                    // buttons dismiss it after their listener runs.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    }
                }else {
                    ToastUtil.ShowToast(mContext,"未登录");
                }
            }
        });
        holder.TvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + fb.getUrl())));
            }
        });


    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Looks up the row's seven TextViews once per inflated view, so binding does not search by id
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        TextView TvName;
        TextView TvUrl;
        TextView TvBdweight;
        TextView TvDate;
        TextView tvBdincluded,tvSales,tvJiaoHuan;

        public MyViewHolder(View itemView) {
            super(itemView);
            TvName    = (TextView) itemView.findViewById(R.id.tv_name);
            TvUrl     = (TextView) itemView.findViewById(R.id.tv_url);
            TvBdweight= (TextView) itemView.findViewById(R.id.tv_bdweight);
            TvDate    = (TextView) itemView.findViewById(R.id.tv_date);
            tvBdincluded = (TextView) itemView.findViewById(R.id.tv_bdincluded);
            tvSales = (TextView) itemView.findViewById(R.id.tv_sales);
            tvJiaoHuan = (TextView) itemView.findViewById(R.id.jiaohuan);
        }
    }
}
