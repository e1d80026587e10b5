// Stand-in for the Pangle SDK's FilterWord: one dislike reason, possibly with second-level options.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterWord {
    private String id;
    private String name;
    private boolean isSelected;
    private List<FilterWord> options;

    public FilterWord() {
    }

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean getIsSelected() { return isSelected; }
    public void setIsSelected(boolean selected) { isSelected = selected; }
    public List<FilterWord> getOptions() { return options; }

    public void addOption(FilterWord option) {
        if (option == null) return;
        if (options == null) options = new ArrayList<>();
        options.add(option);
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }
}
