package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.R;

/**
 * What the screens share: list rows and the checks of required fields.
 */
public class ScreenViews {

	/**
	 * Adds a row with a title and an optional detail line; a null listener leaves it not clickable.
	 */
	public static View addRow(LinearLayout list, String title, String detail, View.OnClickListener listener) {
		View row = LayoutInflater.from(list.getContext()).inflate(R.layout.recargamulti_item_row, list, false);
		((TextView) row.findViewById(R.id.row_textTitle)).setText(title);
		TextView detailView = (TextView) row.findViewById(R.id.row_textDetail);
		detailView.setText(detail);
		detailView.setVisibility(detail == null || detail.length() == 0 ? View.GONE : View.VISIBLE);
		row.setOnClickListener(listener);
		row.setClickable(listener != null);
		list.addView(row);
		return row;
	}

	/**
	 * Shows the error icon on the field.
	 */
	public static void showError(EditText field, String message) {
		field.setError(message, field.getResources().getDrawable(R.drawable.recargamulti_ic_error));
		field.requestFocus();
	}

	/**
	 * The field's text, or null with the error shown when it is empty.
	 */
	public static String required(EditText field) {
		String text = field.getText().toString().trim();
		if (text.length() == 0) {
			showError(field, field.getContext().getString(R.string.error_required));
			return null;
		}
		return text;
	}
}
