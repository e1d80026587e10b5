// Stand-in for the Pangle SDK's ListUtils.
package lib.component.common.core.utils;

public class ListUtils {
}
