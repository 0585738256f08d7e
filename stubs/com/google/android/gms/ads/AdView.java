// Stand-in for Google Mobile Ads' AdView: an empty frame that shows nothing and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: there is no ad server here. */
    public void loadAd(AdRequest request) {
    }

    /** Does nothing: no ad was loaded to release. */
    public void destroy() {
    }
}
