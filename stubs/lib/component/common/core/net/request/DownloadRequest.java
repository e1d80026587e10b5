// Stand-in for the Pangle SDK's DownloadRequest.
package lib.component.common.core.net.request;

public class DownloadRequest {
}
