/*
 * Carries one image load from its builder through the loader. The constructor copies the builder's
 * settings, tags the target ImageView with the request key and seeds the handler queue with
 * CacheKeyHandler; submitTask then hands a RequestRunnable for the request to the loader's
 * executor. Results come back through ForwardingCallback, which puts a Bitmap into the view only
 * while the view still carries this request's tag, then forwards to the caller's callback on the
 * main thread. deliverError ends a failed load for every request grouped under the same tag and
 * empties the queue.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.LoadListener;
import app.LoadResult;
import app.ResultCallback;
import image.handler.CacheKeyHandler;
import image.handler.ImageHandler;
import app.image.cache.CachePolicy;
import app.network.ResponseStats;
import app.strings.StringDecryptor;

import com.bytedance.sdk.component.d.CallbackThread;
import com.bytedance.sdk.component.d.ResultType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class ImageRequest implements app.RequestHandle {
    // 请求的地址
    public String url;
	// 回调接口
    public ResultCallback callback;
	// 缩放类型
    public ImageView.ScaleType scaleType;
	// 颜色格式
    public Bitmap.Config config;
	// 目标 图像宽度
    public int width;
	// 目标图像高度
    public int height;
    // 主线程 Handler
    public final Handler handler = new Handler(Looper.getMainLooper());
    // 处理队列
    public Queue<ImageHandler> queue = new LinkedBlockingQueue<>();
    /**
     * Set only when the builder has a non-empty key.
     */
    public String key;
	/**
	 * Held weakly so a pending load does not keep a discarded view alive; get() returns null once
	 * the view is collected.
	 */
	public WeakReference<ImageView> imageViewRef;
    public int state;
	/**
     * 缓存策略
     */
    public CachePolicy diskCache;
    public boolean skipMemory;
    public ImageLoaderCore loaderCore;
    public ResultType resultType;
	// 提交到线程池后的 Future
    public Future<?> future;
	public LoadListener listener;
    /**
     * Filled by deliverError with the code, message and cause of the failure.
     */
    public ErrorInfo error;
    public boolean enabled = true;
    public ResponseStats meta;

    /**
     * The constructor always sets CallbackThread.b, which makes ForwardingCallback post results to
     * the main thread.
     */
    public CallbackThread callbackMode;

    /**
     * Compared with the view's tag in onSuccess; it stays null when no key was given, and then the
     * bitmap is never set into the view.
     */
    public String tag;

	public ImageRequest(final Builder builder, final RequestRunnable runnable) {
		//初始化参数
		this.url = builder.url;
		// Even a null builder callback gets wrapped, so callback itself is never null; the wrapper
		// checks the inner callback before each call.
		this.callback = new ForwardingCallback(builder.callback);
		this.imageViewRef = new WeakReference<>(builder.imageView);
		this.scaleType = builder.scaleType;
		this.config = builder.config;
		this.width = builder.width;
		this.height = builder.height;
		// A missing resultType falls back to ResultType.a_4.
		this.resultType = builder.resultType == null ? ResultType.a_4 : builder.resultType;
		this.callbackMode = CallbackThread.b;
		this.listener = builder.listener;
		// A non-empty cachePath gives a disk cache in that directory; otherwise
		// CachePolicy.DEFAULT is used.
		this.diskCache = !TextUtils.isEmpty(builder.cachePath) ? CachePolicy.fromDirectory(new File(builder.cachePath)) : CachePolicy.DEFAULT;
		if (!TextUtils.isEmpty(builder.key)) {
			// 作为 ImageView 的标记，加载完成后用于匹配
			setTag(builder.key);
			this.key = builder.key;
		}
		skipMemory = builder.skipMemory;
		this.loaderCore = builder.core;
		// 处理链的第一步
		queue.add(new CacheKeyHandler());
	}

    public void setTag(String tag) {
        if (imageViewRef != null && imageViewRef.get() != null) {
            // Stores the tag on the view under the same id that onSuccess reads back, so a view
            // reused by a later request no longer matches this one.
            imageViewRef.get().setTag(1094453505, tag);
        }
        this.tag = tag;
    }

	 // 分发错误回调
    public static void deliverError(final ImageRequest request, final int code, final String error, final Throwable cause) {
        request.error = new ErrorInfo(code, error, cause);
        // 回调
        String key = request.tag;
        // Requests waiting on the same tag are grouped in the loader's requests map. When a group
        // exists, every member is told and the group is removed, and this request's own callback
        // is reached only if it is in that list.
        List<ImageRequest> rs = request.loaderCore.requests.get(key);
        if (rs == null) {
            ResultCallback listener = request.callback;
            if (listener != null) {
                listener.onError(code, error, cause);
            }
        } else {
            for (ImageRequest r : rs) {
                ResultCallback listener = r.callback;
                if (listener != null) {
                    listener.onError(code, error, cause);
                }
            }
            rs.clear();
            request.loaderCore.requests.remove(key);
        }
        // Emptying the queue stops any further handlers from running for this request.
        request.queue.clear();
    }

	public static app.RequestHandle submitTask(final ImageRequest imageRequest) {
        try {
            // Without a loader core, the caller gets error code 1005 at once and nothing is
            // submitted; a null executor also submits nothing and calls nothing back.
            if (imageRequest.loaderCore == null) {
                if (imageRequest.callback != null) {
                    imageRequest.callback.onError(1005, StringDecryptor.decrypt(""), null);
                }
            } else {
				// 提交任务
                ExecutorService threadPool = imageRequest.loaderCore.getExecutor();
                if (threadPool != null) {
				   //使用Runable
                    imageRequest.future = threadPool.submit(new RequestRunnable(imageRequest));
                }
            }
        } catch (Exception ex) {
            // Failures while submitting are only logged, and the request is returned as its own
            // handle either way.
            Log.e(StringDecryptor.decrypt(""), ex.getMessage());
        }
        return imageRequest;
    }

	public class ForwardingCallback implements ResultCallback {

		public ResultCallback callback;

		/**
		 * 包装回调接口
		 */
		public ForwardingCallback(ResultCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onSuccess(final LoadResult result) {
			// 设置到 ImageView 中
			final ImageView img = imageViewRef.get();
			// ResultType.c skips placing the image into the view. Only Bitmap data is placed, and
			// the result must be an ImageResult or the cast throws.
			if (img != null && resultType != ResultType.c) {
				 // 使用标记判断 ImageView 是否仍对应本请求
				Object obj = img.getTag(1094453505);
				if ((obj != null && obj.equals(tag))) {
					Object data = ((ImageResult<?>) result).data;
					if (data instanceof Bitmap) {
						final Bitmap bitmap = (Bitmap) data;
						// View changes go through the main handler because Android views may only
						// be touched on the main thread; posted before the callback below, this
						// runs first on the same looper.
						handler.post(new Runnable() {
							@Override
							public void run() {
								img.setImageBitmap(bitmap);
							}
						});
					}
				}
			}
			// 在主线程回调
			if (callbackMode == CallbackThread.b) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onSuccess(result);
						}
					}
				});
			} else {
				// Any other callback mode calls the caller's callback on the loading thread.
				if (callback != null) {
					callback.onSuccess(result);
				}
			}
		}
		@Override
		public void onError(final int code, final String message, final Throwable cause) {
			// 在主线程回调
			if (callbackMode == CallbackThread.b) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onError(code, message, cause);
						}
					}
				});
			} else {
				if (callback != null) {
					callback.onError(code, message, cause);
				}
			}
		}

	}

	// Builder建造者的工作
	public static class Builder implements app.IoUtils {
		/**
		 * The caller sets these fields directly before building; width and height stay 0 unless
		 * given.
		 */
		public ResultCallback callback;
		public ImageView imageView;
		public String key;
		public String url;
		public ImageView.ScaleType scaleType;
		public Bitmap.Config config;
		public int width;
		public int height;
		public ResultType resultType;
		public LoadListener listener;
		public boolean skipMemory;
		public String cachePath;
		public ImageLoaderCore core;

		/**
		 * The loader core is the only value fixed at construction; submitTask reports an error
		 * when it is null.
		 */
		public Builder(final ImageLoaderCore core) {
			this.core = core;
		}
	}
}
