/*
 * Loads an image by name through Glide with rounded corners and closes when the image is tapped.
 * Callers should build the launch intent with newIntent so the name lands under EXTRA_IMAGE_URL.
 */
package com.ralleren.Activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.R;
import com.ralleren.Util.Glide.GlideRoundTransform;

public class PictureActivity extends BaseActivity {

    @BindView(R.id.image_my_modify_pic)
    ImageView imageMyModifyPic;


    public static final String EXTRA_IMAGE_URL = "image_url";

    private String url;

    @Override
    protected void initData() {
        // A missing extra yields null, which string concatenation turns into the text "null"
        // inside the request address.
        url = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // The extra is appended as is, without encoding, as the last query parameter of a fixed
        // endpoint. The value 5 goes to GlideRoundTransform together with this activity.
        Glide.with(this)
                .load("http://api.sample-app.example/readimg.php?type=article&exec=" + url)
                .transform(new GlideRoundTransform(PictureActivity.this, 5))
                .into(imageMyModifyPic);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.image_my_modify_pic)
    public void onViewClicked() {
        finish();
    }

    /**
     * Pairs with EXTRA_IMAGE_URL so the key used when launching matches the one read in initData.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, url);
        return intent;
    }
}
