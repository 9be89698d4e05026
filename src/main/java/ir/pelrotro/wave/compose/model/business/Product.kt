package ir.pelrotro.wave.compose.model.business

/**
 * Only id, pcat_id, frst_Inventory, lessInventory and p_type have defaults; name, unit and the
 * nullable text fields must always be passed.
 */
data class Product(
    var id: Long = 0,
    var name: String,
    var imgAddress: String?,
    var desc: String?,
    var unit: String,
    var pcat_id: Long = NON_SET,
    var frst_Inventory: Long = 0,
    var barcode: String?,
    var lessInventory: Long = 0,
    var shortcode: String?,
    var secondaryUnit: String?,
    var secUnitEquivalentOrgUnit: String?,
    var p_type: Int = TYPE_PRD
) {
    companion object {
        const val TYPE_SRVC = 0
        const val TYPE_PRD = 1
        /**
         * Default for pcat_id, meaning no category chosen; it is negative so it cannot match a
         * real category id.
         */
        const val NON_SET = -1L
    }
}
