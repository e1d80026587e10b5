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
import com.uwetrottmann.tmdb2.services.MoviesService;

import e.a0.a.l_2;

import app.network.client.ResponseObserver;
import app.ui.detail.handlers.MovieResponseCallback;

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
        return ResponseDetail.class;
    }

    @Override
    public void onNext(Response response) {
        if (response.isSuccessful()) {
            ResponseDetail result = this.result;
            if (result != null && result.getResult() != null) {
                final Detail detail = result.getResult();
                if (detail != null) {
                    final String imdb = detail.getImdb();
                    if (!TextUtils.isEmpty(imdb) && imdb.startsWith(StringDecryptor.decrypt("PBE="))) {
                        String id = cytenix.getId();
                        DetailFragment.DetailTrailerListener listener = (DetailFragment.DetailTrailerListener) callback;
                        String tmdbKey = Config.getInstance().getApp().getTmdbKey();
                        // Load the TMDB summary only while the fragment still shows this movie
                        if (!TextUtils.isEmpty(tmdbKey) && id.equals(listener.this$0.cytenix.getId())) {
                            new l_2(tmdbKey).a().create(MoviesService.class)
                                    .summary(imdb, StringDecryptor.decrypt("LQs="),
                                            new e.a0.a.p.b(AppendToResponseItem.VIDEOS, AppendToResponseItem.IMAGES,
                                                    AppendToResponseItem.RELEASE_DATES))
                                    .enqueue(new MovieResponseCallback(listener));
                        } else {
                            listener.this$0.onTmdbUnavailable();
                        }
                    }
                    if (detail.getTrailers().size() > 0) {
                        trailerView.adapter.clear();
                        trailerView.adapter.setObjects(detail.getTrailers());
                        trailerView.adapter.notifyDataSetChanged();
                        trailerView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }
        trailerView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        trailerView.setVisibility(View.GONE);
    }
}
