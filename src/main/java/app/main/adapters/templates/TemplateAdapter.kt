/*
 * Shows stored image files in item_stored_template cells and lets each one be opened or deleted.
 * templates is a mutable list that the delete handler edits in place and then reports with
 * notifyItemRemoved. Assigning a new list notifies nothing, so the caller must refresh the adapter
 * itself.
 */
package app.main.adapters.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sytavik.pro.R
import java.io.File

/**
 * Grid cells of stored image files: a tap hands the file to onItemClick; its delete button removes
 * the file from disk and from the list, then calls onDeleted.
 */
class TemplateAdapter(
        private val onItemClick: (File) -> Unit,
        private val onDeleted: () -> Unit
) : RecyclerView.Adapter<TemplateAdapter.ViewHolder>() {

    var templates: MutableList<File> = mutableListOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.templateImage)
        val delete: Button = view.findViewById(R.id.deleteButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_stored_template, parent, false))

    override fun getItemCount() = templates.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = templates[position]
        Glide.with(holder.image).load(file).into(holder.image)
        holder.itemView.setOnClickListener { onItemClick(file) }
        holder.delete.setOnClickListener {
            // The position is read at click time, because earlier deletions shift later cells away
            // from the position they were bound at. NO_POSITION means the cell is already leaving
            // the list, so the click is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            templates.removeAt(index).delete()
            notifyItemRemoved(index)
            onTemplateDeleted()
        }
    }

    fun onTemplateDeleted() = onDeleted()
}
