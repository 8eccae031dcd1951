// Stand-in for BGABanner's BGAViewPager (not served by the registries here): a plain ViewPager.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BGAViewPager extends ViewPager {
    public BGAViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
