// Stand-in for the Android support library's AppCompatDelegate (not served here): the platform
// inflates vector drawables itself, so there is nothing to enable.
package android.support.v7.app;

public class AppCompatDelegate {
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
