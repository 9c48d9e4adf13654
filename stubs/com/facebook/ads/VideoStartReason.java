// Stand-in for the Audience Network SDK's video start reasons (only named as a type by the project).
package com.facebook.ads;

/**
 * Why a video started playing.
 */
public enum VideoStartReason {
}
