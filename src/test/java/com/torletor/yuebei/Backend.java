/*
 * Lazily starts one backend server per JVM from a seed file and publishes its base URLs as system
 * properties for the app's settings to read. Every caller after the first gets the same server,
 * because start is synchronized and checks the static field first.
 */
package com.torletor.yuebei;

import backend.BackendServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;

/**
 * Starts the backend replacement (stubs/server) once per JVM on a free port and points the app at it
 * through the settings its code reads: the API and web base URLs (ConstUrl), the chat URLs, the IM
 * server of the RongCloud stand-in and the upload URL of the Qiniu stand-in. Call it before
 * ConstUrl is first loaded: from a test class's static initializer. Robolectric runs that after it
 * has made the Application, so App.onCreate must not load ConstUrl.
 */
public final class Backend {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port, which port() then reports so the URLs
                // can be built from it.
                server = BackendServer.start(0, Path.of("stubs/server/seed.json"));
            } catch (IOException e) {
                // The IOException is wrapped as unchecked so start can run from a static
                // initializer.
                throw new UncheckedIOException(e);
            }
            String host = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("yuebei.base.url", host + "app/");
            System.setProperty("yuebei.web.url", host);
            System.setProperty("yuebei.chat.url", host + "chat/");
            System.setProperty("rong.im.server", host + "im/");
            System.setProperty("qiniu.upload.url", host + "qiniu/upload");
        }
        return server;
    }

    private Backend() {
    }
}
