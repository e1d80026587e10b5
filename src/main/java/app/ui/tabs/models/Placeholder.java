/*
 * Empty class with no fields or methods, so it carries no state or behavior.
 */
package app.ui.tabs.models;

public class Placeholder {
}
