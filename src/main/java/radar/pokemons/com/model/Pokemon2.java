/*
 * One pokemon's id and coordinates, read-only, with fields named as the JSON keys pokemonId,
 * latitude and longitude.
 */
package radar.pokemons.com.model;

public class Pokemon2 {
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
