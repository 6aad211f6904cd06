// Stand-in for the Android support library's NonNull annotation (not served here).
package android.support.annotation;

public @interface NonNull {
}
