/*
 * Gives fragments shared helpers that go through the hosting MainActivity: pushing a fragment,
 * ending its loading state, and a back action that first hides the soft keyboard and then pops the
 * fragment back stack.
 */
package app.home

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import net.cytevel.calendarhelper.R
import net.cytevel.calendarhelper.main.MainActivity

open class BaseFragment : Fragment() {
    public fun pushFragment(fr : Fragment){
        getMainActivity().replaceFragment(fr)
    }
    /**
     * Wires iv_back, if this view has one, to closeKeyboardAndBack. It returns the same view so it
     * can be used inline.
     */
    public open fun setupBackButton(v :View) :View{
        val v_back = v.findViewById<ImageView>(R.id.iv_back)
        v_back?.setOnClickListener(
            {
                closeKeyboardAndBack()
            }
        )
        return v
    }
    /**
     * Looks a view up in this fragment's view.
     */
    public fun <T : View> findViewCached(id: Int): T {
        return requireView().findViewById(id)
    }
    public fun getMainActivity() :MainActivity {
        // The cast throws if the fragment is detached or hosted by another activity.
        return activity as MainActivity
    }
    public fun hideLoading() {
        // Any exception is swallowed, so calling this after the fragment has been detached does
        // nothing.
        try{
            getMainActivity().hideLoading()
        }
        catch (er :Exception)
        {
        }
    }
    public fun closeKeyboardAndBack() {
        val activity = getActivity()!!
        var view = activity.getCurrentFocus()
        if (view == null) {
            view = View(activity)
        }
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // With an empty back stack, the keyboard is hidden and nothing else happens.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
