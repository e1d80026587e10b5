/*
 * Declares an empty public class with no members or behavior.
 */
package ad.express.text;

public class Placeholder {
}
