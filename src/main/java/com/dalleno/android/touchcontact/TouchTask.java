package com.dalleno.android.touchcontact;

/**
 * Posted by TouchController.postTouch for a tap on the main screen: finds what was tapped and
 * acts on it. A tap on a tab shows the screen of that tab; a tap on a contact of the main list
 * selects it and shows the contact; a tap on a row of the settings strip focuses that row; a tap
 * on a phone number of the shown contact offers to dial it; any other tap goes to
 * TouchController.onClickAt.
 */
final class TouchTask implements StepListener {
	final int x;
	final int y;

	TouchTask(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void onStep(LockHandle lock) {
		TouchController.lockState.lock();
		try {
			CommandType command = ContactStore.currentCommand();
			if (TouchController.isInHeaderArea(x, y)) {
				TouchController.onClickAt(x, y);
				return;
			}
			if (openTab(tabAt())) {
				return;
			}
			switch (command) {
				case VIEW_MENU:
				case SORT_MENU:
				case FILTER_MENU:
					if (!TouchController.isInMenuArea(x, y)) {
						// a tap beside an open menu closes it
						ContactStore.switchTo(ContactStore.resolveCommand(CommandType.MAIN));
						DbSession.refreshList();
						return;
					}
					break;
				case SETTINGS:
					TouchController.selectItemAt(x, y, ContactStore.focusedCommand());
					ScreenRenderer.drawNow((byte) 0, null);
					return;
				case SEARCH:
				case ACCOUNT: {
					int row = rowAt(command);
					if (row >= 0 && TouchController.handleNumberTouch(row, y)) {
						TouchController.selectItem(command, row);
					}
					return;
				}
				case MAIN:
					if (TouchController.isTouchInArea(x, y)) {
						openContactAt(rowAt(command));
						return;
					}
					break;
				default:
					break;
			}
			TouchController.onClickAt(x, y);
		} catch (Exception e) {
			ErrorReporter.report(1);
		} finally {
			TouchController.lockState.unlock();
		}
	}

	// the tab (1 to 5) of the strip ScreenRenderer.drawScreen draws at the foot of the screen, under the tap, or 0
	private int tabAt() {
		int top = ContactStore.headerSize.height - ContactStore.rowSize.height;
		if (y < top || y >= ContactStore.headerSize.height || ContactStore.rowSize.width <= 0) {
			return 0;
		}
		int tab = x / ContactStore.rowSize.width + 1;
		return tab <= 5 ? tab : 0;
	}

	// shows the screen of the tab, as TouchController.processState marks the tabs (2: search, 3: contacts,
	// 4: progress) and TouchController.saveSession opens those screens; tabs 1 and 5 are not screens of
	// their own (ScreenRenderer draws TAB1 and TAB5 as the tab's list over the current screen)
	private static boolean openTab(int tab) {
		CommandType target;
		switch (tab) {
			case 2:
				target = CommandType.SEARCH;
				break;
			case 3:
				target = CommandType.MAIN;
				break;
			case 4:
				target = CommandType.PROGRESS;
				break;
			default:
				return false;
		}
		DbSession.showCommand(target);
		if (target == CommandType.SEARCH && ContactStore.resolveCommand(CommandType.SEARCH) != CommandType.SEARCH) {
			DbSession.resetFilter();
		}
		ContactStore.switchTo(target);
		TouchController.refreshLayout();
		return true;
	}

	// the row of the list of the command under the tap, or -1
	private int rowAt(CommandType command) {
		int position = y - ContactStore.getSectionSize(command) + ContactStore.getStart(command);
		if (position < 0) {
			return -1;
		}
		return ContactStore.findIndex(command, position, ContactStore.getSectionSize(command));
	}

	// selects the contact of the row and shows it, as TouchController.dispatchAction shows a contact opened from outside
	private static void openContactAt(int row) {
		if (row < 0 || row >= ContactStore.intervals.size()) {
			return;
		}
		IntervalItem item = (IntervalItem) ContactStore.intervals.get(row);
		DbSession.currentPosition = row;
		SelectionHolder.setSelectedIndex(item.recordIndex);
		SelectionStore.save(row + 1);
		DbSession.showCommand(CommandType.MAIN);
		ContactStore.switchTo(CommandType.CONTACT);
		ContactStore.prepareCommand(CommandType.CONTACT);
		DbSession.selectRow(row);
		DbSession.refreshList();
	}
}
