/*
 * Loads a poster URL into a SimpleDraweeView through Fresco and asks the pipeline to decode it at
 * the view's size. It is built to run when the view may not have been measured yet. In that case
 * it maps the height dimension resource it was given to a matching width resource and uses those
 * pixel sizes. For an unknown resource it loads nothing. The view's current controller is passed
 * in so Fresco can reuse it.
 */
package app.download.notify;

import android.net.Uri;

import androidx.annotation.DimenRes;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hd.movies.vidman.movcy.R;

public final class PosterLoadTask implements Runnable 
{
	public final SimpleDraweeView view;
    public final int sizeRes;
    public final String url;

    /**
     * sizeRes should be one of the height dimensions handled in run(). Any other value makes run()
     * return without loading.
     */
    public PosterLoadTask(SimpleDraweeView view, @DimenRes int sizeRes, String url) {
        this.view = view;
        this.sizeRes = sizeRes;
        this.url = url;
    }

    @Override
    public void run()
	{
	    	SimpleDraweeView posterImage = view;
	        String posterUrl = url;
	        int sizeWidth = posterImage.getWidth();
	        int sizeHeight = posterImage.getHeight();

        // view not laid out yet, fall back to the dimension resources
        if (sizeWidth == 0 || sizeHeight == 0) {
            int heightRes = sizeRes;
            int widthRes;
            // For example, cytenix_height_small pairs with cytenix_width_small, and both are then
            // converted to pixels for the resize request.
            switch (heightRes) {
                case R.dimen.cytenix_height_big:
                    widthRes = R.dimen.cytenix_width_big;
                    break;
                case R.dimen.cytenix_height_small:
                    widthRes = R.dimen.cytenix_width_small;
                    break;
                case R.dimen.media_height_poster:
                    widthRes = R.dimen.media_width_poster;
                    break;

                case R.dimen.cytenix_downloaded_height:
                    widthRes = R.dimen.cytenix_downloaded_height;
                    break;
                default:
                    widthRes = -1;
            }

            // Returning here leaves whatever image the view already shows.
            if (widthRes == -1) {
                return;
            }

            sizeWidth = posterImage.getResources().getDimensionPixelSize(widthRes);
            sizeHeight = posterImage.getResources().getDimensionPixelSize(heightRes);
        }

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();

        // reuse the current controller
        builder.setOldController(posterImage.getController());

        // ResizeOptions makes the pipeline downsample while decoding, so a large poster is not
        // held in memory at full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(posterUrl))
                .setResizeOptions(new ResizeOptions(sizeWidth, sizeHeight))
                .build();

        builder.setImageRequest(request);

        posterImage.setController(builder.build());
    }
}
