/*
 * Holds a note tag's numeric id and nullable name; the id stays 0 unless the two-argument
 * constructor sets it.
 */
package ir.pelrotro.wave.NotifPart.obj_adapter

@Deprecated("migrated to compose")
class obj_noteTag {
    var nt_id: Long = 0
    var nt_name: String? = null

    constructor(name: String?, id: Long) {
        this.nt_id = id
        nt_name = name
    }

    constructor(name: String?) {
        nt_name = name
    }

    constructor() {}
}
