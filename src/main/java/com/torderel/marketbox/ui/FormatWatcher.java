/*
 * Binds an input view to an optional error TextView and to a checker or validator that classifies
 * its contents. For numeric, phone or decimal EditTexts, and for format type 32, a
 * FormatTextWatcher rewrites the text on length changes: it strips spaces and dashes, reinserts
 * separators at positions chosen by inputFormatType, then restores the cursor. validate runs the
 * checker or validator and stores the outcome. getInputText and its aliases return the text
 * without spaces. The tip methods show, fill or hide the error view, which exists only if a
 * nonzero id was given.
 */
package com.torderel.marketbox.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.marketbox.BaseStuffActivity;

public class FormatWatcher {
	private InputValidator validator;
	private FormatChecker formatChecker;
	private TextView wrongTipsView;

	private Activity activity;
	private View inputView;
	private int inputType;

	/**
	 * Chooses the separator layout: 0 groups in fours, 1 as 3-4-4, 16 as 6-4-4 then the rest, and
	 * 32 puts a dash after eight characters; other values only strip separators.
	 */
	private int inputFormatType = 0x00;
	private Enum result = BaseStuffActivity.CheckResult.EMPTY;

	public FormatWatcher() {

	}

	/**
	 * The watcher is attached only when the input type equals one of the three listed values
	 * exactly, so numeric types carrying other flags are not formatted. With a zero id the tips
	 * view stays null.
	 */
	public FormatWatcher(Activity activity, View inputView, int wrongTipsId) {
		this.activity = activity;
		this.inputView = inputView;
		if (inputView instanceof EditText) {
			EditText inputText = (EditText) inputView;
			inputType = inputText.getInputType();
			if (inputType == InputType.TYPE_CLASS_NUMBER
					|| inputType == InputType.TYPE_CLASS_PHONE
					|| inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
				inputText.addTextChangedListener(new FormatTextWatcher(
						inputText));
			}
		}

		if (wrongTipsId != 0) {
			this.wrongTipsView = (TextView) activity
					.findViewById(wrongTipsId);
		}
	}

	public FormatWatcher(Activity activity, EditText inputView,
			int wrongTipsId, int formatType) {
		// inputFormatType is assigned after the delegated constructor may already have attached a
		// watcher; that watcher reads the field each time it formats, so it still uses the new
		// type.
		this(activity, inputView, wrongTipsId);
		inputFormatType = formatType;
		if (32 == formatType) // 有效期格式
		{
			if (inputView != null) {
				inputView.addTextChangedListener(new FormatTextWatcher(
						inputView));
			}
		}
	}

	public String getInputText() {
		// Only spaces are removed, so '138 0013 8000' becomes '13800138000', while the dash
		// inserted for type 32 stays in the value.
		return ((TextView) inputView).getText().toString().replace(" ", "");
	}

	public String getText() {
		return getInputText();
	}

	public String getPlainText() {
		return getInputText();
	}

	public String getValue() {
		return getInputText();
	}

	public TextView getWrongTipsView() {
		return wrongTipsView;
	}

	public TextView getTipView() {
		return wrongTipsView;
	}

	public void setTip(String tip) {
		showWrongTipsText(tip);
	}

	public void showError(String error) {
		showWrongTipsText(error);
	}

	public void showErrorRes(int id) {
		showWrongTipsResId(id);
	}

	public void clearError() {
		hideWrongTips();
	}

	/**
	 * Empties and hides the tip, bank logo included.
	 */
	public void reset() {
		wrongTipsView.setText("");
		wrongTipsView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		hideWrongTips();
	}

	public void showWrongTipsText(String str) {
		wrongTipsView.setVisibility(View.VISIBLE);
		wrongTipsView.setText(str);
	}

	public void showWrongTipsResId(int id) {
		wrongTipsView.setVisibility(View.VISIBLE);
		wrongTipsView.setText(id);
	}

	public void hideWrongTips() {
		wrongTipsView.setVisibility(View.GONE);
	}

	public void setValidator(InputValidator validator) {
		this.validator = validator;
	}

	public void setChecker(FormatChecker checker) {
		this.formatChecker = checker;
	}

	public void setFormatChecker(FormatChecker checker) {
		this.formatChecker = checker;
	}

	public void setListener(FormatChecker checker) {
		this.formatChecker = checker;
	}

