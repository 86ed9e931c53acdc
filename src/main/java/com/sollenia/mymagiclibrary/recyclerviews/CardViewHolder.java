/*
 * Binds one stored card to a list row or a grid tile: it shows the card's name, set name and an
 * image chosen from the card layout, tracks whether the card is a favorite, and lets the user
 * toggle that favorite or open a details screen. The constructor and bind each read the static
 * MainActivity.rvIsLinear flag on their own, so one holder takes the grid path or the list path in
 * both only while that flag stays unchanged. The adapter calls bind for each card it shows, and a
 * reused holder calls it again. bind resets the bottom sheet and the favorite state, fills the
 * text, then runs image loading and favorite-button setup, both of which read associatedCard. The
 * favorite button swaps its own click listener between an add path and a confirm-then-remove path,
 * and each path writes through MainActivity's static database helpers.
 */
package com.sollenia.mymagiclibrary.recyclerviews;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.activities.CardDetailsActivity;
import com.sollenia.mymagiclibrary.activities.MainActivity;
import com.sollenia.mymagiclibrary.room.CardEntity;

import java.io.Serializable;

public class CardViewHolder extends RecyclerView.ViewHolder implements Serializable {

    /**
     * Kept as a field so that bind, image loading and the favorite button can look up views and
     * reach the context after construction.
     */
    private final View itemView;
    private CardEntity associatedCard;
    /**
     * Recomputed on every bind from MainActivity.favorites, flipped by the favorite button, and
     * sent to the details screen as an extra.
     */
    public boolean isFavorite = false;
    private TextView cardName;
    private TextView setName;
    private ImageView cardImage;

    /**
     * The three views are looked up once here and reused on every bind. The click listeners set
     * below call showDetailsActivity, which reads associatedCard only when clicked, so they stay
     * correct after the holder is rebound to another card.
     */
    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.cardName = itemView.findViewById(R.id.rv_card_name);
        this.setName = itemView.findViewById(R.id.rv_card_set);
        this.cardImage = itemView.findViewById(R.id.rv_card_image);

