/*
 * Hands card storage to the UI through an AndroidViewModel. Each insert, delete and update call
 * goes unchanged to a DataHolderRoom, and favourite cards come back from it as LiveData.
 */
package com.sollenia.mymagiclibrary.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ViewModelRoom extends AndroidViewModel {

    private DataHolderRoom dataHolderRoom;

    public ViewModelRoom(@NonNull Application application) {
        super(application);
        // Passes the Application, not an activity, so the holder does not depend on a screen's
        // lifecycle.
        dataHolderRoom = DataHolderRoom.getInstance(application);
    }

    public void insertCardEntity(CardEntity cardEntity){
        dataHolderRoom.insertCardEntity(cardEntity);
    }

    public void deleteCardEntity(CardEntity cardEntity) {
        dataHolderRoom.deleteCardEntity(cardEntity);
    }

    public void updateCardEntity(CardEntity cardEntity) {
        dataHolderRoom.updateCardEntity(cardEntity);
    }

    public LiveData<List<CardEntity>> getFavoritesCards() { return dataHolderRoom.getFavoritesCards();  }

}
