// Stand-in for the Pangle SDK's CollectionUtils.
package app.common.base.util.collections;

public class CollectionUtils {
}
