package com.ralleren.Activity.Index;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralleren.AppTest;
import com.ralleren.R;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The rows the market screens show, found by their texts, and taps on them. */
public class Rows {

    /** A tap, then the main looper runs: ButterKnife's click listeners take the next tap only after that. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tv_name texts of the shown rows of a list, in order. */
    public static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && list.getChildAt(i).isShown()) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    public static List<String> names(Activity a) {
        return names((RecyclerView) a.findViewById(R.id.mXRecyclerView));
    }

    /** The shown row of a list that holds the text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    public static View row(Activity a, String text) {
        return row((RecyclerView) a.findViewById(R.id.mXRecyclerView), text);
    }

    /** The first view under root that shows exactly the text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
