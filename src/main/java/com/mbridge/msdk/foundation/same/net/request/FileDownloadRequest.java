/*
 * Downloads a response body into a temp file, then moves that file onto the target at parse time.
 * readResponse runs first and streams the bytes with progress callbacks. parseNetworkResponse then
 * checks for cancellation and whether the temp file is non-empty before renaming it, giving error
 * -2 on cancel and 4 on failure. If the target already has the length the server advertises, no
 * bytes are copied and the parse step simply restores the existing file.
 */
package com.mbridge.msdk.foundation.same.net.request;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.ProgressListener;
import com.mbridge.msdk.foundation.same.net.Request2;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.executor.HttpResponse;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.same.net.util.HeaderUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

public class FileDownloadRequest extends Request2<Void> {
    private static final String TAG = FileDownloadRequest.class.getSimpleName();
    private File file;
    private File tempFile;

    public FileDownloadRequest(File file, String url) {
        super(0, url);
        this.file = file;
        this.tempFile = new File("" + file);
    }

    @Override
    public final NetworkResponse<Void> parseNetworkResponse(ResponseData responseData) {
        // Cancellation is checked first, so a partial temp file is never moved into place.
        if (this.isCanceled()) {
            return NetworkResponse.error(new NetworkError(-2, responseData));
        } else if (this.tempFile.canRead() && this.tempFile.length() > 0L) {
            return this.tempFile.renameTo(this.file) ? NetworkResponse.success(null, responseData) : NetworkResponse.error(new NetworkError(4, responseData));
        } else {
            return NetworkResponse.error(new NetworkError(4, responseData));
        }
    }

    @Override
    public final byte[] readResponse(HttpResponse response, ProgressListener listener) throws IOException {
        String headerValue = HeaderUtils.getHeaderValue(response.getHeaders(), StringDecryptor.decrypt(""));
        // A missing or empty header means length 0, which is treated as unknown: a warning is
        // logged and the download goes on. A non-numeric value throws NumberFormatException out of
        // this method.
        long totalLength = TextUtils.isEmpty(headerValue) ? 0L : Long.valueOf(headerValue);
        if (totalLength <= 0L) {
            Logger2.warn(TAG, StringDecryptor.decrypt(""));
        }

        // An already complete file is moved back to the temp name so parsing can restore it.
        if (totalLength > 0L && this.file.length() == totalLength) {
            this.file.renameTo(this.tempFile);
            // Reports the download as already complete. For example, a header of 5000 and a file
            // length of 5000 give onProgress(this, 5000, 5000).
            listener.onProgress(this, totalLength, totalLength);
            return null;
        } else {
            RandomAccessFile output = new RandomAccessFile(this.tempFile.getAbsolutePath(), StringDecryptor.decrypt(""));
            // Truncating first means every download starts again from byte zero instead of
            // resuming.
            output.setLength(0L);
            InputStream input = null;

            try {
                input = response.getStream();
                // The stream is wrapped so that decompressed bytes reach the file, unless it
                // already decodes gzip.
                if (HeaderUtils.isBlankValue(response.getHeaders()) && !(input instanceof GZIPInputStream)) {
                    input = new GZIPInputStream(input);
                }

                // Each read takes at most 6144 bytes, and progress is reported after each chunk
                // with the running total.
                byte[] buffer = new byte[6144];
                long written = 0L;

                int read;
                while((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    written += (long)read;
                    listener.onProgress(this, totalLength, written);

                    // Cancellation is checked after each chunk. onComplete fires and the loop
                    // stops, leaving a partial temp file that the parse step refuses.
                    if (this.isCanceled()) {
                        listener.onComplete(this);
                        break;
                    }
                }
            } catch (Throwable throwable) {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception closeError) {
                        Logger2.debug(TAG, closeError.getMessage());
                    }
                }

                output.close();
                throw throwable;
            }

            try {
                input.close();
            } catch (Exception closeError) {
                Logger2.debug(TAG, closeError.getMessage());
            }

            output.close();

            // The data lives in the temp file, not in memory, so no bytes are returned.
            return null;
        }
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
