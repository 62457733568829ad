package com.android.launcher3

import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import projekt.launcher.App
import projekt.launcher.R

/**
 * Lists apps to choose from. Labels and icons load in the constructor, so build it off the main
 * thread. With [checkStored], the row of the app stored under [packageKey] is checked.
 */
class AppChooserAdapter(
    private val context: Context,
    infos: List<LauncherActivityInfo?>?,
    packageKey: String,
    private val checkStored: Boolean
) : BaseAdapter() {

    /** The rows; a null entry is a row without an app. */
    val activityInfos: List<LauncherActivityInfo?> = infos.orEmpty()
    private val labels = activityInfos.map { it?.label ?: "" }
    private val icons = activityInfos.map { it?.getBadgedIcon(0) }
    private val storedPackage = App.launcherPrefs.prefs.getString(packageKey, null)

    override fun getCount() = activityInfos.size

    override fun getItem(position: Int) = activityInfos[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: View.inflate(context, R.layout.calendar_chooser, null)
        view.findViewById<TextView>(R.id.title).text = labels[position]
        view.findViewById<ImageView>(R.id.icon).setImageDrawable(icons[position])
        view.findViewById<RadioButton>(R.id.radio).apply {
            visibility = if (checkStored) View.VISIBLE else View.GONE
            isChecked = storedPackage != null &&
                activityInfos[position]?.applicationInfo?.packageName == storedPackage
        }
        return view
    }
}
