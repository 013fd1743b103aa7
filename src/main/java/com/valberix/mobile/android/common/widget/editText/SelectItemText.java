package com.valberix.mobile.android.common.widget.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A field that shows a choice from a list: the chosen item's text, while it keeps its value.
 */
public class SelectItemText extends TextView {

	/** A choice: the value sent, and the text shown. */
	public static class Item {
		private final String value;
		private final String text;

		public Item(String value, String text) {
			this.value = value;
			this.text = text;
		}

		public String getValue() {
			return value;
		}

		public String getText() {
			return text;
		}
	}

	private Item item;

	public SelectItemText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItem(Item item) {
		this.item = item;
		setText(item.getText());
	}

	/** The chosen item's value; "" before one is chosen. */
	public String getValue() {
		return item == null || item.getValue() == null ? "" : item.getValue();
	}
}
