package ir.pelrotro.wave.compose.database

import androidx.room.TypeConverter
import ir.pelrotro.wave.compose.model.common.EventType

/**
 * Reads an event's type column ("chk", "ploan", "note", "installment") as its EventType.
 */
class EventTypeConverter {
    @TypeConverter
    fun toEventType(name: String): EventType =
        listOf(EventType.CHK, EventType.PLOAN, EventType.NOTE, EventType.INSTALLMENT).first { it.name == name }
}
