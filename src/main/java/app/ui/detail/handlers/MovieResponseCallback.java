/*
 * Retrofit callback for a movie details request from a DetailFragment, reached through the
 * TrailerListener's detailFragment field. A successful response stores the fetched Movie on the
 * fragment and binds it to the media view along with the cytenix item. initViewPager runs after a
 * failure, and after any response while the fragment is added, including unsuccessful ones.
 */
package app.ui.detail.handlers;

import com.melsaro.zefix.ui.fragments.DetailFragment;

import app.device2.Logger2;
import com.uwetrottmann.tmdb2.entities.Movie;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieResponseCallback implements Callback<Movie> {
    public final TrailerListener fragmentHolder;

    public MovieResponseCallback(TrailerListener holder) {
        this.fragmentHolder = holder;
    }

    @Override
    public void onFailure(Call<Movie> call, Throwable throwable) {
        Logger2.logThrowable(throwable);
        // On failure the pager is still built, so the screen gets its pages without the fetched
        // details.
        fragmentHolder.detailFragment.initViewPager();
    }

    @Override
    public void onResponse(Call<Movie> call, Response<Movie> response) {
        // This runs before the attachment check, so it is reached for every response.
        Logger2.logError(response);

        // Check if fragment is still alive
        if (!fragmentHolder.detailFragment.isAdded()) {
            return;
        }

        // An unsuccessful status leaves movie unchanged but still falls through to initViewPager.
        if (response.isSuccessful()) {
            Movie fetchedMovie = response.body();
            fragmentHolder.detailFragment.movie = fetchedMovie;
            fragmentHolder.detailFragment.mBinding.media.bindCytenix(
                fragmentHolder.detailFragment.cytenix, 
                fetchedMovie
            );
        }

        fragmentHolder.detailFragment.initViewPager();
    }
}
