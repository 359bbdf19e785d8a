package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;

/**
 * One question of the FAQ with its answer and the name of its category.
 */
public class FaqBean implements Serializable {

	private static final long serialVersionUID = 3310472817654402215L;

	public String category;
	public String question;
	public String answer;

	public FaqBean(String category, String question, String answer) {
		this.category = category;
		this.question = question;
		this.answer = answer;
	}
}
