package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.Reader;

import static org.junit.Assert.assertNotNull;

/**
 * The start: Robolectric creates MainApplication from the project's manifest (its onCreate runs),
 * then the host example runs the calls file named by -Dcalls=FILE against the app's modules:
 *   mvn -q test -Dtest=HostExample -Dcalls=examples/instrumentation.calls
 * With -Dshow=PATH it then prints that file of the app's files folder (e.g. logs/app.log, the log file).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void runCallsFile() throws Exception {
        String calls = System.getProperty("calls");
        assertNotNull("name a calls file with -Dcalls=FILE", calls);
        ReactHost host = ReactHost.start(RuntimeEnvironment.getApplication(), System.out);
        try (Reader reader = new FileReader(calls)) {
            host.run(reader);
        }
        String show = System.getProperty("show");
        if (show != null) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), show);
            System.out.println("--- " + show + (file.exists() ? "" : " (absent)"));
            if (file.exists()) System.out.print(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }
}
