// Stand-in for Facebook Audience Network's MediaView. It serves no ads: ad networks can't run here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A native ad's media slot; it stays empty. */
public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
