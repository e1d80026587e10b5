/*
 * Shows in-progress downloads, keeps their rows in step with progress and state updates, and turns
 * taps into start, resume or stop calls on the Aria download manager. In edit mode, taps toggle
 * selection instead. Two maps sit beside mData. mPositions maps each entity key (URL for a single
 * download, group hash for a group) to its row index. mDataMap maps file name to a selection
 * record. setProgress and updateState find rows through mPositions, so it must be rebuilt by
 * updatePosition whenever mData changes order, as taskComplete and cancel updates do. freshStatus
 * and freshTaskUrl handle URL refresh events: the first flags a row to show refresh text on its
 * next bind, the second re-keys a row's position from the old URL to the new one.
 */
package com.melsaro.zefix.zefix_download.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.bumptech.glide.Glide;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.arialyy.aria.util.CommonUtil;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.zefix_download.base.AbsHolder;
import com.melsaro.zefix.zefix_download.base.AbsRVAdapter;
import com.melsaro.zefix.zefix_download.bean.FreshTaskUrlEvent;
import com.melsaro.zefix.zefix_download.bean.FreshUrlEvent;
import com.melsaro.zefix.zefix_download.bean.InfoHelpBean;
import com.melsaro.zefix.zefix_download.views.HorizontalProgressBarWithNumber;
import com.melsaro.zefix.zefix_download.views.SubStateLinearLayout;

