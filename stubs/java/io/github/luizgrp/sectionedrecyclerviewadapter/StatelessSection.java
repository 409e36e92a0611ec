/* Stand-in for the sectioned-adapter library's StatelessSection (not served by any registry): a
 * section with a header layout and an item layout. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {
    public StatelessSection(int headerResourceId, int itemResourceId) {
        super(headerResourceId, itemResourceId);
    }
}
