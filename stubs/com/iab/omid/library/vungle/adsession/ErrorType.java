// Stand-in for the Open Measurement SDK's ErrorType (vungle copy).
package com.iab.omid.library.vungle.adsession;

/**
 * This stub has no constants, while the Open Measurement SDK's ErrorType has GENERIC and VIDEO.
 */
public enum ErrorType {
}
