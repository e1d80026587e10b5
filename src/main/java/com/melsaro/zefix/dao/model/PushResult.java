/*
 * Holds a title, a description and a list of Cytenix entries, serialized through BaseGson.
 * addMovies merges new entries into the front of the list, drops older entries with the same id
 * and caps the list at twenty. getMovies and addMovies both replace a null list with an empty one,
 * which can occur when JSON carries null for the field.
 */
package com.melsaro.zefix.dao.model;

import com.google.gson.annotations.SerializedName;
import com.melsaro.zefix.network.model.Cytenix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import brameno.library.network.model.BaseGson;

public class PushResult extends BaseGson {

    @SerializedName("titleMovies")
    private String titleMovies = null;

    @SerializedName("descMovies")
    private String descMovies = null;

    @SerializedName("cytenix")
    private LinkedList<Cytenix> cytenix = new LinkedList<>();

    // Removes every stored entry with the same id as the given one
    private void removeCytenixById(Cytenix cytenix) {
        // Matches are gathered first and removed in a second pass, because removing from the
        // LinkedList inside its own for-each loop would throw ConcurrentModificationException.
        List<Cytenix> deleteSelect = new ArrayList<>();
        for (Cytenix m : this.cytenix) {
            if (m.getId().equals(cytenix.getId())) {
                deleteSelect.add(m);
            }
        }

        for (Cytenix m1 : deleteSelect) {
            this.cytenix.remove(m1);
        }
    }

    /**
     * The caller's list is reversed in place, so that repeated addFirst leaves the input in its
     * original order at the head. Example: stored [X], input [A, B] becomes [B, A]; adding B gives
     * [B, X], then adding A gives [A, B, X]. Same-id removal runs before the size check, so a
     * re-added id frees its own slot. A new id added to twenty entries drops the last entry first,
     * leaving twenty.
     */
    public void addMovies(List<Cytenix> cytenix) {
        if (this.cytenix == null) {
            this.cytenix = new LinkedList<>();
        }

        Collections.reverse(cytenix);
        for (Cytenix m : cytenix) {
            removeCytenixById(m);
            if (this.cytenix.size() >= 20) {
                this.cytenix.removeLast();
            }
            this.cytenix.addFirst(m);
        }
    }

    public String getDescMovies() {
        return descMovies;
    }

    public LinkedList<Cytenix> getMovies() {
        if (cytenix == null) {
            cytenix = new LinkedList<>();
        }
        return cytenix;
    }

    public String getTitleMovies() {
        return titleMovies;
    }

    public void setDescMovies(String descMovies) {
        this.descMovies = descMovies;
    }

    public void setMovies(LinkedList<Cytenix> cytenix) {
        this.cytenix = cytenix;
    }

    public void setTitleMovies(String titleMovies) {
        this.titleMovies = titleMovies;
    }
}
