// Stand-in for the app's backend: the paths of the app's expert screens.
package standin.backend;

public final class ExpertPaths {

    private ExpertPaths() {
    }

    public static void register(BackendServer s) {
    }
}
