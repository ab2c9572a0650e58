/*
 * Holds app-wide static settings: a timer duration, two analytics ID strings and the list of
 * banner drawables that AdvBlogAdapter pages through.
 */
package com.example.imac.sporttv;

import java.util.ArrayList;
import java.util.Arrays;

public class Data {
    public static int timerDuration = 2;
    public static String analyticsIDBlog = "UA-000000-1";
    public static String analyticsIDChannel = "UA-000000-2";
    public static ArrayList<Integer> bannersSlideShowAdvBlog = new ArrayList<>(Arrays.asList(R.drawable.banner1, R.drawable.banner2, R.drawable.banner3));
}
