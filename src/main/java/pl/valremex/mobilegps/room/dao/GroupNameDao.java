/*
 * Exposes the group_names table through BaseDao's insert, update, delete and upsert, with
 * GroupNameEntity as the row type.
 */
package pl.valremex.mobilegps.room.dao;

import pl.valremex.mobilegps.room.entity.GroupNameEntity;

public abstract class GroupNameDao extends BaseDao<GroupNameEntity> {
}
