/*
 * Wraps the location search layout and turns user input into coroutine channels that other code
 * collects: filter button taps, the current query text, and moments when the search field gains
 * focus. Each listener is wired once in init and sends without suspending. Pressing Done on the
 * keyboard clears the field's focus, and the focus listener then hides the soft keyboard, so those
 * two listeners work as one chain.
 */
package com.galvanor.android.views.list

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvanor.android.R
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class LocationSearchView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Only true is ever sent here, because losing focus hides the keyboard instead of emitting.
     */
    private val queryFocusChange = BroadcastChannel<Boolean>(1);

    val filterTap = BroadcastChannel<Unit>(1);
    /**
     * Conflated, so a new subscriber gets the latest query at once, and a slow one may skip
     * intermediate keystrokes.
     */
    val searchText = ConflatedBroadcastChannel<String>();

    // Emits once each time the search field gains focus.
    val beginSearchFocus: Flow<Unit> get() = queryFocusChange.asFlow().filter { it }.map { Unit };

    init {
        inflate(context, R.layout.location_search_view, this);

        findViewById<ImageButton>(R.id.filterButton)
                .setOnClickListener {
                    // trySend never suspends; a tap is dropped while a subscriber's one-slot buffer
                    // is still full.
                    filterTap.trySend(Unit);
                }

        findViewById<EditText>(R.id.searchView)
                .addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Runs after every edit, including deletions, so the channel always holds
                        // the field's full current text.
                        searchText.trySend(s.toString());
                    };

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {};
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {};
                });

        findViewById<EditText>(R.id.searchView)
                .setOnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus) {
                        // Uses the field's own window token, so the keyboard is hidden for the
                        // window that held the focus.
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                        imm.hideSoftInputFromWindow(view.windowToken, 0);
                    } else {
                        queryFocusChange.trySend(true);
                    }
                }

        findViewById<EditText>(R.id.searchView)
            .setOnEditorActionListener { view, actionCode, event ->
                if (actionCode == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus fires the focus listener above with hasFocus false, which
                    // hides the keyboard.
                    findViewById<EditText>(R.id.searchView).clearFocus()
                }

                // Returning false leaves the event unconsumed, so the default editor-action
                // handling still runs.
                return@setOnEditorActionListener false;
            }
    }
}
