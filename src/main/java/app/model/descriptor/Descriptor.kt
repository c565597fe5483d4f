/*
 * Shared descriptor fields; subclasses supply key().
 */
package app.model.descriptor

abstract class Descriptor {
    var id: Long = 0
    lateinit var name: String
    var enabled = false
    var type: DescriptorType? = null

    abstract fun key(): Long
    /**
     * Throws before name is assigned.
     */
    override fun toString() = name
}
