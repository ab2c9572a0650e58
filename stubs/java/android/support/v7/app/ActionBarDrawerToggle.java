// Stand-in for the Android support library (appcompat-v7): the ActionBarDrawerToggle type.
package android.support.v7.app;

public class ActionBarDrawerToggle {
}
