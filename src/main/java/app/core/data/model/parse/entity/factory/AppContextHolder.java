/*
 * Produces SplashNavigateTask elements, linking HolderListFactory's items to the next factory in
 * the chain that ends at BaseRecord.
 */
package app.core.data.model.parse.entity.factory;

import app.core.data.framework.pool.Element;
import app.core.data.framework.pool.Pools.Factory;

public class AppContextHolder extends Factory {
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    @Override
    public Element createElement() {
        return new SplashNavigateTask();
    }
}
