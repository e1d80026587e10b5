// SKELETON stand-in for com.applovin.impl.sdk.tasks.InternalFormats
package com.applovin.impl.sdk.tasks;

public class InternalFormats {
}
