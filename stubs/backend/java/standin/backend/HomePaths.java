// Stand-in for the app's backend: the paths of the app's home screens.
package standin.backend;

public final class HomePaths {

    private HomePaths() {
    }

    public static void register(BackendServer s) {
    }
}
