/*
 * Shows a level-1 or level-2 category list, chosen by the "level" intent extra, and returns the
 * tapped item's name and id to the caller through setResult. initData picks the title and the
 * endpoint. getResourceLevel posts userauth, plus the saved level ID for level 2, and fills
 * parallel id and name lists from the response. A level-1 tap stores its id through
 * PreferenceManager.setLevelID, and the level-2 request later sends that value as "id", so a
 * level-2 list depends on an earlier level-1 pick.
 */
package com.ralleren.Activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源类别
 */
public class ResourceLevelActivity extends BaseActivity {


    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_my_modify_resource_level)
    ListView mLvResourceLevel;

    private List<String> mListId = new ArrayList<>();
    private List<String> mListName = new ArrayList<>();

    private int level;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 1. Any value other than 1 or 2 leaves the title unset
            // and sends no request, so the list stays empty.
            level = intent.getIntExtra("level", 1);
            if (level == 1) {
                tvTitle.setText("一级分类");
                getResourceLevel("https://www.portal.example/readapi.php?route=app2898/category/getLv1Cate");
            } else if (level == 2) {
                tvTitle.setText("二级分类");
                getResourceLevel("https://www.portal.example/readapi.php?route=app2898/category/getLv2Cate");
            }
        }
    }

    @Override
    protected void initView() {
        /**
         * ListView,GridView子项的点击事件监听
         */
        mLvResourceLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only level-1 picks overwrite the stored level ID; level-2 picks leave it
                // unchanged.
                if (level == 1) {
                    if (mListId != null) {
                        PreferenceManager.getInstance().setLevelID(mListId.get(position));
                    }
                }
                if (mListName != null) {
                    Intent intent = new Intent();//数据是使用Intent返回
                    // position indexes both lists, which line up only while every entry carried
                    // both id and name.
                    intent.putExtra("name", mListName.get(position));
                    intent.putExtra("id", mListId.get(position));
                    setResult(RESULT_OK, intent);//设置结果码和数据
                    finish();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.FL_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取分类列表
     */
    public void getResourceLevel(String url) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        // Level 1 sends only userauth, while level 2 also sends the id saved by the last level-1
        // pick.
        if (level == 2) {
            params.put("id", PreferenceManager.getInstance().getLevelID());
        }

        MyVolley.post(this, url, params, new VolleyListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject jsonObject_Datas = jsonObject.optJSONObject("datas");
                        // datas.data is read as a string and parsed again to get the category
                        // entries.
                        JSONArray jsonArray_Datas = new JSONArray(jsonObject_Datas.optString("data"));
                        // Both lists are cleared first, so a repeated response replaces the
                        // entries instead of appending to them.
                        mListId.clear();
                        mListName.clear();
                        for (int i = 0; i < jsonArray_Datas.length(); i++) {
                            JSONObject jsonObject_data = jsonArray_Datas.getJSONObject(i);
                            if (jsonObject_data.has("id")) {
                                mListId.add(jsonObject_data.getString("id"));
                            }
                            if (jsonObject_data.has("name")) {
                                mListName.add(jsonObject_data.getString("name"));

                            }
                        }

                    }
                    // The adapter is set even when statusCode is not 200. In that case it shows
                    // whatever the lists already hold, which is nothing on the first load.
                    if (mListName != null) {
                        mLvResourceLevel.setAdapter(new ArrayAdapter(ResourceLevelActivity.this, android.R.layout.simple_list_item_1, mListName));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
