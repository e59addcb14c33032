/*
 * Class with no members or behaviour.
 */
package radar.pokemons.com;

public class GoogleSignin  {
}
