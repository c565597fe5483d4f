/*
 * Holds a thread-safe set of context initializers alongside a shared Context field visible across
 * threads.
 */
package host.plugin.context;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class InitializerRegistry {

    public final Set<ContextInitializer> initializers = new CopyOnWriteArraySet<ContextInitializer>();

    public volatile Context context;

}
