// Stand-in for Google Mobile Ads' AdView. It serves no ads: ad networks can't run here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot that stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills nothing. */
    public void loadAd(AdRequest request) {
    }
}
