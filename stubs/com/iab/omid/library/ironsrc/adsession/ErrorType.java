// Stand-in for the Open Measurement SDK's ErrorType (ironsrc copy).
package com.iab.omid.library.ironsrc.adsession;

public enum ErrorType {
}
