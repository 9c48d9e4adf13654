// Stand-in for Account Kit sign-in (not served): the callback of a request.
package com.facebook.accountkit;

/**
 * Told the result, or the error.
 */
public interface AccountKitCallback<T> {

    void onSuccess(T result);

    void onError(AccountKitError error);
}
