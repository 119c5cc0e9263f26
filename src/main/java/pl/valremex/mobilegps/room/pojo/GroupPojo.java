package pl.valremex.mobilegps.room.pojo;

/**
 * Obiekt POJO dla grupy w drzewie grup. depth counts from the group the query started at; the
 * parent is the group one level up.
 */
public class GroupPojo {

    private long groupId;
    private String groupName;
    private int depth;
    private long childId;
    /** Null when the group has no parent (no depth-1 row leads to it). */
    private Long parentId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
