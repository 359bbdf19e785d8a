/*
 * Stand-in for the recharge server the app talks to, which cannot be had: one small HTTP server on
 * this machine (the JDK's com.sun.net.httpserver), its state in memory, every answer computed from
 * the requests it got. The SMS it would send go into its outbox.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers JSON requests routed by method and path, one request at a time, because handle is
 * synchronized over the customer and PIN maps and the shared nextId counter. A customer exists
 * only after POST auth/pin stores a four-digit PIN, which lastPin can read back, and POST
 * auth/validate matches and consumes it; every later route needs that msisdn in the query, or it
 * gets a 404. Failures travel as Answer exceptions carrying a status and body, and any other
 * RuntimeException becomes a 400. The carrier, and with it the value list and the CVV rule, comes
 * from one digit of the number.
 */
public class RechargeServer {

	/** The carrier of a number: by the first digit of the subscriber number after the mobile 9. */
	private static final String[] CARRIERS = {"Vivo", "Claro", "TIM", "Oi"};
	/** Values each carrier offers; a minus sign marks one that is offered but disabled. */
	private static final Map<String, String> VALUES = new HashMap<String, String>();
	static {
		VALUES.put("Vivo", "10 15 20 30 50 -100");
		VALUES.put("Claro", "10 -15 20 30 50");
		VALUES.put("TIM", "10 15 20 -30 50 -100");
		VALUES.put("Oi", "10 20 35 50");
	}
	private static final List<String> CARD_LABELS = java.util.Arrays.asList("VISA", "MASTERCARD", "AMEX", "DINERS", "ELO");

