/*
 * Builds insert-or-update on top of the abstract insert and update that a subclass provides; both
 * upserts expect insert to report a conflicting row with -1 instead of throwing.
 */
package pl.valremex.mobilegps.room.dao;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {
    private final static String TAG = BaseDao.class.getSimpleName();

    // insert ignores conflicts and returns -1, in which case the row is updated instead
        public void upsert(T obj) {
            long id = insert(obj);
            if (id == -1) {
                update(obj);
            }
    }

    /**
     * Inserts the whole list first, then collects only the items whose id came back -1 and updates
     * them in one call. The returned ids must line up with objList by index: ids [5, -1, 7] for
     * [a, b, c] update just b. If nothing conflicted, or the list is empty, update is not called.
     */
    public void upsert(List<T> objList) {
        final List<Long> allIds = insert(objList);
        List<T> toUpdateList = new ArrayList<>();
        for (int i = 0; i < allIds.size(); i++) {
            if (allIds.get(i) == -1) {
                toUpdateList.add(objList.get(i));
            }
        }

        if (!toUpdateList.isEmpty()) {
            update(toUpdateList);
        }
    }

    public abstract long insert(T obj);
    public abstract List<Long> insert(List<T> objList);
    public abstract void delete(T obj);
    public abstract void update(T obj);
    public abstract void update(List<T> objList);
}