	/**
	 * A checker or a validator must be set first; the checker wins.
	 */
	public Enum validate() {
		// If neither has been set, validator is null and this call throws NullPointerException.
		Enum result = formatChecker != null ? formatChecker.check(inputView) : validator.validate(inputView);

		setResult(result);
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(Enum result) {
		this.result = result;
	}

	public Enum checkFormat() {
		return validate();
	}

	public static interface InputValidator {
		public Enum validate(View inputText);
	}

	public interface FormatChecker {
		Enum check(View inputView);
	}

	/**
	 * Holds a copy of the new text between callbacks: beforeTextChanged empties it, onTextChanged
	 * refills it, and afterTextChanged reformats it and writes it back.
	 */
	class FormatTextWatcher implements TextWatcher {
		int previousLength = 0;
		int currentLength = 0;
		boolean formatPending = false;
		int cursorPosition = 0;
		private StringBuffer buffer = new StringBuffer();
		public int inputType;
		private final EditText editText;
		private char[] chars;

		public FormatTextWatcher(EditText editText) {
			this.editText = editText;
			inputType = editText.getInputType();

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			currentLength = s.length();
			buffer.append(s.toString());
			// Formatting is requested only when the length changed and is over three. The setText
			// in afterTextChanged re-enters these callbacks while formatPending is still true, so
			// this else branch clears it and the nested pass does not reformat.
			if (currentLength != previousLength && currentLength > 3
					&& !formatPending) {
				formatPending = true;
			} else {
				formatPending = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			previousLength = s.length();
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (formatPending) {
				cursorPosition = editText.getSelectionEnd();
				for (int i = 0; i < buffer.length();) {
					if (buffer.charAt(i) == ' ' || buffer.charAt(i) == '-') {
						// Remove the separator
						buffer.deleteCharAt(i);
					} else {
						i++;
					}
				}
				// Inserting at i shifts the rest right, and the loop then steps past the new
				// separator, so positions count earlier separators: type 1 turns '13800138000'
				// into '138 0013 8000'.
				for (int i = 0; i < buffer.length(); i++) {

					if (inputFormatType == 1) // 手机号
																				// 3位加空格
					{
						if (i == 3 || i == 8 || i == 13) {
							buffer.insert(i, ' ');
						}
					} else if (inputFormatType == 16) // 身份证
																					// 6位加空格
					{
						if (i == 6 || i == 11 || i == 16) {
							buffer.insert(i, ' ');
						}
					} else if (inputFormatType == 32) // 有效期
																					// 8位加-
					{
						if (i == 8) {
							buffer.insert(i, '-');
						}
					} else if (inputFormatType == 0) {
						if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24
								|| i == 29 || i == 34) {
							buffer.insert(i, ' ');
						}
					}
				}

				// Places the cursor after the same number of non-separator characters as before, so
				// it stays after the character just typed.
				int digitsBefore = 0;
				// Example, type 0: typing 5 after '1234' gives s '12345' with the cursor at 5, so
				// five characters are counted; walking '1234 5' passes the space and stops at 6,
				// just after the 5.
				for (int i = 0; i < cursorPosition && i < s.length(); i++) {
					if (s.charAt(i) != ' ' && s.charAt(i) != '-') {
						digitsBefore++;
					}
				}
				cursorPosition = 0;
				while (cursorPosition < buffer.length() && digitsBefore > 0) {
					if (buffer.charAt(cursorPosition) != ' ' && buffer.charAt(cursorPosition) != '-') {
						digitsBefore--;
					}
					cursorPosition++;
				}

				chars = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), chars, 0);
				String str = buffer.toString();

				// Keeps the position inside the new text before it is applied.
				if (cursorPosition > str.length()) {
					cursorPosition = str.length();
				} else if (cursorPosition < 0) {
					cursorPosition = 0;
				}
				// This re-enters the watcher; onTextChanged turns formatPending off for that pass,
				// so it leaves the text alone.
				editText.setText(str);
				Selection.setSelection(editText.getText(), cursorPosition);
				formatPending = false;
			}
		}
	}

	/**
	 * Outcome values a checker or validator may return; validate accepts any Enum, and the stored
	 * result starts as BaseStuffActivity.CheckResult.EMPTY.
	 */
	public enum Result {
		EMPTY, WRONGFORMAT, WRONG_LENGTH, WRONG_LANGUAGE, DIFFERENT_PASSWORD, OK
	}
}
