// Stand-in for the app's backend: the paths of the app's account screens.
package standin.backend;

public final class AccountPaths {

    private AccountPaths() {
    }

    public static void register(BackendServer s) {
    }
}
