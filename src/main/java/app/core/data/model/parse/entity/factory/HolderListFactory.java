/*
 * Hands out empty lists typed for AppContextHolder, and a new AppContextHolder for each createItem
 * call.
 */
package app.core.data.model.parse.entity.factory;

import app.core.data.framework.pool.Item;
import app.core.data.framework.pool.Pools.ListFactory;

import java.util.ArrayList;
import java.util.List;

public class HolderListFactory implements ListFactory {
    public static final HolderListFactory INSTANCE = new HolderListFactory();

    @Override
    public List<AppContextHolder> createList(int size) {
        // Size is only the initial capacity, so the list starts empty; a negative size makes
        // ArrayList throw IllegalArgumentException.
        return new ArrayList<>(size);
    }

    @Override
    public Item createItem() {
        return new AppContextHolder();
    }
}
