/*
 * Supplies empty lists and fresh LaunchTask items. SplashNavigateTask creates this factory, and
 * each LaunchTask it yields in turn produces BaseRecord items.
 */
package app.core.data.model.parse.entity.factory;

import app.core.data.framework.pool.Item;
import app.core.data.framework.pool.Pools.ListFactory;

import java.util.ArrayList;
import java.util.List;

public class AboutBinding implements ListFactory {
    public static final AboutBinding INSTANCE = new AboutBinding();

    @Override
    public List<LaunchTask> createList(int size) {
        return new ArrayList<>(size);
    }

    @Override
    public Item createItem() {
        return new LaunchTask();
    }
}
