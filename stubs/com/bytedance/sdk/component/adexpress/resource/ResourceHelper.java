// Stand-in for the Pangle express-ad resource kinds of a web request.
package com.bytedance.sdk.component.adexpress.resource;

public class ResourceHelper {
    public enum ResourceType {
        MAIN_RESOURCE, SUB_RESOURCE, OTHER
    }
}
