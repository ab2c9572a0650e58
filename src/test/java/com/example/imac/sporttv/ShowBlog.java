/*
 * Builds MainActivity against the WordPress server and polls until loading ends. It then prints
 * each list's item titles and the drawer's entries to stdout, and draws the window's decor view
 * into an ARGB bitmap saved as PNG. It asserts nothing, so it fails only when a step throws.
 */
package com.example.imac.sporttv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import wordpress.WordPressServer;

// The start: runs the WordPress stand-in and MainActivity, prints the blog screen and writes target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowBlog {

    @Test
    public void show() throws Exception {
        WordPressServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loadingBlogView);
        // At least 40 and at most 200 rounds, each of 10 ms looper time plus a 50 ms real sleep.
        // After the cap it goes on, and the next line reports the overlay state.
        for (int i = 0; i < 200 && (loading.getVisibility() != View.GONE || i < 40); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(50);
        }
        System.out.println("Loading overlay " + (loading.isShown() ? "shown" : "gone"));
        print(activity, "Category 216 carousel", R.id.horizontalCategory1);
        print(activity, "Category 131 carousel", R.id.horizontalCategory2);
        print(activity, "Post list", R.id.wp_posts_list);
        print(activity, "Bottom carousel", R.id.horizontalCategory1Bottom);
        ListView drawer = activity.findViewById(R.id.drawerList);
        System.out.println("Drawer categories:");
        // The adapter is null until DrawerInit has run, and in that case the loop prints no
        // entries.
        for (int i = 0; drawer.getAdapter() != null && i < drawer.getAdapter().getCount(); i++) {
            System.out.println("  " + drawer.getAdapter().getItem(i));
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must have been laid
        // out by setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target is missing, FileOutputStream
        // throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(MainActivity activity, String name, int id) {
        ViewGroup list = activity.findViewById(id);
        System.out.println(name + (list.isShown() ? "" : " (hidden)") + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // getGlobalVisibleRect is false for an item wholly outside its parent's visible area,
            // so only on-screen items get [visible].
            boolean visible = item.isShown() && item.getGlobalVisibleRect(new Rect());
            System.out.println("  " + ((TextView) item.findViewById(R.id.postTitle)).getText() + (visible ? "  [visible]" : ""));
        }
    }
}
