// Stand-in for the Audience Network SDK's icon types.
package com.facebook.ads.internal;

/**
 * The two icons of the ad options row.
 */
public enum IconType {
    INFO_ICON, AD_CHOICES_ICON
}
