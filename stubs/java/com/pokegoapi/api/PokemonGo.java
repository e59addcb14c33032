// Stand-in for the Pokemon GO API library, which no registry serves: asks the game server for the
// catchable pokemons at the point set.
package com.pokegoapi.api;

import POGOProtos.Networking.Envelopes.RequestEnvelopeOuterClass.RequestEnvelope.AuthInfo;

import com.google.gson.Gson;
import com.pokegoapi.api.map.Pokemon.CatchablePokemon;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PokemonGo {
    private OkHttpClient okHttpClient;
    private double latitude;
    private double longitude;

    public PokemonGo(AuthInfo authInfo, OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
    }

    public Map getMap() {
        return new Map();
    }

    public class Map {
        public List<CatchablePokemon> getCatchablePokemon() throws IOException {
            String url = "https://pgorelease.nianticlabs.com/plfe/rpc/" + latitude + "/" + longitude;
            String reply = okHttpClient.newCall(new Request.Builder().url(url).build()).execute().body().string();
            return Arrays.asList(new Gson().fromJson(reply, CatchablePokemon[].class)); // a failed reply throws
        }
    }
}
