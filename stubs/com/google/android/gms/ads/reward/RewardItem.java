// Stand-in for the Google Mobile Ads SDK's reward item (not served): what a rewarded video grants.
package com.google.android.gms.ads.reward;

/**
 * The reward handed to the rewarded listener; callers read nothing from it.
 */
public class RewardItem {
}
