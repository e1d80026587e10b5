// Stand-in for the Pangle SDK's FilterWord: one dislike reason, possibly with second-level options.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterWord {
    /**
     * Nothing sets these, so isValid is false; the public FilterWord has setters.
     */
    private String id;
    private String name;
    private boolean isSelected;
    private List<FilterWord> options;

    public String getId() { return id; }
    public String getName() { return name; }
    public boolean getIsSelected() { return isSelected; }
    public List<FilterWord> getOptions() { return options; }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }
}
