// Stand-in for Account Kit sign-in (not served): the result the login screen returns.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Either cancelled, or a verified sign-in (the code response type: no access token). The login
 * screen never fails, so there is never an error.
 */
public class AccountKitLoginResult implements Parcelable {

    private final boolean cancelled;

    public AccountKitLoginResult(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** The access token: none with the code response type. */
    public AccessToken getAccessToken() {
        return null;
    }

    /** The error, if the sign-in failed: never. */
    public AccountKitError getError() {
        // Always null in this stub, unlike Account Kit, which reports a failed sign-in through
        // this error.
        return null;
    }

    /** Seconds until the access token is refreshed: 0, as there is no token. */
    public long getTokenRefreshIntervalInSeconds() {
        return 0;
    }

    /** Whether the user cancelled. */
    public boolean wasCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            return new AccountKitLoginResult(in.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
