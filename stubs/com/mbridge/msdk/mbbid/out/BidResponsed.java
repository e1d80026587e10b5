// Stand-in for the Mintegral SDK's public bid result: the bid token and price the bid server answered.
package com.mbridge.msdk.mbbid.out;

public class BidResponsed {
    protected String bidToken;
    protected String price;
    protected String currency;
}
