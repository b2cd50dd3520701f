package com.belreria.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.stub.server.BackendStub;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Points the app at the backend stand-in, back at its seed data for each test class:
 * {@code @ClassRule public static final Backend backend = new Backend();}. One server serves the
 * whole run, because the app keeps its HTTP services (and so the base URL) for the process.
 */
public class Backend extends ExternalResource {
    /**
     * Static, so one server outlives each test class; the app keeps its base URL for the whole
     * process.
     */
    private static BackendStub stub;

    @Override
    protected void before() throws Exception {
        if (stub == null) {
            stub = BackendStub.start();
            // Set only on the first start, before any HTTP service reads it. Later classes reuse
            // the same URL.
            System.setProperty("belreria.baseUrl", stub.baseUrl());
        } else {
            // Later classes get the same server back at its seed data.
            stub.reset();
        }
    }

    /** The SMS code the server last sent to that phone. */
    public static String smsTo(String mobile) {
        return stub.smsTo(mobile);
    }

    /** The next call to path gets this {code, msg, data} reply instead, once: a failure or an emptied list. */
    public static void answerNext(String path, String reply) {
        stub.answerNext(path, reply);
    }

    /** Makes a call with a silent ProgressSubscriber and runs the main looper until it answers; an error's message is thrown. */
    public static <T> T await(Consumer<ProgressSubscriber<T>> call) throws InterruptedException {
        List<T> values = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        // Both callbacks only collect, so the loop below stops at the first value or error.
        call.accept(new ProgressSubscriber<>(values::add, errors::add, null));
        // Caps the wait at 10 s of real time. The looper is idled every 5 ms so main-thread
        // callbacks can deliver the answer.
        for (long end = System.currentTimeMillis() + 10000; values.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the first value counts. An error becomes the exception message.
        if (values.isEmpty()) throw new IllegalStateException(errors.isEmpty() ? "no answer in 10 s" : errors.get(0));
        return values.get(0);
    }
}
