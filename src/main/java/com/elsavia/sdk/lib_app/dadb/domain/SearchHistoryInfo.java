/*
 * Maps one saved search text to a row of search_history_info through Room.
 */
package com.elsavia.sdk.lib_app.dadb.domain;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 搜索历史实体: a row of search_history_info, one saved search text.
 */
@Entity(tableName = "search_history_info")
public class SearchHistoryInfo {
    /**
     * Room generates the id on insert when it is 0, so a new row can leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
