/*
 * Shows the images found in an article's HTML as a row of tappable views and shows or hides a play
 * card depending on the article's post type. The article travels through the arguments bundle:
 * newInstance stores it and onCreate reads it back. onCreateView inflates the binding, and
 * onViewCreated then calls fillView, so both mArticle and mBinding are set before fillView runs.
 * fillView collects image addresses with Jsoup, builds one sized view per address, loads it with
 * Glide and opens ImagePreview on tap.
 */
package com.example.oldmovies.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.example.oldmovies.ImagePreview;
import com.example.oldmovies.MovieDetailActivity;
import com.example.oldmovies.base.EventFragment;
import com.example.oldmovies.db.entity.AppArticle;
import com.melsaro.zefix.databinding.DetailImagesBinding;
import com.safedk.android.utils.Logger;

import app.display.DisplayUtils;
import app.strings.StringDecryptor;

import brameno.library.base.MyApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ImagesFragment extends EventFragment{

    /**
     * Bundle key for the parcelled article; newInstance and onCreate must use the same key or
     * onCreate reads null.
     */
    private static final String KEY_ARTICLE = StringDecryptor.decrypt("");
    private AppArticle mArticle;
    private DetailImagesBinding mBinding;


    private void fillView() {
        String content = mArticle.content;

        // Addresses are kept in document order and duplicates are not removed, so the same image
        // can appear twice.
        final ArrayList<String> imgSrc = new ArrayList<String>();

        // Parse the article content and collect the matching elements' attribute values, skipping excluded ones
        Document doc = Jsoup.parse(content, "");
        // With an empty base URI, Jsoup returns attribute values exactly as written in the HTML,
        // without resolving them.
        String tagName = StringDecryptor.decrypt("");

        for (Element node : doc.getElementsByTag(tagName)) {
            // An element is skipped if its value equals one fixed string or contains any of four
            // fixed substrings; every other element contributes one entry.
            final String imageUrl = node.attr(StringDecryptor.decrypt(""));
            if (imageUrl.equals(StringDecryptor.decrypt(""))) continue;
            if (imageUrl.contains(StringDecryptor.decrypt(""))) continue;
            if (imageUrl.contains(StringDecryptor.decrypt(""))) continue;
            if (imageUrl.contains(StringDecryptor.decrypt(""))) continue;
            if (imageUrl.contains(StringDecryptor.decrypt(""))) continue;
            imgSrc.add(node.attr(StringDecryptor.decrypt("")));
        }

        for (final String src : imgSrc) {
            // These defaults apply when there are three or more images: width wraps the content
            // and the height is fixed at 180dp.
            int width  = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = DisplayUtils.dpToPx(180.0F);

            // One or two images share the screen width minus 32dp instead. For example, if 32dp
            // converts to 84px, a 1080px screen gives (1080 - 84) / 2 = 498px for each of two
            // images.
            if (imgSrc.size() < 3) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Screen width, or -1 when the window service is unavailable
                WindowManager windowManager = (WindowManager) MyApplication.mContext.getSystemService(StringDecryptor.decrypt(""));
                int screenWidth;
                if (windowManager == null) {
                    screenWidth = -1;
                } else {
                    Point point = new Point();
                    // getRealSize gives the full display size, not just the area left for the app
                    // window.
                    windowManager.getDefaultDisplay().getRealSize(point);
                    screenWidth = point.x;
                }
                width = screenWidth - DisplayUtils.dpToPx(32.0F);
                width = width/(imgSrc.size());
            }

            // The wrapper uses the same size as the image and centres it inside the gallery.
            LinearLayout item = new LinearLayout(getActivity());
            item.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            item.setGravity(Gravity.CENTER);

            ImageView image = new ImageView(getActivity());
            image.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            image.setScaleType(ImageView.ScaleType.CENTER);

            // The fit-center transform scales the bitmap to fit the view, and CENTER then places
            // it without scaling it again. requireActivity cannot throw here because fillView only
            // runs from onViewCreated.
            RequestBuilder<Drawable> req = Glide.with(requireActivity()).load(src).apply(RequestOptions.fitCenterTransform());
            req.transition(DrawableTransitionOptions.withCrossFade());
            req.into(image);

            // Each listener captures its own final src, so a tap previews the image that was
            // tapped.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    // A click can still arrive after the fragment has detached, and then there is
                    // no activity to start from.
                    if (activity == null) { return;}

                    Intent i = new Intent(activity, ImagePreview.class);
                    i.putExtra(StringDecryptor.decrypt(""), src);
                    startActivitySafely(activity, i);
                }
            });

            item.addView(image);

            // Views are appended, so every call to fillView adds a fresh set to the gallery.
            mBinding.mygallery.addView(item);
        }

        int postType = MovieDetailActivity.getPostType(mArticle);
        // The play card is shown only for video posts, and its click is forwarded only when the
        // host is a MovieDetailActivity.
        if (postType != MovieDetailActivity.VIDEO_POST) {
            mBinding.playCardview.setVisibility(View.GONE);
        } else {
            mBinding.playCardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) { return;}
                    if (!(activity instanceof MovieDetailActivity)) { return;}

                    MovieDetailActivity detailActivity = (MovieDetailActivity) activity;
                    detailActivity.onPlayClick();
                }
            });
        }
    }

    /**
     * The only setup path that supplies the arguments onCreate depends on.
     */
    public static ImagesFragment newInstance(AppArticle article) {

        Bundle args=new Bundle();
        args.putParcelable(KEY_ARTICLE, article);

        ImagesFragment fragment = new ImagesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null unless the fragment was created through newInstance, and this line
        // then throws.
        mArticle = getArguments().getParcelable(KEY_ARTICLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mBinding = DetailImagesBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillView();
    }

    /**
     * Writes a fixed debug log line, then starts the activity unless the intent is null; activity
     * must be non-null.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null){
                return;
            }else{
                activity.startActivity(intent);
            }
        }
    }
}
