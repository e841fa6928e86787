package com.ralleren.Fragment;

import android.support.v4.app.Fragment;

/**
 * 主界面各 Fragment 的基类
 */
public abstract class BaseFragment extends Fragment {
}
