/* Stand-in for the Facebook Audience Network SDK's Ad, an ad network not rebuilt here. */
package com.facebook.ads;

/**
 * Empty in this stub. The SDK's Ad declares methods such as destroy() and getPlacementId().
 */
public interface Ad {
}
