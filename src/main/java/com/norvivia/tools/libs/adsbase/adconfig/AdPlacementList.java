/*
 * Keeps a named, ordered list of placements in an ArrayList; addItem appends items and getItem
 * reads them back by index.
 */
package com.norvivia.tools.libs.adsbase.adconfig;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告位列表
 */
public class AdPlacementList implements Serializable {
    private String listName;
    private ArrayList items = new ArrayList<AdPlacement>();

    public AdPlacement getItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
        return (AdPlacement) items.get(index);
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public boolean addItem(AdPlacement item) {
        // An ArrayList accepts duplicates and null here, and add returns true.
        return items.add(item);
    }
}
