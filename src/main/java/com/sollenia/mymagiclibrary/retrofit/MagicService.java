/*
 * Retrofit endpoint definitions for card searches, plus one shared Retrofit instance that
 * DataHolderAPI uses to create the service.
 */
package com.sollenia.mymagiclibrary.retrofit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MagicService {

    /**
     * The base URL comes from the api.url system property when it is set, otherwise from the
     * default given here. Retrofit rejects a base URL that does not end in a slash.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.url", "https://api.scryfall.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @GET("cards/search")
    Call<JsonRequestResult> searchCards(@Query("order") String order,@Query("dir") String direction,@Query("unique") String unique, @Query("q") String query);

    @GET("cards/search")
    Call<JsonRequestResult> quickSearch(@Query(value = "q", encoded = true) String query);

    /**
     * With Url, the caller supplies a full URL, such as a card's own uri or a page's nextPage,
     * which replaces the base URL for that request.
     */
    @GET
    Call<Card> urlSearchForOneCard(@Url String url);

    @GET
    Call<JsonRequestResult> urlSearch(@Url String url);

}
