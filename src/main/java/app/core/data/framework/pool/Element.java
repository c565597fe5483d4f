package app.core.data.framework.pool;

/**
 * What a Pools.Factory creates.
 */
public interface Element {
}
