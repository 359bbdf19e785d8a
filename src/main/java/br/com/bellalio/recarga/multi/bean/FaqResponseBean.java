/*
 * Flattens the FAQ response into one list of FaqBean, each built from its category name, the
 * question description and the answer.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqResponseBean implements Serializable {

	private static final long serialVersionUID = 7472020637368402851L;

	private static final String TAG = FaqResponseBean.class.getSimpleName();

	public List<FaqBean> faqCategoryItems;

	public FaqResponseBean() {
	}

	public FaqResponseBean(JSONObject json) throws JSONException {
		// The list is created before the null check, so it is non-null even for a null object.
		// Entries keep category order and then question order: categories with 2 and 3 questions
		// give 5 items, the first two from the first category. faqCategories, name, questions,
		// description and answer are all required keys.
		this.faqCategoryItems = new ArrayList<FaqBean>();

		if (json != null) {
			JSONArray jsonParceiras = json.getJSONArray("faqCategories");
			for(int i =0; i < jsonParceiras.length(); i++) {
				JSONObject jsonCategoria = jsonParceiras.getJSONObject(i);
				String categoria = jsonCategoria.getString("name");
				JSONArray jsonQuestions = jsonCategoria.getJSONArray("questions");
				for(int y = 0; y < jsonQuestions.length(); y++) {

					String perguntaFaq = jsonQuestions.getJSONObject(y).getString("description");
					String respostaFaq = jsonQuestions.getJSONObject(y).getString("answer");

					FaqBean faqBean = new FaqBean(categoria, perguntaFaq, respostaFaq);
					this.faqCategoryItems.add(faqBean);
				}
			}
		}
	}

}
