// SKELETON stand-in for com.applovin.impl.sdk.tasks.RetryingRequestTask
package com.applovin.impl.sdk.tasks;

public class RetryingRequestTask {
}
