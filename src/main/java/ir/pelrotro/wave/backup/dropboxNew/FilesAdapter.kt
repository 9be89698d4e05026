/*
 * Shows Dropbox Metadata entries in a RecyclerView through ListAdapter, which diffs each submitted
 * list using FileDiffCallback. Every row is inflated from ItemFileDropboxBinding and filled by
 * FileViewHolder.bind. Files get an icon chosen by name suffix and a converted server modification
 * date. Folders get a folder icon and an empty subtitle. Tapping a row, or its delete icon, calls
 * back into the owning DropBoxActivity.
 */
package ir.pelrotro.wave.backup.dropboxNew

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.Metadata
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.databinding.ItemFileDropboxBinding
import java.util.Calendar

class FilesAdapter(val act: DropBoxActivity) :
    ListAdapter<Metadata, RecyclerView.ViewHolder>(FileDiffCallback()) {

    /**
     * There is one row type, so viewType is ignored, and attachToParent is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFileDropboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
    }

    /**
     * Listeners are set again on each bind so that a recycled holder acts on the item now at this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        (holder as FileViewHolder).bind(item)
        holder.itemView.setOnClickListener {
            act.downloadFIle((item as FileMetadata))
        }
        holder.itemView.findViewById<ImageView>(R.id.delete)!!.setOnClickListener {
            act.deleteFIle((item as FileMetadata))
        }
    }

    class FileViewHolder(private val binding: ItemFileDropboxBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Metadata) {
            when (item) {
                is FileMetadata -> {
                    // Set the file icon
                    binding.fileIcon.setImageResource(
                        when {
                            item.name.endsWith(".wave") -> R.drawable.ic_backup_wave // Custom icon for .wave backup files
                            else -> R.drawable.ic_file // Generic file icon
                        }
                    )
                    // serverModified is a Date, so it is loaded into a Calendar to build the
                    // CivilDate passed to the converters.
                    val cal= Calendar.getInstance()
                    cal.time=item.serverModified
                    binding.filePath.text = Extra.changeEn2FaNumber(
                        Extra.Milady2Persian(
                            CivilDate(cal),
                            true,
                            true,
                            true,
                            true
                        )
                    )
                }
                is FolderMetadata -> {
                    // Set the folder icon
                    binding.fileIcon.setImageResource(R.drawable.ic_folder)
                    // The subtitle is cleared because a recycled holder may still show a previous
                    // file's date.
                    binding.filePath.text = ""
                }
                else -> throw IllegalStateException("Unsupported item in adapter")
            }

            // Set the name of the file or folder
            binding.fileName.text = item.name
        }
    }
}
