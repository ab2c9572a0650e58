/*
 * An empty support-library Fragment subclass; it adds no behaviour.
 */
package com.example.imac.sporttv;

import android.support.v4.app.Fragment;

public class SportTvMain extends Fragment {
}
