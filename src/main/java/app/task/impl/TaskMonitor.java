/*
 * Holds only an empty class with no fields or methods.
 */
package app.task.impl;

public class TaskMonitor {

}
