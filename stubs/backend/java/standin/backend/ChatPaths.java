// Stand-in for the app's backend: the paths of the app's chat screens.
package standin.backend;

public final class ChatPaths {

    private ChatPaths() {
    }

    public static void register(BackendServer s) {
    }
}
