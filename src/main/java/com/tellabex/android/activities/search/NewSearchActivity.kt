/*
 * Every text change and the optional opening request go through fetchSuggestions, which enqueues a
 * Retrofit call with this activity as its callback and remembers it in latestCall. onResponse
 * draws only the answer of that remembered call, so replies that arrive out of order cannot
 * overwrite newer results. The keyboard's search action skips the suggestions: it hands the text
 * to TempDataManager and replaces this screen with the browse page.
 */
package com.tellabex.android.activities.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.LaunchType
import app.sections.adapter.MultiTypeAdapter
import base.BaseActivity
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.search.model.SearchSuggestResponseItem
import com.tellabex.android.helper.TempDataManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The search screen: each change of the typed text asks search/enhanced-suggest and lists its
 * trending searches and suggested products; the keyboard's search action opens the browse page's
 * search results for the text. With the "callApi" extra the suggestions for an empty text (the
 * trending searches) are asked on opening; a "cartCount" extra is shown on the cart badge.
 */
class NewSearchActivity : BaseActivity(), TextWatcher, TextView.OnEditorActionListener,
    Callback<SearchSuggestResponseItem> {

    lateinit var searchText: EditText
    lateinit var trendingTitle: TextView
    lateinit var trendingList: RecyclerView
    lateinit var productsTitle: TextView
    lateinit var productList: RecyclerView
    /**
     * Holds only the newest request; older ones are not cancelled, just ignored when they arrive.
     * Typing "ri" then "rin" enqueues two calls, and if the "ri" answer comes last it no longer
     * matches and is dropped.
     */
    private var latestCall: Call<SearchSuggestResponseItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_search)
        searchText = findViewById(R.id.search_edit_text)
        trendingTitle = findViewById(R.id.trending_title)
        trendingList = findViewById(R.id.trending_list)
        productsTitle = findViewById(R.id.products_title)
        productList = findViewById(R.id.products_list)
        trendingList.layoutManager = LinearLayoutManager(this)
        productList.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.search_back).setOnClickListener { finish() }
        val cartCount = findViewById<TextView>(R.id.cart_count)
        // Without the extra, the badge keeps whatever visibility the layout gives it.
        if (intent.hasExtra("cartCount")) {
            cartCount.text = intent.getStringExtra("cartCount")
            cartCount.visibility = View.VISIBLE
        }
        searchText.addTextChangedListener(this)
        searchText.setOnEditorActionListener(this)
        // The listeners are attached first, so this opening request for empty text goes through
        // the same path as typed text.
        if (intent.getBooleanExtra("callApi", false)) {
            fetchSuggestions("")
        }
    }

    fun fetchSuggestions(text: String) {
        val apiService = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()
        val call = apiService.getSearchSuggestions(text)
        latestCall = call
        call.enqueue(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit, deletions included. The text is trimmed, so "ring " and "ring"
        // ask the same, and clearing the field asks with an empty string, like the opening
        // request.
        fetchSuggestions(s.toString().trim())
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val text = searchText.text.toString().trim()
        // Returning false for other actions or blank text leaves the key to its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH || text.isEmpty()) {
            return false
        }
        TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.SEARCH_ACTVITIY)
        TempDataManager.getTempDataManager().setmSearchString(text)
        startActivity(Intent(this, BrowsePageActivity::class.java))
        // Finishing removes the search screen, so back from the results does not return here.
        finish()
        return true
    }

    override fun onResponse(call: Call<SearchSuggestResponseItem>, response: Response<SearchSuggestResponseItem>) {
        if (call !== latestCall) return
        // A missing body, as for an error status, leaves the current lists untouched.
        val body = response.body() ?: return
        // Each section title hides when its list is empty, and both adapters are replaced on every
        // answer rather than updated.
        trendingTitle.visibility = if (body.trending.isEmpty()) View.GONE else View.VISIBLE
        trendingList.adapter = MultiTypeAdapter(this, body.trending, 1)
        productsTitle.visibility = if (body.products.isEmpty()) View.GONE else View.VISIBLE
        productList.adapter = MultiTypeAdapter(this, body.products, 0)
    }

    override fun onFailure(call: Call<SearchSuggestResponseItem>, t: Throwable) {
        // Failures, stale or not, are only logged; the previous lists stay shown.
        Log.e(NewSearchActivity::class.java.name, "search suggestions: $t")
    }
}
