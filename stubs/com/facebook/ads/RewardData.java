// Stand-in for the Audience Network SDK's reward data (only handed over and kept by the project).
package com.facebook.ads;

/**
 * The reward attached to a rewarded video ad.
 */
public class RewardData {
}
