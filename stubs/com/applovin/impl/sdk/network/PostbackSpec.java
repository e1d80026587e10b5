// SKELETON stand-in for com.applovin.impl.sdk.network.PostbackSpec
package com.applovin.impl.sdk.network;

public class PostbackSpec {
}
