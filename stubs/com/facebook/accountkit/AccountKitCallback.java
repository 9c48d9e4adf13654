// Stand-in for Account Kit sign-in (not served): the callback of a request.
package com.facebook.accountkit;

/**
 * Told the result, or the error.
 */
public interface c_2<T> {

    void a(T result);

    void a(AccountKitError error);
}
