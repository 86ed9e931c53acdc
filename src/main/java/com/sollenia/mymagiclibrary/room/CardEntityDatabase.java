/*
 * Holds a single lazily built Room database for the card table, plus a shared thread pool for
 * writes.
 */
package com.sollenia.mymagiclibrary.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {CardEntity.class}, version =  1)
public abstract class CardEntityDatabase extends RoomDatabase {

    public abstract CardEntityDao cardEntityDao();

    // Marked volatile so a thread that skips the lock still sees the fully built instance.
    private static volatile CardEntityDatabase INSTANCE;
    private static final int NUMBER_OF_THREADS = 4;
    // Room rejects direct DAO writes on the main thread by default, so insert, update and delete
    // calls are meant to run on this four-thread pool.
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public static CardEntityDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from building two databases.
            synchronized (CardEntityDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the singleton does not hold on to an
                    // activity. Version 1 with no migrations opens a file named "database".
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            CardEntityDatabase.class, "database").build();
                }
            }
        }
        return INSTANCE;
    }
}
