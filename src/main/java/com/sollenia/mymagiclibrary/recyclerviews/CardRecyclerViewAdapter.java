package com.sollenia.mymagiclibrary.recyclerviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.activities.MainActivity;
import com.sollenia.mymagiclibrary.room.CardEntity;

import java.util.List;

/**
 * Layout choice is read from MainActivity.rvIsLinear when each holder is created, so after
 * switching modes the adapter must be reset or old holders keep the previous layout.
 */
public class CardRecyclerViewAdapter extends RecyclerView.Adapter<CardViewHolder> {

    private List<CardEntity> cards;


    //Le constructeur initialise la liste des entités de carte à afficher.
    public CardRecyclerViewAdapter(List<CardEntity> cards) {
        // The list is kept by reference, not copied; a change made by the caller shows up here
        // without any notify.
        this.cards = cards;
    }

    //Crée une vue pour chaque élément de la liste (selon que la rvisLinear est vraie ou fausse)
    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches build the same holder type; only the inflated layout differs, and
        // CardViewHolder reads the same flag to wire its clicks.
        if (MainActivity.rvIsLinear) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_linear_item_layout, parent, false);
            return new CardViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_grid_item_layout, parent, false);
            return new CardViewHolder(view);
        }
    }

    //Envoie l'entité de la carte et la position de l'élément dans la liste (afin de connaitre l'entité à envoyer).
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.bind(cards.get(position));
    }

    //Retourne la taille de la liste.
    @Override
    public int getItemCount() {
        return cards.size();
    }

    //Permet de mettre à jour les cartes à afficher (sans notifier les changements au recyclerView).
    public void syncDataWithoutNotify(@NonNull List<CardEntity> cards) {
        this.cards = cards;
    }

    //Permet de mettre à jour les cartes à afficher (et notifie les changements au recyclerView).
    public void syncData(@NonNull List<CardEntity> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }
}
