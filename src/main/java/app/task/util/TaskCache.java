/*
 * Holds only an empty class with no fields or methods.
 */
package app.task.util;

public class TaskCache {
}
