/*
 * Holds a location text field whose search icon opens a Places autocomplete overlay prefilled with
 * the field's current text. When that activity returns, the chosen place's name is written back
 * into the field. The request code links onActivityResult to this launch. Only the ID and NAME
 * fields are requested, and only the name is used.
 */
package net.cytevel.calendarhelper.main.event.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

import net.cytevel.calendarhelper.R

class LocationFragment :Fragment(){
    /**
     * requireView throws if this is called before the view exists or after it is destroyed.
     */
    fun setLocationText(name:String){
        val et = requireView().findViewById<EditText>(R.id.et_location)
        et.setText(name)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.location_fragment, null)
    }

    /**
     * This identifies the autocomplete launch; results carrying any other code are ignored.
     */
    val requestCode:Int = 10001;
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val icon = requireView().findViewById<ImageView>(R.id.iv_location_search)
        icon.setOnClickListener {
            val fields = listOf (Place.Field.ID, Place.Field.NAME)
            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .setInitialQuery(getLocationText())
                    .build(context!!)

            startActivityForResult(intent,requestCode)
        }
    }

    fun getLocationText(): String {
        val et = requireView().findViewById<EditText>(R.id.et_location)
        // The string template converts the field's Editable into a String.
        return "${et.text}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed autocomplete returns a different result code and leaves the field
        // unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val place = Autocomplete.getPlaceFromIntent(data!!)
            setLocationText(place.name.toString())
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
