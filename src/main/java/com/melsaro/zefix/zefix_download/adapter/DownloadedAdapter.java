/*
 * Shows finished downloads in a list and lets the user select several of them at once. The
 * constructor builds one selection record per entity in mDataMap, keyed by file name. It then
 * starts a CacheSizeCalculator thread, handing it this adapter as its
 * MovieInfoCache.ChangeListener. Binding fills each row from MovieInfoCache: the cover, the title
 * and a stored value per file name shown as a size. A tap either toggles the row's selection and
 * reports the new count to the SelectionListener (edit mode), or is passed to the
 * ItemClickListener (normal mode). delTask drops the entity from the list and the map, then
 * cancels it on a background thread.
 */
package com.melsaro.zefix.zefix_download.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.zefix_download.base.AbsHolder;
import com.melsaro.zefix.zefix_download.base.AbsRVAdapter;
import com.melsaro.zefix.zefix_download.bean.InfoHelpBean;
import com.melsaro.zefix.zefix_download.views.SubStateLinearLayout;

import app.download.cache.CacheSizeCalculator;
import app.download.cache.MovieInfoCache;
import app.download.task.CancelDownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadedAdapter extends AbsRVAdapter<DownloadEntity, DownloadedAdapter.DownloadedViewHolder> implements MovieInfoCache.ChangeListener{

    /**
     * Receives the number of selected entries after each tap-toggle, setAllSelect and
     * setAllUnSelect; the interface is shared with DownloadingAdapter.
     */
    private DownloadingAdapter.SelectionListener mDataChangeListener;

    /**
     * Keyed by file name, not URL, so entities with the same file name share one entry. Selection
     * counts, select-all and getSelectData therefore work per distinct file name.
     */
    private Map<String, InfoHelpBean> mDataMap = new ConcurrentHashMap<>();
    /**
     * When true, rows show the select icon and taps toggle selection instead of opening the item.
     */
    private boolean openEdit = false;

    public ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(DownloadEntity entity);
    }

    public DownloadedAdapter(Context context, List<DownloadEntity> data) {
        super(context, data);

        // A later entity with the same file name replaces the earlier bean, leaving one record for
        // both.
        for (DownloadEntity entity : data){
            InfoHelpBean bean = new InfoHelpBean();
            bean.url = entity.getUrl();
            bean.absEntity = entity;
            mDataMap.put(entity.getFileName(), bean);
        }

        // Reading the shared Gson makes sure the cache class is initialised before the background work starts
        Gson gson = MovieInfoCache.gson;
        // Runs on its own thread so the constructor returns without waiting; onChange below
        // redraws the list when the calculator reports through the listener.
        Thread t = new Thread(new CacheSizeCalculator(data, this));
        t.start();

    }

    private boolean chekEntityValid(AbsEntity entity) {
        return entity != null && entity.getId() != -1;
    }

    @Override
    public DownloadedViewHolder getViewHolder(View convertView, int viewType) {
        // View type 1 comes from DownloadEntity rows and 2 from DownloadGroupEntity rows, as
        // decided in getItemViewType; any other type gets no holder.
        if (viewType == 1) {
            return new DownloadedViewHolder(convertView);
        } else if (viewType == 2) {
            return new DownloadedChildViewHolder(convertView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // mData holds DownloadEntity items, so this normally yields 1; -1 is only returned for
        // anything else.
        AbsEntity entity = mData.get(position);
        if (entity instanceof DownloadEntity) {
            return 1;
        } else if (entity instanceof DownloadGroupEntity) {
            return 2;
        }
        return -1;
    }

    @Override
    public int setLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_simple_downloaded;
        } else if (viewType == 2) {
            return R.layout.item_group_download;
        }
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public void bindData(final DownloadedViewHolder holder, int position, final DownloadEntity entity) {
        handleProgress(holder, entity);
    }

    /**
     * Payload binds do nothing, so notifyItemChanged with a payload leaves the row as it was; only
     * full binds redraw it.
     */
    @Override
    public void bindData(DownloadedViewHolder holder, int position, DownloadEntity item, List<Object> payloads) {

    }

    public void setItemClickListener(ItemClickListener listener){
        mItemClickListener = listener;
    }

    /**
     * Casts to DownloadEntity, so callers must pass that type; the file name is the lookup key for
     * selection and size.
     */
    private void handleProgress(DownloadedViewHolder holder, final AbsEntity entity) {
        DownloadEntity downloadEntity = (DownloadEntity) entity;
        // Reset first because holders are recycled; without it a row bound in edit mode would keep
        // its icon after edit mode ends.
        holder.selectImage.setVisibility(View.GONE);
        if (this.openEdit) {
            holder.selectImage.setVisibility(View.VISIBLE);

            String url = downloadEntity.getFileName();
            InfoHelpBean bean = mDataMap.get(url);
            // Sets the unselected icon first and replaces it when the bean is selected, so a
            // recycled view never keeps an old icon.
            holder.selectImage.setImageResource(R.mipmap.unselect);
            if (bean.isSelect) {
                holder.selectImage.setImageResource(R.mipmap.selected);
            }
        }


        String coverUrl = MovieInfoCache.getCoverUrl(mContext, downloadEntity);

        Glide.with(holder.thumbImage)
                .load(coverUrl)
                .into(holder.thumbImage);

        String title = MovieInfoCache.getDisplayTitle(MovieApplication.getInstance(), downloadEntity);
        holder.nameText.setText(title);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag at click time, so a listener created before edit mode was toggled
                // still follows the current mode.
                if (DownloadedAdapter.this.openEdit) {
                    String url = downloadEntity.getFileName();
                    InfoHelpBean bean = mDataMap.get(url);
                    bean.isSelect = !bean.isSelect;
                    // A full redraw updates the icon on the tapped row; the count below is
                    // computed afterwards from the map.
                    notifyDataSetChanged();
                    if (DownloadedAdapter.this.mDataChangeListener != null) {
                        // Counts by scanning every bean rather than tracking a running total; e.g.
                        // three entries with two selected reports 2.
                        int count = 0;
                        for (String key : DownloadedAdapter.this.mDataMap.keySet()) {
                            InfoHelpBean infoBean = DownloadedAdapter.this.mDataMap.get(key);
                            if (infoBean.isSelect) {
                                ++count;
                            }
                        }
                        DownloadedAdapter.this.mDataChangeListener.onSelectedSize(count);
                    }
                } else {
                    if (mItemClickListener != null){
                        mItemClickListener.onItemClick(downloadEntity);
                    }
                }
            }
        };
        holder.itemView.setOnClickListener(listener);

        String url = downloadEntity.getFileName();
        // The stored value for this file name is formatted as a file size; a file with no entry
        // yet shows the size of 0.
        Long lastUpdated = MovieInfoCache.lastUpdateTimes.get(url);
        if (lastUpdated == null){
            lastUpdated = (long) 0;
        }
        String size = CommonUtil.formatFileSize(lastUpdated);
        holder.sizeText.setText(size);
    }

    @Override
    public void onChange() {
        // Called through MovieInfoCache.ChangeListener; redraws every row so newly stored values
        // appear.
        notifyDataSetChanged();
    }

    /**
     * 删除任务
     */
    public void delTask(AbsEntity entity) {
        // The row is removed from the list and map and redrawn before the cancel thread starts, so
        // it disappears at once. Any exception, such as a failed cast for a non-DownloadEntity, is
        // swallowed and the later steps are skipped.
        try {
            mData.remove(entity);
            DownloadEntity downloadEntity = (DownloadEntity) entity;
            mDataMap.remove(downloadEntity.getFileName());
            notifyDataSetChanged();
            Thread t = new Thread(new CancelDownloadTask(this, entity));
            t.start();
        } catch (Exception e) {
        }
    }

    public class DownloadedViewHolder extends AbsHolder {


        public TextView nameText;
        public ImageView thumbImage;
        public ImageView selectImage;
        public TextView sizeText;


        public DownloadedViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            thumbImage = itemView.findViewById(R.id.thumb_image);
            selectImage = itemView.findViewById(R.id.select_image);
            sizeText = itemView.findViewById(R.id.size_text);

        }
    }

    public class DownloadedChildViewHolder extends DownloadedViewHolder {

        public DownloadedChildViewHolder(View itemView) {
            super(itemView);
            SubStateLinearLayout childContainer = itemView.findViewById(R.id.child_list);
        }

    }

    public List<AbsEntity> getSelectData() {


        // Order follows the map's iteration, not the row order on screen.
        List<AbsEntity> dataList = new ArrayList();
        for (String key : this.mDataMap.keySet()) {
            InfoHelpBean bean = this.mDataMap.get(key);
            if (bean.isSelect) {
                dataList.add(bean.absEntity);
            }
        }
        return dataList;

    }

    public boolean isOpenEdit() {
        return this.openEdit;
    }

    /**
     * Works as a toggle: entering edit mode clears every selection, while leaving it keeps the
     * flags untouched.
     */
    public void openEdit() {
        if (this.openEdit) {
            this.openEdit = false;
        } else {
            this.openEdit = true;
            for (String key : this.mDataMap.keySet()) {
                InfoHelpBean helpBean = this.mDataMap.get(key);
                helpBean.isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    public void setAllSelect() {
        // The count equals the number of map entries, i.e. distinct file names, which may differ
        // from the number of rows.
        int index = 0;
        for (String key : this.mDataMap.keySet()) {
            InfoHelpBean helpBean = this.mDataMap.get(key);
            helpBean.isSelect = true;
            index++;
        }
        notifyDataSetChanged();
        if (this.mDataChangeListener != null) {
            this.mDataChangeListener.onSelectedSize(index);
        }
    }

    public void setAllUnSelect() {
        for (String key : this.mDataMap.keySet()) {
            InfoHelpBean helpBean = this.mDataMap.get(key);
            helpBean.isSelect = false;
        }
        notifyDataSetChanged();
        if (this.mDataChangeListener != null) {
            this.mDataChangeListener.onSelectedSize(0);
        }
    }

    public boolean isAllSelect() {
        // Returns true for an empty map, because no bean clears the flag.
        boolean allSelect = true;
        for (String key : this.mDataMap.keySet()) {
            InfoHelpBean helpBean = this.mDataMap.get(key);
            allSelect &= helpBean.isSelect;
        }
        return allSelect;
    }

    public void setOnDataChangeListener(DownloadingAdapter.SelectionListener listener) {
        this.mDataChangeListener = listener;
    }





}
