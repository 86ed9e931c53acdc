/*
 * Builds the research tab and holds the list setup that the favorites tab and OtherCardsActivity
 * also use. Queries submitted in the search field and URIs returned by AdvancedResearchActivity
 * both go to the tab's own ViewModelAPI. That view model's cards and fetching state drive the list
 * and progress bar wired by configureSearchList. Reaching the bottom of the list asks for more
 * cards while no fetch is running, and whether the list is linear or a grid is decided by
 * MainActivity.rvIsLinear at the moment configureCardList runs.
 */
package com.sollenia.mymagiclibrary.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.activities.AdvancedResearchActivity;
import com.sollenia.mymagiclibrary.activities.MainActivity;
import com.sollenia.mymagiclibrary.recyclerviews.CardRecyclerViewAdapter;
import com.sollenia.mymagiclibrary.retrofit.ViewModelAPI;

import java.util.ArrayList;

/**
 * Research tab: the quick search field, the button to the advanced research and the cards found.
 */
public class ResearchFragment extends Fragment {
    /**
     * Matched in onActivityResult to tell the advanced research's answer apart from other results
     * this fragment may receive.
     */
    private static final int ADVANCED_RESEARCH_REQUEST = 1;
    // MainActivity swaps its layout manager between list and grid
    public static RecyclerView rv;
    private ViewModelAPI viewModelAPI;

    public static ResearchFragment newInstance() {
        return new ResearchFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_research, container, false);
        // Scoped to the fragment, so the view model and its results outlive a recreated view; it
        // must be assigned before the search field or onActivityResult use it.
        viewModelAPI = new ViewModelProvider(this).get(ViewModelAPI.class);
        // The view lifecycle owner removes these observers when the view is destroyed, so a
        // recreated view does not keep the old view's observers.
        rv = configureSearchList(view.findViewById(R.id.rv_research), view.findViewById(R.id.progress_bar),
                viewModelAPI, getViewLifecycleOwner());

        ((SearchView) view.findViewById(R.id.quick_search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView perform its default action after the search
                // starts.
                viewModelAPI.quickSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing starts nothing; a search only runs on submit.
                return false;
            }
        });
        // The answer comes back to this fragment's onActivityResult with
        // ADVANCED_RESEARCH_REQUEST.
        view.findViewById(R.id.btn_advanced_research).setOnClickListener(v -> startActivityForResult(
                new Intent(getContext(), AdvancedResearchActivity.class), ADVANCED_RESEARCH_REQUEST));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A form left without searching comes back with RESULT_CANCELED and starts no search; on
        // RESULT_OK the intent must carry the URI under "uri".
        if (requestCode == ADVANCED_RESEARCH_REQUEST && resultCode == Activity.RESULT_OK) {
            viewModelAPI.urlSearch(data.getStringExtra("uri"));
        }
    }

    /**
     * Gives a list of cards its adapter and, after MainActivity.rvIsLinear, a list or a 2-column
     * grid.
     */
    public static RecyclerView configureCardList(RecyclerView rv, CardRecyclerViewAdapter adapter) {
        // Read once here: a later change of rvIsLinear does not reach an existing list, so
        // MainActivity swaps the layout manager itself.
        if (MainActivity.rvIsLinear) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        } else {
            // Span count 2 puts two cards on each row.
            rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));
        }
        rv.setAdapter(adapter);
        return rv;
    }

    /**
     * Lists the cards of a search, shows its progress and loads more at the end of the list.
     */
    public static RecyclerView configureSearchList(RecyclerView rv, ProgressBar progressBar,
                                                   ViewModelAPI viewModelAPI, LifecycleOwner owner) {
        // Every call makes its own adapter, so each list built on a view model holds its own copy
        // of the cards.
        CardRecyclerViewAdapter adapter = new CardRecyclerViewAdapter(new ArrayList<>());
        viewModelAPI.getCards().observe(owner, adapter::syncData);
        // GONE rather than INVISIBLE, so the bar takes no space while nothing is being fetched.
        viewModelAPI.getIsDataFetching().observe(owner, isFetching ->
                progressBar.setVisibility(isFetching ? View.VISIBLE : View.GONE));
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. The
                // fetching check treats a null value as not fetching and stops repeated scroll
                // events from starting several loads at once.
                if (!recyclerView.canScrollVertically(1)
                        && !Boolean.TRUE.equals(viewModelAPI.getIsDataFetching().getValue())) {
                    viewModelAPI.loadMore();
                }
            }
        });
        return configureCardList(rv, adapter);
    }
}
