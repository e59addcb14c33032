/*
 * Holds the app's custom permission name as a string constant.
 */
package radar.pokemons.com;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="radar.pokemons.com.permission.C2D_MESSAGE" ;
  }
}
