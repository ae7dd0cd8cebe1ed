// Stand-in for Facebook Audience Network's Ad. It serves no ads: ad networks can't run here.
package com.facebook.ads;

/** An ad, as the listeners receive it. */
public interface Ad {
}
