/*
 * Grabs a single video frame as a Bitmap off the main thread using AsyncTask. extractFrame starts
 * a FrameTask, and doInBackground opens the path with MediaMetadataRetriever and reads the frame
 * closest to the requested time. onPostExecute then hands the bitmap to the callback, or null
 * after any failure.
 */
package com.bykv.vk.openvk.component.video.core.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.bykv.vk.openvk.component.video.api.utils.VideoLog;

import app.strings.StringDecryptor;

import java.util.HashMap;

public class FrameExtractor {

	public interface FrameCallback {
		public void onFrame(Bitmap bitmap);
	}

    public static void extractFrame(long positionInMs, String path, FrameCallback callback) {
        // Only the one path is passed. AsyncTask delivers the result to onPostExecute on the main
        // thread.
        new FrameTask(callback, positionInMs).execute(path);
    }

    public static class FrameTask extends AsyncTask<String, Void, Bitmap> {

        private FrameCallback callback;
        private long positionMs = 0;

        public FrameTask(FrameCallback callback, long positionMs) {
            this.callback = callback;
            this.positionMs = positionMs;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            notifyCallback(bitmap);
        }

        @Override
        public Bitmap doInBackground(String... paths) {
            return retrieveFrame(paths);
        }

        public void notifyCallback(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (callback != null) {
                callback.onFrame(bitmap);
            }
        }

        /**
         * Only paths[0] is read. Paths starting with a given prefix go through the
         * setDataSource(String, Map) overload with empty headers, and all others use
         * setDataSource(String).
         */
        public Bitmap retrieveFrame(String... paths) {
            Bitmap bitmap = null;
            try {
                MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
                final String path = paths[0];
                if (path.startsWith(StringDecryptor.decrypt(""))) {
                    mediaMetadata.setDataSource(path, new HashMap<String, String>());
                } else {
                    mediaMetadata.setDataSource(path);
                }
                // Converts milliseconds to microseconds, so 1500 ms becomes 1500000 µs.
                // OPTION_CLOSEST asks for the frame nearest that time rather than the nearest sync
                // frame.
                bitmap = mediaMetadata.getFrameAtTime(positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                mediaMetadata.release();
            } catch (Throwable t) {
                VideoLog.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), t);
            }
            return bitmap;
        }
    }
}
