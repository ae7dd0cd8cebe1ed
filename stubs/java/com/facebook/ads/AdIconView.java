// Stand-in for Facebook Audience Network's AdIconView. It serves no ads: ad networks can't run here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A native ad's icon slot; it stays empty. */
public class AdIconView extends View {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
