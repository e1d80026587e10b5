/*
 * Abstract Comparator of File with no members; concrete subclasses must supply compare.
 */
package app.log2;

import java.io.File;
import java.util.Comparator;

public abstract class FileComparator implements Comparator<File> {
}
