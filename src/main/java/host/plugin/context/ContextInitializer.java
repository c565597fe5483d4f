/*
 * Callback interface: implementations receive a Context to set themselves up with.
 */
package host.plugin.context;

import android.content.Context;

public interface ContextInitializer {

    void initialize(Context remoteContext);
}
