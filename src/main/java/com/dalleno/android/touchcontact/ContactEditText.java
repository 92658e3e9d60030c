/*
 * A single-line text field that can copy characters typed into it over to a second linked field.
 * It also changes how Tab and Enter keys are passed on. linkTo snapshots the current text and
 * registers a text watcher. mirrorTyping then compares each change against the committedText and
 * previousText snapshots. Only appended characters that match one of three regex patterns are
 * added to accumulatedText, which is pushed into the linked field. Key releases of Delete and
 * gaining focus re-take the snapshots, so that later edits are diffed against the real text.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dalleno.android.touchcontact.TextDecoder;

public class ContactEditText extends EditText {
    private static String allowedPatternOne;
    private static String allowedPatternThree;
    private static String allowedPatternTwo;

    static {
        // The three patterns are decoded once when the class loads and are shared by every
        // instance; mirrorTyping tests each new single character against them.
        allowedPatternOne = TextDecoder.decode("");
        allowedPatternTwo = StringDecoder.decode("");
        allowedPatternThree = TextDecoder.decode("");
    }

    /**
     * When false, Enter is swallowed by both key dispatch methods; when true, Enter goes to normal
     * handling.
     */
    boolean blockEnter = false;
    /**
     * Null until linkTo is called; every mirroring and resynchronising step is skipped while it is
     * null.
     */
    ContactEditText linkedField = null;
    /**
     * The text pushed into the linked field; it grows by one accepted character at a time and is
     * reloaded from the linked field on focus.
     */
    String accumulatedText = "";
    /**
     * This field's text as last accounted for; new characters are taken as whatever newText holds
     * beyond this prefix.
     */
    String committedText = "";
    String previousText = "";
    String pendingText;

    public ContactEditText(Context context) {
        super(context);
        this.pendingText = "";
        // setInputType(1) is InputType.TYPE_CLASS_TEXT, plain text input.
        setLines(1);
        setInputType(1);
        Paint textPaint = SkinLoader.paints[16];
        // setTextSize takes scaled pixels by default, so the paint's pixel size is divided by the
        // display density. For example, 32 px at density 2.0 gives a size of 16.
        setTextSize(textPaint.getTextSize() / context.getResources().getDisplayMetrics().density);
        setTypeface(textPaint.getTypeface());
    }

    /**
     * This constructor applies none of the line, input type or font setup of the context-only
     * constructor.
     */
    public ContactEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * All three snapshots start from the current text, so only characters typed after linking are
     * mirrored. This field passes itself as the watcher's second argument.
     */
    public void linkTo(ContactEditText contactEditText) {
        this.linkedField = contactEditText;
        String pendingText = getText().toString();
        this.previousText = pendingText;
        this.committedText = pendingText;
        this.accumulatedText = pendingText;
        addWatcher(this);
    }

    // Copies characters typed at the end of this field, when they match one of the allowed patterns, into the linked field.
    void mirrorTyping(CharSequence sequence, int i, int before, int count) {
        // It leaves early with no link, when before is less than count, or when the two differ and
        // pendingText begins with the new text.
        if (this.linkedField == null
                || before < count
                || (before != count && this.pendingText.startsWith(sequence.toString()))) {
            return;
        }

        String newText = sequence.toString();
        // appendedPart is the text from position i to the end. If previousText already ends with
        // it, the change is treated as a replay of known text rather than new typing.
        String appendedPart = newText.substring(i);

        if (this.previousText.endsWith(appendedPart)) {
            this.previousText = newText;
        } else {
            // New typing is recognised only when newText strictly extends committedText. For
            // example, committedText "ab" and newText "abcd" give the diff "cd".
            if (newText.startsWith(this.committedText) && newText.length() > this.committedText.length()) {
                String diff = newText.substring(this.committedText.length());
                // Each accepted character updates accumulatedText, the linked field and
                // committedText together, so committedText covers only characters that were
                // actually mirrored.
                for (int charIndex = 0; charIndex < diff.length(); charIndex++) {
                    String charStr = String.valueOf(diff.charAt(charIndex));
                    if (charStr.matches(allowedPatternOne)
                            || charStr.matches(allowedPatternTwo)
                            || charStr.matches(allowedPatternThree)) {
                        this.accumulatedText += charStr;
                        this.linkedField.setText(this.accumulatedText);
                        this.committedText += charStr;
                    } else {
                        // The first character that matches no pattern stops mirroring for this
                        // change. The rest of the diff is dropped, and committedText stays at the
                        // last accepted prefix.
                        return;
                    }
                }
                // This returns without setting committedText to newText, so any rejected
                // characters are diffed again on the next change.
                return;
            }
            // When the text does not extend committedText, as after an edit in the middle,
            // previousText takes the old committed text and committedText takes the new text.
            this.previousText = this.committedText;
        }
        this.committedText = newText;
    }

    public void setBlockEnter(boolean blockEnter) {
        this.blockEnter = blockEnter;
    }

    @Override // android.view.View, android.view.KeyEvent.Callback
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // On release (action 1) of the Delete key (67), both snapshots are reset to the current
        // text, so the next typed character is diffed against the shortened text.
        if (this.linkedField != null
                && keyEvent.getAction() == 1
                && keyEvent.getKeyCode() == 67) {
            String text = getText().toString();
            this.committedText = text;
            this.previousText = text;
        }

        // Key 61 is Tab and 66 is Enter. Tab always returns false without reaching the widget.
        // Enter does the same unless blockEnter is true.
        return (keyEvent.getKeyCode() == 61 || (!this.blockEnter && keyEvent.getKeyCode() == 66))
                ? false
                : super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.view.View
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        // This is the same Delete resync as in dispatchKeyEvent, applied before the input method
        // sees the key.
        if (this.linkedField != null
                && keyEvent.getAction() == 1
                && keyEvent.getKeyCode() == 67) {
            String text = getText().toString();
            this.committedText = text;
            this.previousText = text;
        }

        // The same Tab and Enter filtering happens here at the pre-IME stage, so these keys are
        // also withheld from the input method.
        return (keyEvent.getKeyCode() == 61 || (!this.blockEnter && keyEvent.getKeyCode() == 66))
                ? false
                : super.dispatchKeyEventPreIme(keyEvent);
    }

    void addWatcher(ContactEditText contactEditText) {
        // Each call registers a further watcher; linkTo calls this once, with this field as the
        // argument.
        addTextChangedListener(new SearchTextWatcher(this, contactEditText));
    }

    @Override // android.widget.TextView, android.view.View
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // On gaining focus, accumulatedText reloads from the linked field, so edits made directly
        // there are kept. Mirroring then continues from this field's current text.
        if (focused && this.linkedField != null) {
            this.accumulatedText = this.linkedField.getText().toString();
            String text = getText().toString();
            this.previousText = text;
            this.committedText = text;
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
