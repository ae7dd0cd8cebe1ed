// Stand-in for Facebook Audience Network's AdChoicesView. It serves no ads: ad networks can't run here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The AdChoices mark of a native ad; it stays empty. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
