/*
 * Runs the search URI passed in the intent and lists its cards under the title passed with it,
 * using the same list, progress bar and load-more behaviour as the research tab. onCreate wires
 * the list to a ViewModelAPI scoped to this activity and then starts the search; onDestroy calls
 * cancelLastCall on that view model.
 */
package com.sollenia.mymagiclibrary.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.fragments.ResearchFragment;
import com.sollenia.mymagiclibrary.retrofit.ViewModelAPI;

/**
 * Lists the cards that a card's prints or set search URI returns, as started by
 * CardDetailsActivity.
 */
public class OtherCardsActivity extends AppCompatActivity {
    private ViewModelAPI viewModelAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_cards);

        ActionBar actionBar = getSupportActionBar();
        // Needs a theme that provides an action bar, since getSupportActionBar is used without a
        // null check.
        actionBar.setTitle(getIntent().getStringExtra("title_othercards"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // The provider is this activity, so this view model survives recreation and is separate
        // from the research tab's.
        viewModelAPI = new ViewModelProvider(this).get(ViewModelAPI.class);
        // The activity is the lifecycle owner, so the observers stop when it is destroyed.
        ResearchFragment.configureSearchList(findViewById(R.id.rv_othercards), findViewById(R.id.progress_bar),
                viewModelAPI, this);
        viewModelAPI.urlSearch(getIntent().getStringExtra("uri_othercards"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen, returning to whatever started it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, recreation included; a recreated activity starts the search again
        // in onCreate.
        viewModelAPI.cancelLastCall();
        super.onDestroy();
    }
}
