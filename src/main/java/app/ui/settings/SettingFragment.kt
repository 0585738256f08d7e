/*
 * Builds the settings screen. Three rows each get a SupportClickListener with a distinct index and
 * this fragment, and a version row shows a label followed by the installed package's versionName.
 * Views are looked up in onViewCreated, after onCreateView has returned the inflated root.
 */
package app.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.home.BaseFragment
import app.resources.ResourceIds
import net.cytevel.calendarhelper.R
import unnamed.SupportClickListener

class SettingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null parent means layout parameters declared on the layout's root
        // element are not applied.
        val root = inflater.inflate(R.layout.setting_fragment, null)
        setupBackButton(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ResourceIds.tv_upgrade).setOnClickListener(SupportClickListener(0, this))
        requireView().findViewById<TextView>(ResourceIds.tv_contact).setOnClickListener(SupportClickListener(1, this))
        requireView().findViewById<TextView>(ResourceIds.tv_privacy_policy).setOnClickListener(SupportClickListener(2, this))
        try {
            val context = requireContext()
            // Reads this app's own package info. On NameNotFoundException the version row keeps
            // whatever text the layout gives it.
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val tvVersion = requireView().findViewById<TextView>(ResourceIds.tv_version)
            tvVersion.text = getString(R.string.setting_fragment_tv_version_label) + " " + version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): Fragment {
            return SettingFragment()
        }
    }
}
