// Stand-in for MagicIndicator (not served by the registries here): a row of tab titles with a line
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Gets title views here, not the library's PositionData list.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The title views, in page order, that the indicator runs under. */
    void onPositionDataProvide(List<View> titles);
}
