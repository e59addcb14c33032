/*
 * Runnable that asks the game map for catchable Pokemon around one coordinate and hands the result
 * to a Handler: message what 0 carries the list and what 1 carries the exception that stopped the
 * lookup.
 */
package radar.pokemons.com;

import POGOProtos.Networking.Envelopes.RequestEnvelopeOuterClass;

import android.os.Handler;

import com.pokegoapi.api.PokemonGo;
import com.pokegoapi.api.map.Pokemon.CatchablePokemon;

import java.util.List;

import okhttp3.OkHttpClient;

public class FetchPokemonTask implements  Runnable{
    private RequestEnvelopeOuterClass.RequestEnvelope.AuthInfo authInfo;
    private Handler handler;
    private double lat;
    private double lon;
    private OkHttpClient okHttpClient;
    public FetchPokemonTask(OkHttpClient okHttpClient, RequestEnvelopeOuterClass.RequestEnvelope.AuthInfo authInfo, double lat, double lon, Handler handler) {
        this.authInfo = authInfo;
        this.lon = lon;
        this.lat = lat;
        this.handler = handler;
        this.okHttpClient = okHttpClient;
    }
    @Override
    public void run() {
        try {
            // A fresh client is built on each run from the stored auth info and the shared
            // OkHttpClient, so the position set below applies only to this run.
            PokemonGo go = new PokemonGo(authInfo, okHttpClient);
            go.setLatitude(lat);
            go.setLongitude(lon);
            go.setAltitude(0);
            List<CatchablePokemon> pokemons = go.getMap().getCatchablePokemon();
            handler.obtainMessage(0, pokemons).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(1, e).sendToTarget();
        }
    }
}
