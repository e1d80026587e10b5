/*
 * RecyclerView adapter that shows AppArticle items either as movie cells or as empty ad cells,
 * chosen per position from isAd. Movie cells show appTitle, or title when appTitle is empty, plus
 * a thumbnail loaded through a rewritten URL and a "new" tag. The adapter keeps the caller's list
 * by reference, so the caller must notify it after any change. Taps reach the registered
 * OnItemClickListener with the adapter position.
 */
package com.example.oldmovies.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.oldmovies.db.entity.AppArticle;
import com.melsaro.zefix.databinding.AdItemBinding;
import com.melsaro.zefix.databinding.MovieListItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.strings.StringDecryptor;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<AppArticle> mList;

    private OnItemClickListener mOnItemClickListener;

    public ArticleAdapter(Context context, List<AppArticle> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        mList = list;
    }

    /**
     * Removes a fixed substring from url, Base64-encodes the remaining bytes on one line (NO_WRAP)
     * and inserts the result into a format template. A null thumbnail throws here.
     */
    private String handleUrl(final String url) {
        return String.format(StringDecryptor.decrypt(""), Base64.encodeToString(url.replace(StringDecryptor.decrypt(""), "").getBytes(), Base64.NO_WRAP));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * When no listener is set, taps are ignored; MovieListFragment clears the listener in
     * onDestroy.
     */
    private void onItemClick(int pos) {
        if (mOnItemClickListener == null) { return; }

        mOnItemClickListener.onItemClick(pos);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 :mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means ad and type 0 means movie, and onCreateViewHolder must use the same
        // mapping.
        return mList.get(position).isAd ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppArticle article = mList.get(position);

        // Ad cells have nothing to bind.
        if (article.isAd) {
            return;
        }

        // Guards against a holder type that doesn't match the data, so the cast below cannot fail.
        if (holder instanceof AdViewHolder) { return; }

        MovieViewHolder viewHolder = (MovieViewHolder) holder;
        // The editor-choice badge is hidden on every movie cell.
        viewHolder.binding.editorChoiceIv.setVisibility(View.GONE);

        if (TextUtils.isEmpty(article.appTitle)) {
            viewHolder.binding.artTitle.setText(article.title);
        } else {
            viewHolder.binding.artTitle.setText(article.appTitle);
        }

        RequestManager requestManager = Glide.with(mContext);
        requestManager.load(handleUrl(article.thumbnail)).into(viewHolder.binding.artImgIv);

        Boolean isNew = article.isNew;
        // The field is a boxed Boolean, so null is treated the same as false.
        if (isNew != null && isNew == true) {
            viewHolder.binding.newTagTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.newTagTv.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            MovieListItemBinding binding = MovieListItemBinding.inflate(mInflater, parent, false);
            return new MovieViewHolder(binding);
        } else {
            return new AdViewHolder(AdItemBinding.inflate(mInflater, parent, false));
        }
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MovieListItemBinding binding;

        public MovieViewHolder(MovieListItemBinding b) {
            super(b.getRoot());
            binding = b;

            b.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 (NO_POSITION) while the item is being removed or laid
            // out, and such taps are dropped.
            int pos = getAdapterPosition();
            if (pos < 0) { return; }
            onItemClick(pos);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(AdItemBinding binding) {
            super(binding.getRoot());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
