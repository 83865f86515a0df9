// Stand-in for the app's backend: the paths of the app's wallet screens.
package standin.backend;

public final class WalletPaths {

    private WalletPaths() {
    }

    public static void register(BackendServer s) {
    }
}
