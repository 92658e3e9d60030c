/*
 * Wraps a SearchView.OnQueryTextListener, passing each query text event on to it when one is
 * present and returning false otherwise. On submit it first clears the SearchView's focus.
 */
package com.dalleno.android.czlibrary.util;

import androidx.appcompat.widget.SearchView;

final class ForwardingQueryTextListener implements SearchView.OnQueryTextListener {
    final SearchView searchView;
    final SearchView.OnQueryTextListener listener;

    ForwardingQueryTextListener(SearchView searchView, SearchView.OnQueryTextListener listener) {
        this.searchView = searchView;
        this.listener = listener;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (listener == null) {
            return false;
        }

        return listener.onQueryTextChange(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Runs before the null check, so focus is cleared on every submit, with or without a
        // delegate.
        searchView.clearFocus();

        if (listener == null) {
            return false;
        }

        return listener.onQueryTextSubmit(query);
    }
}
