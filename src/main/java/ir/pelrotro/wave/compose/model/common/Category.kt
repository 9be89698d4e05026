/*
 * Defines the Room entity for table tb_cat along with display helpers. typeString and typeColor
 * test forCosts and forIncoms in the same order, so a category's label and color always agree.
 */
package ir.pelrotro.wave.compose.model.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The Kotlin default for fatherCatId is NOCATID, which equals the column default "1", so rows
 * built in code and rows filled by the database agree.
 */
@Entity(tableName = "tb_cat")
data class Category(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "category_id") var id: Long, @ColumnInfo(name = "category_name") var name: String , @ColumnInfo(name = "category_forCosts", defaultValue = "1") var forCosts: Int = 1,
                    @ColumnInfo(name = "category_forIncoms", defaultValue = "1") var forIncoms: Int = 1, @ColumnInfo(name = "category_fatherCatID", defaultValue = "1") var fatherCatId: Int = NOCATID, @ColumnInfo(name = "category_icon_name") var iconName: String? = null,
@ColumnInfo(name = "category_icon_color") var iconColor: Int? = null, @ColumnInfo(name = "category_catOrder", defaultValue = "0") var catOrder:Int=0) {
    /**
     * Both flags are tested first because the single-flag branches would otherwise catch
     * forCosts=1 and forIncoms=1; any other values, such as 0 and 0, fall to else.
     */
    fun typeString(): String {
        return when {
            this.forCosts == 1 && this.forIncoms == 1 -> "هزینه و دریافتی"
            this.forCosts == 1 -> "هزینه"
            this.forIncoms == 1 -> "دریافتی"
            else -> "نامشخص"
        }
    }

    /**
     * isBg true returns a container color and false returns its on-color, so forCosts=1 with
     * forIncoms=0 gives error or onError.
     */
    @Composable
    fun typeColor(isBg: Boolean = true): Color {

        return if (isBg)
            when {
                this.forCosts == 1 && this.forIncoms == 1 -> MaterialTheme.colorScheme.primary
                this.forCosts == 1 -> MaterialTheme.colorScheme.error
                this.forIncoms == 1 -> MaterialTheme.colorScheme.secondary
                else -> MaterialTheme.colorScheme.primary
            }
        else
            when {
                forCosts == 1 && forIncoms == 1 -> MaterialTheme.colorScheme.onPrimary
                forCosts == 1 -> MaterialTheme.colorScheme.onError
                forIncoms == 1 -> MaterialTheme.colorScheme.onSecondary
                else -> MaterialTheme.colorScheme.onPrimary
            }
    }


    companion object {
        const val NOCATID = 1
        /**
         * Because only id and name are given, fatherCatId stays at NOCATID, so this category with
         * id 1 is its own parent.
         */
        val DefCat = Category(1, "بدون دسته")
    }
}
