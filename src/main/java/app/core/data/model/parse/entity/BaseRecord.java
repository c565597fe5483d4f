package app.core.data.model.parse.entity;

import app.core.data.framework.pool.Item;

/**
 * The record the last factory of the chain (LaunchTask) creates.
 */
public class BaseRecord implements Item {
}
