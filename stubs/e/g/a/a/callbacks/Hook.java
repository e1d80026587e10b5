// Stand-in for the Pangle SDK's Hook.
package e.g.a.a.callbacks;

public class Hook {
}
