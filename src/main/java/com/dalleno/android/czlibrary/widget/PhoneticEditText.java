package com.dalleno.android.czlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dalleno.android.touchcontact.R;

/**
 * This class is linked to an EditText, acting as a buffer when writing the Japanese language. It provides methods for kana completion, as well as certain
 * methods to deal with synchronization between the PhoneticEditText and the linked EditText.
 *
 */
public class PhoneticEditText extends EditText {
	
	private final PhoneticEditText self = this;

	private int styleRes;
	
	// Synchronization handlers
	String phoneticText;
	/**
	 * lastText, committedText and baseText must be non-null before text changes arrive while
	 * linked. onFocusChanged sets the first two.
	 */
	String lastText;
	String committedText;
	String baseText;

	// Link to the greater EditText
	EditText linkedEditText;	
	/**
	 * Registered only after onAttachedToWindow finds the linked EditText.
	 */
	final private TextWatcher watcher = new EditTextWatcher(self);

	
	/**
	 * Without attributes styleRes stays 0, so no linked EditText is found on attach.
	 */
	public PhoneticEditText(Context context) {
		super(context);
	}
	

	public PhoneticEditText(Context context, AttributeSet attrs) {
		super(context, attrs);   
		loadStyle( context, attrs, 0 );
	}
	

