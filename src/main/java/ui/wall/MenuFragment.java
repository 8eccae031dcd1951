/*
 * Screen fragment that only inflates the menu layout in initView; its visibility, after-init and
 * lazy-load hooks do nothing.
 */
package ui.wall;

import android.os.Bundle;

import com.peltavex.wall.simple.R;

import ui.base.BaseFragment;

public class MenuFragment extends BaseFragment {
    @Override
    public void onVisible() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_menu);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void afterInitView(Bundle savedInstanceState) {

    }

    @Override
    public void lazyLoad() {

    }
}
