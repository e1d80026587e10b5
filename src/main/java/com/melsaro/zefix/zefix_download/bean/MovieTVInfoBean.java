/*
 * Holds the stored details of one downloaded movie or TV episode: ids, title, cover and URL, plus
 * retry bookkeeping (failure count and last retry time), whether the download follows a refreshed
 * URL, and the Aria task id. Movies use the three-argument constructor, and the five-argument one
 * also fills the TV and season ids. Neither constructor sets isTV, so it stays false until setIsTV
 * is called.
 */
package com.melsaro.zefix.zefix_download.bean;

import androidx.annotation.Keep;

@Keep
public class MovieTVInfoBean {
    private String tvId = "";
    private String seasonId = "";
    private String id = "";
    private String title = "";
    private String cover = "";

    private String url = "";

    //下载失败次数
    private int downloadFailNumber = 0;
    //最后一次重试时间
    private int lastRetryTime = 0;

    //是否是刷新下载地址后的下载
    private boolean freshDownloadUrl = false;

    //下载任务ID
    private long taskId = 0;

    /**
     * Starts false for objects from both constructors; only setIsTV changes it.
     */
    private boolean isTV = false;
    public MovieTVInfoBean(String id, String title, String cover) {
        this.id = id;
        this.title = title;
        this.cover = cover;
    }

    public MovieTVInfoBean(String tvId, String seasonId, String id, String title, String cover) {
        this.tvId = tvId;
        this.seasonId = seasonId;
        this.id = id;
        this.title = title;
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public int getDownloadFailNumber() {
        return downloadFailNumber;
    }

    public String getId() {
        return id;
    }

    public int getLastRetryTime() {
        return lastRetryTime;
    }

    /**
     * Turns a stored null into an empty string, since the setters and constructors accept null.
     * getTvId and getUrl do the same; getId, getTitle and getCover return null unchanged.
     */
    public String getSeasonId() {
        if(seasonId==null){
            return "";
        }else{
            return seasonId;
        }
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getTvId() {
        if(tvId==null){
            return "";
        }else{
            return tvId;
        }
    }

    public String getUrl() {
        if(url==null){
            return "";
        }else{
            return url;
        }
    }

    public boolean isFreshDownloadUrl() {
        return freshDownloadUrl;
    }

    public boolean isTV() {
        return isTV;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownloadFailNumber(int downloadFailNumber) {
        this.downloadFailNumber = downloadFailNumber;
    }

    public void setFreshDownloadUrl(boolean freshDownloadUrl) {
        this.freshDownloadUrl = freshDownloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTV(boolean TV) {
        isTV = TV;
    }

    public void setLastRetryTime(int lastRetryTime) {
        this.lastRetryTime = lastRetryTime;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
