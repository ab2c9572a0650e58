// Stand-in for the Android support library (support-fragment): the FragmentManager type.
package android.support.v4.app;

public class FragmentManager {
}
