/*
 * Shows an update prompt with the package size. Confirming passes the URL, the save path and
 * mHandler to OkHttpManager.UpdateVersion. After that, the Handler's messages drive the dialog.
 * Message 1 carries an UpdateProgressBean whose progress sets the bar and the text. Message 0
 * closes the dialog and toasts the save path. Message -1 shows a failure and enables the confirm
 * button again for a retry.
 */
package com.ralleren.tools.okbase;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralleren.R;
import com.ralleren.Util.tools.SDCardCheck;
import com.ralleren.Util.tools.ToastUtil;

/**
 * 版本更新弹窗：确认后下载新版本安装包，显示下载进度
 */
public class UpVersionDialog extends Dialog implements View.OnClickListener {
    private String mUrl;
    private String mSavePath;
    private TextView mTvInfo;
    private ProgressBar mProgressBar;
    private Button mBtnOk;

    /**
     * Bound to the main looper, so messages posted from another thread are handled where the views
     * may be touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://下载中
                    UpdateProgressBean bean = (UpdateProgressBean) msg.obj;
                    mProgressBar.setProgress((int) bean.progress);
                    mTvInfo.setText("正在下载 " + (int) bean.progress + "%");
                    break;
                case 0://下载完成
                    dismiss();
                    ToastUtil.ShowToast(getContext(), "下载完成: " + mSavePath);
                    break;
                case -1://下载失败
                    mTvInfo.setText("下载失败，请重试");
                    mBtnOk.setEnabled(true);
                    ToastUtil.ShowToast(getContext(), "下载失败");
                    break;
            }
        }
    };

    public UpVersionDialog(Context context, String url, long size) {
        super(context);
        mUrl = url;
        mSavePath = SDCardCheck.getInstances().getSDPATH() + "/ralleren.apk";
        setTitle("版本更新");
        setContentView(R.layout.dialog_upversion);
        mTvInfo = (TextView) findViewById(R.id.tv_upversion_info);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_upversion);
        mBtnOk = (Button) findViewById(R.id.btn_upversion_ok);
        findViewById(R.id.btn_upversion_cancel).setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        // Divides by 1024 twice, so 5242880 shows as 5.00M.
        mTvInfo.setText("发现新版本(" + String.format("%.2f", size / 1024f / 1024f) + "M)，是否更新？");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upversion_cancel:
                dismiss();
                break;
            case R.id.btn_upversion_ok:
                // Disabling the button keeps a second tap from starting another download. Only the
                // -1 failure message enables it again.
                mBtnOk.setEnabled(false);
                mProgressBar.setVisibility(View.VISIBLE);
                mTvInfo.setText("正在下载 0%");
                OkHttpManager.getManager().UpdateVersion(mUrl, mHandler, mSavePath);
                break;
        }
    }
}
