/*
 * A plain EditText subclass with only the layout-inflation constructor, so forms can declare it in
 * XML.
 */
package com.valberix.mobile.android.common.widget.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the forms.
 */
public class ValidEditText extends EditText {

	public ValidEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
