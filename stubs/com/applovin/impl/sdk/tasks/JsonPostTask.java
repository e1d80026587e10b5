// SKELETON stand-in for com.applovin.impl.sdk.tasks.JsonPostTask
package com.applovin.impl.sdk.tasks;

public class JsonPostTask {
}
