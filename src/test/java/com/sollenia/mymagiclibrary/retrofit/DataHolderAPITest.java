/*
 * Drives ViewModelAPI against the search server and checks what its DataHolderAPI leaves in the
 * cards, one-card and fetching LiveData. It covers a good answer, an error answer and a call that
 * cannot connect. Requests run in the background, so each test waits for a toast or a delivered
 * value before asserting. ShadowToast.reset() clears the latest toast so that later checks see
 * only new ones.
 */
package com.sollenia.mymagiclibrary.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sollenia.mymagiclibrary.AppTestBase;
import com.sollenia.mymagiclibrary.room.CardEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * DataHolderAPI's answers to success, an error answer and a failed call, through ViewModelAPI.
 */
public class DataHolderAPITest extends AppTestBase {
    private final ViewModelAPI api = new ViewModelAPI(RuntimeEnvironment.getApplication());
    /**
     * Every value posted to isDataFetching, in order; the last entry is the current state.
     */
    private final List<Boolean> fetching = new ArrayList<>();

    private void awaitToast() throws InterruptedException {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        ShadowToast.reset();
    }

    @Test
    public void loadMoreAppendsTheNextPageToTheSameListUntilTheLastPage() throws Exception {
        // The empty observer keeps the cards LiveData active for the whole test.
        api.getCards().observeForever(cards -> { });
        api.quickSearch("e");
        awaitToast();
        List<CardEntity> firstPage = api.getCards().getValue();
        // 4 cards is one full page of CardSearchServer, whose PAGE_SIZE is 4.
        assertEquals(4, firstPage.size());
        String fourth = firstPage.get(3).id;

        api.loadMore();
        waitUntil(() -> "More cards loaded !".equals(ShadowToast.getTextOfLatestToast()));
        // loadMore adds the next page into the list it already holds instead of replacing it. The
        // list is the same instance, its first 4 cards are unchanged and 3 more follow them.
        assertSame(firstPage, api.getCards().getValue());
        assertEquals(7, firstPage.size());
        assertEquals(fourth, firstPage.get(3).id);

        ShadowToast.reset();
        api.loadMore();
        // The second page was the last one, so this loadMore shows no toast.
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void errorAnswerEmptiesTheListAndStopsLoadMore() throws Exception {
        api.getIsDataFetching().observeForever(fetching::add);
        api.quickSearch("e");
        awaitToast();
        // the next page answers an error: the fetching ends all the same
        Field holder = ViewModelAPI.class.getDeclaredField("dataHolder");
        holder.setAccessible(true);
        Field result = DataHolderAPI.class.getDeclaredField("jsonRequestResult");
        result.setAccessible(true);
        ((JsonRequestResult) result.get(holder.get(api))).nextPage = MagicService.retrofit.baseUrl() + "cards/search?q=name:nothing";
        api.loadMore();
        waitUntil(() -> "Failed to load more".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fetching.get(fetching.size() - 1));
        ShadowToast.reset();

        // An error answer to a new search leaves an empty list and ends the fetching.
        api.searchCards(null, null, null, "name:nothing");
        awaitToast();
        assertTrue(api.getCards().getValue().isEmpty());
        assertFalse(fetching.get(fetching.size() - 1));

        // Once the last answer was an error, loadMore shows no toast.
        api.loadMore();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void failedCallToastsItsMessageAndEmptiesTheList() throws Exception {
        api.getIsDataFetching().observeForever(fetching::add);
        // Port 1 on loopback gives a failed call rather than an error answer, and the toast
        // carries the failure message naming the host.
        api.urlSearch("http://127.0.0.1:1/cards/search?q=e");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertTrue(api.getCards().getValue().isEmpty());
        // Fetching was set to true for the call and then back to false.
        assertEquals(Boolean.TRUE, fetching.get(fetching.size() - 2));
        assertFalse(fetching.get(fetching.size() - 1));
    }

    @Test
    public void oneCardIsTheFetchedCardOrNullWhenItFails() throws Exception {
        List<CardEntity> delivered = new ArrayList<>();
        api.getOneCard().observeForever(delivered::add);
        // Three deliveries are expected: the card, then null for the 404 answer to an unknown id,
        // then null for the failed call.
        api.urlSearchForOneCard(MagicService.retrofit.baseUrl() + "cards/7a1e0012-counterspell-mh2");
        waitUntil(() -> delivered.size() == 1);
        assertEquals("Counterspell", delivered.get(0).name);
        api.urlSearchForOneCard(MagicService.retrofit.baseUrl() + "cards/no-such-card");
        waitUntil(() -> delivered.size() == 2);
        assertNull(delivered.get(1));
        api.urlSearchForOneCard("http://127.0.0.1:1/cards/x");
        waitUntil(() -> delivered.size() == 3);
        assertNull(delivered.get(2));
    }
}
