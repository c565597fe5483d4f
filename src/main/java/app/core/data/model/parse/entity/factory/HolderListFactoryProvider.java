/*
 * Starts the shown chain: each createElement call builds a new HolderListFactory rather than
 * returning that class's shared INSTANCE.
 */
package app.core.data.model.parse.entity.factory;

import app.core.data.framework.pool.Element;
import app.core.data.framework.pool.Pools.Factory;

public class HolderListFactoryProvider extends Factory {
    public static final HolderListFactoryProvider INSTANCE = new HolderListFactoryProvider();

    @Override
    public Element createElement() {
        return new HolderListFactory();
    }
}
