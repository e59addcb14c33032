/*
 * Runs both buttons through Launcher.run against StandInServer's spawns. Scan lists two pokemons,
 * nearby lists one, and a latitude of 95 gives the failure toast.
 */
package radar.pokemons.com;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void scanListsThePokemonsNearThePointAndFailsOffTheGlobe() throws Exception {
        assertEquals("16 at 52.37, 4.89\n19 at 52.38, 4.9\n", Launcher.run("52.37", "4.89", "scan"));
        // 95 parses as a number, so scan sends it, and only the server's error status makes it
        // fail.
        assertEquals("Scan seems to have failed, please try again", Launcher.run("95", "4.89", "scan"));
    }

    @Test
    public void nearbyListsTheCatchablePokemonsNearThePoint() throws Exception {
        assertEquals("25 at 40.71, -74.0\n", Launcher.run("40.71", "-74", "nearby"));
    }
}
