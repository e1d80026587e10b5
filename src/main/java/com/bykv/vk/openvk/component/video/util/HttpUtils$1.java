package com.bykv.vk.openvk.component.video.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

import app.strings.StringDecryptor;

/**
 * 按正则匹配文件名的过滤器
 */
public final class HttpUtils$1 implements FilenameFilter {
    private Pattern pattern;

    public HttpUtils$1() {
        this.pattern = Pattern.compile(StringDecryptor.decrypt(""));
    }

    @Override
    public boolean accept(File dir, String name) {
        return this.pattern.matcher(name).matches();
    }
}
