// Stand-in for the Fabric SDK (not served): the base of a kit handed to Fabric.with.
package io.fabric.sdk.android;

/**
 * A kit; no behaviour of its own.
 */
public abstract class Kit {
}
