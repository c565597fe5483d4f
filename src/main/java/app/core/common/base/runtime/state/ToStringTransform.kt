/*
 * Converts any value to text through toString; a null value becomes the string "null".
 */
package app.core.common.base.runtime.state

object ToStringTransform : (Any?) -> CharSequence {
    override fun invoke(value: Any?) = value.toString()
}