        // Permet de configurer l'affichage des cartes suivant si le recyclerView est en mode "grid" ou "linear".
        if (!MainActivity.rvIsLinear) {
            // In grid mode a dedicated button opens the details screen, a tap on the tile expands
            // the bottom sheet, and a tap on the sheet hides it again.
            ImageView seeDetailsButton = itemView.findViewById(R.id.see_card_details_button);
            seeDetailsButton.setOnClickListener(view -> {
                showDetailsActivity(view);
            });
            ConstraintLayout bottomSheet = itemView.findViewById(R.id.bottomsheet);
            // BottomSheetBehavior.from throws if the sheet's layout params carry no
            // BottomSheetBehavior, which normally means it must be a direct child of a
            // CoordinatorLayout in the grid layout.
            BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheet.setOnClickListener(view -> {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            });
            itemView.setOnClickListener(view -> {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            });
        } else {
            // In list mode there is no sheet, so a tap anywhere on the row opens the details
            // screen.
            itemView.setOnClickListener(view -> {
                showDetailsActivity(view);
            });
        }

    }

    //Permet d'initialiser l'id (associatedCard) pour la carte dont on va afficher les infos
    //Détermine si la carte qu'on va afficher est dans les favoris ou pas
    public void bind(CardEntity associatedCard) {
        // The sheet is hidden on every bind so that a sheet left expanded for an earlier card does
        // not stay open on a reused tile.
        if (!MainActivity.rvIsLinear) {
            ConstraintLayout bottomSheet = itemView.findViewById(R.id.bottomsheet);
            BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        // Reset before the scan because the holder is reused: without it, a true left over from
        // the previous card would survive for a card that is not a favorite.
        isFavorite = false;
        this.associatedCard = associatedCard;
        // Linear scan comparing ids with equals and stopping at the first match; an empty
        // favorites list leaves the flag false.
        for (CardEntity fav : MainActivity.favorites) {
            if (fav.id.equals(this.associatedCard.id)) {
                isFavorite = true;
                break;
            }
        }
        // On vérifie si la carte est en anglais
        if (!associatedCard.lang.equals("en")) {
            this.cardName.setText(associatedCard.printedName);
        } else {
            this.cardName.setText(associatedCard.name);
        }
        // On configure le TextView du nom des cartes pour afficher correctement les cartes
        if (MainActivity.rvIsLinear) {
            // List rows cap the name at two lines ending in an ellipsis; grid tiles keep whatever
            // the grid layout sets.
            this.cardName.setMaxLines(2);
            this.cardName.setEllipsize(TextUtils.TruncateAt.END);
        }
        this.setName.setText(associatedCard.setName);

        // Both calls must run after associatedCard is assigned above, since they read it.
        findGoodImageGlide();
        configureFavoriteButton();
    }


    //Permet d'afficher une autre activité contenant les détails de la carte (qu'on met dans un intent)
    private void showDetailsActivity(View view) {
        // Stays false unless the context is MainActivity and tab position 1 is selected. Any
        // exception, such as a ClassCastException when the context is not MainActivity, is
        // swallowed and leaves it false.
        boolean fromFavoriteTab = false;
        try {
            MainActivity mainActivity = (MainActivity) view.getContext();
            TabLayout tabLayout = mainActivity.findViewById(R.id.my_tab_layout);
            fromFavoriteTab = tabLayout.getSelectedTabPosition() == 1;
        } catch (Exception e) {
        }
        Intent detailsActivity = new Intent(view.getContext(), CardDetailsActivity.class);
        // putExtra accepts the CardEntity only through its Serializable or Parcelable overload, so
        // CardEntity has to implement one of them.
        detailsActivity.putExtra(CardDetailsActivity.EXTRA_CARD, this.associatedCard);
        detailsActivity.putExtra(CardDetailsActivity.EXTRA_IS_FAVORITE, this.isFavorite);
        detailsActivity.putExtra(CardDetailsActivity.EXTRA_INTENT_FROM_FAVORITE, fromFavoriteTab);
        view.getContext().startActivity(detailsActivity);
    }


    //Permet de configurer le bouton des favoris afin de l'afficher rempli ou vide selon si la carte est en favori ou pas
    protected void configureFavoriteButton() {

        // Tint and listener are always set together so that the icon's look matches its action.
        // Replacing the listener on each bind keeps a reused holder from acting on the previous
        // card.
        ImageView favoriteIcon = itemView.findViewById(R.id.add_card_to_favorites_button);
        if (isFavorite) {
            favoriteIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.is_favorite));
            favoriteIcon.setOnClickListener(view -> onClickFavIfIsFavorite(view, favoriteIcon));
        } else {
            favoriteIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.white));
            favoriteIcon.setOnClickListener(view -> onClickFavIfNotFavorite(view, favoriteIcon));
        }
    }

    //Permet de supprimer la carte des favoris
    private void onClickFavIfIsFavorite(View view, ImageView favoriteIcon) {

        // Removal goes through a confirmation dialog, while adding takes effect at once. Cancel
        // only closes the dialog and changes nothing.
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        alertDialog.setTitle("Remove card from favorites");
        alertDialog.setMessage("Do you want to remove \"" + this.associatedCard.name + "\" from your favorites ?");
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
            alertDialog.cancel();
        });

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Confirm", (dialog, which) -> {
            MainActivity.deleteCardInDatabase(this.associatedCard);
            favoriteIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.white));
            this.isFavorite = false;
            // Swapping the listener in place lets the icon toggle again without rebinding the row.
            favoriteIcon.setOnClickListener(v -> {
                onClickFavIfNotFavorite(v, favoriteIcon);
            });
        });
        alertDialog.show();
    }

    //Permet d'ajouter la carte au favoris
    private void onClickFavIfNotFavorite(View view, ImageView favoriteIcon) {
        // Writes the card through MainActivity's static helper, then tints the icon and switches
        // the listener to the removal path, mirroring the confirm branch above.
        MainActivity.insertCardInDatabase(this.associatedCard);
        favoriteIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.is_favorite));
        this.isFavorite = true;
        favoriteIcon.setOnClickListener(v -> {
            onClickFavIfIsFavorite(v, favoriteIcon);
        });
    }


    //Permet de récupérer la meilleur image possible avec Glide pour l'afficher sur la carte.
    protected void findGoodImageGlide() {

        String layout = this.associatedCard.layout;
        // Clearing the ImageView cancels any Glide load still pending from an earlier card, so
        // that image cannot land on this reused view.
        Glide.with(itemView.getContext()).clear(this.cardImage);

        if (MainActivity.rvIsLinear) {
            findGoodImageLinear(layout);
        } else {
            findGoodImageGrid(layout);
        }

    }

    /**
     * Fallback order for list rows: cropped art first, then border crop, then a smaller image. If
     * all are null nothing is loaded and the cleared image shows its placeholder.
     */
    @SuppressWarnings("ConstantConditions")
    //Permet de récuperer la bonne imageUri selon le recyclerView linear
    protected void findGoodImageLinear(String layout) {
        // Switching on a String throws NullPointerException when layout is null, so every bound
        // card needs a layout. The layout values grouped here read from the first-face fields,
        // while the others read the top-level image fields.
        switch (layout) {
            case "transform":
            case "modal_dfc":
            case "art_series":
                if (this.associatedCard.cardFace1_imageUris_artCrop != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.cardFace1_imageUris_artCrop).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                } else if (this.associatedCard.cardFace1_imageUris_borderCrop != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.cardFace1_imageUris_borderCrop).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                } else if (this.associatedCard.cardFace1_imageUris_small != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.cardFace1_imageUris_small).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                }
                break;
            case "double_faced_token":
                // This layout skips art crop and tries border crop, then the normal image. If both
                // are null, nothing is loaded.
                if (this.associatedCard.cardFace1_imageUris_borderCrop != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.cardFace1_imageUris_borderCrop).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                } else if (this.associatedCard.cardFace1_imageUris_normal != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.cardFace1_imageUris_normal).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                }
                break;
            case "token":
            case "planes":
            case "split":
                // These layouts use the top-level border crop and then the normal image, with no
                // art-crop step.
                if (this.associatedCard.imageUris_borderCrop != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.imageUris_borderCrop).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                } else if (this.associatedCard.imageUris_normal != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.imageUris_normal).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                }
                break;
            default:
                // Any other layout string takes the top-level art crop, then border crop, then
                // small. For example, with artCrop null and borderCrop set, borderCrop is loaded.
                if (this.associatedCard.imageUris_artCrop != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.imageUris_artCrop).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                } else if (this.associatedCard.imageUris_borderCrop != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.imageUris_borderCrop).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                } else if (this.associatedCard.imageUris_small != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.imageUris_small).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                }
        }

    }

    /**
     * Grid tiles try the large image first and then fall back to border crop, and nothing is
     * loaded if both are null. Unlike the list path, double_faced_token is grouped with the other
     * first-face layouts here.
     */
    @SuppressWarnings("ConstantConditions")
    //Permet de run la bonne imageUri selon le recyclerView grid
    protected void findGoodImageGrid(String layout) {
        switch (layout) {
            case "transform":
            case "modal_dfc":
            case "art_series":
            case "double_faced_token":
                if (this.associatedCard.cardFace1_imageUris_large != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.cardFace1_imageUris_large).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                } else if (this.associatedCard.cardFace1_imageUris_borderCrop != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.cardFace1_imageUris_borderCrop).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                }
                break;
            default:
                if (this.associatedCard.imageUris_large != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.imageUris_large).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                } else if (this.associatedCard.imageUris_borderCrop != null) {
                    Glide.with(itemView.getContext()).load(this.associatedCard.imageUris_borderCrop).placeholder(R.drawable.magic_card_back).into(this.cardImage);
                }

        }
    }
}
