/*
 * Handles the detail response for one item: it fills the trailer view when trailers exist and
 * hides it otherwise. When the detail carries an external id with the expected prefix, it may also
 * start a two-step TMDB lookup. That lookup runs only if a TMDB key is configured and the detail
 * fragment still shows the same item. It finds the TMDB movie by that id, then fetches its summary
 * with videos, images and release dates into a MovieResponseCallback. When the lookup is skipped,
 * the fragment's view pager is set up at once instead.
 */
package app.detail.clicks;

import android.text.TextUtils;
import android.view.View;

import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.network.model.Detail;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.network.request.RequestDetail;
import com.melsaro.zefix.network.response.ResponseDetail;
import com.melsaro.zefix.ui.fragments.DetailFragment;
import com.melsaro.zefix.ui.views.TrailerView;
import com.uwetrottmann.tmdb2.enumerations.AppendToResponseItem;
import com.uwetrottmann.tmdb2.entities.FindResults;
import com.uwetrottmann.tmdb2.enumerations.ExternalSource;

import com.uwetrottmann.tmdb2.Tmdb;
import com.uwetrottmann.tmdb2.entities.AppendToResponse;

import app.network.client.ResponseObserver;
import app.ui.detail.handlers.MovieResponseCallback;
import app.ui.detail.handlers.TrailerListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.strings.StringDecryptor;

public class TrailerFetchCallback extends ResponseObserver<RequestDetail, Response, ResponseDetail> {
    public final TrailerView.TrailerListener callback;
    public final Cytenix cytenix;
    public final TrailerView trailerView;

    public TrailerFetchCallback(TrailerView trailerView, TrailerView.TrailerListener callback, Cytenix cytenix) {
        this.trailerView = trailerView;
        this.callback = callback;
        this.cytenix = cytenix;
    }

    @Override
    public Class<?> getResultClass() {
        // Names ResponseDetail as the result type for the base observer; onNext then reads the
        // inherited result field as that type.
        return ResponseDetail.class;
    }

    @Override
    public void onNext(Response response) {
        if (response.isSuccessful()) {
            // The parsed detail comes from the inherited field, not from the response object.
            ResponseDetail result = this.result;
            if (result != null && result.getResult() != null) {
                final Detail detail = result.getResult();
                if (detail != null) {
                    final String imdb = detail.getImdb();
                    // If the id is empty or lacks the prefix, neither the lookup nor initViewPager
                    // runs; only the trailer handling below follows.
                    if (!TextUtils.isEmpty(imdb) && imdb.startsWith(StringDecryptor.decrypt("PBE="))) {
                        String id = cytenix.getId();
                        // The callback passed in must be a TrailerListener; any other
                        // TrailerView.TrailerListener throws ClassCastException here.
                        TrailerListener listener = (TrailerListener) callback;
                        String tmdbKey = Config.getInstance().getApp().getTmdbKey();
                        // Load the TMDB summary only while the fragment still shows this movie
                        if (!TextUtils.isEmpty(tmdbKey) && id.equals(listener.detailFragment.cytenix.getId())) {
                            // TMDB's summary takes its own id: find the movie by its IMDb id first
                            final Tmdb tmdb = new Tmdb(tmdbKey);
                            // The same language string is used for both the find call and the
                            // summary call.
                            final String language = StringDecryptor.decrypt("LQs=");
                            final MovieResponseCallback movieCallback = new MovieResponseCallback(listener);
                            tmdb.findService().find(imdb, ExternalSource.IMDB_ID, language).enqueue(new Callback<FindResults>() {
                                @Override
                                public void onResponse(Call<FindResults> call, Response<FindResults> found) {
                                    FindResults results = found.body();
                                    // An empty find result is handed to the movie callback through
                                    // onFailure, carrying the id, just as a network error would
                                    // be.
                                    if (results == null || results.movie_results == null || results.movie_results.isEmpty()) {
                                        movieCallback.onFailure(null, new IllegalStateException(imdb));
                                        return;
                                    }
                                    // Only the first match is used when several movies share the
                                    // id.
                                    tmdb.moviesService().summary(results.movie_results.get(0).id, language,
                                            new AppendToResponse(AppendToResponseItem.VIDEOS, AppendToResponseItem.IMAGES,
                                                    AppendToResponseItem.RELEASE_DATES))
                                            .enqueue(movieCallback);
                                }

                                @Override
                                public void onFailure(Call<FindResults> call, Throwable throwable) {
                                    // Passes a null call because no summary call exists yet.
                                    movieCallback.onFailure(null, throwable);
                                }
                            });
                        } else {
                            // Without a key, or once the fragment shows another item, the pager is
                            // set up right away instead of after a summary load.
                            listener.detailFragment.initViewPager();
                        }
                    }
                    // Runs whether or not a lookup started; getTrailers must not return null here.
                    if (detail.getTrailers().size() > 0) {
                        // Clear, set, then notify, so the adapter holds exactly the new trailers
                        // before the view becomes visible.
                        trailerView.adapter.clear();
                        trailerView.adapter.setObjects(detail.getTrailers());
                        trailerView.adapter.notifyDataSetChanged();
                        trailerView.setVisibility(View.VISIBLE);
                        // Returning skips the final line that hides the view.
                        return;
                    }
                }
            }
        }
        // Reached on an unsuccessful response, a missing result or detail, or an empty trailer
        // list.
        trailerView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed request also hides the trailers, and no lookup runs.
        trailerView.setVisibility(View.GONE);
    }
}
