// Stand-in for the Android support library (support-annotations): the Nullable annotation.
package android.support.annotation;

public @interface Nullable {
}
