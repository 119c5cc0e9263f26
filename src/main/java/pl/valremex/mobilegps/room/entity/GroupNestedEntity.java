package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row for group_nested, the closure table of the group tree: one row per ancestor (parent)
 * and descendant (child) pair with the distance between them, including a depth-0 row of each
 * group to itself. Keyed by the server's id.
 */
@Entity(tableName = "group_nested")
public class GroupNestedEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "parent_id")
    private long parentId;
    @ColumnInfo(name = "child_id")
    private long childId;
    @ColumnInfo(name = "depth")
    private int depth;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
