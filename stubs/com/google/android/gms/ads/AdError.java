// Stand-in for Google Mobile Ads (not served by the registries here): no network, no real ads.
// The stand-in never fails, so it makes no errors; the app only prints them.
package com.google.android.gms.ads;

/**
 * Has no getCode, getMessage or getDomain, unlike the library's AdError.
 */
public class AdError {
}
