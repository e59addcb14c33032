/*
 * Drives MainActivity end to end under Robolectric. run starts StandInServer, points the app's
 * HTTP client at it, fills the coordinate fields and clicks a button. It then waits and returns
 * the list text plus any toast. start takes lat, lon and button from system properties and prints
 * the result.
 */
package radar.pokemons.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StandInServer;

// The start, against the stand-in server (README).
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        System.out.println(run(System.getProperty("lat"), System.getProperty("lon"), System.getProperty("button")));
    }

    static String run(String lat, String lon, String button) throws Exception {
        HttpServer server = StandInServer.start(0);
        // Port 0 lets the system pick a free port, so the actual port is read back here.
        System.setProperty("radar.server", "http://localhost:" + server.getAddress().getPort());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((TextView) activity.findViewById(R.id.latitude)).setText(lat);
        ((TextView) activity.findViewById(R.id.longitude)).setText(lon);
        // Any button value other than "nearby" clicks scan.
        activity.findViewById(button.equals("nearby") ? R.id.nearby : R.id.scan).performClick();
        TextView pokemons = activity.findViewById(R.id.pokemons);
        // Polls up to 100 times, 100 ms apart (about 10 seconds), until the list has text or a
        // toast appears. Idling the main looper runs whatever is queued there, such as the
        // handler's messages.
        for (int i = 0; i < 100 && pokemons.length() == 0 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        String message = ShadowToast.getTextOfLatestToast();
        // The toast is appended after the list, so a failed run returns only its message.
        return pokemons.getText() + (message == null ? "" : message);
    }
}
