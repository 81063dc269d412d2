/*
 * Changes the history list of the shared User from UserLogic. Every change follows the same order:
 * change the list, save the whole user with saveUser, then tell ViewChangeManager to notify its
 * listeners.
 */
package com.welreria.blringtonelib.logic;

import com.lormevo.applib.view.ViewChangeManager;

import java.util.List;

public class HistoryLogic {
	public static void addHistory(String content) {
		UserLogic.getUser().addHistory(content);
		UserLogic.saveUser();

		ViewChangeManager.getInstance().notifyChange();
	}

	public static void removeHistory(String history) {
		UserLogic.getUser().removeHistory(history);
		UserLogic.saveUser();

		ViewChangeManager.getInstance().notifyChange();
	}

	public static List<String> getHistorys() {
		// Returns the User's own list, so it reflects later adds and clears.
		return UserLogic.getUser().getHistorylist();
	}
	public static void cleanHistorys() {
		UserLogic.getUser().getHistorylist().clear();
		UserLogic.saveUser();

		ViewChangeManager.getInstance().notifyChange();
	}
}
