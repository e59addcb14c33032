/*
 * Runs a two-step web scan for Pokemon near a coordinate on a background thread and reports back
 * through a listener. The background step first requests a scan job, checks its status fields and
 * takes its job id. It then fetches that job's data, refetching while the Pokemon list is still
 * absent. Every failure path publishes the same message as progress and returns null. The
 * main-thread callbacks show the progress bar before the work, hide it afterwards, and draw the
 * list only when a result came back; with a null listener they do nothing.
 */
package radar.pokemons.com;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import radar.pokemons.com.model.Pokemon2;

public class FetchPokemons2 extends AsyncTask<String, String, PokemonJson> {

    double latitude;
    double longitude;
    private OkHttpClient okHttpClient;
    private FetchPokemons2Listener fetchPokemons2Listener;
    private String ua;
    public FetchPokemons2(double latitude,
                          double longitude,
                          OkHttpClient okHttpClient,
                          String ua,
                          FetchPokemons2Listener fetchPokemons2Listener) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.okHttpClient = okHttpClient;
        this.ua = ua;
        this.fetchPokemons2Listener = fetchPokemons2Listener;
    }

    @Override
    protected PokemonJson doInBackground(String... uri) {
        try {
            String scanUrl = "https://pokevision.com/map/scan/" + latitude + "/" + longitude;

            Request request = new Request.Builder().url(scanUrl).header("User-Agent", ua).build();
            Response response = okHttpClient.newCall(request).execute();
            JSONObject json = new JSONObject(response.body().string());
            // getString throws when "status" is missing, and the catch below turns that into the
            // usual failure message.
            String status = json.getString("status");
            if (!status.equals("success")) {
                publishProgress("Scan seems to have failed, please try again");
                return null;
            }

            // A response without jobStatus is accepted; when present, only "in_progress" lets the
            // scan go on.
            if (json.has("jobStatus")) {
                String jobStatus = json.getString("jobStatus");
                Log.e("PKM", "Scan state has jobStatus: " + jobStatus);
                if (!jobStatus.equals("in_progress")) {
                    publishProgress("Scan seems to have failed, please try again");
                    return null;
                }
            }

            // getString throws if jobId is absent, so the empty check below handles a present but
            // empty id.
            String jobId = json.getString("jobId");
            Log.e("PKM", "Scan success got pokemon");
            if (TextUtils.isEmpty(jobId)) {
                publishProgress("Scan seems to have failed, please try again");
                return null;
            }

            String dataUrl = "https://pokevision.com/map/data/" + latitude + "/" + longitude + "/" + jobId;
            Request dataRequest = new Request.Builder().url(dataUrl).header("User-Agent", ua).build();
            response = okHttpClient.newCall(dataRequest).execute();
            PokemonJson pokemonJson = new Gson().fromJson(response.body().string(), PokemonJson.class);

            // Calling equalsIgnoreCase on the literal means a null status counts as failure
            // instead of throwing.
            if (!"success".equalsIgnoreCase(pokemonJson.getStatus())) {
                Log.e("PKM", "Scan state not ok");
                publishProgress("Scan seems to have failed, please try again");
                return null;
            }

            // Refetches the same request at most three times while the list is null, sleeping one
            // second after each try. For example, if the list never arrives, that makes four data
            // requests and about three seconds of sleep before the null check below fails.
            int retryCnt = 0;
            while (pokemonJson.getPokemon() == null && retryCnt < 3) {
                response = okHttpClient.newCall(dataRequest).execute();
                pokemonJson = new Gson().fromJson(response.body().string(), PokemonJson.class);
                retryCnt++;
                Thread.sleep(1000);
            }

            if (pokemonJson.getPokemon() == null) {
                publishProgress("Scan seems to have failed, please try again");
                return null;
            }

            return pokemonJson;
        } catch (Exception e) {
            e.printStackTrace();
            publishProgress("Scan seems to have failed, please try again");
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (fetchPokemons2Listener != null) {
            fetchPokemons2Listener.showProgressBar(true);
        }
    }

    /**
     * Only the first string is shown; each publishProgress call above passes exactly one.
     */
    @Override
    protected void onProgressUpdate(String... values) {
        if (fetchPokemons2Listener != null) {
            fetchPokemons2Listener.showMessage(values[0]);
        }
    }

    /**
     * Runs on the main thread after the background step, and the progress bar is hidden whether
     * the scan succeeded or not.
     */
    @Override
    protected void onPostExecute(PokemonJson pokemonJson) {
        super.onPostExecute(pokemonJson);
        if (fetchPokemons2Listener != null) {
            fetchPokemons2Listener.showProgressBar(false);
        }
        if (pokemonJson != null) {
            if (fetchPokemons2Listener != null) {
                fetchPokemons2Listener.drawPokemons(pokemonJson.getPokemon());
            }
        }
    }

    /**
     * Callbacks the task invokes on the main thread; drawPokemons gets only a non-null list.
     */
    public interface FetchPokemons2Listener {
        void drawPokemons(List<Pokemon2> pokemons);
        void showMessage(String msg);
        void showProgressBar(boolean show);
    }
}
