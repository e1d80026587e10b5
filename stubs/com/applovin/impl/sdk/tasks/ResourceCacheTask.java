// SKELETON stand-in for com.applovin.impl.sdk.tasks.ResourceCacheTask
package com.applovin.impl.sdk.tasks;

public class ResourceCacheTask {
}
