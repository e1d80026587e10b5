// SKELETON stand-in for com.applovin.impl.sdk.tasks.TaskManager
package com.applovin.impl.sdk.tasks;

public class TaskManager {
}
