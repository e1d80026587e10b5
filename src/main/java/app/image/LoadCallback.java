/*
 * Empty callback type, returned by ConfigProvider.getLoadCallback and held by ImageLoaderCore.
 */
package app.image;

public class LoadCallback{
}