	public final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());
	public final List<JsonObject> imAlives = Collections.synchronizedList(new ArrayList<JsonObject>());
	public final List<JsonObject> pushRegistrations = Collections.synchronizedList(new ArrayList<JsonObject>());

	private final Map<String, Customer> customers = new HashMap<String, Customer>();
	private final Map<String, String> pins = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	private long nextId = 1;
	private HttpServer http;

	static class Customer {
		String msisdn;
		JsonArray cards = new JsonArray();
		JsonArray quickRecharges = new JsonArray();
		JsonArray recentNumbers = new JsonArray();
		JsonArray otherNumbers = new JsonArray();
		JsonArray schedules = new JsonArray();
	}

	/** An answer that ends a request early: its status and body. */
	static class Answer extends Exception {
		final int status;
		final JsonObject body;

		Answer(int status, JsonObject body) {
			super(body.toString());
			this.status = status;
			this.body = body;
		}
	}

	public RechargeServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", this::handle);
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	/** The last PIN sent by SMS to the msisdn, read from the outbox; null when none was sent. */
	public String lastPin(String msisdn) {
		String pin = null;
		synchronized (outbox) {
			for (String sms : outbox) {
				if (sms.startsWith(msisdn + ":")) {
					pin = sms.replaceAll("\\D+$", "").replaceAll(".*\\D", "");
				}
			}
		}
		return pin;
	}

	public static String carrierOf(String msisdn) {
		String subscriber = msisdn.substring(4);
		int digit = subscriber.charAt(subscriber.length() == 9 ? 1 : 0) - '0';
		return CARRIERS[digit % CARRIERS.length];
	}

	static boolean cvvRequired(String carrier) {
		return carrier.equals("Vivo") || carrier.equals("TIM");
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		String method = exchange.getRequestMethod();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String body = read(exchange.getRequestBody());
		System.out.println("[servidor] " + method + " /" + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body));
		int status = 200;
		JsonElement answer;
		try {
			answer = route(exchange, method, path, query, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body));
		} catch (Answer refused) {
			status = refused.status;
			answer = refused.body;
		} catch (RuntimeException e) {
			status = 400;
			answer = message(400, "Requisição inválida: " + e.getMessage());
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JsonElement route(HttpExchange exchange, String method, String path, Map<String, String> query, JsonElement json) throws Answer {
		String route = method + " " + path;
		if (route.equals("POST auth/pin")) {
			return sendPin(json.getAsJsonObject().get("msisdn").getAsString());
		} else if (route.equals("POST auth/validate")) {
			return validatePin(json.getAsJsonObject());
		} else if (route.equals("GET faq")) {
			return faq();
		} else if (route.equals("POST imalive")) {
			return imAlive(exchange, json.getAsJsonObject());
		} else if (route.equals("POST push")) {
			pushRegistrations.add(json.getAsJsonObject());
			return new JsonObject();
		}
		Customer customer = customer(query.get("msisdn"));
		if (route.equals("GET home")) {
			return home(customer);
		} else if (route.equals("GET values")) {
			return values(validMsisdn(query.get("receiver")));
		} else if (route.equals("POST recharge")) {
			return recharge(customer, json.getAsJsonObject());
		} else if (route.equals("GET cards")) {
			return customer.cards;
		} else if (route.equals("POST cards")) {
			return addCard(customer, json.getAsJsonObject());
		} else if (route.equals("POST numbers")) {
			return saveNumber(customer, json.getAsJsonObject());
		} else if (route.equals("GET schedules")) {
			return customer.schedules;
		} else if (route.equals("POST schedules") || route.equals("PUT schedules")) {
			return saveSchedule(customer, json.getAsJsonObject(), method.equals("PUT"));
		}
		throw new Answer(404, message(404, "Serviço não encontrado: " + route));
	}

	private JsonElement sendPin(String msisdn) throws Answer {
		validMsisdn(msisdn);
		String pin = String.format("%04d", random.nextInt(10000));
		pins.put(msisdn, pin);
		String sms = msisdn + ": Seu código do Recarga Multi é " + pin;
		outbox.add(sms);
		System.out.println("[servidor] SMS " + sms);
		JsonObject success = new JsonObject();
		success.addProperty("code", "PIN_SENT");
		success.addProperty("description", outbox.size());
		JsonObject answer = new JsonObject();
		answer.add("success", success);
		return answer;
	}

	private JsonElement validatePin(JsonObject request) throws Answer {
		String msisdn = request.get("msisdn").getAsString();
		String pin = request.has("pin") ? request.get("pin").getAsString() : "";
		JsonObject answer = new JsonObject();
		if (!pin.equals(pins.get(msisdn))) {
			JsonObject error = new JsonObject();
			error.addProperty("code", 401);
			error.addProperty("description", "Código inválido. Confira o SMS e tente novamente.");
			error.addProperty("type", "NORMAL");
			answer.add("error", error);
			throw new Answer(401, answer);
		}
		pins.remove(msisdn);
		if (!customers.containsKey(msisdn)) {
			Customer customer = new Customer();
			customer.msisdn = msisdn;
			customers.put(msisdn, customer);
		}
		JsonObject success = new JsonObject();
		success.addProperty("code", "PIN_VALID");
		success.addProperty("description", customers.size());
		answer.add("success", success);
		return answer;
	}

	private Customer customer(String msisdn) throws Answer {
		Customer customer = msisdn == null ? null : customers.get(msisdn);
		if (customer == null) {
			JsonObject answer = message(2011, "Número não cadastrado. Entre novamente com o seu número.");
			answer.getAsJsonObject("message").addProperty("source", 1);
			throw new Answer(404, answer);
		}
		return customer;
	}

	private JsonElement home(Customer customer) {
		JsonObject json = new JsonObject();
		json.addProperty("msisdn", customer.msisdn);
		json.addProperty("carrier", carrierOf(customer.msisdn));
		json.addProperty("email", "");
		json.addProperty("customerStatus", "ACTIVE");
		json.add("creditCardList", customer.cards);
		json.add("quickRechargeList", customer.quickRecharges);
		json.add("recentNumberList", customer.recentNumbers);
		json.add("otherNumberList", customer.otherNumbers);
		JsonObject home = new JsonObject();
		home.add("customer", json);
		home.add("dynamicValueList", new JsonArray());
		home.add("configurationList", new JsonArray());
		return home;
	}

	private JsonElement values(String receiver) {
		String carrier = carrierOf(receiver);
		JsonArray list = new JsonArray();
		for (String value : VALUES.get(carrier).split(" ")) {
			JsonObject item = new JsonObject();
			item.addProperty("value", Math.abs(Double.parseDouble(value)));
			item.addProperty("enabled", !value.startsWith("-"));
			list.add(item);
		}
		JsonObject json = new JsonObject();
		json.addProperty("creditReceiverCarrier", carrier);
		json.addProperty("cvvValidationRequired", cvvRequired(carrier));
		json.add("rechargeValueList", list);
		return json;
	}

	private JsonElement recharge(Customer customer, JsonObject request) throws Answer {
		String receiver = validMsisdn(string(request, "creditReceiverMsisdn"));
		String carrier = carrierOf(receiver);
		double amount = Double.parseDouble(string(request, "amount"));
		if (!(" " + VALUES.get(carrier) + " ").contains(" " + format(amount) + " ")) {
			throw new Answer(400, message(400, "O valor R$ " + format(amount) + " não está disponível para " + carrier + "."));
		}
		JsonObject card = request.has("creditCard") ? request.getAsJsonObject("creditCard") : null;
		if (card == null) {
			throw new Answer(400, message(400, "Informe o cartão de crédito."));
		}
		boolean newCard = card.get("id").getAsLong() == 0;
		if (newCard) {
			card = validCard(card);
		} else {
			card = find(customer.cards, card.get("id").getAsLong(), "Cartão não encontrado.");
			if (cvvRequired(carrier) && !string(request.getAsJsonObject("creditCard"), "cvv").matches("\\d{3,4}")) {
				throw new Answer(400, message(400, "Informe o código de segurança do cartão."));
			}
		}
		JsonObject answer = new JsonObject();
		if (request.has("otherNumber") && request.get("otherNumber").isJsonObject()) {
			answer.add("otherNumber", saveNumber(customer, request.getAsJsonObject("otherNumber")));
		}
		if (newCard) {
			addSavedCard(customer, card);
		}
		JsonObject quickRecharge = null;
		for (JsonElement element : customer.quickRecharges) {
			if (element.getAsJsonObject().get("msisdn").getAsString().equals(receiver)) {
				quickRecharge = element.getAsJsonObject();
			}
		}
		if (quickRecharge == null) {
			quickRecharge = new JsonObject();
			quickRecharge.addProperty("id", nextId++);
			quickRecharge.addProperty("msisdn", receiver);
			quickRecharge.addProperty("carrier", carrier);
			quickRecharge.addProperty("cvvValidationRequired", cvvRequired(carrier));
			customer.quickRecharges.add(quickRecharge);
		}
		quickRecharge.addProperty("value", amount);
		for (int i = customer.recentNumbers.size() - 1; i >= 0; i--) {
			if (customer.recentNumbers.get(i).getAsJsonObject().get("msisdn").getAsString().equals(receiver)) {
				customer.recentNumbers.remove(i);
			}
		}
		JsonObject recent = new JsonObject();
		recent.addProperty("msisdn", receiver);
		recent.addProperty("carrier", carrier);
		customer.recentNumbers.add(recent);
		JsonObject message = message(0, "Recarga de R$ " + format(amount) + " para " + display(receiver) + " realizada com sucesso.").getAsJsonObject("message");
		message.addProperty("dialogTitle", "Recarga realizada");
		answer.add("message", message);
		answer.add("quickRecharge", quickRecharge);
		return answer;
	}

	private JsonElement addCard(Customer customer, JsonObject request) throws Answer {
		return addSavedCard(customer, validCard(request));
	}

	private JsonObject addSavedCard(Customer customer, JsonObject card) {
		JsonObject saved = new JsonObject();
		String number = string(card, "number");
		saved.addProperty("id", nextId++);
		saved.addProperty("label", string(card, "label"));
		saved.addProperty("lastNumbers", number.substring(number.length() - 4));
		saved.addProperty("favourite", customer.cards.size() == 0);
		customer.cards.add(saved);
		return saved;
	}

	private JsonObject validCard(JsonObject card) throws Answer {
		int month = string(card, "month").matches("\\d{1,2}") ? Integer.parseInt(string(card, "month")) : 0;
		if (!CARD_LABELS.contains(string(card, "label")) || !string(card, "number").matches("\\d{13,19}")
				|| month < 1 || month > 12 || !string(card, "year").matches("\\d{2}|\\d{4}")
				|| !string(card, "cvv").matches("\\d{3,4}")) {
			throw new Answer(400, message(400, "Dados do cartão inválidos. Confira bandeira, número, validade e código."));
		}
		return card;
	}

	private JsonObject saveNumber(Customer customer, JsonObject request) throws Answer {
		String msisdn = validMsisdn(string(request, "msisdn"));
		JsonObject number = request.has("id") && !request.get("id").isJsonNull()
				? find(customer.otherNumbers, request.get("id").getAsLong(), "Número não encontrado.") : new JsonObject();
		if (!number.has("id")) {
			number.addProperty("id", nextId++);
			customer.otherNumbers.add(number);
		}
		number.addProperty("name", string(request, "name"));
		number.addProperty("msisdn", msisdn);
		number.addProperty("carrier", carrierOf(msisdn));
		return number;
	}

	private JsonElement saveSchedule(Customer customer, JsonObject request, boolean update) throws Answer {
		JsonObject quickRecharge = find(customer.quickRecharges, request.getAsJsonObject("quickRecharge").get("id").getAsLong(),
				"Recarga rápida não encontrada.");
		int day = request.get("rechargeDay").getAsInt();
		int month = request.get("rechargeMonth").getAsInt();
		if (day < 1 || day > 31 || month < 1 || month > 12) {
			throw new Answer(400, message(400, "Data de agendamento inválida."));
		}
		JsonObject schedule = update ? find(customer.schedules, request.get("id").getAsLong(), "Agendamento não encontrado.") : new JsonObject();
		if (!update) {
			schedule.addProperty("id", nextId++);
			customer.schedules.add(schedule);
		}
		schedule.addProperty("rechargeDay", day);
		schedule.addProperty("rechargeMonth", month);
		schedule.addProperty("value", request.get("value").getAsDouble());
		schedule.addProperty("active", request.get("active").getAsBoolean());
		schedule.addProperty("recurrent", request.get("recurrent").getAsBoolean());
		schedule.addProperty("updateable", true);
		schedule.add("quickRecharge", quickRecharge);
		return schedule;
	}

	private JsonElement faq() throws Answer {
		InputStream in = RechargeServer.class.getResourceAsStream("faq.json");
		try {
			return JsonParser.parseString(read(in));
		} catch (IOException e) {
			throw new Answer(500, message(500, "FAQ indisponível."));
		}
	}

	private JsonElement imAlive(HttpExchange exchange, JsonObject request) throws Answer {
		String trigger = string(request, "triggerAction");
		if (trigger.isEmpty()) {
			throw new Answer(400, message(400, "triggerAction ausente."));
		}
		imAlives.add(request);
		exchange.getResponseHeaders().set("X-MIP-VALIDATE", sha256(string(request, "msisdn") + ":" + trigger));
		return new JsonObject();
	}

	private static JsonObject find(JsonArray list, long id, String notFound) throws Answer {
		for (JsonElement element : list) {
			if (element.getAsJsonObject().get("id").getAsLong() == id) {
				return element.getAsJsonObject();
			}
		}
		throw new Answer(404, message(404, notFound));
	}

	private static String validMsisdn(String msisdn) throws Answer {
		if (msisdn == null || !msisdn.matches("55\\d{10,11}")) {
			throw new Answer(400, message(400, "Número de celular inválido."));
		}
		return msisdn;
	}

	static JsonObject message(long code, String text) {
		JsonObject message = new JsonObject();
		message.addProperty("code", code);
		message.addProperty("source", 0);
		message.addProperty("dialogTitle", code == 0 ? "" : "Recarga não realizada");
		message.addProperty("text", text);
		message.addProperty("dialogText", text);
		JsonObject answer = new JsonObject();
		answer.add("message", message);
		return answer;
	}

	private static String string(JsonObject json, String key) {
		return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
	}

	private static String format(double value) {
		return value == Math.floor(value) ? String.valueOf((long) value) : String.format("%.2f", value).replace('.', ',');
	}

	private static String display(String msisdn) {
		String local = msisdn.substring(4);
		return "(" + msisdn.substring(2, 4) + ") " + local.substring(0, local.length() - 4) + "-" + local.substring(local.length() - 4);
	}

	private static String sha256(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(java.net.URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
						parts.length > 1 ? java.net.URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
