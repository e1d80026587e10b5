/*
 * Renders one AppArticle: a headline, the article body, a fold/unfold toggle, and a play button
 * for video posts. newInstance puts the article in the fragment arguments as a Parcelable, and
 * onCreate reads it back, so it survives fragment recreation. onViewCreated shows the body either
 * as plain text after string replacements, or as HTML sanitized with jsoup and displayed with
 * tappable links. Tapping a link opens a confirmation dialog first, and only the positive button
 * launches an intent for the URL.
 */
package com.example.oldmovies.ui.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.example.oldmovies.MovieDetailActivity;
import com.example.oldmovies.base.EventFragment;
import com.example.oldmovies.db.entity.AppArticle;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.DetailInfoBinding;

import app.security.ui.dialog.DialogCallback;
import app.strings.StringDecryptor;


import brameno.library.ui.dialog.impl.TwoButtonDialog;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Whitelist;

public class DetailFragment extends EventFragment {

  private static final String KEY_ARTICLE = StringDecryptor.decrypt("");

  /**
   * Uses arguments instead of constructor parameters because the framework recreates fragments
   * through the no-arg constructor and restores only the Bundle.
   */
  public static DetailFragment newInstance(AppArticle article) {
    Bundle args = new Bundle();
    args.putParcelable(KEY_ARTICLE, article);
    DetailFragment fragment = new DetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private DetailInfoBinding mBinding;

  private AppArticle mArticle;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Expects arguments set by newInstance; if the fragment was created any other way,
    // getArguments returns null.
    mArticle = getArguments().getParcelable(KEY_ARTICLE);
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    // Not attached here; the fragment manager adds the returned root to the container.
    mBinding = DetailInfoBinding.inflate(inflater, container, /*attachToRoot*/ false);

    return mBinding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    TextView tvHeadlineFolded=mBinding.headlineFolded;
    TextView tvHeadlineUnfolded=mBinding.headlineUnfolded;
    TextView tvContent=mBinding.contentHtml;
    TextView tvContentFolded=mBinding.contentHtmlFolded;
    
    // The headline views are hidden when appTitle is empty, but when they are shown they display
    // title.
    if(TextUtils.isEmpty(mArticle.appTitle)){
      tvHeadlineFolded.setVisibility(View.GONE);
      tvHeadlineUnfolded.setVisibility(View.GONE);
    }
    else{
      tvHeadlineFolded.setText(mArticle.title);
      tvHeadlineUnfolded.setText(mArticle.title);
    }
    // Content ending with the StringDecryptor suffix is treated as plain text. Pieces are removed
    // or substituted and the result is shown as is at 8sp, with no link handling.
    if(mArticle.content!=null&&mArticle.content.endsWith(StringDecryptor.decrypt(""))){
      String content=mArticle.content.replace(StringDecryptor.decrypt(""),"")
              .replace(StringDecryptor.decrypt(""), "")
              .replace(StringDecryptor.decrypt(""),"")
              .replace(StringDecryptor.decrypt(""),"")
              .replace(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
              .replace(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""));
      tvContent.setText(content);
      tvContent.setTextSize(8F);
      tvContentFolded.setText(content);
      tvContentFolded.setTextSize(8F);
    }
    else {
      String res= "";
      if(mArticle.content!=null){
        // Otherwise the body is treated as HTML: some fragments are stripped first, then a jsoup
        // whitelist keeps only the listed tags and attributes.
        String tagNoImg=mArticle.content.replace(StringDecryptor.decrypt(""),"");
        tagNoImg=tagNoImg.replaceAll(StringDecryptor.decrypt(""),"");
        tagNoImg=tagNoImg.replaceAll(StringDecryptor.decrypt(""),"");
        Whitelist whitelist=new Whitelist();
        whitelist.addTags(StringDecryptor.decrypt("")
        ,StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt(""));
        whitelist.addAttributes(StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt(""));
        String tagKeep=StringDecryptor.decrypt("");
        String [] tagsKeep={StringDecryptor.decrypt("")};

        // Allow the listed attributes on the kept tag
        whitelist.addAttributes(tagKeep, tagsKeep);

        // Copy only the allowed nodes into a fresh document
        Document clean1 = new Cleaner(whitelist).clean(Jsoup.parseBodyFragment(tagNoImg, ""));

        // The cleaned body is parsed again as a full document so that elements can be queried and
        // removed by tag.
        Element clean2= Jsoup.parse(clean1.body().html(), "");

        clean2.getElementsByTag(StringDecryptor.decrypt("")).remove();
        // getElementsByTag returns a list built before the loop starts, so removing elements while
        // iterating does not disturb the iteration.
        for(Element p:clean2.getElementsByTag(StringDecryptor.decrypt(""))){
          if(p.text().equals("")||p.text().equals(StringDecryptor.decrypt("")))
            p.remove();
        }
        for(Element p:clean2.getElementsByTag(StringDecryptor.decrypt(""))){
          p.text();
          // Text counts as empty after removing a StringDecryptor piece, trimming, and deleting
          // char 160, the non-breaking space that trim leaves in place; elements with empty text
          // are removed.
          String trimmedText=p.text().replace(StringDecryptor.decrypt(""),"").trim().replaceAll(String.valueOf((char)160),"");
          if((!p.hasText())||(p.text().equals(""))||(trimmedText.equals("")))
            p.remove();
        }

        // Only the inner HTML of the first matching element is rendered.
        res=clean2.getElementsByTag(StringDecryptor.decrypt("")).first().html();
      }
      tvContent.setText(Html.fromHtml(res));
      tvContentFolded.setText(Html.fromHtml(res));
      BetterLinkMovementMethod linkMovement = BetterLinkMovementMethod.newInstance();
      // Only the expanded content view gets link handling; the folded view shows the same text
      // without it.
      TextView[] textViews={tvContent};
      for (TextView textView: textViews) {
        textView.setMovementMethod(linkMovement);
      }

      linkMovement.setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
        @Override
        public boolean onClick(TextView textView, String url) {
          showOpenLink(url);
          // Returning true consumes the tap, so the link is not followed directly; the dialog
          // decides whether it opens.
          return true;
        }
      });
    }

    // One-way toggle: tapping the folded block hides it and shows the unfolded one.
    mBinding.contentLinearlayoutFolded.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mBinding.contentLinearlayoutFolded.setVisibility(View.GONE);
        mBinding.contentLinearlayoutUnfolded.setVisibility(View.VISIBLE);
      }
    });

    // The play card is visible only for video posts, and its click is forwarded to the host
    // activity.
    if (MovieDetailActivity.getPostType(mArticle) != MovieDetailActivity.VIDEO_POST) {
      mBinding.playCardview.setVisibility(View.GONE);
    } else {
      mBinding.playCardview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FragmentActivity activity = getActivity();
          // Does nothing if the fragment is detached or hosted by a different activity.
          if(activity==null||(!(activity instanceof MovieDetailActivity))){
            return;
          }
          ((MovieDetailActivity) activity).onPlayClick();
        }
      });
    }
  }
  private void openLink(String url){
    try{
      // Any failure, such as no app being able to handle the URL, is caught and only logged, so
      // the tap has no visible effect.
      startActivity(new Intent(StringDecryptor.decrypt(""), Uri.parse(url)));
    }catch (Throwable e){
      e.printStackTrace();
    }
  }

  public final void showOpenLink(final String url){
    // Shown through the child fragment manager so the dialog belongs to this fragment; the
    // negative button leaves the link unopened.
    TwoButtonDialog.TwoButtonDialogBuilder builder=TwoButtonDialog.builder(getContext());
    builder.setTitle(R.string.open_web_link);
    builder.setContent(R.string.open_browser);
    builder.setPositive(R.string.txt_continue);
    builder.setNegative(R.string.cancel);
    builder.dialog.setCallback(new DialogCallback() {
      @Override
      public void onPositive() {
        openLink(url);
      }

      @Override
      public void onNegative() {
      }
    });
    builder.show(getChildFragmentManager());

  }
}
