package ir.pelrotro.wave.backup.dropboxNew

import androidx.recyclerview.widget.DiffUtil
import com.dropbox.core.v2.files.Metadata

/** Entries are the same item when their Dropbox paths match. */
class FileDiffCallback : DiffUtil.ItemCallback<Metadata>() {
    override fun areItemsTheSame(oldItem: Metadata, newItem: Metadata) = oldItem.pathLower == newItem.pathLower
    override fun areContentsTheSame(oldItem: Metadata, newItem: Metadata) = oldItem == newItem
}
