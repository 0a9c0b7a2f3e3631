// Stand-in for the messaging UI's menu item (zendesk.messaging), not served here.
package zendesk.messaging;

public class MenuItem {

    private final int itemId;
    private final int labelId;

    public MenuItem(int itemId, int labelId) {
        this.itemId = itemId;
        this.labelId = labelId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getLabelId() {
        return labelId;
    }
}
