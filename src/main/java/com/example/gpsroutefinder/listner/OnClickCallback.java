/*
 * Listener with separate click and long-click callbacks, each given a T value and a P value.
 */
package com.example.gpsroutefinder.listner;

public interface OnClickCallback<T,P> {
    void onClickCallBack(T type,P position);
    void onLongClickCallBack(T type,P position);
}
