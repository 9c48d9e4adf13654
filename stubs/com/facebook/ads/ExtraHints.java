// Stand-in for the Audience Network SDK's extra hints: two strings handed to an ad.
package com.facebook.ads;

/**
 * Targeting hints and mediation data for an ad.
 */
public class ExtraHints {
    private final String hints;
    private final String mediationData;

    public ExtraHints(String hints, String mediationData) {
        this.hints = hints;
        this.mediationData = mediationData;
    }

    public String getHints() {
        return hints;
    }

    public String getMediationData() {
        return mediationData;
    }
}
