/*
 * Builds the favorites tab: a card list that starts empty and follows the Room view model's
 * favourites for as long as the tab's view exists. It shares list and grid setup with the research
 * tab through ResearchFragment.configureCardList.
 */
package com.sollenia.mymagiclibrary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.activities.MainActivity;
import com.sollenia.mymagiclibrary.recyclerviews.CardRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Favorites tab: the cards saved in the Room database.
 */
public class FavoritesFragment extends Fragment {
    // MainActivity swaps its layout manager between list and grid
    public static RecyclerView rv;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        // Empty at first; syncData fills it once the favourites LiveData delivers a value.
        CardRecyclerViewAdapter adapter = new CardRecyclerViewAdapter(new ArrayList<>());
        rv = ResearchFragment.configureCardList(view.findViewById(R.id.rv_favorites), adapter);
        // MainActivity.viewModelRoom must be set before this view is created. The observer is tied
        // to the view lifecycle, so it stops when the view is destroyed even if the fragment
        // remains.
        MainActivity.viewModelRoom.getFavoritesCards().observe(getViewLifecycleOwner(), adapter::syncData);
        return view;
    }
}
