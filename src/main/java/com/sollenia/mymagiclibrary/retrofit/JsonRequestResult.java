/*
 * Gson model of one page of search results. DataHolderAPI shows totalCards in a toast, converts
 * data into entities, and follows hasMore and nextPage to fetch the next page.
 */
package com.sollenia.mymagiclibrary.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonRequestResult {

    @SerializedName("object")
    @Expose
    public String object;
    /**
     * Primitive field, so a missing key gives 0 here and false for hasMore.
     */
    @SerializedName("total_cards")
    @Expose
    public int totalCards;
    @SerializedName("has_more")
    @Expose
    public boolean hasMore;
    @SerializedName("next_page")
    @Expose
    public String nextPage;
    @SerializedName("data")
    @Expose
    public List<Card> data = null;

}
