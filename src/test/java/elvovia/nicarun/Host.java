package elvovia.nicarun;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import solarrooftop.SolarRooftopService;

/**
 * Android's part of the tests and the start: the web service's stand-in and the main looper.
 */
final class Host {
    private Host() {
    }

    /** Starts the web service's stand-in and points the app's service setting at it. */
    static void startService() throws IOException {
        System.setProperty("solarrooftop.url", SolarRooftopService.start());
    }

    /** Runs the main looper, where Volley delivers its answers, until done holds or 10 s pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
