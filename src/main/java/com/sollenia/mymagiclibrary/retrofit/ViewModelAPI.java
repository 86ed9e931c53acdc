/*
 * Gives the UI card lists, a single card and a fetching flag by forwarding every call to one
 * DataHolderAPI, so all search state lives in that holder and the screens only observe the
 * LiveData it returns.
 */
package com.sollenia.mymagiclibrary.retrofit;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.sollenia.mymagiclibrary.room.CardEntity;

import java.util.List;

public class ViewModelAPI extends AndroidViewModel {

    /**
     * Built once in the constructor and never replaced, so every getter and search call reaches
     * the same holder.
     */
    private DataHolderAPI dataHolder;

    // Working directly with data from API

    public ViewModelAPI(Application application) {
        super(application);

        // setup the data repository
        dataHolder = new DataHolderAPI(application);
    }

    /**
     * Returns the holder's LiveData as is, so observers see whatever the holder posts after
     * quickSearch, urlSearch, searchCards or loadMore.
     */
    public LiveData<List<CardEntity>> getCards() {
        return dataHolder.getCards();
    }

    public LiveData<CardEntity> getOneCard() {
        return dataHolder.getOneCard();
    }

    public LiveData<Boolean> getIsDataFetching() {
        return dataHolder.getIsDataFetching();
    }

    public void cancelLastCall() {
        dataHolder.cancelLastCall();
    }

    public void quickSearch(String input) {
        dataHolder.quickSearch(input);
    }

    public void urlSearch(String url) {
        dataHolder.urlSearch(url);
    }

    public void urlSearchForOneCard(String url) {
        dataHolder.urlSearchForOneCard(url);
    }

    public void searchCards(String order, String dir, String unique, String query) {
        dataHolder.searchCards(order, dir, unique, query);
    }

    public void loadMore() {
        dataHolder.loadMore();
    }
}
