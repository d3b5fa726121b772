/*
 * Holds a permission name string as a constant under Manifest.permission.
 */
package selector.youtube.com.ethique;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "selector.youtube.com.youtubeselector.permission.C2D_MESSAGE";
  }
}
