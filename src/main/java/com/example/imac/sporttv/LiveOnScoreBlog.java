/*
 * Builds a blog screen that fetches posts from a WordPress-style REST endpoint and shows them in a
 * vertical list and in horizontal carousels for two fixed categories; the first category appears
 * in two carousels. The host inflates the view through onCreateView, registers listeners, then
 * calls loadBlogData, which starts every request through init and initCategories and sets up ads
 * through advInit. Each FeedTask carries a type tag, and OnFeed switches on that tag to build an
 * adapter for a first page or append a later page. A loading overlay stays up until posts, both
 * categories and both subcategory pages have arrived. Separate timers rotate a banner pager and
 * load interstitial ads at growing intervals.
 */
package com.example.imac.sporttv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.imac.sporttv.adapters.AdvBlogAdapter;
import com.example.imac.sporttv.adapters.CategoryPostAdapter;
import com.example.imac.sporttv.interfaces.DrawerInitListener;
import com.example.imac.sporttv.interfaces.OnFeedListener;
import com.example.imac.sporttv.interfaces.ShowPostPageListener;
import com.example.imac.sporttv.model.Post;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveOnScoreBlog extends Fragment implements OnFeedListener {

    //drawer begin
    private static DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;

    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mCategories;
    private String[] categories;
    // drawer end

    private IOnItemClickListener itemClickListener;

    RecyclerView blogPostsVertical;
    RecyclerView horizontalCategory_2;
    RecyclerView horizontalCategory_1;
    RecyclerView horizontalCategory_1Bottom;

    RecyclerView.LayoutManager llm2;
    RecyclerView.LayoutManager llm3;
    RecyclerView.LayoutManager llm;
    RecyclerView.LayoutManager llmBottom;
    CategoryPostAdapter horizontalCategoryAdapter_2;
    CategoryPostAdapter horizontalCategoryAdapter_1;
    CategoryPostAdapter horizontalCategoryAdapter_1Bottom;
    CategoryPostAdapter verticalPostAdapter;
    String postsUrl;
    String category_1_UrlBottom;
    String category_1_Url;
    String category_2_Url;
    String categories_Url;
    /**
     * Page counters start at 1 to match the first request; each scroll trigger increments before
     * building the next URL, so the first extra request asks for page 2.
     */
    int category_1_PageBottom = 1;
    int category_1_Page = 1;
    int category_2_Page = 1;
    int subCategoryPage = 1;
    int posts_Page = 1;
    /**
     * Set to true by the first-page cases of OnFeed and never reset, so once all four are true the
     * loading overlay stays hidden.
     */
    private boolean postsBool = false;
    private boolean categoryBool_1 = false;
    private boolean categoryBool_2 = false;
    private boolean subcategoryBool = false;
    RelativeLayout blogLoading;
    private ProgressBar progressBarCategory1Bottom;
    private ProgressBar progressBarCategory1;
    private ProgressBar progressBarCategory2;
    private ProgressBar progressBarBlogPosts;

    ShowPostPageListener showPostPageListener;
    AdvBlogAdapter advAdapter;
    ViewPager myPager;
    View contentView;
    ArrayList<Post> posts;
    ListView blogPostList;
    ArrayList<String> categoryData;
    ArrayList<Integer> categoryID;
    private DrawerInitListener drawerInitListener;
    ArrayList<Post> category1Array;
    ArrayList<Post> category2Array;
    Button button1;

    InterstitialAd mInterstitialAd;
    private ViewPager mViewPagerBlog;
    private int timerDuration;
    MyCountDownTimer countDownTimer1;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * page is the next banner slide index used by advTimer; count is the interstitial schedule
     * step (1 to 4) and time the delay in milliseconds that showAd derives from it.
     */
    int page = 0;
    int count = 1;
    int time = 0;
    NestedScrollView blogPostScrollView;
    /**
     * Sent as the categories= query value in the category URLs; both category-1 carousels use the
     * first id.
     */
    int category_1_Id = 216;
    int category_2_Id = 131;

    RequestQueue requestQueue;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All progress bars start hidden and are shown only while a next page is loading; the
        // scroll listeners also read their visibility to avoid sending a second request for the
        // same list.
        contentView = inflater.inflate(R.layout.live_onscore_blog_fragment, container, false);
        blogLoading = contentView.findViewById(R.id.loadingBlogView);
        progressBarCategory1Bottom = contentView.findViewById(R.id.progressBarCategory1Top);
        progressBarCategory1 = contentView.findViewById(R.id.progressBarCategory1);
        progressBarCategory2 = contentView.findViewById(R.id.progressBarCategory2);
        progressBarBlogPosts = contentView.findViewById(R.id.progressBarBlogPosts);

        progressBarCategory1Bottom.setVisibility(View.GONE);
        progressBarCategory1.setVisibility(View.GONE);
        progressBarCategory2.setVisibility(View.GONE);
        progressBarBlogPosts.setVisibility(View.GONE);
        return contentView;

    }

    /**
     * Precondition: onCreateView has already run, because init and advInit look up views in
     * contentView. A null listener keeps the previously stored value and is only logged; the queue
     * is stored as given and used by getOrderFromServer.
     */
    public void loadBlogData(ShowPostPageListener showPostPageListener1, IOnItemClickListener itemClickListener1, RequestQueue requestQueue1){
        if (showPostPageListener1 != null){
            showPostPageListener = showPostPageListener1;
        } else  System.out.println("null - showPostPageListener");
        if (itemClickListener1 != null){
            itemClickListener = itemClickListener1;
        } else  System.out.println("null - itemClickListener");
        requestQueue = requestQueue1;
        init();
        advInit();
    }

    public void initShowPageListener(ShowPostPageListener showPostPageListener1){
        // Only replaces the field; adapters built earlier keep the listener reference they were
        // constructed with.
        showPostPageListener = showPostPageListener1;
    }

    /**
     * Page number of the main post list; it starts at 1 and the bottom-of-scroll listener raises
     * it to 2 at most.
     */
    int pagePos = 1;
    void init(){
        // The first page is requested twice: once through FeedTask, whose result is handled by the
        // standartPosts case of OnFeed, and once through Volley in getOrderFromServer, which fills
        // posts.
        postsUrl = "https://www.sportsblog.example/wp-json/wp/v2/posts" + "?page=" + pagePos;
        new FeedTask(LiveOnScoreBlog.this,"standartPosts", postsUrl, getContext());
        getOrderFromServer(postsUrl);
        initCategories();
    }



    private void getOrderFromServer(String url) {
        // Volley GET whose body must be a JSON array; a parse failure only prints the stack trace,
        // and network errors reach an empty listener, so posts keeps its previous contents in both
        // cases.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    StandartPostServerJson(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Replaces posts with a new list holding one Post per entry, built from the rendered title and
     * content. The image falls back to news.jpg unless
     * better_featured_image.media_details.sizes.event-post-thumb exists, in which case its
     * source_url is used.
     */
    void StandartPostServerJson(JSONArray jsonArray){
        posts = new ArrayList<>();
        int postCount = jsonArray.length();
        for (int i = 0; i < postCount; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            JSONObject titleObject = jsonObject.optJSONObject("title");
            JSONObject contentObject = jsonObject.optJSONObject("content");
            String imageUrl = "https://www.sportsblog.example/wp-includes/news.jpg";

            JSONObject _jsonObjectfeaturedImage = jsonObject.optJSONObject("better_featured_image");
            if (_jsonObjectfeaturedImage != null) {
                if (_jsonObjectfeaturedImage.optJSONObject("media_details") != null) {
                    if (_jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes") != null) {
                        if (_jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes").optJSONObject("event-post-thumb") != null) {
                            _jsonObjectfeaturedImage = _jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes").optJSONObject("event-post-thumb");
                            imageUrl = _jsonObjectfeaturedImage.optString("source_url");
                        }
                    }
                }
            }
            Post post = new Post(titleObject.optString("rendered"), imageUrl, contentObject.optString("rendered"));
            posts.add(post);
        }
    }

    void initCategories(){
        // Three horizontal managers for the carousels and one vertical manager for the main list.
        // They are created here but attached in OnFeed, so the first-page cases depend on
        // initCategories having run.
        llm = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) llm).setOrientation(LinearLayoutManager.HORIZONTAL);
        llmBottom = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) llmBottom).setOrientation(LinearLayoutManager.HORIZONTAL);
        llm2 = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) llm2).setOrientation(LinearLayoutManager.HORIZONTAL);
        llm3 = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) llm3).setOrientation(LinearLayoutManager.VERTICAL);

        timerDuration = Data.timerDuration;

        category_1_UrlBottom = "https://www.sportsblog.example/wp-json/wp/v2/posts"    + "?page=" + category_1_PageBottom + "&categories=" + category_1_Id;
        category_1_Url = "https://www.sportsblog.example/wp-json/wp/v2/posts"    + "?page=" + category_1_Page + "&categories=" + category_1_Id;
        category_2_Url = "https://www.sportsblog.example/wp-json/wp/v2/posts"    + "?page=" + category_2_Page + "&categories=" + category_2_Id;
        // Asks for page 1 of the categories whose parent is 12; the subCategories case of OnFeed
        // requests page 2.
        categories_Url = "https://www.sportsblog.example/wp-json/wp/v2/categories" + "?category=all-sports&parent=12" +"&page=" + subCategoryPage;

        // Looked up here because the standartPosts case attaches the bottom-of-scroll paging
        // listener to this view.
        blogPostScrollView = contentView.findViewById(R.id.blogPostScroll);

        new FeedTask(LiveOnScoreBlog.this,"category1", category_1_Url , getContext());
        new FeedTask(LiveOnScoreBlog.this,"category2", category_2_Url ,getContext());
        new FeedTask(LiveOnScoreBlog.this,"subCategories", categories_Url ,getContext());

        // Sends the same event twice, once to each of the two tracker ids.
        sendAnalyticsData(getContext(), "LiveOnScoreBlog", Data.analyticsIDBlog, "click to LiveOnScoreBlog");
        sendAnalyticsData(getContext(), "LiveOnScoreBlog", Data.analyticsIDChannel, "click to LiveOnScoreBlog");
    }

    public void initDrawerListener(DrawerInitListener drawerInitListener){
        this.drawerInitListener = drawerInitListener;
    }

    private void advInit(){

        // The banner ad is loaded once; advAdapter fills the slideshow pager below it.
        mAdView = contentView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        advAdapter = new AdvBlogAdapter(getContext());
        myPager = contentView.findViewById(R.id.addBlogView);
        myPager.setAdapter(advAdapter);

        mViewPagerBlog = contentView.findViewById(R.id.containerBlog);
        mViewPagerBlog.setAdapter(mSectionsPagerAdapter);

        // Rotation only makes sense with two or more banners. The duration is passed multiplied by
        // 4, so with Data.timerDuration 2 startAdvTimer receives 8 and ticks every 8000 ms within
        // a 16000 ms window.
        if (Data.bannersSlideShowAdvBlog.size() > 1){
            timerDuration = Data.timerDuration;
            startAdvTimer(timerDuration * 4);
        }

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intertestial_blog_popup_id));
        // Chains the interstitial flow: a loaded ad is shown at once, and closing it moves the
        // schedule to the next step. Nothing here loads an ad; loading happens only in
        // MyCountDownTimer.onFinish, so the schedule begins with showAd or resumeAd.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clamping at 4 keeps every later close in the last step, where the delay keeps
                // growing.
                count++;
                if (count > 3){
                    count = 4;
                }
                showAd();
            }
        });
    }

    /**
     * Picks the delay from count: 3 s, 10 s, 33 s, and from then on 30 s more than the previous
     * delay. After resumeAd the sequence runs 3000, 10000, 33000, 63000, 93000 ms. The timer's
     * interval equals its duration, so only onFinish matters and it loads the next ad.
     */
    public void showAd(){
        switch (count){
            case 1: {
                time = 3000;
                break;
            }
            case 2: {
                time = 10000;
                break;
            }
            case 3: {
                time = 33000;
                break;
            }
            case 4: {
                time += 30000;
                break;
            }
        }
        countDownTimer1 = new MyCountDownTimer(time, time);
        countDownTimer1.start();
    }

    public void pauseAd(){
        // Cancels the pending interstitial timer; countDownTimer1 is created by an earlier showAd
        // or resumeAd call.
        countDownTimer1.cancel();
    }

    public void resumeAd(){
        // Resets to step 1, so the schedule starts over at 3 s and the growing delay is forgotten.
        time = 0;
        count = 1;
        showAd();
    }

    /**
     * One-shot timer whose onFinish requests an interstitial; the ad listener set in advInit then
     * shows it.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
            start = startTime;
            this.interval = interval;
        }

        long start;
        long interval;

        @Override
        public void onFinish() {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    CountDownTimer advTimer;
    /**
     * Each tick moves myPager to slide page and then advances the index, wrapping to 0 when it
     * reaches the banner count; with 3 banners the slides go 0, 1, 2, 0. The parameter shadows the
     * timerDuration field.
     */
    void startAdvTimer(final int timerDuration){
        advTimer = new CountDownTimer(timerDuration * 2000, timerDuration * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Wrapping before setCurrentItem keeps the index inside the banner list even if
                // the list got shorter.
                if (page >= Data.bannersSlideShowAdvBlog.size()) {
                    page = 0;
                }
                myPager.setCurrentItem(page);
                page++;
            }
            @Override
            public void onFinish() {
                // Restarting from onFinish keeps the slideshow cycling until onDestroyView cancels
                // it.
                advTimer.start();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // advTimer is null when fewer than two banners existed, because startAdvTimer never ran.
        if (advTimer != null) {
            advTimer.cancel();
        }
    }

    @Override
    public void OnFeed(JSONArray jsonArray, String type) {
        // First-page tags build an adapter and its scroll listener, and add tags append to that
        // adapter. An add request is sent only from a scroll listener created after its adapter,
        // so the adapter always exists when the append arrives.
        switch (type){
            case "category1":{
                // The top and bottom category-1 carousels are built from the same parsed list but
                // page on their own.
                ArrayList<Post> posts = parseJson(jsonArray);
                horizontalCategoryAdapter_1 = new CategoryPostAdapter(showPostPageListener, getContext(), posts, "");
                horizontalCategory_1 = contentView.findViewById(R.id.horizontalCategory1);
                horizontalCategory_1.setLayoutManager(llm);
                horizontalCategory_1.setAdapter(horizontalCategoryAdapter_1);
                horizontalCategory_1.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        // A new page is requested whenever the last item is fully visible and no
                        // page is loading, which the shown progress bar marks. The page number
                        // rises on each such trigger, and the returned posts are appended in
                        // addCategory_1.
                        if (horizontalCategoryAdapter_1.getItemCount() - 1 == ((LinearLayoutManager) llm).findLastCompletelyVisibleItemPosition() && progressBarCategory1.getVisibility() != View.VISIBLE) {
                            category_1_Page++;
                            category_1_Url = "https://www.sportsblog.example/wp-json/wp/v2/posts" + "?page=" + category_1_Page + "&categories=" + category_1_Id;
                            setRecycleAdapter("addCategory_1", category_1_Url);
                            progressBarCategory1.setVisibility(View.VISIBLE);
                        }

                    }

                });


                horizontalCategoryAdapter_1Bottom = new CategoryPostAdapter(showPostPageListener, getContext(), posts, "");
                horizontalCategory_1Bottom = contentView.findViewById(R.id.horizontalCategory1Bottom);
                horizontalCategory_1Bottom.setLayoutManager(llmBottom);
                horizontalCategory_1Bottom.setAdapter(horizontalCategoryAdapter_1Bottom);
                horizontalCategory_1Bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        // Same paging rule as the top carousel, but with its own counter, URL and
                        // progress bar; results come back under addCategory_1Top.
                        if (horizontalCategoryAdapter_1Bottom.getItemCount() - 1 == ((LinearLayoutManager) llmBottom).findLastCompletelyVisibleItemPosition() && progressBarCategory1Bottom.getVisibility() != View.VISIBLE) {
                            category_1_PageBottom++;
                            category_1_UrlBottom = "https://www.sportsblog.example/wp-json/wp/v2/posts" + "?page=" + category_1_PageBottom + "&categories=" + category_1_Id;
                            setRecycleAdapter("addCategory_1Top", category_1_UrlBottom);
                            progressBarCategory1Bottom.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Stays hidden until the addPost case reveals it after the second page of main
                // posts arrives.
                horizontalCategory_1Bottom.setVisibility(View.GONE);
                categoryBool_1 = true;
                progressBarInvisible();
                break; }
            case "subCategories":{
                // Fresh parallel lists of names and ids, so a drawer position maps to the id at
                // the same index. A failed lookup in an entry skips the rest of that entry.
                categoryID = new ArrayList<>();
                categoryData = new ArrayList<>();
                final int categoryCount = jsonArray.length();
                for (int j = 0; j < categoryCount; j++){


                    try {
                        categoryData.add(jsonArray.optJSONObject(j).getString("name"));
                        categoryID.add(jsonArray.optJSONObject(j).getInt("id"));
                    } catch (JSONException e) {
                    }

                }


                // Page 2 is fixed, so at most two pages of subcategories are ever requested.
                subCategoryPage = 2;
                categories_Url = "https://www.sportsblog.example/wp-json/wp/v2/categories" + "?category=all-sports&parent=12" +"&page=" + subCategoryPage;
                new FeedTask(LiveOnScoreBlog.this,"subCategories2", categories_Url ,getContext());
                break; }
            case "subCategories2":{
                final int categoryCount = jsonArray.length();
                for (int j = 0; j < categoryCount; j++){


                    try {
                        // Appends to the lists created in the page-1 case; this tag is requested
                        // only from there, so they exist.
                        categoryData.add(jsonArray.optJSONObject(j).getString("name"));
                        categoryID.add(jsonArray.optJSONObject(j).getInt("id"));
                    } catch (JSONException e) {
                    }

                }
                subcategoryBool = true;
                progressBarInvisible();
                // Both pages reach the drawer in one call; drawerInitListener must be registered
                // through initDrawerListener before this result arrives, since it is called
                // without a check.
                drawerInitListener.DrawerInit(categoryData, categoryID);
                break; }
            case "category2":{
                ArrayList<Post> posts = parseJson(jsonArray);
                horizontalCategoryAdapter_2 = new CategoryPostAdapter(showPostPageListener, getContext(), posts, "");
                horizontalCategory_2 = contentView.findViewById(R.id.horizontalCategory2);
                horizontalCategory_2.setLayoutManager(llm2);
                horizontalCategory_2.setAdapter(horizontalCategoryAdapter_2);
                horizontalCategory_2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        // Mirrors the category-1 paging with its own counter and progress bar;
                        // results come back under addCategory_2.
                        if (horizontalCategoryAdapter_2.getItemCount() - 1 == ((LinearLayoutManager) llm2).findLastCompletelyVisibleItemPosition() && progressBarCategory2.getVisibility() != View.VISIBLE) {
                            category_2_Page++;
                            category_2_Url = "https://www.sportsblog.example/wp-json/wp/v2/posts" + "?page=" + category_2_Page + "&categories=" + category_2_Id;
                            setRecycleAdapter("addCategory_2", category_2_Url);
                            progressBarCategory2.setVisibility(View.VISIBLE);
                        }

                    }

                });
                categoryBool_2 = true;
                progressBarInvisible();
                break; }
            case "addCategory_1":{
                // Appending and then hiding the bar allows the scroll listener to request the
                // following page.
                horizontalCategoryAdapter_1.addItem(parseJson(jsonArray));
                progressBarCategory1.setVisibility(View.GONE);
                break; }
            case "addCategory_2":{
                horizontalCategoryAdapter_2.addItem(parseJson(jsonArray));
                progressBarCategory2.setVisibility(View.GONE);
                break; }
            case "addCategory_1Top":{
                horizontalCategoryAdapter_1Bottom.addItem(parseJson(jsonArray));
                progressBarCategory1Bottom.setVisibility(View.GONE);
                break; }
            case "standartPosts":{
                // The loop logs each post, and the adapter then gets a fresh list from parseJson,
                // flagged with "V" for the vertical layout.
                blogPostsVertical = contentView.findViewById(R.id.wp_posts_list);
                posts = new ArrayList<>();
                int postCount = jsonArray.length();
                for (int i = 0; i < postCount; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    JSONObject titleObject = jsonObject.optJSONObject("title");
                    JSONObject contentObject = jsonObject.optJSONObject("content");
                    String imageUrl = "https://www.sportsblog.example/wp-includes/news.jpg";

                    JSONObject _jsonObjectfeaturedImage = jsonObject.optJSONObject("better_featured_image");
                    if (_jsonObjectfeaturedImage != null) {
                        if (_jsonObjectfeaturedImage.optJSONObject("media_details") != null) {
                            if (_jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes") != null) {
                                if (_jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes").optJSONObject("event-post-thumb") != null) {
                                    _jsonObjectfeaturedImage = _jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes").optJSONObject("event-post-thumb");
                                    imageUrl = _jsonObjectfeaturedImage.optString("source_url");
                                }
                            }
                        }
                    }
                    Post post = new Post(titleObject.optString("rendered"), imageUrl, contentObject.optString("rendered"));
                    posts.add(post);
                    System.out.println("advj " + post.toString());
                }

                verticalPostAdapter = new CategoryPostAdapter(showPostPageListener, getContext(), parseJson(jsonArray), "V");
                blogPostsVertical.setLayoutManager(llm3);
                // With nested scrolling off, the list scrolls with the outer NestedScrollView,
                // whose position drives paging below.
                blogPostsVertical.setNestedScrollingEnabled(false);
                blogPostsVertical.setAdapter(verticalPostAdapter);
                blogPostScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        // The bottom is reached when scrollY equals the child's height minus the
                        // scroll view's height; with 3000 px of content in a 1200 px view that is
                        // scrollY 1800. The pagePos < 2 check allows exactly one extra page, 1 to
                        // 2.
                        if(scrollY == ( v.getChildAt(0).getMeasuredHeight()  - v.getMeasuredHeight() )) {
                            if (pagePos < 2)
                            {
                                pagePos++;
                                postsUrl = "https://www.sportsblog.example/wp-json/wp/v2/posts" + "?page=" + pagePos;
                                setRecycleAdapter("addPost", postsUrl);
                                progressBarBlogPosts.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                postsBool = true;
                progressBarInvisible();

                break; }
            case "addPost":{
                verticalPostAdapter.addItem(parseJson(jsonArray));
                progressBarBlogPosts.setVisibility(View.GONE);
                // Appends page 2, hides its bar and shows the bottom category-1 carousel.
                horizontalCategory_1Bottom.setVisibility(View.VISIBLE);
                break; }
        }
    }

    /**
     * Called after each first-page case, so the overlay hides on whichever result completes the
     * set, in any arrival order.
     */
    private void progressBarInvisible(){
        if (categoryBool_1 && categoryBool_2 && postsBool && subcategoryBool){
            blogLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Builds each Post from defaults overridden by fields that are present, and returns the same
     * list it stores in posts, so each call replaces that field.
     */
    private ArrayList parseJson(JSONArray jsonArray){

        System.out.println("Array - " + jsonArray.toString());
        posts = new ArrayList<>();
        int postCount = jsonArray.length();
        for (int i = 0; i < postCount; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String imageUrl = "https://www.sportsblog.example/wp-includes/news.jpg";
            String contentText = "";
            String headerText = "Preview and Predictions";
            JSONObject _jsonObjectfeaturedImage = jsonObject.optJSONObject("better_featured_image");

            // The default header stays only when the title object is absent; if it exists without
            // rendered, org.json's optString returns an empty string, and that replaces the
            // default.
            if (jsonObject.optJSONObject("title") != null) {
                if (jsonObject.optJSONObject("title").optString("rendered") != null) {
                    headerText = jsonObject.optJSONObject("title").optString("rendered");
                }
            }

            if (jsonObject.optJSONObject("content") != null) {
                if (jsonObject.optJSONObject("content").optString("rendered") != null) {
                    contentText = jsonObject.optJSONObject("content").optString("rendered");
                }
            }

            // Same image rule as elsewhere: event-post-thumb's source_url if the whole chain
            // exists, otherwise news.jpg.
            if (_jsonObjectfeaturedImage != null) {
                if (_jsonObjectfeaturedImage.optJSONObject("media_details") != null) {
                    if (_jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes") != null) {
                        if (_jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes").optJSONObject("event-post-thumb") != null) {
                            imageUrl = _jsonObjectfeaturedImage.optJSONObject("media_details").optJSONObject("sizes").optJSONObject("event-post-thumb").optString("source_url");
                        }
                    }
                }
            }
            Post post = new Post(headerText, imageUrl, contentText);
            posts.add(post);
        }
        return posts;
    }

    /**
     * The type tag decides which OnFeed case handles the result.
     */
    private void setRecycleAdapter(String type,String url){

        new FeedTask(LiveOnScoreBlog.this, type, url, getContext());
    }


    /**
     * Opens post_page with the id at the same index as the drawer row, relying on the parallel
     * name and id lists, then marks the row checked and closes the drawer.
     */
    private void selectItem(int position) {

        Intent intent = new Intent(contentView.getContext(), post_page.class);
        intent.putExtra("id", categoryID.get(position));
        startActivity(intent);
        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * Reports two titled pages, but only position 0 yields a fragment, a new SportTvMain; other
     * positions return null.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    return new SportTvMain();
            }

            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Sport TV";
                case 1:
                    return "LIVE ON SCORE";
            }
            return null;
        }
    }

    /**
     * Writes the same field that loadBlogData sets.
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        itemClickListener = listener;
    }

    interface IOnItemClickListener {
        void onItemClick(int id);
    }

    /**
     * Each call creates a new tracker for the given id, turns on exception reporting, advertising
     * id collection and auto activity tracking, sets the screen name, and sends one event with the
     * given category, action "click" and label "submit".
     */
    public void sendAnalyticsData(Context context, String page_name, String analytics_id, String category){

        GoogleAnalytics mAnalytics = GoogleAnalytics.getInstance(context);
        mAnalytics.setLocalDispatchPeriod(1000);

        Tracker mTracker = mAnalytics.newTracker(analytics_id);
        mTracker.enableExceptionReporting(true);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.enableAutoActivityTracking(true);
        mTracker.setScreenName(page_name);
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("click")
                .setLabel("submit")
                .build());

    }

}
