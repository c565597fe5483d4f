/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.common.res.data;

public abstract class ResData {
}
