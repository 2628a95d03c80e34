/*
 * Holds one category row: an int id, the category name, and creation and update times as longs
 * stored in create_time and update_time.
 */
package com.elsavia.sdk.lib_app.dadb.domain;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 分类实体: a row of category_info, one category that files are sorted into.
 */
@Entity(tableName = "category_info")
public class CategoryInfo {
    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and lets SQLite assign one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String category;
    /**
     * Both timestamps are plain longs that stay 0 unless the caller sets them.
     */
    @ColumnInfo(name = "create_time")
    private long createTime;
    @ColumnInfo(name = "update_time")
    private long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
