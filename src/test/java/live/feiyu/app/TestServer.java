package live.feiyu.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.rest.RestServer;

/** The REST stand-in, started once for the tests on the port the build reserved, and a wait for answers. */
public final class TestServer {
    private static RestServer server;

    private TestServer() {
    }

    public static synchronized RestServer get() throws IOException {
        if (server == null) {
            server = RestServer.start();
        }
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive there from the worker thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
