package app.core.data.framework.pool;

import java.util.List;

/**
 * Factories of pooled objects. Each factory is itself an Element and an Item, so one factory can
 * create the next.
 */
public final class Pools {

    /**
     * This is an abstract class, unlike ListFactory, so a subclass cannot extend any other class.
     */
    public abstract static class Factory implements Element, Item {
        public abstract Element createElement();
    }

    public interface ListFactory extends Element, Item {
        List<? extends Item> createList(int size);

        Item createItem();
    }
}
