// Stand-in for the Audience Network SDK's ad media state: whether the ad options row may be hidden.
package com.facebook.ads.internal;

/**
 * The stand-in's ads neither ask to hide the row nor require it; the fields can be changed.
 */
public class AdMediaState {
    public boolean hideAdChoices;
    public boolean adChoicesRequired;

    public boolean shouldHideAdChoices() {
        return hideAdChoices;
    }

    public boolean isAdChoicesRequired() {
        return adChoicesRequired;
    }
}
