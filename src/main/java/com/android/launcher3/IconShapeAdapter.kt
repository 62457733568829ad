/*
 * Provides the rows of an icon-shape list. Each row shows a title, a radio button and a preview
 * icon built by IconShapeDrawable from the launcher icon's background and foreground layers and a
 * shape path. Titles and values come from two resource arrays that are read by the same position.
 * Both the stored shape and the selected override are read once, when the adapter is built.
 */
package com.android.launcher3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import projekt.launcher.App
import projekt.launcher.R

class IconShapeAdapter(val context: Context) : BaseAdapter() {

    private val titles = context.resources.getStringArray(R.array.icon_shape_override_paths_names)
    /**
     * Parallel to titles, but getCount uses titles only, so this array needs at least as many
     * entries or getView fails with an index error.
     */
    private val values = context.resources.getStringArray(R.array.icon_shape_override_paths_values)
    /**
     * Captured once, so later changes to the stored shape show only in a new adapter.
     */
    private val shapePath = App.launcherPrefs.iconShape
    /**
     * A row is checked only when its value equals this override; if no value matches, no row is
     * checked.
     */
    private val selectedPath = App.launcherPrefs.iconShapeOverride
    /**
     * The same two drawable instances are passed to every row's preview.
     */
    private val backgroundDrawable = context.getDrawable(R.mipmap.ic_launcher_background)
    private val foregroundDrawable = context.getDrawable(R.mipmap.ic_launcher_foreground)

    override fun getCount() = titles.size

    override fun getItem(position: Int): Any = titles[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only a newly inflated row gets a ViewHolder tag; recycled rows keep the one they already
        // have.
        val view = convertView ?: run {
            val v = View.inflate(context, R.layout.calendar_chooser, null)
            v.tag = ViewHolder(v.findViewById(R.id.title), v.findViewById(R.id.icon), v.findViewById(R.id.radio))
            v
        }
        val holder = view.tag as ViewHolder
        val value = values[position]
        holder.title.text = titles[position]
        holder.radioButton.isChecked = selectedPath == value
        // An empty value, such as a default entry, previews the currently stored shape instead.
        val path = createPath(value.takeIf { it.isNotEmpty() } ?: shapePath)
        holder.icon.setImageDrawable(IconShapeDrawable(backgroundDrawable, foregroundDrawable, path))
        return view
    }

    class ViewHolder(
        val title: TextView,
        val icon: ImageView,
        val radioButton: RadioButton
    )
}
