/*
 * Fills the two movie rows of a DetailFragment's binding. Each row's label gets a string resource,
 * then setupRelated is called with the fragment, its cytenix item and a different set of
 * constants. It changes views, so it must run on the main thread, and it reads mBinding and
 * cytenix at run time, so both must be set by then.
 */
package app.ui.detail.handlers;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.fragments.DetailFragment;

import app.strings.StringDecryptor;

/** Sets the section labels and loads the related and suggested movies */
public final class DetailSectionsRunnable implements Runnable {
    public final DetailFragment fragment;

    public DetailSectionsRunnable(DetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DetailFragment detailFragment = this.fragment;
        detailFragment.mBinding.relatedCytenix.getBinding().label.setText(R.string.related_movies);
        detailFragment.mBinding.suggestCytenix.getBinding().label.setText(R.string.suggest_movies);
        // The two rows differ only in their int arguments: 1 and 12 here, and 2 and 10 on the next
        // line.
        detailFragment.mBinding.relatedCytenix.setupRelated(detailFragment, detailFragment.cytenix, 1, StringDecryptor.decrypt(""), 12);
        detailFragment.mBinding.suggestCytenix.setupRelated(detailFragment, detailFragment.cytenix, 2, StringDecryptor.decrypt(""), 10);
    }
}
