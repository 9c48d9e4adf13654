// Stand-in for the Audience Network SDK's ad data listener (only named as a type by the project).
package com.facebook.ads.internal;

/**
 * Listens for a native ad's data.
 */
public interface AdDataListener {
}
