/*
 * Callback for opening a chosen Post; MainActivity starts post_page with it.
 */
package com.example.imac.sporttv.interfaces;

import com.example.imac.sporttv.model.Post;

public interface ShowPostPageListener {
    void ShowPostPage(Post post);
}
