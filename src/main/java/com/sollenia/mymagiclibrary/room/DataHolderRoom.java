/*
 * Provides one shared access point for favorite cards. It opens the database, holds its DAO and
 * the favorites LiveData fetched once at construction, and mirrors each insert or delete into the
 * static MainActivity.favorites list. List changes happen on the calling thread, while DAO writes
 * are queued on the database write executor, so the list and the toast update before the row is
 * written.
 */
package com.sollenia.mymagiclibrary.room;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.sollenia.mymagiclibrary.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class DataHolderRoom
{
    private CardEntityDatabase db;
    private CardEntityDao cardEntityDao;
    private LiveData<List<CardEntity>> favoritesCards;
    private static DataHolderRoom instance;
    private Application app;


    private DataHolderRoom(Application application)
    {
        db = CardEntityDatabase.getDatabase(application);
        app = application;
        cardEntityDao = db.cardEntityDao();
        favoritesCards = cardEntityDao.getFavorites();
    }

    public static DataHolderRoom getInstance(Application application)
    {
        // Only the first call's application is used; arguments from later calls are ignored.
        if(instance == null) instance = new DataHolderRoom(application);
        return instance;
    }

    public void deleteCardEntity(CardEntity entity)
    {
        // Loops over a copy and removes the first card with a matching id, so a different object
        // with the same id is still found.
        for(CardEntity card : new ArrayList<>(MainActivity.favorites))
        {
            if(card.id.equals(entity.id))
            {
                MainActivity.favorites.remove(card);
                break;
            }
        }
        CardEntityDatabase.databaseWriteExecutor.execute(() -> cardEntityDao.deleteCardEntity(entity));
        makeToast(entity.name + " removed from favorites.");
    }

    public void insertCardEntity(CardEntity entity)
    {
        MainActivity.favorites.add(entity);
        CardEntityDatabase.databaseWriteExecutor.execute(() -> cardEntityDao.insertCardEntity(entity));
        makeToast(entity.name + " added to favorites.");
    }

    public void updateCardEntity(CardEntity entity)
    {
        CardEntityDatabase.databaseWriteExecutor.execute(() -> cardEntityDao.updateCardEntity(entity));
    }

    public LiveData<List<CardEntity>> getFavoritesCards()
    {
        return favoritesCards;
    }

    private void makeToast(String str)
    {
        Toast.makeText(app.getBaseContext(),str, Toast.LENGTH_SHORT).show();
    }
}
