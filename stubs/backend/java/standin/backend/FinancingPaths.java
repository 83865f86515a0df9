// Stand-in for the app's backend: the paths of the app's financing screens.
package standin.backend;

public final class FinancingPaths {

    private FinancingPaths() {
    }

    public static void register(BackendServer s) {
    }
}
