// Stand-in for JDeveloper's oracle.jdeveloper.layout.VerticalFlowLayout, which no registry serves.
package oracle.jdeveloper.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the children out top to bottom at their preferred heights,
 * stretched to the container's width.
 */
public class VerticalFlowLayout implements LayoutManager {

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        for (Component child : parent.getComponents()) {
            if (!child.isVisible())
                continue;
            Dimension size = child.getPreferredSize();
            width = Math.max(width, size.width);
            height += size.height;
        }
        return new Dimension(width + insets.left + insets.right,
                             height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int y = insets.top;
        for (Component child : parent.getComponents()) {
            if (!child.isVisible())
                continue;
            int height = child.getPreferredSize().height;
            child.setBounds(insets.left, y, width, height);
            y += height;
        }
    }
}
