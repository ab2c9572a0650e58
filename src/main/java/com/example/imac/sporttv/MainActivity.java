/*
 * Hosts the blog screen: it takes the LiveOnScoreBlog fragment declared in the layout, registers
 * itself for drawer updates, starts the blog load with a new Volley queue, and forwards resume and
 * pause to the fragment's ad. DrawerInit fills the side drawer's list with category names.
 * ShowPostPage opens post_page with the tapped Post in the "post" extra, which post_page reads
 * back.
 */
package com.example.imac.sporttv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.toolbox.Volley;
import com.example.imac.sporttv.interfaces.DrawerInitListener;
import com.example.imac.sporttv.interfaces.ShowPostPageListener;
import com.example.imac.sporttv.model.Post;

import java.util.ArrayList;

public class MainActivity extends Activity implements DrawerInitListener, ShowPostPageListener {

    LiveOnScoreBlog blog;
    DrawerLayout drawerLayout;
    ListView drawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerList = findViewById(R.id.drawerList);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment comes from the layout, so its view already exists here.
        blog = (LiveOnScoreBlog) getFragmentManager().findFragmentById(R.id.blog);
        blog.initDrawerListener(this);
        blog.loadBlogData(this, null, Volley.newRequestQueue(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow, enabled in onCreate, is handled here, where it toggles
        // the drawer; other items keep the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        if (drawerList.getVisibility() == View.VISIBLE) {
            drawerLayout.closeDrawer(drawerList);
        } else {
            drawerLayout.openDrawer(drawerList);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        blog.resumeAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        blog.pauseAd();
    }

    @Override
    public void DrawerInit(ArrayList<String> categoryData, ArrayList<Integer> categoryID) {
        // A new adapter on each call, so the drawer shows exactly the latest categoryData list.
        drawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categoryData));
    }

    @Override
    public void ShowPostPage(Post post) {
        startActivity(new Intent(this, post_page.class).putExtra("post", post));
    }
}
