// Stand-in of Minecraft's HeaderAndFooterLayout: a header, the contents, and a footer filling a screen.
package net.minecraft.client.gui.layouts;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout extends AbstractLayout {
    private static final int HEADER_HEIGHT = 33;
    private final Screen screen;
    private final LinearLayout header = addChild(LinearLayout.vertical());
    private final LinearLayout contents = addChild(LinearLayout.vertical());
    private final LinearLayout footer = addChild(LinearLayout.vertical());
    private int footerHeight = HEADER_HEIGHT;

    public HeaderAndFooterLayout(Screen screen) {
        this.screen = screen;
    }

    public void addTitleHeader(Component title, Font font) {
        header.addChild(new StringWidget(title, font));
    }

    public <T extends LayoutElement> T addToContents(T child) {
        return contents.addChild(child);
    }

    public <T extends LayoutElement> T addToFooter(T child) {
        return footer.addChild(child);
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    public int getContentHeight() {
        return screen.height - HEADER_HEIGHT - footerHeight;
    }
}
