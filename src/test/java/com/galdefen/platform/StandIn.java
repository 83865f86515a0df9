package com.galdefen.platform;


import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

/**
 * Test support: a fresh backend stand-in for each test, always on the same loopback port (the
 * app reads its address once, from the system property galdefen.backend, into WebInfo), and a wait
 * that idles the main looper, where Volley delivers its answers, until a condition holds.
 */
public final class StandIn {

    private static BackendServer server;
    private static int port;

    private StandIn() {
    }

    /** Stops the previous stand-in and starts one with the seed state. */
    public static synchronized BackendServer restart() {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(port);
        port = server.port();
        System.setProperty("galdefen.backend", "http://127.0.0.1:" + port);
        return server;
    }

    public static synchronized BackendServer backend() {
        return server == null ? restart() : server;
    }

    /** Idles the main looper until condition is true; fails after 15 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 15 s");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets queued answers arrive for a while (for checks that something did not happen). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
