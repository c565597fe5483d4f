/*
 * Picks one shared platform object during class initialization: an AndroidPlatform when
 * android.os.Build can be loaded, otherwise a plain PlatformSupport.
 */
package sdk.network.http.client.platform;

public class PlatformSupport {

    public static final PlatformSupport INSTANCE;

    static {
        PlatformSupport newInstance;
        try {
            Class.forName("android.os.Build");
            newInstance = new AndroidPlatform();
        } catch (ClassNotFoundException ignored) {
            newInstance = new PlatformSupport();
        }
        INSTANCE = newInstance;
    }

    public static class AndroidPlatform extends PlatformSupport {

    }

}
