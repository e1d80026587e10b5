/*
 * Pager adapter for an article's detail pages: position 0 is the text detail and position 1 the
 * images, both built from the same AppArticle.
 */
package com.example.oldmovies.ui.detail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.oldmovies.db.entity.AppArticle;

public class DetailAdapter extends FragmentPagerAdapter {

  private int mCount;
  private AppArticle mArticle;
  public DetailAdapter(@NonNull FragmentManager fm, int count,AppArticle article) {
    // Only the visible page reaches RESUMED; the other pages stay at STARTED.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    mCount = count;
    mArticle=article;
  }

  @Override
  public int getCount() {
    // Comes from the caller. getItem has pages only for positions 0 and 1; any other position
    // returns null.
    return mCount;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    if (position == 0) {
      return DetailFragment.newInstance(mArticle);
    }
    else if(position==1){
      return ImagesFragment.newInstance(mArticle);
    }
    return null;
  }
}
