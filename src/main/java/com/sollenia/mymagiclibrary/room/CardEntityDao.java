/*
 * Room access to the card table: one observable read of all rows and single-row insert, update and
 * delete.
 */
package com.sollenia.mymagiclibrary.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CardEntityDao {

    /**
     * Room re-runs this query and pushes a new list whenever the table changes.
     */
    @Query("SELECT * FROM CardEntity")
    LiveData<List<CardEntity>> getFavorites();

    @Insert
    void insertCardEntity(CardEntity cardEntity);

    /**
     * Update and delete find the row by id; a card with an unknown id changes nothing.
     */
    @Update
    void updateCardEntity(CardEntity cardEntity);

    @Delete
    void deleteCardEntity(CardEntity cardEntity);
}
