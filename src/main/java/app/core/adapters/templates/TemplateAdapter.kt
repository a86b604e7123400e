/*
 * Binds a list of Template objects to item_template cells, loads each image with Glide, and wires
 * the favourite checkbox and the cell tap. Assigning templates replaces the whole list and redraws
 * every cell, so a change shows only after a new list is set.
 */
package app.core.adapters.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sytavik.models.Template
import com.sytavik.pro.R

/**
 * Grid cells of templates: a tap hands the template to onItemClick, the favourite box hands it and
 * its new state to onFavClick.
 */
class TemplateAdapter(
        private val onItemClick: (Template) -> Unit,
        private val onFavClick: (Template, Boolean) -> Unit
) : RecyclerView.Adapter<TemplateAdapter.ViewHolder>() {

    var templates: List<Template> = emptyList()
        set(value) {
            field = value
            // Without this call the RecyclerView keeps drawing the old cells while getItemCount
            // already reports the new size.
            notifyDataSetChanged()
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.templateImage)
        val name: TextView = view.findViewById(R.id.templateName)
        val favorite: CheckBox = view.findViewById(R.id.favoriteButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_template, parent, false))

    override fun getItemCount() = templates.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val template = templates[position]
        holder.name.text = template.name
        // thumbnail is loaded when it is non-null, otherwise key is loaded.
        Glide.with(holder.image).load(template.thumbnail ?: template.key).into(holder.image)
        // The listener is removed first, so setting the bound state reports no toggle.
        holder.favorite.setOnCheckedChangeListener(null)
        holder.favorite.isChecked = template.isFav
        // The toggle writes isFav on the Template object held in the list before calling
        // onFavClick, so a later rebind of this cell shows the new state even before a new list
        // arrives.
        holder.favorite.setOnCheckedChangeListener { _, checked ->
            template.isFav = checked
            onFavClick(template, checked)
        }
        holder.itemView.setOnClickListener { onItemClick(template) }
    }
}
