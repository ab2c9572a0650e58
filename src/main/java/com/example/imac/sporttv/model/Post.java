/*
 * An immutable triple of title, image URL and content. It is Serializable so it can travel to
 * post_page as the "post" Intent extra, and post_page renders the title and content as HTML.
 */
package com.example.imac.sporttv.model;

import java.io.Serializable;

public class Post implements Serializable {

    private final String title;
    private final String imageUrl;
    private final String content;

    public Post(String title, String imageUrl, String content) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }
}
