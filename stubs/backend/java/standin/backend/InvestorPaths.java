// Stand-in for the app's backend: the paths of the app's investor screens.
package standin.backend;

public final class InvestorPaths {

    private InvestorPaths() {
    }

    public static void register(BackendServer s) {
    }
}
