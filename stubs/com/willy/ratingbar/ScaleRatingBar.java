// Stand-in for willy's ratingbar library (not served by the registries here).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plays no star scaling animation here, unlike the library.
 */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
