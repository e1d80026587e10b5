// Stand-in for the Pangle express layout's brick of a node: its type, value, extra data and day/night style values.
package app.layout.node;

public class HostState {
    /** Brick type. */
    public String mode;
    /** Bound value (text, URL, ...). */
    public String value;
    /** Extra data of the value. */
    public String extra;
    /** Style values. */
    public AnimationConfig animation;
    /** Style values in night mode. */
    public AnimationConfig secondary;

    /** The brick type as a number when the template gives one, else -1. */
    public int getKind() {
        try {
            return mode == null ? -1 : Integer.parseInt(mode.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
