// Stand-in of Minecraft's GridLayout: children in rows of cells.
package net.minecraft.client.gui.layouts;

public class GridLayout extends AbstractLayout {
    public GridLayout columnSpacing(int spacing) {
        return this;
    }

    public GridLayout rowSpacing(int spacing) {
        return this;
    }

    /**
     * Ignores the column count, while Minecraft's row helper wraps rows at it.
     */
    public RowHelper createRowHelper(int columns) {
        return new RowHelper();
    }

    public class RowHelper {
        public <T extends LayoutElement> T addChild(T child) {
            return GridLayout.this.addChild(child);
        }

        public <T extends LayoutElement> T addChild(T child, int columnSpan) {
            return GridLayout.this.addChild(child);
        }
    }
}
