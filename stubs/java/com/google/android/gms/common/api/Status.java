// Stand-in for Google Play services' com.google.android.gms.common.api.Status.
package com.google.android.gms.common.api;

/** A call's status: code 0 is success, any other code a failure with a message. */
public final class Status {
    public static final Status RESULT_SUCCESS = new Status(0, null);
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
