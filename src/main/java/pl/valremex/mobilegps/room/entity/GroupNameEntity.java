/*
 * Plain Room entity: one field per column, each read and written by Room through its getter and
 * setter, with no equals override, so two instances are equal only when they are the same object.
 */
package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row for group_names: a group's name and flags, keyed by the server's group id.
 */
@Entity(tableName = "group_names")
public class GroupNameEntity {
    /**
     * A primitive key without autoGenerate, so Room never assigns it and the caller must set the
     * group id before insert.
     */
    @PrimaryKey
    @ColumnInfo(name = "group_id")
    private long groupId;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "company")
    private boolean company;
    @ColumnInfo(name = "deleted")
    private boolean deleted;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCompany() {
        return company;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
