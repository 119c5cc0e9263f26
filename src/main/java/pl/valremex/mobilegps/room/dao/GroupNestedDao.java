/*
 * Gives GroupNestedEntity rows BaseDao's insert, update, delete and upsert operations.
 */
package pl.valremex.mobilegps.room.dao;

import pl.valremex.mobilegps.room.entity.GroupNestedEntity;

public abstract class GroupNestedDao extends BaseDao<GroupNestedEntity> {
}
