/*
 * Screen that reads a latitude and longitude and lists the pokemons near that point, one "id at
 * lat, lon" line each. Both buttons go to scan, which picks a path by button id. Nearby runs
 * FetchPokemonTask on a new thread and hands it a Handler bound to the main looper. Scan starts
 * FetchPokemons2 and passes this activity as its FetchPokemons2Listener, whose drawPokemons,
 * showMessage and showProgressBar are implemented here. One static OkHttpClient serves both paths.
 */
package radar.pokemons.com;

import POGOProtos.Networking.Envelopes.RequestEnvelopeOuterClass.RequestEnvelope.AuthInfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pokegoapi.api.map.Pokemon.CatchablePokemon;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import radar.pokemons.com.model.Pokemon2;

public class MainActivity extends Activity implements FetchPokemons2.FetchPokemons2Listener {
    // The system property radar.server, when set, gets every request.
    static final OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
        String server = System.getProperty("radar.server");
        Request request = chain.request();
        return chain.proceed(server == null ? request : request.newBuilder().url(server + request.url().encodedPath()).build());
    }).build();

    /**
     * Runs on the main thread, so it may touch views. A what of 1 means failure, and any other
     * message must carry a List of CatchablePokemon in obj.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            showMessage("Nearby failed, please try again");
            return true;
        }
        // Each entry ends with a newline, so an empty list clears the view.
        String text = "";
        for (CatchablePokemon pokemon : (List<CatchablePokemon>) message.obj) {
            text += pokemon.getPokemonId() + " at " + pokemon.getLatitude() + ", " + pokemon.getLongitude() + "\n";
        }
        ((TextView) findViewById(R.id.pokemons)).setText(text);
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.scan).setOnClickListener(this::scan);
        findViewById(R.id.nearby).setOnClickListener(this::scan);
    }

    private void scan(View button) {
        try {
            // An empty or non-numeric field throws NumberFormatException, which is caught below.
            // The range is not checked, so a latitude of 95 is still sent on.
            double lat = Double.parseDouble(((TextView) findViewById(R.id.latitude)).getText().toString());
            double lon = Double.parseDouble(((TextView) findViewById(R.id.longitude)).getText().toString());
            if (button.getId() == R.id.nearby) {
                // Because handler is bound to the main looper, messages sent to it from this
                // thread are handled on the UI thread.
                new Thread(new FetchPokemonTask(okHttpClient, new AuthInfo(), lat, lon, handler)).start();
            } else {
                new FetchPokemons2(lat, lon, okHttpClient, BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME, this).execute();
            }
        } catch (NumberFormatException e) {
            showMessage("Please enter a latitude and a longitude");
        }
    }

    @Override
    public void drawPokemons(List<Pokemon2> pokemons) {
        String text = "";
        for (Pokemon2 pokemon : pokemons) {
            // Coordinates print through Double.toString, so 4.90 shows as 4.9 and -74 as -74.0.
            text += pokemon.getPokemonId() + " at " + pokemon.getLatitude() + ", " + pokemon.getLongitude() + "\n";
        }
        ((TextView) findViewById(R.id.pokemons)).setText(text);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressBar(boolean show) {
        // GONE hides the bar and frees its layout space.
        findViewById(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
