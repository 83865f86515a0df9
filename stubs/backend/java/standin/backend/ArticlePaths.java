// Stand-in for the app's backend: the paths of the app's article screens.
package standin.backend;

public final class ArticlePaths {

    private ArticlePaths() {
    }

    public static void register(BackendServer s) {
    }
}
