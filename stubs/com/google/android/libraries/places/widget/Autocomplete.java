// Stand-in for Google Places' Autocomplete: builds the Intent for the stand-in AutocompleteActivity
// and reads the picked place back from its result Intent.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import java.util.List;

public final class Autocomplete {

    static final String EXTRA_INITIAL_QUERY = "places.initial_query";
    static final String EXTRA_PLACE_NAME = "places.place_name";

    private Autocomplete() {
    }

    public static final class IntentBuilder {
        private String initialQuery;

        /**
         * Mode and fields are ignored, unlike the real builder.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public IntentBuilder setInitialQuery(String query) {
            this.initialQuery = query;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra(EXTRA_INITIAL_QUERY, initialQuery);
            return intent;
        }
    }

    public static Place getPlaceFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        return new Place(intent.getStringExtra(EXTRA_PLACE_NAME));
    }
}
