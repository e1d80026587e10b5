// Stand-in for the Open Measurement SDK's ErrorType (adcolony copy).
package com.iab.omid.library.adcolony.adsession;

public enum ErrorType {
}
