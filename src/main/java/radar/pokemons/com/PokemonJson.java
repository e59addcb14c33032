/*
 * Read-only holder for a reply's status and Pokemon2 list, named as the JSON keys status and
 * pokemon.
 */
package radar.pokemons.com;

import java.util.List;

import radar.pokemons.com.model.Pokemon2;

public class PokemonJson {
    private String status;
    private List<Pokemon2> pokemon;

    public String getStatus() {
        return status;
    }

    public List<Pokemon2> getPokemon() {
        return pokemon;
    }
}
