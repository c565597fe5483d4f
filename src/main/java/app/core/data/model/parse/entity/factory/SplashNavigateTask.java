/*
 * Builds a fresh AboutBinding per createElement call; it is reached from AppContextHolder's
 * elements and leads on to LaunchTask.
 */
package app.core.data.model.parse.entity.factory;

import app.core.data.framework.pool.Element;
import app.core.data.framework.pool.Pools.Factory;

public class SplashNavigateTask extends Factory {
    public static final SplashNavigateTask INSTANCE = new SplashNavigateTask();

    @Override
    public Element createElement() {
        return new AboutBinding();
    }
}
