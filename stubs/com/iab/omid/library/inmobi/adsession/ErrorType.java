// Stand-in for the Open Measurement SDK's ErrorType (inmobi copy).
package com.iab.omid.library.inmobi.adsession;

public enum ErrorType {
}
