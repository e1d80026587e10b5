/*
 * Empty class with no members, holding no state or behaviour.
 */
package model.wrapper;

public class Placeholder {
}
