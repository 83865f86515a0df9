// Stand-in for the app's backend: the paths of the app's contest screens.
package standin.backend;

public final class ContestPaths {

    private ContestPaths() {
    }

    public static void register(BackendServer s) {
    }
}
