// Stand-in for MagicIndicator (not served by the registries here): a row of tab titles with a line
// under the selected one, kept in step with the ViewPager it is bound to.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // Pushes the current page at once; the library's bind only adds the listener.
        indicator.onPageSelected(pager.getCurrentItem());
    }
}
