// Stand-in for the Audience Network SDK's ad click action: what AdActionFactory builds for a click.
package com.facebook.ads.internal;

/**
 * Runs what a click on an ad does.
 */
public abstract class AdAction {
    public abstract void execute();
}
