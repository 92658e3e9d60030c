package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.List;

// A node of the contact index. Its path (the indices of its ancestors, the first element a count)
// is the children list under the names its callers use; linkPaths() joins them after the list is set.
class BaseEntry extends ItemState2 {
    List indexPath;
    List members;
    List path;
    List pathKeys;
    List subKeys = new ArrayList();
    String pathKey;
    String displayPath;
    // the node's name (ItemState's search name and title); a node given none, as the index root, has an empty one
    String name = "";
    String subtitle;
    String accountName;
    String iconKey;
    int position;
    char listPosition;

    final void linkPaths() {
        indexPath = children;
        members = children;
        path = children;
        pathKeys = children;
    }

    final boolean isActive() {
        return isSelected();
    }

    final void normalize() {
        if (pathKey != null) {
            pathKey = pathKey.toUpperCase();
        }
    }
}
