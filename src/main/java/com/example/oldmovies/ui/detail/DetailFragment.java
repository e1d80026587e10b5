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

import app.security.dialog.callback.ConfirmCallback;
import app.strings.StringDecryptor;

import java.io.StringReader;
import java.util.HashSet;

import brameno.library.ui.dialog.impl.TwoButtonDialog;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.HtmlTreeBuilder;
import org.jsoup.parser.Parser;
import org.jsoup.parser.TreeBuilder;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.NodeTraversor;

public class DetailFragment extends EventFragment {

  private static final String KEY_ARTICLE = StringDecryptor.decrypt("");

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
    mArticle = getArguments().getParcelable(KEY_ARTICLE);
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    mBinding = DetailInfoBinding.inflate(inflater, container, /*attachToRoot*/ false);

    return mBinding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    TextView tvHeadlineFolded=mBinding.headlineFolded;
    TextView tvHeadlineUnfolded=mBinding.headlineUnfolded;
    TextView tvContent=mBinding.contentHtml;
    TextView tvContentFolded=mBinding.contentHtmlFolded;
    
    if(TextUtils.isEmpty(mArticle.appTitle)){
      tvHeadlineFolded.setVisibility(View.GONE);
      tvHeadlineUnfolded.setVisibility(View.GONE);
    }
    else{
      tvHeadlineFolded.setText(mArticle.title);
      tvHeadlineUnfolded.setText(mArticle.title);
    }
    if(mArticle.content.endsWith(StringDecryptor.decrypt(""))){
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
      String res= null;
      if(mArticle.content!=null){
        String tagNoImg=mArticle.content.replace(StringDecryptor.decrypt(""),"");
        tagNoImg=tagNoImg.replaceAll(StringDecryptor.decrypt(""),"");
        tagNoImg=tagNoImg.replaceAll(StringDecryptor.decrypt(""),"");
        Whitelist whitelist=new Whitelist();
        whitelist.a(StringDecryptor.decrypt("")
        ,StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt(""));
        whitelist.a(StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt("")
                ,StringDecryptor.decrypt(""));
        String tagKeep=StringDecryptor.decrypt("");
        String [] tagsKeep={StringDecryptor.decrypt("")};

        // Allow the listed attributes on the kept tag
        Validate.notEmpty(tagKeep);
        Validate.notNull(tagsKeep);
        Validate.isTrue(true, StringDecryptor.decrypt(""));
        Whitelist.TagName tagName = new Whitelist.TagName(tagKeep);
        whitelist.tagNames.add(tagName);
        HashSet<Whitelist.AttributeKey> attributeKeys = new HashSet<>();
        for (String attribute : tagsKeep) {
          Validate.notEmpty(attribute);
          attributeKeys.add(new Whitelist.AttributeKey(attribute));
        }
        if (whitelist.attributes.containsKey(tagName)) {
          whitelist.attributes.get(tagName).addAll(attributeKeys);
        } else {
          whitelist.attributes.put(tagName, attributeKeys);
        }

        Cleaner cleaner = new Cleaner(whitelist);
        Document dirty = Document.createShell("");
        Element body = dirty.body();
        HtmlTreeBuilder parser = new HtmlTreeBuilder();
        Node[] parsedNodes = parser.parseFragment(tagNoImg, body, "",new Parser(parser))
                .toArray(new Node[0]);
        for(int i=parsedNodes.length-1;i>0;i--){
          Node node= parsedNodes[i];
          node.remove();
        }
        for(Node node:parsedNodes){
          body.appendChild(node);
        }

        // Copy only the allowed nodes into a fresh document
        Validate.notNull(dirty);
        Document clean1 = Document.createShell(dirty.baseUri());
        if (dirty.body() != null) {
          Element dirtyBody = dirty.body();
          Element cleanBody = clean1.body();
          NodeTraversor.traverse(cleaner.new CleaningVisitor(dirtyBody, cleanBody), dirtyBody);
        }

        TreeBuilder treeParser=new HtmlTreeBuilder();
        Element clean2= treeParser.parse(
                new StringReader(clean1.body().html()),"",new Parser(treeParser));

        clean2.H0(StringDecryptor.decrypt("")).remove();
        for(Element p:clean2.H0(StringDecryptor.decrypt(""))){
          if(p.I0().equals("")||p.I0().equals(StringDecryptor.decrypt("")))
            p.remove();
        }
        for(Element p:clean2.H0(StringDecryptor.decrypt(""))){
          p.I0();
          String trimmedText=p.I0().replace(StringDecryptor.decrypt(""),"").trim().replaceAll(String.valueOf((char)160),"");
          if((!p.B0())||(p.I0().equals(""))||(trimmedText.equals("")))
            p.remove();
        }

        res=clean2.H0(StringDecryptor.decrypt("")).first().t0().toString();
      }
      tvContent.setText(Html.fromHtml(res));
      tvContentFolded.setText(Html.fromHtml(res));
      BetterLinkMovementMethod linkMovement = BetterLinkMovementMethod.newInstance();
      TextView[] textViews={tvContent};
      for (TextView textView: textViews) {
        textView.setMovementMethod(linkMovement);
      }

      linkMovement.setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
        @Override
        public boolean onClick(TextView textView, String url) {
          showOpenLink(url);
          return true;
        }
      });
    }

    mBinding.contentLinearlayoutFolded.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mBinding.contentLinearlayoutFolded.setVisibility(View.GONE);
        mBinding.contentLinearlayoutUnfolded.setVisibility(View.VISIBLE);
      }
    });

    if (MovieDetailActivity.getPostType(mArticle) != 1) {
      mBinding.playCardview.setVisibility(View.GONE);
    } else {
      mBinding.playCardview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FragmentActivity activity = getActivity();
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
      startActivity(new Intent(StringDecryptor.decrypt(""), Uri.parse(url)));
    }catch (Throwable e){
      e.printStackTrace();
    }
  }

  public final void showOpenLink(final String url){
    TwoButtonDialog.TwoButtonDialogBuilder builder=TwoButtonDialog.builder(getContext());
    builder.title(R.string.open_web_link);
    builder.message(R.string.open_browser);
    builder.positiveText(R.string.txt_continue);
    builder.negativeText(R.string.cancel);
    builder.dialog.setCallback(new ConfirmCallback() {
      @Override
      public void onConfirm() {
        openLink(url);
      }
    });
    builder.show(getChildFragmentManager());

  }
}
