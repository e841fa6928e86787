package com.ralleren.Fragment.Order;

import android.support.v4.app.Fragment;

/**
 * ViewPager 中的懒加载 Fragment：页面可见时调用 Load()
 * 子类在视图初始化完成后自己再调用一次 Load()，并在 Load() 中判断视图已初始化且 isVisible
 */
public abstract class UserVisibleHintFragment extends Fragment {
    // 页面当前是否可见
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            Load();
        }
    }

    // 加载数据
    protected abstract void Load();
}
