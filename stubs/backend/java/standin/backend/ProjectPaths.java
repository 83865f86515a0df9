// Stand-in for the app's backend: the paths of the app's project screens.
package standin.backend;

public final class ProjectPaths {

    private ProjectPaths() {
    }

    public static void register(BackendServer s) {
    }
}
