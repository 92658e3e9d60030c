package com.dalleno.android.touchcontact.render;

/**
 * Pass over the pending entries of the board's slots before the board is saved (BoardModel.save).
 */
class ContactRecord {

    /**
     * Notes which pending states the slots use: state 1 in {@code first}, 2 in {@code second}, 3 in {@code third}.
     * A state that an earlier slot already took stops the save when {@code confirm} is set
     * and the user, asked about the slot named {@code label}, refuses; {@code abort} then holds true.
     */
    static void readArray(PendingEntry node, boolean[] first, boolean[] second, boolean[] third,
            boolean confirm, ItemSlot root, String label, boolean[] abort) {
        boolean[] seen;
        switch (node.state) {
            case 1:
                seen = first;
                break;
            case 2:
                seen = second;
                break;
            case 3:
                seen = third;
                break;
            default:
                return;
        }
        if (seen[0] && confirm && DialogHelper.isActive() && !DialogHelper.showMessage(label, (byte) 0)) {
            abort[0] = true;
        }
        seen[0] = true;
    }
}
