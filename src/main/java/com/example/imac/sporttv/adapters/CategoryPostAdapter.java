/*
 * Binds Post objects to RecyclerView items, inflating post_row when the type tag is "V" and
 * post_card otherwise. Each item shows its title as HTML and loads its image through a Volley
 * ImageLoader with a small memory cache. A click on an item hands its Post to
 * ShowPostPageListener, and addItem appends a further page of posts and redraws.
 */
package com.example.imac.sporttv.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.example.imac.sporttv.R;
import com.example.imac.sporttv.interfaces.ShowPostPageListener;
import com.example.imac.sporttv.model.Post;

import java.util.ArrayList;

public class CategoryPostAdapter extends RecyclerView.Adapter<CategoryPostAdapter.PostHolder> {

    private final ShowPostPageListener showPostPageListener;
    private final ArrayList<Post> posts;
    private final String type;
    private final ImageLoader imageLoader;

    public CategoryPostAdapter(ShowPostPageListener showPostPageListener, Context context, ArrayList<Post> posts, String type) {
        this.showPostPageListener = showPostPageListener;
        // Copies the caller's list, so later changes to it don't reach the adapter; only addItem
        // grows this copy.
        this.posts = new ArrayList<>(posts);
        this.type = type;
        // Each adapter creates its own Volley request queue for images.
        imageLoader = new ImageLoader(Volley.newRequestQueue(context), new ImageLoader.ImageCache() {
            // With the default sizeOf each bitmap counts as one, so at most 20 bitmaps are cached
            // regardless of their byte size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public void addItem(ArrayList<Post> newPosts) {
        posts.addAll(newPosts);
        // Rebinds every item, not just the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null type makes equals throw here.
        int layout = type.equals("V") ? R.layout.post_row : R.layout.post_card;
        return new PostHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        final Post post = posts.get(position);
        holder.title.setText(Html.fromHtml(post.getTitle()));
        holder.image.setImageUrl(post.getImageUrl(), imageLoader);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostPageListener.ShowPostPage(post);
            }
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public static class PostHolder extends RecyclerView.ViewHolder {

        TextView title;
        NetworkImageView image;

        public PostHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.postTitle);
            image = itemView.findViewById(R.id.postImage);
            // Shown until the URL's image arrives, and kept when the URL is null or empty.
            image.setDefaultImageResId(R.drawable.placeholder);
        }
    }
}
