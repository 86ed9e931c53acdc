/*
 * Runs card searches through MagicService and publishes the results as LiveData: the current card
 * list, a single looked-up card, and a fetching flag. The three list searches all go through
 * activateCall, which records the call in lastCall and sends both outcomes to shared handlers that
 * store the page in jsonRequestResult, replace the card list and show a toast. loadMore then
 * follows jsonRequestResult.nextPage and appends to the list already posted, so it only works
 * after a successful list search. The single-card lookup has its own callback and touches neither
 * the fetching flag nor lastCall. All updates use postValue, which may be called from any thread.
 */
package com.sollenia.mymagiclibrary.retrofit;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sollenia.mymagiclibrary.room.CardEntity;
import com.sollenia.mymagiclibrary.utils.CardToCardEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataHolderAPI {

    private MagicService magicService;
    private MutableLiveData<List<CardEntity>> cards;
    private MutableLiveData<CardEntity> oneCard;
    private JsonRequestResult jsonRequestResult;
    private MutableLiveData<Boolean> isDataFetching;
    private Call<JsonRequestResult> lastCall;
    private Application app;

    public DataHolderAPI(Application app) {
        this.app = app;
        this.magicService = MagicService.retrofit.create(MagicService.class);
        this.cards = new MutableLiveData<>();
        this.oneCard = new MutableLiveData<>();
        this.isDataFetching = new MutableLiveData<>();
        // postValue delivers later on the main thread, so getValue on isDataFetching can still
        // return null right after construction.
        this.isDataFetching.postValue(false);
    }

    public LiveData<List<CardEntity>> getCards() {
        return cards;
    }

    public LiveData<CardEntity> getOneCard() {
        return oneCard;
    }

    public LiveData<Boolean> getIsDataFetching() {
        return isDataFetching;
    }

    public void searchCards(String order, String dir, String unique, String query) {
        this.isDataFetching.postValue(true);
        Call<JsonRequestResult> result = magicService.searchCards(order, dir, unique, query);
        activateCall(result);
    }

    public void quickSearch(String query) {
        this.isDataFetching.postValue(true);
        Call<JsonRequestResult> result = magicService.quickSearch(query);
        activateCall(result);
    }

    /**
     * Observers of oneCard receive null both for an unsuccessful HTTP response and for a network
     * failure.
     */
    public void urlSearchForOneCard(String uri) {
        Call<Card> result = magicService.urlSearchForOneCard(uri);
        result.enqueue(new Callback<Card>() {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response) {
                if (response.isSuccessful()) {
                    Card card = response.body();
                    oneCard.postValue(CardToCardEntity.transform(card));
                } else {
                    oneCard.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<Card> call, Throwable t) {
                oneCard.postValue(null);
            }
        });
    }

    public void urlSearch(String uri) {
        this.isDataFetching.postValue(true);
        Call<JsonRequestResult> result = magicService.urlSearch(uri);
        activateCall(result);
    }

    public void loadMore() {
        // Runs only after a list result that reported more pages. The new page replaces
        // jsonRequestResult, so the next call follows that page's nextPage; once a page reports
        // hasMore false, later calls do nothing.
        if (this.jsonRequestResult != null && this.jsonRequestResult.hasMore) {
            this.isDataFetching.postValue(true);
            makeToast("Loading more cards...");
            lastCall = magicService.urlSearch(this.jsonRequestResult.nextPage);
            lastCall.enqueue(new Callback<JsonRequestResult>() {
                @Override
                public void onResponse(Call<JsonRequestResult> call, Response<JsonRequestResult> response) {
                    isDataFetching.postValue(false);
                    if (response.isSuccessful()) {
                        jsonRequestResult = response.body();
                        // Appends to the very List instance that cards already holds and posts
                        // that same instance again.
                        List<CardEntity> newList = cards.getValue();
                        newList.addAll(CardToCardEntity.transformList(jsonRequestResult.data));
                        cards.postValue(newList);
                        makeToast("More cards loaded !");
                    } else {
                        // jsonRequestResult is left unchanged on an unsuccessful response, so a
                        // later loadMore retries the same nextPage.
                        makeToast("Failed to load more");
                    }
                }

                @Override
                public void onFailure(Call<JsonRequestResult> call, Throwable t) {
                    makeToast(t.getMessage());
                    isDataFetching.postValue(false);
                }
            });
        }
    }

    public void cancelLastCall() {
        if (this.lastCall != null && !this.lastCall.isExecuted() && !this.lastCall.isCanceled()) {
            this.lastCall.cancel();
        }
    }

    private void activateCall(Call<JsonRequestResult> call) {
        this.lastCall = call;

        call.enqueue(new Callback<JsonRequestResult>() {
            @Override
            public void onResponse(Call<JsonRequestResult> call, Response<JsonRequestResult> response) {
                handleOnResponseCallback(call, response);
            }

            @Override
            public void onFailure(Call<JsonRequestResult> call, Throwable t) {
                handleFailureCallback(call, t);
            }
        });
    }

    /**
     * On success the page is stored so that loadMore can continue from it. On an unsuccessful
     * response jsonRequestResult is cleared, which turns loadMore into a no-op, and observers get
     * an empty list instead of the old results.
     */
    private void handleOnResponseCallback(Call<JsonRequestResult> call, Response<JsonRequestResult> response) {
        this.isDataFetching.postValue(false);
        if (response.isSuccessful()) {
            this.jsonRequestResult = response.body();
            cards.postValue(CardToCardEntity.transformList(this.jsonRequestResult.data));
            makeToast(this.jsonRequestResult.totalCards + " cards matched !");
        } else {
            this.jsonRequestResult = null;
            cards.postValue(new ArrayList<>());
            makeToast("The research failed, check your filters.");
        }
    }

    /**
     * A network failure resets the same state as an unsuccessful response, after showing the
     * throwable's message.
     */
    private void handleFailureCallback(Call<JsonRequestResult> call, Throwable t) {
        makeToast(t.getMessage());
        this.isDataFetching.postValue(false);
        this.jsonRequestResult = null;
        cards.postValue(new ArrayList<>());
    }


    private void makeToast(String message){
        // Uses the application's base context, so a toast can be shown from the callbacks without
        // an activity.
        Toast.makeText(app.getBaseContext(),message,Toast.LENGTH_SHORT).show();

    }

}
