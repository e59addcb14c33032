// Stand-in for the Pokemon GO API library: a catchable pokemon as the game server reports it.
package com.pokegoapi.api.map.Pokemon;

public class CatchablePokemon {
    private int pokemonId;
    private double latitude;
    private double longitude;

    public int getPokemonId() {
        return pokemonId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
