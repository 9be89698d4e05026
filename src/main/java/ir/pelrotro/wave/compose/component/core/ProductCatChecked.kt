package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Checkbox handler for item: stores its checked state, then reports every checked key. */
fun <K> SnapshotStateMap<K, Boolean>.onProductCatChecked(item: K, onChangeSelects: (List<K>) -> Unit): (Boolean) -> Unit =
    { checked ->
        this[item] = checked
        onChangeSelects(filterValues { it }.keys.toList())
    }
