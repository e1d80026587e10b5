// SKELETON stand-in for com.applovin.impl.sdk.tasks.PostRequestTask
package com.applovin.impl.sdk.tasks;

public class PostRequestTask {
}
