/* Stand-in for the Facebook Audience Network SDK's AdError, an ad network not rebuilt here. */
package com.facebook.ads;

/**
 * This stub carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
