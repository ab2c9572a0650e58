/*
 * Shows one post: it reads the Post from the "post" Intent extra and puts its title and content,
 * parsed as HTML, into two TextViews.
 */
package com.example.imac.sporttv;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.example.imac.sporttv.model.Post;

public class post_page extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_page);
        // Without the extra this is null and the next line throws.
        Post post = (Post) getIntent().getSerializableExtra("post");
        ((TextView) findViewById(R.id.postTitle)).setText(Html.fromHtml(post.getTitle()));
        ((TextView) findViewById(R.id.postContent)).setText(Html.fromHtml(post.getContent()));
    }
}
