/*
 * Builds a page's view once and returns that same view on every later onCreateView. Whether a page
 * is shown comes from two signals, the pager's user-visible hint and the fragment's resume state;
 * both feed shown, so the hooks run only while the page is both resumed and the selected one.
 */
package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A tab page. initView sets the layout and finds its views, then afterInitView runs, once for the
 * fragment: its view is kept when the pager lets the page go. lazyLoad runs the first time the page
 * is shown, onVisible each time it is shown and onInvisible each time it is hidden.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Null until initView calls setContentLayout, and onCreateView returns it as is, so initView
     * must set it.
     */
    public View contentView;
    public LayoutInflater inflater;
    public ViewGroup container;
    public boolean loaded = false;

    public abstract void initView(Bundle savedInstanceState);

    public abstract void afterInitView(Bundle savedInstanceState);

    public abstract void lazyLoad();

    public abstract void onVisible();

    public abstract void onInvisible();

    public void setContentLayout(int layoutId) {
        // Not attached here; container only supplies layout params, and the fragment manager adds
        // the view.
        contentView = inflater.inflate(layoutId, container, false);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view; later calls reuse it, and since a view can have
        // only one parent, one still in its old container is detached first.
        if (contentView == null) {
            this.inflater = inflater;
            this.container = container;
            initView(savedInstanceState);
            afterInitView(savedInstanceState);
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            shown(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            shown(false);
        }
    }

    /** The pager tells each page whether it is the one shown. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super stores the new value, so a repeated call with the same value fires
        // nothing.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Before the page resumes the hint is only stored, and onResume reports it.
        if (changed && isResumed()) {
            shown(isVisibleToUser);
        }
    }

    public void shown(boolean visible) {
        if (!visible) {
            onInvisible();
            return;
        }
        // loaded flips first, so lazyLoad runs once per fragment, before that first onVisible.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
        onVisible();
    }
}
