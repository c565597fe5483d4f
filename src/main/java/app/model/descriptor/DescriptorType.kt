package app.model.descriptor

/** The kind of a Descriptor. */
enum class DescriptorType
