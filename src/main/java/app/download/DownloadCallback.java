/*
 * Abstract listener for a download request: subclasses must handle success and failure, while
 * progress reports are ignored unless overridden.
 */
package app.download;

import app.download.file.BaseRequest;

import java.io.IOException;

public abstract class DownloadCallback {

    public abstract void onSuccess(BaseRequest baseRequest, DownloadInfo downloadInfo);

    public abstract void onFailure(BaseRequest baseRequest, IOException ioException);

    public void onProgress(BaseRequest baseRequest, long progress, long length) {
    }
}
