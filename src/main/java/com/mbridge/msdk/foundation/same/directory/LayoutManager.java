/*
 * Process-wide registry that turns a DirLayout into real directories and maps each node type to
 * its created File. init must run once with a layout, and build must then run on that instance;
 * until build succeeds for a node, getDir and getPath return null for its type. Lookups search the
 * entries recorded by build, in the order the tree was walked.
 */
package com.mbridge.msdk.foundation.same.directory;

import android.util.Log;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.tools.AppInfoUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 管理目录结构
 */
public final class LayoutManager {

    /**
     * Set only by init; later init calls are ignored.
     */
    private static LayoutManager instance;

    /**
     * Filled by createDirs in tree pre-order; getDir returns the first entry whose key matches.
     */
    private ArrayList<Entry> entries;

    private DirLayout layout;

    private LayoutManager(DirLayout layout) {
        this.layout = layout;
        entries = new ArrayList<Entry>();
    }

    public static synchronized void init(DirLayout layout) {
        if (instance == null) {
            instance = new LayoutManager(layout);
        }
    }

    /**
     * Returns null when no directory was recorded for cons.
     */
    public static String getPath(Constants cons) {
        String result = null;
        File file = getDir(cons);
        if (file != null) {
            result = file.getAbsolutePath();
        }
        return result;
    }

    /**
     * Returns false as soon as any directory cannot be created; entries recorded before that point
     * stay in the list.
     */
    public final boolean build() {
        boolean result = false;
        result = createDirs(layout.getRoot());
        return result;
    }

    /**
     * 返回实例
     */
    public static synchronized LayoutManager getInstance() {
        // When there is no instance yet but a context is available, AppInfoUtils is initialised;
        // the method can still return null, in which case an error is logged.
        if(instance == null && DeviceInfoManager.getInstance().getContext() != null){
            AppInfoUtils.init(DeviceInfoManager.getInstance().getContext());
        }
        if (instance == null) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        return instance;
    }

    /**
     * 获取对应文件夹
     */
    public static File getDir(Constants cons) {
        // The search goes through the static singleton rather than an instance, so callers get
        // null both before init and before build, and any Throwable is logged and turned into
        // null.
        try {
            if(getInstance() != null) {
                // 获取对应文件夹
                if (getInstance().entries != null && getInstance().entries.size() > 0) {
                    for (Entry entry : getInstance().entries) {
                        if (entry.key.equals(cons)) {
                            return entry.dir;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.logThrowable(StringDecryptor.decrypt(""), e.getMessage(), e);
        }
        return null;
    }

    /**
     * Builds each directory's path from its parent's already-recorded File, so a parent must be
     * created and recorded before its children are visited.
     */
    private boolean createDirs(LayoutNode node) {
        LayoutNode p = node.getParent();
        String path = null;
        // The root's name is used as the full path, e.g. a root named /data/app with an IMAGES
        // child named n gives /data/app + separator + n.
        if (p == null) {
            path = node.getName();
        } else {
            File prev = null;
            // The parent is found by its type, so if two nodes share a type, children resolve
            // against the first one recorded.
            prev = getDir(p.getType());
            if (prev == null) {
                return false;
            } else {
                path = prev.getAbsolutePath()+ File.separator + node.getName();
            }
        }

        File curDir = new File(path);
        // An existing directory counts as success; mkdirs also creates missing intermediate
        // directories.
        if (!curDir.exists() && !curDir.mkdirs()) {
            return false;
        }

        // Registered before the children are visited, so their getDir(parent type) lookups
        // succeed.
        Entry entry = new Entry(node.getType(), curDir);
        entries.add(entry);

        Collection<LayoutNode> children = node.getChildren();
        if (children != null) {
            for (LayoutNode l : children) {
                if (!createDirs(l)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Pairs a node type with the directory created for it.
     */
    public static final class Entry {
        public Entry(Constants cons, File dir) {
            this.key = cons;
            this.dir = dir;
        }
        public Constants key;
        public File dir;
    }
}
