/*
 * Declares an empty abstract subtype of ResData that adds no members.
 */
package app.common.res.data;

public abstract class AdaptiveResolutionListener extends ResData {
}
