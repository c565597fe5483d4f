/*
 * Ends the list-factory chain, giving BaseRecord lists and items; AboutBinding produces instances
 * of this class.
 */
package app.core.data.model.parse.entity.factory;

import app.core.data.framework.pool.Item;
import app.core.data.framework.pool.Pools.ListFactory;
import app.core.data.model.parse.entity.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public class LaunchTask implements ListFactory {
    public static final LaunchTask INSTANCE = new LaunchTask();

    @Override
    public List<BaseRecord> createList(int size) {
        return new ArrayList<>(size);
    }

    @Override
    public Item createItem() {
        // Each call returns a new BaseRecord; nothing here reuses or tracks earlier items.
        return new BaseRecord();
    }
}
