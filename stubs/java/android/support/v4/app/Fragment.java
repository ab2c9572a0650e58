// Stand-in for the Android support library (support-fragment): the platform Fragment does the work.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
