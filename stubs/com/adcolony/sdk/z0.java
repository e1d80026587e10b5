// Stand-in for the AdColony SDK (not served): the view type that its touch log names.
package com.adcolony.sdk;

public class z0 {
}
