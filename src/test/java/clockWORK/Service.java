/*
 * A JUnit rule that runs a TimeService on port 8180 with the data of stubs/timeservice.properties
 * for each test and reads back the bookings it writes to a temporary file; tests call stop() and
 * start() to cut the connection and restore it.
 */
package clockWORK;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

import timeservice.TimeService;

/** The time service stand-in on port 8180 with the shipped data, for each test of a class. */
class Service extends ExternalResource {

    private File bookings;
    private TimeService service;

    @Override
    protected void before() throws Throwable {
        // Deleting the new temporary file keeps only its unique name, so bookings() gives an empty
        // list until the first accepted booking creates the file.
        bookings = File.createTempFile("bookings", ".txt");
        bookings.delete();
        start();
    }

    @Override
    protected void after() {
        stop();
        bookings.delete();
    }

    void start() throws Exception {
        service = new TimeService(8180, new File("stubs/timeservice.properties"), bookings);
    }

    void stop() {
        try {
            service.stop();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    int requests() {
        return service.requests();
    }

    /** The bookings the stand-in accepted, each "function/number/parameters". */
    List<String> bookings() throws Exception {
        return bookings.exists() ? Files.readAllLines(bookings.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
    }
}