import app.strings.StringDecryptor;
import app.download.cache.MovieInfoCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadingAdapter extends AbsRVAdapter<AbsEntity, DownloadingAdapter.DownloadingViewHolder> {
    private static final String TAG = StringDecryptor.decrypt("");
    /**
     * Key to row index; it must match mData's order, or progress updates land on the wrong row or
     * are dropped.
     */
    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    private SelectionListener mDataChangeListener;
    /**
     * Keyed by file name. In the shown code only addDownloadEntity adds entries, so entities given
     * to the constructor have no selection record.
     */
    private Map<String, InfoHelpBean> mDataMap = new ConcurrentHashMap<>();
    private boolean openEdit = false;

    public DownloadingAdapter(Context context, List<AbsEntity> data) {
        super(context, data);
        // Builds the key-to-index table for the initial list so progress updates can find their
        // rows.
        updatePosition();
    }

    private boolean chekEntityValid(AbsEntity entity) {
        return entity != null && entity.getId() != -1;
    }

    public void addDownloadEntity(DownloadEntity entity) {
        this.mData.add(entity);
        // The new index is the current map size. It equals the row index only while mPositions has
        // one entry per row; e.g. rows indexed 0 to 2 give the new entity 3. The key is the URL,
        // matching getKey for a DownloadEntity.
        this.mPositions.put(entity.getUrl(), Integer.valueOf(this.mPositions.size()));
        InfoHelpBean bean = new InfoHelpBean();
        bean.url = entity.getUrl();
        bean.absEntity = entity;
        this.mDataMap.put(entity.getFileName(), bean);
    }

    public void clearData() {
        // Only mData is cleared; mPositions and mDataMap keep their entries until updatePosition
        // or later adds replace them.
        this.mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public DownloadingViewHolder getViewHolder(View convertView, int viewType) {
        if (viewType == 1) {
            return new DownloadingViewHolder(convertView);
        } else if (viewType == 2) {
            return new DownloadingChildViewHolder(convertView);
        }
        return null;
    }

    @Override
    public void bindData(final DownloadingViewHolder holder, int position, final AbsEntity entity) {
        handleProgress(holder, entity);
    }


    @Override
    public void bindData(DownloadingViewHolder holder, int position, AbsEntity item, List<Object> payloads) {
        // setProgress sends the entity as the payload, so this path redraws only speed, size and
        // progress without rebinding cover, title or listener.
        updateSpeed(holder, (AbsEntity) payloads.get(0));

    }




    /**
     * 更新速度
     */
    private void updateSpeed(DownloadingViewHolder holder, AbsEntity entity) {
        holder.speedText.setText(entity.getConvertSpeed() == null ? "" : entity.getConvertSpeed() + StringDecryptor.decrypt(""));
        // M3U8 tasks take their percent from the entity and show only the downloaded size; other
        // tasks compute the percent from bytes.
        if (entity.getTaskType() == ITaskWrapper.M3U8_VOD || entity.getTaskType() == ITaskWrapper.M3U8_LIVE) {
            int p = entity.getPercent();
            holder.progressBar.setProgress(p);
            String size = CommonUtil.formatFileSize(entity.getCurrentProgress());
            holder.fileSizeText.setText(size);
        } else {
            long len = entity.getFileSize();
            long current = entity.getCurrentProgress();
            // Multiplying before dividing keeps integer precision; e.g. 25,000,000 of 100,000,000
            // bytes gives 25. A zero file size gives 0 instead of dividing by zero.
            int p = len == 0 ? 0 : (int) (current * 100 / len);
            holder.fileSizeText.setText(covertCurrentSize(current) + "" + CommonUtil.formatFileSize(len));
            holder.progressBar.setProgress(p);
        }

    }

    private String covertCurrentSize(long current) {
        // A negative count gets fixed text instead of a formatted size.
        if (current < 0) {
            return StringDecryptor.decrypt("");
        }
        return CommonUtil.formatFileSize(current);
    }

    @Override
    public int getItemViewType(int position) {
        AbsEntity entity = this.mData.get(position);
        if (entity instanceof DownloadEntity) {
            return 1;
        }
        if (entity instanceof DownloadGroupEntity) {
            return 2;
        }
        return -1;
    }

    @Override
    public int setLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_simple_download;
        } else if (viewType == 2) {
            return R.layout.item_group_download;
        }
        return android.R.layout.simple_list_item_2;
    }

    /**
     * Same key scheme as addDownloadEntity and updatePosition: URL for a single download, group
     * hash for a group, empty string otherwise.
     */
    private String getKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            return ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            return ((DownloadGroupEntity) entity).getGroupHash();
        }
        return "";
    }

    @SuppressLint("")
    private void handleProgress(DownloadingViewHolder holder, final AbsEntity entity) {
        DownloadEntity downloadEntity = (DownloadEntity) entity;
        String url = downloadEntity.getFileName();
        InfoHelpBean rb = this.mDataMap.get(url);
        // A missing record, such as for a row not added through addDownloadEntity, counts as no
        // pending refresh.
        boolean isFreshDownloadUrlStatus = rb != null ? rb.isFreshDownloadUrlStatus : false;
        // The refresh flag is consumed here: the refresh text shows on one bind, then the flag is
        // cleared so the next bind shows the state text again.
        if (isFreshDownloadUrlStatus) {
            holder.speedText.setText(StringDecryptor.decrypt(""));
            if (rb != null) {
                rb.isFreshDownloadUrlStatus = false;
            }
        } else {
            // Each state sets a fixed speed-line text; only running and post-pre states show the
            // actual formatted speed.
            switch (entity.getState()) {
                case IEntity.STATE_OTHER:
                case IEntity.STATE_FAIL:
                    holder.speedText.setText(StringDecryptor.decrypt(""));
                    break;
                case IEntity.STATE_COMPLETE:
                    holder.progressBar.setProgress(100);
                    holder.speedText.setText(StringDecryptor.decrypt(""));
                    break;
                case IEntity.STATE_STOP:
                    holder.speedText.setText(StringDecryptor.decrypt(""));
                    break;
                case IEntity.STATE_WAIT:
                    holder.speedText.setText(StringDecryptor.decrypt(""));
                    break;
                case IEntity.STATE_RUNNING:
                case IEntity.STATE_POST_PRE:
                    holder.speedText.setText(entity.getConvertSpeed() == null ? "" : entity.getConvertSpeed() + StringDecryptor.decrypt(""));
                    break;
                case IEntity.STATE_PRE:
                    holder.speedText.setText(StringDecryptor.decrypt(""));
                    break;
            }
        }
        // The percent is applied after the state switch in every case, including the complete
        // state.
        int p = entity.getPercent();
        holder.progressBar.setProgress(p);
        String cover = MovieInfoCache.getCoverUrl(mContext, downloadEntity);
        Glide.with(holder.thumbImage)
                .load(cover)
                .into(holder.thumbImage);

        String title = MovieInfoCache.getDisplayTitle(MovieApplication.getInstance(), downloadEntity);

        if (this.openEdit) {
            holder.selectImage.setVisibility(View.VISIBLE);
            holder.selectImage.setImageResource(R.mipmap.unselect);
            if (rb.isSelect) {
                holder.selectImage.setImageResource(R.mipmap.selected);
            }
        } else {
            holder.selectImage.setVisibility(View.GONE);
        }

        // A new listener is made on each bind, so a tap acts on the entity most recently bound to
        // this row.
        View.OnClickListener listener = new EntityClickListener(entity);

        holder.itemView.setOnClickListener(listener);


        holder.nameText.setText(title);


    }

    /**
     * Holds the entity of the row it was attached to; its action depends on edit mode and that
     * entity's state at tap time.
     */
    public class EntityClickListener implements View.OnClickListener {
        public AbsEntity entity;

        public EntityClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (DownloadingAdapter.this.openEdit) {
                String url = ((DownloadEntity) entity).getFileName();
                InfoHelpBean bean = DownloadingAdapter.this.mDataMap.get(url);
                bean.isSelect = !bean.isSelect;
                DownloadingAdapter.this.notifyDataSetChanged();
                if (DownloadingAdapter.this.mDataChangeListener != null) {
                    int count = 0;
                    for (String key1 : DownloadingAdapter.this.mDataMap.keySet()) {
                        InfoHelpBean bean1 = DownloadingAdapter.this.mDataMap.get(key1);
                        if (bean1.isSelect) {
                            ++count;
                        }
                    }
                    DownloadingAdapter.this.mDataChangeListener.onSelectedSize(count);
                }
            } else {
                // Any state other than running or complete starts or resumes the task. A negative
                // id means Aria has no record yet, so start creates the task from its key;
                // otherwise resume reuses the id. Running tasks are stopped, and complete ones
                // only log.
                switch (entity.getState()) {
                    case IEntity.STATE_OTHER:
                    case IEntity.STATE_FAIL:
                    case IEntity.STATE_STOP:
                    case IEntity.STATE_WAIT:
                    case IEntity.STATE_PRE:
                    case IEntity.STATE_POST_PRE:
                        if (entity.getId() < 0) {
                            start(entity);
                        } else {
                            resume(entity);
                        }
                        break;
                    case IEntity.STATE_COMPLETE:
                        Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        break;
                    case IEntity.STATE_RUNNING:
                        stop(entity);
                        break;
                }
            }
        }
    }


    /**
     * 更新位置
     */
    private void updatePosition() {
        // Rebuilds indexes from scratch; e.g. after B is removed from [A, B, C], A maps to 0 and C
        // to 1.
        this.mPositions.clear();
        int i = 0;
        for (AbsEntity entity : this.mData) {
            this.mPositions.put(getKey(entity), Integer.valueOf(i));
            ++i;
        }
    }


    /**
     * 更新进度
     */
    public synchronized void setProgress(AbsEntity entity) {
        // Looks up the entity's own key; a stale or missing entry (-1 or past the list end) drops
        // the update. The speed is formatted here so the payload bind can show it directly.
        final int position = indexItem(entity.getKey());
        if (position == -1 || position >= mData.size()) {
            return;
        }
        entity.setConvertSpeed(CommonUtil.formatFileSize(entity.getSpeed()));
        mData.set(position, entity);
        notifyItemChanged(position, entity);

    }

    public void delTask(AbsEntity entity) {
    }

    public synchronized void updateState(AbsEntity entity) {
        // A cancelled task is matched by file name, not key; the last match is removed, and
        // positions are rebuilt even when nothing matched.
        if (entity.getState() == IEntity.STATE_CANCEL) {

            String taskName = ((DownloadEntity) entity).getFileName();
            AbsEntity tempEntity = null;
            for (AbsEntity e : mData) {
                if (TextUtils.equals(((DownloadEntity) e).getFileName(), taskName)) {
                    tempEntity = e;
                }
            }
            if (tempEntity != null) {
                mData.remove(tempEntity);
                notifyDataSetChanged();
            }
            updatePosition();
            return;
        } else {
            // Other states replace the row and rebind it fully without a payload, so
            // handleProgress redraws state text, cover and listener.
            final int position = indexItem(getKey(entity));
            if (position == -1 || position >= mData.size()) {
                return;
            }
            mData.set(position, entity);
            notifyItemChanged(position);
        }

    }

    /**
     * A linear scan over the keys that returns -1 when no key matches.
     */
    private synchronized int indexItem(String key) {
        for (String str : this.mPositions.keySet()) {
            if (str.equals(key)) {
                return this.mPositions.get(str).intValue();
            }
        }
        return -1;
    }

    /**
     * Removes by equality, then rebuilds positions before redrawing so later lookups match the new
     * order.
     */
    public synchronized void taskComplete(AbsEntity entity) {
        this.mData.remove(entity);
        updatePosition();
        notifyDataSetChanged();
    }

    /**
     * Creates a new Aria task from the entity's key, or from its URL list for a group; task types
     * not listed here do nothing.
     */
    private void start(final AbsEntity entity) {
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(getContext())
                        .load(entity.getKey())
                        .create();
                break;
            case ITaskWrapper.DG_HTTP:
                DownloadGroupEntity groupEntity = (DownloadGroupEntity) entity;
                Aria.download(getContext())
                        .loadGroup(groupEntity.getUrls())
                        .create();
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(getContext())
                        .loadFtp(entity.getKey())
                        .create();
                break;
        }
    }


    /**
     * Resumes by the id Aria already holds for the task; FTP directory tasks are covered here but
     * not in start or stop.
     */
    private void resume(AbsEntity entity) {
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(getContext())
                        .load(entity.getId())
                        .resume(true);
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(getContext())
                        .loadGroup(entity.getId())
                        .resume(true);
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(getContext())
                        .loadFtp(entity.getId())
                        .resume(true);
                break;
            case ITaskWrapper.D_FTP_DIR:
                Aria.download(getContext())
                        .loadFtpDir(entity.getId())
                        .resume(true);
                break;
        }
    }

    /**
     * Skips entities that are null or have id -1, since stopping needs an id Aria knows.
     */
    private void stop(AbsEntity entity) {
        if (!chekEntityValid(entity)) {
            return;
        }
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(getContext())
                        .load(entity.getId())
                        .stop();
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(getContext())
                        .loadGroup(entity.getId())
                        .stop();
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(getContext())
                        .loadFtp(entity.getId())
                        .stop();
                break;
        }
    }

    /**
     * 开启编辑模式
     */
    public void openEdit() {
        // Entering edit mode clears every selection; leaving it keeps the flags.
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

    /**
     * 获取当前编辑模式
     */
    public boolean isOpenEdit() {
        return this.openEdit;
    }

    public List<AbsEntity> getSelectData() {


        // Order follows map iteration, not row order.
        List<AbsEntity> dataList = new ArrayList();
        for (String key : this.mDataMap.keySet()) {
            InfoHelpBean bean = this.mDataMap.get(key);
            if (bean.isSelect) {
                dataList.add(bean.absEntity);
            }
        }
        return dataList;

    }


    public void setAllSelect() {
        // The reported count is the number of map entries, which may be fewer than the rows shown.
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
        // An empty map gives true.
        boolean allSelect = true;
        for (String key : this.mDataMap.keySet()) {
            InfoHelpBean helpBean = this.mDataMap.get(key);
            allSelect &= helpBean.isSelect;
        }
        return allSelect;
    }

    public void setOnDataChangeListener(SelectionListener listener) {
        this.mDataChangeListener = listener;
    }

    /**
     * Receives the current number of selected entries.
     */
    public interface SelectionListener {
        void onSelectedSize(int i);
    }


    public void freshStatus(FreshUrlEvent event) {
        // A file name with no record is ignored; otherwise the flag is set and all rows redraw so
        // the flagged row shows the refresh text once.
        InfoHelpBean rb = this.mDataMap.get(event.fileName);
        if (rb != null) {
            rb.isFreshDownloadUrlStatus = true;
            notifyDataSetChanged();
        }
    }

    public void freshTaskUrl(FreshTaskUrlEvent event) {
        // Moves the row index from the old URL to the new one; e.g. an old URL at index 2 leaves
        // the new URL at index 2. A missing record or position throws, and the exception is
        // swallowed, leaving the maps unchanged.
        try {
            InfoHelpBean rb = this.mDataMap.get(event.fileName);
            String originUrl = rb.url;
            int position = this.mPositions.get(originUrl).intValue();
            this.mPositions.remove(originUrl);
            this.mPositions.put(event.url, Integer.valueOf(position));
        } catch (Exception e) {
        }
    }


    /**
     * Holds the row views that handleProgress and updateSpeed write to.
     */
    public class DownloadingViewHolder extends AbsHolder {
        public TextView fileSizeText;
        public TextView nameText;
        public HorizontalProgressBarWithNumber progressBar;
        public ImageView thumbImage;
        public TextView speedText;
        public ImageView selectImage;


        public DownloadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            speedText = itemView.findViewById(R.id.speed);
            fileSizeText = itemView.findViewById(R.id.fileSize);
            TextView delTv = itemView.findViewById(R.id.del);
            nameText = itemView.findViewById(R.id.name);
            thumbImage = itemView.findViewById(R.id.thumb_image);
            selectImage = itemView.findViewById(R.id.select_image);
        }
    }

    public class DownloadingChildViewHolder extends DownloadingViewHolder {

        public DownloadingChildViewHolder(View itemView) {
            super(itemView);
            SubStateLinearLayout childContainer = itemView.findViewById(R.id.child_list);
        }
    }
}
