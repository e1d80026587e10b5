// Stand-in for the Pangle SDK's BitmapUtils.
package app.graphics;

public class BitmapUtils {
}
