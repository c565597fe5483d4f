package environment;

/**
 * The platform the HTTP client runs on.
 */
public class Environment {

    public final AndroidEnvironment platform;

    public Environment(AndroidEnvironment platform) {
        this.platform = platform;
    }

    public static class AndroidEnvironment {
    }
}
