// Stand-in for Account Kit sign-in (not served): the signed-in account.
package com.facebook.accountkit;

/**
 * An account whose number was verified; the app reads nothing of it.
 */
public class Account {
}
