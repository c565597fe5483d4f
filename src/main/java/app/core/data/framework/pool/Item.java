package app.core.data.framework.pool;

/**
 * What a Pools.ListFactory creates and lists.
 */
public interface Item {
}
