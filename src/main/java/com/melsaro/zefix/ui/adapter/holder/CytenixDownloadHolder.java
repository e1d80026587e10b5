package com.melsaro.zefix.ui.adapter.holder;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.ItemCytenixDownloadBinding;
import com.melsaro.zefix.network.model.Download;
import com.melsaro.zefix.ui.fragments.DownloadFragment;

import app.ui.cytenix.DownloadMenuItemListener;
import app.ui.cytenix.DownloadPlayClickListener;
import brameno.library.base.BaseViewHolder;

/**
 * A downloaded or downloading movie: a tap plays it, its menu retries or deletes the download.
 */
public class CytenixDownloadHolder extends BaseViewHolder<DownloadFragment, ItemCytenixDownloadBinding, Download> {

    public static final int MENU_RETRY = 1;
    public static final int MENU_DELETE = 2;

    public CytenixDownloadHolder(DownloadFragment fragment, ItemCytenixDownloadBinding binding) {
        super(fragment, binding);
    }

    public void bind(Download download, int position) {
        super.bind(download);
        if (download.getCytenix() != null) {
            mBinding.title.setText(download.getCytenix().getTitleWithYearInHtml());
            download.getCytenix().executeImageViewPosterImages(mBinding.image, R.dimen.cytenix_height_small);
        }
        mBinding.resolution.setText(download.getResolution());
        mBinding.status.setText(download.getStatus() == null ? "" : download.getStatus().name());
        mBinding.downloadStatus.setDownload(download);
        mBinding.getRoot().setOnClickListener(new DownloadPlayClickListener(this, download));
        mBinding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                popupMenu.getMenu().add(Menu.NONE, MENU_RETRY, Menu.NONE, R.string.actionResume);
                popupMenu.getMenu().add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.delete);
                popupMenu.setOnMenuItemClickListener(new DownloadMenuItemListener(CytenixDownloadHolder.this, download, position));
                popupMenu.show();
            }
        });
    }

    public void onMenuItemSelected(Download download, int position, MenuItem item) {
        if (item.getItemId() == MENU_RETRY) {
            fragment.checkRetryDownloadVideo(download);
        } else if (item.getItemId() == MENU_DELETE) {
            fragment.deleteItem(position);
        }
    }
}
