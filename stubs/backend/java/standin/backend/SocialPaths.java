// Stand-in for the app's backend: the paths of the app's social screens.
package standin.backend;

public final class SocialPaths {

    private SocialPaths() {
    }

    public static void register(BackendServer s) {
    }
}
