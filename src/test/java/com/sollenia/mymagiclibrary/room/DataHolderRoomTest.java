/*
 * Checks that DataHolderRoom changes the shared MainActivity.favorites list and shows its toast as
 * soon as insert or delete is called. The database, seen through the favorites LiveData, only
 * catches up afterwards.
 */
package com.sollenia.mymagiclibrary.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sollenia.mymagiclibrary.AppTestBase;
import com.sollenia.mymagiclibrary.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * DataHolderRoom keeps MainActivity.favorites in step at once and the database after its writes.
 */
public class DataHolderRoomTest extends AppTestBase {
    private final DataHolderRoom holder = DataHolderRoom.getInstance(RuntimeEnvironment.getApplication());
    /**
     * Every list the favorites LiveData has emitted. storedNow() returns the latest one, so it
     * must not be called before the first emission.
     */
    private final List<List<CardEntity>> stored = new ArrayList<>();

    private static CardEntity card(String id, String name) {
        CardEntity card = new CardEntity();
        card.id = id;
        card.name = name;
        return card;
    }

    private List<CardEntity> storedNow() {
        return stored.get(stored.size() - 1);
    }

    @Test
    public void writesReachTheFavoritesListAtOnceAndTheDatabaseAfter() throws Exception {
        holder.getFavoritesCards().observeForever(stored::add);
        CardEntity angel = card("a", "Serra Angel");
        holder.insertCardEntity(angel);
        holder.insertCardEntity(card("b", "Counterspell"));
        // Asserted without waiting: the list holds the very object that was inserted.
        assertSame(angel, MainActivity.favorites.get(0));
        assertEquals("Counterspell added to favorites.", ShadowToast.getTextOfLatestToast());
        // The isEmpty guard keeps storedNow() from reading an empty list.
        waitUntil(() -> !stored.isEmpty() && storedNow().size() == 2);

        CardEntity renamed = card("a", "Renamed Angel");
        holder.updateCardEntity(renamed);
        waitUntil(() -> storedNow().stream().anyMatch(c -> c.name.equals("Renamed Angel")));
        // The update reaches the database but leaves the entry already in favorites unchanged.
        assertEquals("Serra Angel", MainActivity.favorites.get(0).name);

        holder.deleteCardEntity(renamed);
        // Delete removes the entry with id a even though renamed is a different object, and the
        // toast uses the name of the entity passed in.
        assertEquals(1, MainActivity.favorites.size());
        assertEquals("b", MainActivity.favorites.get(0).id);
        assertEquals("Renamed Angel removed from favorites.", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> storedNow().size() == 1 && storedNow().get(0).id.equals("b"));
    }
}
