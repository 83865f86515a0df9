// Stand-in for the app's backend: the paths of the app's entsvc screens.
package standin.backend;

public final class EntsvcPaths {

    private EntsvcPaths() {
    }

    public static void register(BackendServer s) {
    }
}
