/*
 * Shows one of three guide images, chosen by a page index, and can show a button that records the
 * first-run state and moves on to MainActivity. onCreateView reads the index and the display flag
 * only once, while inflating. Callers must therefore call setPosition, and setVisity for the page
 * that should show the button, before the view is created.
 */
package com.ralleren.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleren.Activity.MainActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

public class GuideFragment extends BaseFragment {
    @BindView(R.id.img_guide)
    ImageView mImgGuide;
    @BindView(R.id.btn_guide)
    Button mBtnGuide;
    /**
     * Index 0, 1 or 2 picks an image; any other value leaves the ImageView with whatever the
     * layout declares.
     */
    private int position;
    private boolean isdisplay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.fragment_guide, container, false);
        ButterKnife.bind(this, layout);
        switch (position) {
            case 0:
                mImgGuide.setImageResource(R.drawable.ic_guide1);
                break;
            case 1:
                mImgGuide.setImageResource(R.drawable.ic_guide2);
                break;
            case 2:
                mImgGuide.setImageResource(R.drawable.ic_guide3);
                break;
        }
        // Only ever turns the button on; without the flag its layout visibility is kept.
        if (isdisplay)  mBtnGuide.setVisibility(View.VISIBLE);
        return layout;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVisity() {
        isdisplay = true;
    }

    @OnClick(R.id.btn_guide)
    public void onClick() {
        // The first-state flag is stored before leaving, so it is already set when MainActivity
        // starts.
        PreferenceManager.getInstance().setIsFirstState(true);
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host activity takes it off the back stack, so Back from MainActivity does
        // not return to the guide.
        getActivity().finish();
    }

}
