/*
 * Robolectric tests of the blog screen against the WordPress server started by
 * WordPressServer.start(). Before each test MainActivity is created and resumed, and the test
 * waits for the loading overlay to go. The tests then check the carousels and post list, paging on
 * scroll, the drawer, opening post_page, JSON defaults, the slideshow and interstitial timers, and
 * FeedTask failures. Helpers summarise lists, tap items and drive the main looper: advance moves
 * fake time, while waitFor also sleeps for real so Volley's worker threads can deliver.
 */
package com.example.imac.sporttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import com.example.imac.sporttv.interfaces.OnFeedListener;
import com.example.imac.sporttv.model.Post;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import wordpress.WordPressServer;

@RunWith(RobolectricTestRunner.class)
public class LiveOnScoreBlogTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        WordPressServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> view(R.id.loadingBlogView).getVisibility() == View.GONE);
    }

    @Test
    public void screenLoadsFirstPages() {
        assertEquals("Football and tennis 1 .. Football 17", titles(R.id.horizontalCategory1));
        assertEquals("Football and tennis 1 .. Tennis 18", titles(R.id.horizontalCategory2));
        assertEquals("Football and tennis 1 .. Basketball 10", titles(R.id.wp_posts_list));
        assertEquals(View.GONE, view(R.id.horizontalCategory1Bottom).getVisibility());
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").size());
    }

    @Test
    public void carouselAppendsItsNextPage() {
        // scrollBy past the end is clamped by RecyclerView.scrollTo, so the last item just comes
        // into view.
        view(R.id.horizontalCategory1).scrollBy(100000, 0);
        assertEquals(View.VISIBLE, view(R.id.progressBarCategory1).getVisibility());
        // Two more one-pixel scroll events while that page is still loading.
        view(R.id.horizontalCategory1).scrollBy(-1, 0);
        view(R.id.horizontalCategory1).scrollBy(1, 0);
        waitFor(() -> list(R.id.horizontalCategory1).getChildCount() == 12);
        assertEquals("Football and tennis 1 .. Football 22", titles(R.id.horizontalCategory1));
        assertEquals(View.GONE, view(R.id.progressBarCategory1).getVisibility());
        assertEquals(10, activity.blog.horizontalCategoryAdapter_1Bottom.getItemCount());
        assertEquals(2, activity.blog.category_1_Page);
    }

    @Test
    public void listAppendsPageTwoOnlyAndShowsBottomCarousel() {
        view(R.id.blogPostScroll).scrollTo(0, 100000);
        waitFor(() -> list(R.id.wp_posts_list).getChildCount() == 20);
        assertEquals("Football and tennis 1 .. Basketball 20", titles(R.id.wp_posts_list));
        assertEquals(View.VISIBLE, view(R.id.horizontalCategory1Bottom).getVisibility());
        assertEquals(View.GONE, view(R.id.progressBarBlogPosts).getVisibility());
        view(R.id.blogPostScroll).scrollTo(0, 100000);
        assertEquals(View.GONE, view(R.id.progressBarBlogPosts).getVisibility());
    }

    @Test
    public void drawerListsBothCategoryPagesAndSkipsNamelessEntries() throws Exception {
        assertEquals("Football, Tennis, Basketball, Volleyball, Handball, Hockey, Rugby, Cricket, Baseball, Golf, Boxing, Cycling, Formula 1", drawer());
        // Feeds a second category page straight into the fragment's OnFeed: the entry without a
        // name is dropped, and Darts is appended after the first page's names.
        activity.blog.OnFeed(new JSONArray("[{\"id\":5},{\"id\":6,\"name\":\"Darts\"}]"), "subCategories2");
        assertTrue(drawer().endsWith("Cycling, Formula 1, Darts"));
    }

    @Test
    public void tappingPostOpensPostPage() {
        Post post = tap(R.id.wp_posts_list, 2);
        // getNextStartedActivity consumes the Intent that tap only peeked at, and post_page is
        // built from it.
        post_page page = Robolectric.buildActivity(post_page.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Derby\u2019s preview 3", text(page, R.id.postTitle));
        assertEquals("Story 3.", text(page, R.id.postContent));
        assertEquals("https://www.sportsblog.example/wp-content/uploads/purple.png", post.getImageUrl());
    }

    @Test
    public void parseJsonFallsBackToDefaults() throws Exception {
        // An empty object, and one holding only a nested featured-image URL. addCategory_2 appends
        // them after the second carousel's ten items, at positions 10 and 11.
        activity.blog.OnFeed(new JSONArray("[{}, {\"better_featured_image\":{\"media_details\":{\"sizes\":{\"event-post-thumb\":{\"source_url\":\"https://x/a.png\"}}}}}]"), "addCategory_2");
        Post empty = tap(R.id.horizontalCategory2, 10);
        assertEquals("Preview and Predictions", empty.getTitle());
        assertEquals("", empty.getContent());
        assertEquals("https://www.sportsblog.example/wp-includes/news.jpg", empty.getImageUrl());
        assertEquals("https://x/a.png", tap(R.id.horizontalCategory2, 11).getImageUrl());
    }

    @Test
    public void slideshowMovesEveryEightSecondsUntilDestroyed() {
        ViewPager pager = (ViewPager) view(R.id.addBlogView);
        assertEquals(0, pager.getCurrentItem());
        // Each 8000 ms step moves the pager from 0 to 1, then 1 to 2, then 2 back to 0, wrapping
        // after Data's three banners.
        for (int page : new int[] {1, 2, 0}) {
            advance(8000);
            assertEquals(page, pager.getCurrentItem());
        }
        controller.pause().stop().destroy();
        advance(8000);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void interstitialsChainAndRestartOnResume() {
        // Each ad is checked 100 ms before and 100 ms after its due time: 3, 10 and then 33 s,
        // measured from the end of the previous step. The times add up, so the second check runs
        // at 13000 and 13200 ms.
        for (int seconds : new int[] {3, 10, 33}) {
            advance(seconds * 1000 - 100);
            assertFalse(adShowing());
            advance(200);
            assertTrue(adShowing());
            ShadowDialog.getLatestDialog().dismiss();
            advance(0);
        }
        controller.pause();
        // Two paused minutes show no ad; after resume the first 3 s delay applies again.
        advance(120000);
        assertFalse(adShowing());
        controller.resume();
        advance(3100);
        assertTrue(adShowing());
    }

    @Test
    public void feedTaskCallsNoOnFeedOnFailureOrNonArray() {
        final ArrayList<String> fed = new ArrayList<>();
        OnFeedListener listener = new OnFeedListener() {
            @Override
            public void OnFeed(JSONArray jsonArray, String type) {
                fed.add(type);
            }
        };
        // Expected outcomes: a missing path gives a network error, an image body fails JSON
        // parsing, and only the posts endpoint reaches OnFeed.
        new FeedTask(listener, "missing", "https://www.sportsblog.example/no/such/file", activity);
        new FeedTask(listener, "image", "https://www.sportsblog.example/wp-includes/news.jpg", activity);
        new FeedTask(listener, "posts", "https://www.sportsblog.example/wp-json/wp/v2/posts", activity);
        waitFor(() -> fed.size() == 1 && ShadowLog.getLogsForTag("FeedTask").size() == 2);
        assertEquals("[posts]", fed.toString());
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    ViewGroup list(int id) {
        return (ViewGroup) view(id);
    }

    /**
     * First and last titles joined by " .. ", e.g. "Football and tennis 1 .. Football 17";
     * together with the child count this pins the paging.
     */
    String titles(int id) {
        ViewGroup list = list(id);
        return text(list.getChildAt(0)) + " .. " + text(list.getChildAt(list.getChildCount() - 1));
    }

    String text(View item) {
        return ((TextView) item.findViewById(R.id.postTitle)).getText().toString();
    }

    /**
     * trim drops the trailing newlines Html.fromHtml adds after block elements such as paragraphs.
     */
    String text(post_page page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString().trim();
    }

    String drawer() {
        Adapter adapter = activity.drawerList.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(adapter.getItem(i));
        }
        return names.toString();
    }

    Post tap(int id, int position) {
        // peek leaves the Intent queued, so the caller can still take it with
        // getNextStartedActivity.
        list(id).getChildAt(position).performClick();
        return (Post) shadowOf(activity).peekNextStartedActivity().getSerializableExtra("post");
    }

    boolean adShowing() {
        // Null until any dialog is shown, and a dismissed dialog stays the latest one, hence the
        // isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    void advance(int millis) {
        // Advances the paused main looper's clock, running every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds 50 ms apart, about 10 s, idling the main looper between real sleeps so
        // Volley's background threads can post their replies; the final assert fails if time runs
        // out.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
