// SKELETON stand-in for com.applovin.impl.sdk.tasks.RunnableTask
package com.applovin.impl.sdk.tasks;

public class RunnableTask {
}
