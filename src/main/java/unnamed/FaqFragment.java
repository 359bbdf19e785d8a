/*
 * Loads the FAQ from the server as the view is created and lists it as rows. A coloured header row
 * is added when the category changes, then one row per question, whose answer appears on tap. A
 * failed or unreadable answer shows the error text instead.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.bean.FaqBean;
import br.com.bellalio.recarga.multi.bean.FaqResponseBean;

/**
 * The server's questions under their categories; a tap on a question shows or hides its answer.
 */
public class FaqFragment extends Fragment {

	public static FaqFragment newInstance() {
		return new FaqFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.recargamulti_fragment_faq, container, false);
		HttpHelper.requestAsync(this, "GET", HttpHelper.url(getActivity(), "faq", null), null, new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				if (response != null && response.isSuccess()) {
					try {
						show((LinearLayout) view.findViewById(R.id.faq_listQuestions), new FaqResponseBean(new JSONObject(response.body)));
						// Returns only after the list is built, so the error text is skipped.
						return;
					} catch (JSONException e) {
						AppLog.error("FaqFragment", "FAQ ilegível", e);
					}
				}
				TextView message = (TextView) view.findViewById(R.id.faq_textMessage);
				message.setText(HttpHelper.errorText(getActivity(), response));
				message.setVisibility(View.VISIBLE);
			}
		});
		return view;
	}

	private void show(LinearLayout list, FaqResponseBean faq) {
		String category = null;
		for (final FaqBean item : faq.faqCategoryItems) {
			// A header is added only when the category differs from the previous item's, so items
			// must come grouped: categories A, A, B, A give three headers.
			if (!item.category.equals(category)) {
				category = item.category;
				View header = ScreenViews.addRow(list, category, null, null);
				((TextView) header.findViewById(R.id.row_textTitle)).setTextColor(getResources().getColor(R.color.recargamulti_primary));
			}
			ScreenViews.addRow(list, item.question, null, new View.OnClickListener() {
				@Override
				public void onClick(View row) {
					TextView answer = (TextView) row.findViewById(R.id.row_textDetail);
					// The answer text is set on each tap and its visibility flipped, so taps
					// alternate between showing and hiding it.
					answer.setText(item.answer);
					answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				}
			});
		}
	}
}
