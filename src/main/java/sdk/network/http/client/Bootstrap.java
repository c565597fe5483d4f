/*
 * Constructing Bootstrap touches PlatformSupport.INSTANCE, which forces that class to initialize
 * and choose its platform.
 */
package sdk.network.http.client;

import environment.Environment;
import sdk.network.http.client.platform.PlatformSupport;

public class Bootstrap {

    public static volatile Bootstrap instance;

    public Bootstrap(Environment environment) {
        if (environment == null) {

                new Environment(new Environment.AndroidEnvironment());

        }

        PlatformSupport.INSTANCE.getClass().toString();
    }

}
