/*
 * Runs one queued command of a given CommandType. A reload refreshes the database session when
 * contacts are already loaded and otherwise syncs, and a sync always syncs. A reindex walks
 * ContactStore.items for the current selection and writes the pending result. Every command,
 * including those that do nothing, ends by loading thumbnails for its type.
 */
package com.dalleno.android.touchcontact;

final class ActionTask extends Object implements ActionCallback {

  final CommandType type;

  @Override
  public void setEnabled(boolean enabled) {}

  @Override
  public void reset() {}

  ActionTask(CommandType type) {
    this.type = type;
  }

  @Override
  public void load() throws Exception {
    switch (type) {
      case RELOAD:
        if (ContactStore.isLoaded()) {
          DbSession.refresh();
          break;
        }
        // not loaded yet: fall through to a plain sync
      case SYNC:
        DbSession.sync();
        break;
      case REINDEX:
      {
        // With no selection (a negative index) the reindex is skipped, but thumbnails are still
        // loaded below.
        if (SelectionHolder.getSelectedIndex() < 0) {
          break;
        }
        // Each entry type numbers its groups from its own base: 0 for type 1, 32 for type 2 and 16
        // for type 3. The counter rises by one per group, so three type-1 groups get 0, 1 and 2.
        byte typeThreeGroup = 16;
        byte typeTwoGroup = 32;
        byte typeOneGroup = 0;

        for (int position = 0; position < ContactStore.items.size(); ++position) {
          byte entryType = ((SortableEntry) ContactStore.items.get(position)).type;
          int step;

          switch (entryType) {
            case 1:
              step = DbSession.indexStep(SelectionHolder.getSelectedIndex(), position, typeOneGroup++, false);
              // indexStep reports how many items the group covered. Adding step minus one, plus
              // the loop's own increment, moves to the first item after the group; position 4 with
              // step 3 continues at 7.
              position = position + step - 1;
              break;
            case 2:
              step = DbSession.indexStep(SelectionHolder.getSelectedIndex(), position, typeTwoGroup++, false);
              position = position + step - 1;
              break;
            case 3:
              step = DbSession.indexStep(SelectionHolder.getSelectedIndex(), position, typeThreeGroup++, false);
              position = position + step - 1;
              break;
            // These type codes get neither an index step nor skipItem.
            case 50:
            case 51:
            case 52:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
              break;
            default:
              // Any other type is handed to skipItem one item at a time.
              DbSession.skipItem(position, false);
              break;
          }
        }

        // The pending changes collected during the walk are written once, after the loop.
        DbSession.flush(DbSession.pending, false);
        break;
      }
      default:
        break;
    }

    ThumbnailCache.loadFor(this.type);
  }
}
