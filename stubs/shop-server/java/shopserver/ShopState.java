// The stand-in for the shop's servers, for local runs and tests: what the stand-in remembers while
// it runs (users, sessions by auth key, wishlist, cart, try-at-home and video-call lists, OTPs,
// bookings, the event log and push subscriptions). Nothing is written to disk. Not part of the app.
package shopserver;

import com.google.gson.*;

import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class ShopState {
	static final class Lists {
		final LinkedHashMap<Integer, String> wish = new LinkedHashMap<>();   // design id -> product code
		final List<String[]> cart = new ArrayList<>();                       // {product code, size}
		final LinkedHashSet<Integer> tah = new LinkedHashSet<>(), vc = new LinkedHashSet<>();   // customisation ids
		void addAll(Lists o) { wish.putAll(o.wish); cart.addAll(o.cart); tah.addAll(o.tah); vc.addAll(o.vc); }
	}
	static final class User { String id, name, email, mobile, password; JsonObject address; final Lists lists = new Lists(); }
	/** An auth key's session: guests (the app makes up a key before login) get their own lists. */
	static final class Session { User user; final Lists guest = new Lists(); Lists lists() { return user != null ? user.lists : guest; } }
	static final class Otp { String id, contact, code; long at; int tries; boolean verified; }

	static final Map<String, String> LAST_OTP = new ConcurrentHashMap<>();
	static final long OTP_LIFE_MS = 10 * 60_000;

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<String, Otp> otps = new HashMap<>();
	final Map<Integer, Integer> dealSold = new HashMap<>();
	final List<Map<String, String>> events = new ArrayList<>(), subscriptions = new ArrayList<>(), bookings = new ArrayList<>();
	private final SecureRandom rnd = new SecureRandom();
	private int nextUser = 5001, nextOtp = 70001;

	ShopState(Iterable<JsonElement> seed) {
		for (JsonElement e : seed) {
			JsonObject u = e.getAsJsonObject();
			User user = register(u.get("name").getAsString(), u.get("email").getAsString(), u.get("mobile").getAsString(), u.get("password").getAsString());
			if (u.has("address")) user.address = u.getAsJsonObject("address");
		}
	}

	static void log(String msg) { System.err.println("[shop-server] " + msg); }

	User user(String emailOrMobile) {
		if (emailOrMobile == null || emailOrMobile.isBlank()) return null;
		String k = emailOrMobile.trim().toLowerCase(Locale.ROOT);
		String digits = k.replaceAll("\\D", "");
		for (User u : users.values())
			if (u.email.equalsIgnoreCase(k) || (digits.length() >= 10 && u.mobile != null && u.mobile.endsWith(digits.substring(digits.length() - 10)))) return u;
		return null;
	}

	User register(String name, String email, String mobile, String password) {
		User u = new User();
		u.id = String.valueOf(nextUser++);
		u.name = name;
		u.email = email.trim();
		u.mobile = mobile;
		u.password = password;
		users.put(u.email.toLowerCase(Locale.ROOT), u);
		return u;
	}

	/** The session of an auth key; a key never seen before becomes a guest session when create is set. */
	Session session(String key, boolean create) {
		if (key == null || key.isBlank()) return null;
		Session s = sessions.get(key);
		if (s == null && create) sessions.put(key, s = new Session());
		return s;
	}

	User userOf(String key) { Session s = session(key, false); return s == null ? null : s.user; }

	/** Starts a new session for the user; what the guest session of oldKey held moves to the user. */
	String login(User u, String oldKey) {
		Session old = session(oldKey, false);
		if (old != null && old.user == null) { u.lists.addAll(old.guest); sessions.remove(oldKey); }
		String key = token(24);
		Session s = new Session();
		s.user = u;
		sessions.put(key, s);
		log("session " + key + " for " + u.email);
		return key;
	}

	String token(int n) {
		String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder b = new StringBuilder("SK");
		for (int i = 0; i < n; i++) b.append(abc.charAt(rnd.nextInt(abc.length())));
		return b.toString();
	}

	/** Makes (or, for a known otpId, remakes) a code and writes it to the log: the stand-in for the SMS or e-mail. */
	Otp sendOtp(String contact, String otpId) {
		Otp o = otpId == null ? null : otps.get(otpId);
		if (o == null || !o.contact.equals(contact)) {
			o = new Otp();
			o.id = String.valueOf(nextOtp++);
			o.contact = contact;
			otps.put(o.id, o);
		}
		o.code = String.format("%04d", rnd.nextInt(10_000)); // the app takes 4-digit codes
		o.at = System.currentTimeMillis();
		o.tries = 0;
		o.verified = false;
		LAST_OTP.put(contact, o.code);
		log("OTP for " + contact + ": " + o.code + " (otpId " + o.id + ")");
		return o;
	}

	/** True when the code is the last one sent for this otpId (and contact, when given), within its life and five tries. */
	boolean verifyOtp(String otpId, String contact, String code) {
		Otp o = otps.get(otpId);
		if (o == null || (contact != null && !o.contact.equals(contact)) || o.tries++ >= 5 || System.currentTimeMillis() - o.at > OTP_LIFE_MS) return false;
		if (code == null || !o.code.equals(code.trim())) return false;
		o.verified = true;
		return true;
	}
}
