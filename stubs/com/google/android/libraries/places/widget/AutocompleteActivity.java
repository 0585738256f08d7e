// Stand-in for Google Places' AutocompleteActivity: with no place server, the "search" picks a
// place named after the initial query, returns it as RESULT_OK and finishes at once.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent started = getIntent();
        String query = started == null ? null : started.getStringExtra(Autocomplete.EXTRA_INITIAL_QUERY);
        Intent result = new Intent();
        result.putExtra(Autocomplete.EXTRA_PLACE_NAME, query == null ? "" : query);
        setResult(RESULT_OK, result);
        finish();
    }
}