	public PhoneticEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadStyle( context, attrs, defStyle );
	}

	
	private void loadStyle( Context context, AttributeSet attrs, int defStyle ) {
		TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.PhoneticEditText, defStyle, 0);
		// Index 0 of the styleable holds the linked view id; it is 0 when the attribute is not
		// set.
		styleRes = styles.getResourceId(0, 0);
		styles.recycle();	
	}
	
	
	/**
	 * This method takes care of kana completion in real time. 
	 * @param s = sequence of characters of the string already contained in the PhoneticEditText.
	 * @param start = start of the sequence of characters.
	 * @param before = previous length of the string.
	 * @param count = current character count of the string.
	 */
	final void onPhoneticTextChanged( CharSequence s, int start, int before, int count ) {
		
		final String currentText;
		
		// If we haven't synchronized to the greater EditText, we can't do anything here
		if ( linkedEditText == null ) {
			return;
			
		// Nothing to handle when before is smaller than count
		} else 	if ( before < count ) {
			return;
		} else {	
			currentText = s.toString();
			
			// When editing in middle of text, start is not the beginning of the string, but the index of the character right before what was added
			if ( before != count && baseText.startsWith(currentText) ) {
				// A shrink that leaves a prefix of baseText is ignored, and lastText is not
				// updated.
				return;
			} else {
				// This is the text from start to the end, matched against the tail of
				// committedText.
				final String lastEntered = currentText.substring(start);
				
				// Deleting while the phonetic buffer is complete
				if ( committedText.endsWith(lastEntered) ) {
					committedText = currentText;
				} else {			
					final int newSize = currentText.length();
					final int oldSize = lastText.length();
					
					// If the new text starts with what was previously entered, it's an addition
					if ( currentText.startsWith(lastText) ) {
						
						// Probably pasted text
						if ( newSize > oldSize ) {
							// Example: lastText "ab" and currentText "abcd" give pastedString
							// "cd".
							final String pastedString = currentText.substring(oldSize);
							
							// Compare character to character
							for ( int i = 0; i < pastedString.length(); i++ ) {
								final String character = String.valueOf(pastedString.charAt(i));
								
								// If it's Japanese, we integrate it; if it's not, we leave it be
								if ( 	character.matches(ConfigKeys.dataKey) || character.matches(ConfigKeys.tokenKey) || character.matches(ConfigKeys.cacheKey) ) {
									// Each accepted character is appended to phoneticText and
									// lastText and pushed to the linked EditText at once.
									phoneticText += character;								
									
									// If we have a new addition, we post it
									linkedEditText.setText(phoneticText);
									lastText += character;
								} else {
									// The first character matching none of the three ConfigKeys
									// patterns stops the loop. Characters before it stay
									// integrated.
									return;
								}
							}		
							// Returns before lastText = currentText, so lastText holds only the
							// accepted characters.
							return;
						}
					} 
					
							//For now, we will only check the most recently added letter
							
					// It's a substitution letter, which is allowed if it's either a dakuten or handakuten letter
					else if ( newSize == oldSize && newSize >= 1 ) {
						// Same non-zero length means the last character was swapped for its
						// dakuten or handakuten counterpart. Any other same-length change only
						// resyncs committedText and lastText.
						int lastKanaIndex = phoneticText.length() - 1;
				
						// An empty phoneticText has nothing to replace.
						if ( lastKanaIndex >= 0 ) {
							char currentKana = s.charAt(newSize - 1);
							char prevKana = lastText.charAt(oldSize - 1);	
											
							if ( isDakutenPair(currentKana, prevKana) || isHandakutenPair(currentKana, prevKana) ) {
							
								//We change the last phonetic character; the string should otherwise stay unchanged
								phoneticText = (lastKanaIndex >= 1)? new StringBuilder().insert( 0, phoneticText.substring(0, lastKanaIndex) ).append(String.valueOf(currentKana)).toString(): String.valueOf(currentKana);
								// Only the last character of phoneticText is replaced. For a
								// one-character phoneticText the result is just currentKana.
								linkedEditText.setText(phoneticText);							
							
								lastText = (newSize - 1 >= 1)? new StringBuilder().insert( 0, lastText.substring(0, newSize - 1) ).append(String.valueOf(currentKana)).toString(): String.valueOf(currentKana);
							}												
						}
					}			
					// committedText takes the previous text here, before lastText moves to
					// currentText.
					committedText = lastText;
				}
				lastText = currentText;
			}
		}		
	}
	
	
	private boolean isHandakutenPair( char first, char second ) {
		return isHandakutenPairChecked( first, second, true );
	}
	
	
	/**
	 * check allows one retry with the arguments swapped. This makes the test symmetric and keeps
	 * the recursion one level deep.
	 */
	private boolean isHandakutenPairChecked( char first, char second, boolean check ) {
		
		if ( 	( first 		== 	'\u306f' && second 		== 		'\u3071' 	)
			||	( first 		== 	'\u3072' && second 		== 		'\u3074' 	)
			||	( first 		== 	'\u3075' && second 		== 		'\u3077' 	)
			||	( first 		== 	'\u3078' && second 		== 		'\u307a' 	)
			||	( first 		== 	'\u307b' && second 		== 		'\u307d' 	) ) {

			return true;
			
		} else if ( check ) {
			return isHandakutenPairChecked( second, first, false );
		} else {
			return false;
		}	
	}	
	
	
	private boolean isDakutenPair( char first, char second ) {
		return isDakutenPairChecked( first, second, true );
	}
	
	
	/**
	 * The same symmetric test as isHandakutenPairChecked, over the dakuten table.
	 */
	private boolean isDakutenPairChecked( char first, char second, boolean check ) {

		if ( 	( first 		== 	'\u304b' && second 		== 		'\u304c' 	)
			|| 	( first 		== 	'\u304d' && second 		== 		'\u304e' 	)
			|| 	( first 		== 	'\u304f' && second 		== 		'\u3050' 	)
			|| 	( first 		== 	'\u3051' && second 		== 		'\u3052' 	)
			|| 	( first 		== 	'\u3053' && second 		== 		'\u3054' 	)
			|| 	( first 		== 	'\u3055' && second 		== 		'\u3056' 	)
			|| 	( first 		== 	'\u3057' && second 		== 		'\u3058' 	)
			|| 	( first 		== 	'\u3059' && second 		== 		'\u305a' 	)
			|| 	( first 		== 	'\u305b' && second 		== 		'\u305c' 	)
			|| 	( first 		== 	'\u305d' && second 		== 		'\u305e' 	)
			|| 	( first 		== 	'\u305f' && second 		== 		'\u3060' 	)
			|| 	( first 		== 	'\u3061' && second 		== 		'\u3062' 	)
			|| 	( first 		== 	'\u3064' && second 		== 		'\u3065' 	)
			|| 	( first 		== 	'\u3066' && second 		== 		'\u3067' 	)
			|| 	( first 		== 	'\u3068' && second 		== 		'\u3069' 	)
			|| 	( first			== 	'\u306f' && second 		== 		'\u3070' 	)
			|| 	( first 		== 	'\u3072' && second 		== 		'\u3073' 	)
			|| 	( first 		== 	'\u3075' && second 		== 		'\u3076' 	)
			|| 	( first 	 	== 	'\u3078' && second 		== 		'\u3079' 	)
			|| 	( first 		== 	'\u307b' && second 		== 		'\u307c' 	) ) {
			
			return true;
			
		} else if ( check ) {
			return isDakutenPairChecked( second, first, false );
		} else {
			return false;
		}		
	}


	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		
		final int action = event.getAction();
		final int keyCode = event.getKeyCode();
	
		// When deleting, since we will take a whole end phonetic character (or more) out, we should reset the sync
		if ( linkedEditText != null && action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL ) {
			// Releasing the delete key resyncs both buffers to the visible text, so the next
			// change is compared against it.
			committedText = lastText = getText().toString();
		}
		
		return super.dispatchKeyEvent(event);
	}
	
	@Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
		
		final int action = event.getAction();
		final int keyCode = event.getKeyCode();
	
		// The same reset, done before the input method receives the key.
		if ( linkedEditText != null && action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL ) {
			committedText = lastText = getText().toString();
		}
		
		return super.dispatchKeyEventPreIme(event);
	}
	
	@Override
	protected void onAttachedToWindow() {		
		super.onAttachedToWindow();
		
		View parentView = getRootView();
		
		// Find the linked EditText by the resource id given in the attributes
		if ( parentView != null ) {
			// Looked up from the root view, so the linked field may sit anywhere in the window.
			// The cast throws ClassCastException if that id is not an EditText.
			linkedEditText= (EditText) parentView.findViewById(styleRes);
		}
		if ( linkedEditText != null ) {
			removeTextChangedListener(watcher);
			addTextChangedListener(watcher);
		}
	}
	
	@Override
	protected void onFocusChanged( boolean gainFocus, int direction, Rect previouslyFocusedRect )
	{
	   super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	    
	    // When regaining focus, we reset the synchronizers to the last text
	    if (gainFocus && linkedEditText	!= null) {			
	    	// Regaining focus reloads phoneticText from the linked field and resyncs committedText
	    	// and lastText to this view's text.
	    	phoneticText = linkedEditText.getText().toString();
	    	committedText = lastText = getText().toString();
	    }
	}
	
}
