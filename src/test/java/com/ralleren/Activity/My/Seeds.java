package com.ralleren.Activity.My;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

import server.State;

import static org.robolectric.Shadows.shadowOf;

/** Rows the goods tests start from, with the fields of /work/tasks/SCHEMA.md; and a picture the user picks. */
public class Seeds {

    /** The gallery, opened by the screen, answers with a new picture of that size. */
    public static void pickPicture(Activity screen, int width, int height) throws Exception {
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), State.paint("#2980b9", width, height));
        Intent gallery = new Intent(Intent.ACTION_PICK, null).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** A verified, enabled website of the user in the category IT技术. */
    public static JSONObject site(State st, State.User u, String name, String url) throws Exception {
        JSONObject w = new JSONObject().put("id", String.valueOf(st.nextId())).put("uid", u.id).put("name", name)
                .put("url", url).put("cid1", "3").put("cid2", "46").put("catename", "IT技术").put("tagname", "")
                .put("sensitive_advertising", "1").put("validate", "1").put("isdel", "0").put("atime", "0");
        st.table("websites").add(w);
        return w;
    }

    /** Market goods of the user on that site. */
    public static JSONObject goods(State st, JSONObject site, String type, String price, String sellstatus)
            throws Exception {
        boolean ad = !type.equals("友情链接");
        JSONObject g = new JSONObject().put("id", String.valueOf(st.nextId())).put("uid", site.getInt("uid"))
                .put("wid", site.getString("id")).put("type", type).put("name", site.getString("name"))
                .put("url", site.getString("url")).put("cid", "46").put("catename", "IT技术").put("price", price)
                .put("paytype", "包月付费").put("sales", "0").put("sellstatus", sellstatus).put("atime", "0")
                .put("position", ad ? "矩形广告" : "").put("dispage", ad ? "首页" : "").put("details", ad ? "右侧栏" : "")
                .put("image", "").put("height", ad ? "90" : "").put("width", ad ? "960" : "")
                .put("size", ad ? "90*960" : "");
        st.table("goods").add(g);
        return g;
    }

    /** A free-exchange offer of the user on that site. */
    public static JSONObject offer(State st, JSONObject site, String keyword, String sellstatus) throws Exception {
        JSONObject f = new JSONObject().put("id", String.valueOf(st.nextId())).put("uid", site.getInt("uid"))
                .put("wid", site.getString("id")).put("name", site.getString("name")).put("url", site.getString("url"))
                .put("cid", "46").put("free_keyword", keyword).put("weight", "2").put("included", "500")
                .put("cids", "46,16").put("catename", "IT技术,教育培训").put("sellstatus", sellstatus).put("atime", 0);
        st.table("freegoods").add(f);
        return f;
    }
}
