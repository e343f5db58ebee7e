// The stand-in for the shop's servers, for local runs and tests. It answers every call the app
// makes (see shared/ENDPOINTS.md) over HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80 for all the
// shop's host names; the client JVM maps those names to 127.0.0.1 with
// -Djdk.net.hosts.file=stubs/shop-server/hosts and trusts the server's own certificate with
// -Djavax.net.ssl.trustStore=target/shop-server.p12 -Djavax.net.ssl.trustStorePassword=changeit.
// Its data is stubs/shop-server/shop-data.json. Not part of the app.
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import shopserver.ShopData.*;
import shopserver.ShopState.*;

import javax.imageio.ImageIO;
import javax.net.ssl.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static shopserver.ShopData.*;
import static shopserver.ShopState.log;

public final class ShopServer {
	/** Every host name the app calls; the hosts file and the certificate name all of them. */
	static final List<String> HOSTS = List.of("www.shop.example", "shop.example", "page.store.example", "event.shop.example", "www.store.example",
			"www.jewellery-store.example", "www.jewellery-shop.example", "www.jewelry-shop.example", "www.jewelry-store.example", "www.lumina.example");
	static final String PASSWORD = "changeit";
	private static final Pattern WEB = Pattern.compile("/|/(account|jewellery-education|store)/.*|/(order|tah|search|reset|webViewLogin|commonWebViewLogin|webViewLoginForGoldMine)|.*\\.html");
	private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

	private final ShopData data;
	private final ShopState state;
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final List<HttpServer> servers = new ArrayList<>();
	private ExecutorService pool;

	private ShopServer(ShopData data) {
		this.data = data;
		this.state = new ShopState(data.root.getAsJsonArray("users"));
	}

	/** Starts HTTPS on shopserver.https.port (443) and HTTP on shopserver.http.port (80), both on 127.0.0.1. */
	public static ShopServer start() throws IOException {
		ShopServer s = new ShopServer(ShopData.load());
		try {
			s.open();
		} catch (IOException | RuntimeException e) {
			s.stop();
			throw e;
		}
		return s;
	}

	private void open() throws IOException {
		InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
		pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "shop-server"); t.setDaemon(true); return t; });
		HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("shopserver.https.port", 443)), 64);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		servers.add(https);
		servers.add(HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("shopserver.http.port", 80)), 64));
		for (HttpServer srv : servers) {
			srv.createContext("/", this::exchange);
			srv.setExecutor(pool);
			srv.start();
		}
		log("listening on https://127.0.0.1:" + https.getAddress().getPort() + " and http://127.0.0.1:" + servers.get(1).getAddress().getPort());
	}

	public void stop() {
		for (HttpServer srv : servers) srv.stop(0);
		servers.clear();
		if (pool != null) pool.shutdownNow();
	}

	/** Starts the server; with the argument "keystore" only makes its keystore (the build does, before the tests). */
	public static void main(String[] args) throws Exception {
		if (args.length > 0 && args[0].equals("keystore")) {
			sslContext();
			return;
		}
		start();
		Thread.currentThread().join();
	}

	/** The last one-time code sent to a mobile number or e-mail (the stand-in writes it to its log instead of sending it). */
	public static String lastOtp(String contact) { return ShopState.LAST_OTP.get(contact); }

	// ---------- TLS ----------
	static SSLContext sslContext() throws IOException {
		Path ks = Paths.get(System.getProperty("shopserver.keystore", "target/shop-server.p12"));
		if (!Files.exists(ks)) makeKeystore(ks);
		try (InputStream in = Files.newInputStream(ks)) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, PASSWORD.toCharArray());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(store, PASSWORD.toCharArray());
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			return ctx;
		} catch (GeneralSecurityException e) {
			throw new IOException("cannot use keystore " + ks + ": " + e, e);
		}
	}

	/** A self-signed key pair for every host, made with the JDK's keytool; the same file serves clients as their trust store. */
	static void makeKeystore(Path ks) throws IOException {
		Path dir = ks.toAbsolutePath().getParent();
		if (dir != null) Files.createDirectories(dir);
		String san = HOSTS.stream().map(h -> "dns:" + h).collect(Collectors.joining(",")) + ",dns:localhost,ip:127.0.0.1";
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "shop-server",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-storetype", "PKCS12", "-keystore", ks.toString(),
				"-storepass", PASSWORD, "-keypass", PASSWORD, "-dname", "CN=www.shop.example, O=Stand-in shop server", "-ext", "SAN=" + san)
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		try {
			if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
		log("made keystore " + ks);
	}

	// ---------- HTTP ----------
	record Reply(int code, String type, byte[] body, String cookie) {
		Reply(int code, String type, byte[] body) { this(code, type, body, null); }
	}

	static Reply json(int code, JsonElement j) { return new Reply(code, "application/json; charset=utf-8", j.toString().getBytes(StandardCharsets.UTF_8)); }
	static Reply json(JsonElement j) { return json(200, j); }

	/** One request: its canonical path (any leading /mobileapp segments dropped), its query and form fields, its headers. */
	static final class Req {
		final String method, path, host;
		final Map<String, String> q = new HashMap<>();
		final Headers h;

		Req(HttpExchange ex) throws IOException {
			method = ex.getRequestMethod();
			h = ex.getRequestHeaders();
			host = Objects.toString(h.getFirst("Host"), "").replaceAll(":\\d+$", "");
			URI u = ex.getRequestURI();
			parse(u.getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length > 0 && !Objects.toString(h.getFirst("Content-Type"), "").contains("json")) parse(new String(body, StandardCharsets.UTF_8));
			String p = u.getPath().replaceAll("/{2,}", "/");
			while (p.startsWith("/mobileapp/")) p = p.substring("/mobileapp".length());
			if (p.equals("/mobileapp")) p = "/";
			path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
		}

		private void parse(String s) {
			if (s == null) return;
			for (String kv : s.split("&")) {
				if (kv.isEmpty()) continue;
				int i = kv.indexOf('=');
				q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
			}
		}

		static String dec(String s) { try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; } }
		String get(String k) { return q.get(k); }
		String header(String k) { return h.getFirst(k); }
		String key() { String k = h.getFirst("auth_key"); return k != null && !k.isBlank() ? k : q.get("accessToken"); }
	}

	private void exchange(HttpExchange ex) {
		try {
			Req r = new Req(ex);
			Reply rep;
			try {
				if (r.path.startsWith("/media/")) rep = media(r.path);
				else synchronized (this) { rep = route(r); }
			} catch (RuntimeException e) {
				e.printStackTrace();
				rep = json(500, o("status", "500", "message", "Stand-in server error: " + e));
			}
			if (!r.path.startsWith("/media/")) log(r.method + " " + r.host + ex.getRequestURI() + " -> " + rep.code());
			ex.getResponseHeaders().set("Content-Type", rep.type());
			if (rep.cookie() != null) ex.getResponseHeaders().add("Set-Cookie", rep.cookie());
			ex.sendResponseHeaders(rep.code(), rep.body().length == 0 ? -1 : rep.body().length);
			if (rep.body().length > 0) ex.getResponseBody().write(rep.body());
		} catch (IOException e) {
			log("I/O error: " + e);
		} finally {
			ex.close();
		}
	}

	// ---------- routing ----------
	private Reply route(Req r) {
		String p = r.path;
		switch (p) {
			case "/user-context": return json(userContext(r));
			case "/sign-in": return signIn(r);
			case "/sign-up": case "/register": return signUp(r);
			case "/forgot-password": return forgotPassword(r);
			case "/social-login": return socialLogin(r);
			case "/check-user": {
				User u = state.user(r.get("email"));
				return json(resp("200", "success", o("user_exists", u != null, "message", u != null ? "User exists" : "User does not exist")));
			}
			case "/generate-and-send-otp": case "/resend-otp": return sendOtp(r, p.equals("/resend-otp"));
			case "/verify-otp": return verifyOtp(r);
			case "/otp/send-otp": return sizerOtp(r);
			case "/otp/verify-otp": {
				boolean ok = state.verifyOtp(r.get("otpId"), null, r.get("otpString"));
				return json(o("isOtpVerified", ok, "hasError", !ok, "message", ok ? "Mobile number verified" : "Incorrect OTP", "errorMsg", ok ? "" : "Incorrect OTP, please try again"));
			}
			case "/productsizerhelp/bookproductsizer": return bookSizer(r);
			case "/product": return goldCoins(r);
			case "/wishlist/view": return wishlistView(r);
			case "/wishlist/addProduct": case "/wishlist/removeItem": return wishlistChange(r, p.endsWith("addProduct"));
			case "/cart/add": return cartAdd(r);
			case "/cart/count": {
				Session s = state.session(r.key(), true);
				return s == null ? noUser(r) : json(o("status", "200", "count", String.valueOf(s.lists().cart.size()), "IS_REACT_NATIVE_AVAILABLE", false));
			}
			case "/checkout/cart/add-to-tah-cart": return tahAdd(r);
			case "/hto/isHtoAppointmentBooked": {
				Session s = state.session(r.key(), true);
				// The appointment flag is always the string "false" here, whatever the session
				// holds. Only the item count comes from the session's try-at-home list.
				return s == null ? noUser(r) : json(o("auth_key", r.key(), "htoListItemCount", String.valueOf(s.lists().tah.size()), "isHtoAppointmentBooked", "false", "status", "200"));
			}
			case "/customer/profile": return profile(r);
			case "/customer/updateAddress": return updateAddress(r);
			case "/getStatesList": {
				Map<String, String> m = new LinkedHashMap<>();
				JsonArray st = data.root.getAsJsonArray("states");
				for (int i = 0; i < st.size(); i++) m.put(String.valueOf(i + 1), st.get(i).getAsString());
				return json(o("status", "200", "stateList", m));
			}
			case "/pincodeDetails": {
				Pin pin = data.pin(r.get("pincode"));
				// an unknown pincode is a found answer without details: the address page then clears the fields and asks for a valid one
				return json(pin == null ? o("status", "200", "message", "Please enter a valid pincode")
						: o("status", "200", "message", "success", "pincodeDetails", o("pincode", pin.pin, "city", pin.city, "state", pin.state, "country", "India")));
			}
			case "/properties":
				return json(o("auth_key", r.key(), "status", "200", "csPhoneNumber", data.app.get("csPhoneNumber"), "htoPhoneNumber", data.app.get("htoPhoneNumber"),
						"properties", data.app.get("properties")));
			case "/get-android-app-version":
				return json(o("forceUpdateMinimumVersion", data.app.get("forceUpdateMinimumVersion"),
						"inAppUpdateData", o("versionCode", data.app.get("versionCode"), "priority", data.app.get("updatePriority"))));
			case "/menu/hamburger": return json(resp("200", "success", data.root.get("menu").toString()));
			case "/homePageData": return json(resp("200", "success", home().toString()));
			case "/deliverydate/design/get": return edd(r);
			case "/search/enhanced-suggest": return suggest(r);
			case "/physical-store/stores-details": {
				Map<String, List<JsonObject>> byCity = new LinkedHashMap<>();
				for (Store s : data.stores) byCity.computeIfAbsent(s.city, c -> new ArrayList<>()).add(data.storeJson(s));
				return json(o("cityToStoresMap", byCity));
			}
			case "/physical-store/store-and-tahhub-details": return storeAndTah(r);
			case "/physical-store/store-details-for-product-page": {
				Pin pin = data.pin(r.get("pincode"));
				List<Store> near = pin == null ? List.of() : data.storesByDistance(pin);
				List<Store> inCity = near.stream().filter(s -> s.city.equals(pin.city)).collect(Collectors.toList());
				List<Store> list = inCity.isEmpty() ? near.stream().limit(1).collect(Collectors.toList()) : inCity;
				return json(o("storeDetails", arr(list.stream().map(s -> data.nearbyStore(s, true, list)).collect(Collectors.toList()))));
			}
			case "/physical-store/store-for-customization": return storeForCustomization(r);
			case "/eventlogger/server/log": case "/push-notification/subscribe": {
				boolean event = p.startsWith("/eventlogger");
				(event ? state.events : state.subscriptions).add(new TreeMap<>(r.q));
				// Events and push subscriptions are only added to in-memory lists and logged. No
				// event is processed and no notification is ever sent.
				log((event ? "event " : "push subscription ") + new TreeMap<>(r.q));
				return json(o("status", "200", "message", event ? "logged" : "subscribed"));
			}
			default: break;
		}
		String[] seg = p.substring(1).split("/");
		if (p.startsWith("/product/getEmiDetails/")) return withProduct(r, seg[2], c -> json(data.emi(c)));
		if (p.startsWith("/product/") && seg.length == 3 && seg[2].equals("description")) return withProduct(r, seg[1], c -> json(data.description(c)));
		if (p.startsWith("/product/") && seg.length == 2) return oldProduct(r, seg[1]);
		if (p.matches("/api/scheduled-offer/[^/]+/remaining-count")) return dealCount(seg[2]);
		if (p.matches("/(similar-design|matching-set)/design-group/[^/]+")) return designGroup(seg[0].equals("similar-design"), seg[2]);
		if (p.matches("/page/product/\\d+(/customization)?")) return productPage(r, num(seg[2], -1), seg.length == 4);
		if (p.equals("/page/store-browse")) return storeBrowse(r);
		if (p.startsWith("/page/") && p.endsWith("-filters")) return filters(r, p.substring(6, p.length() - 8));
		if (p.startsWith("/page/") && p.length() > 6) return json(data.browse(p.substring(6), r.q, wishIds(r), null, r.header("pincode")));
		if (WEB.matcher(p).matches()) return page(r);
		return json(404, o("status", "404", "message", "The stand-in shop server has no " + r.method + " " + p));
	}

	static JsonObject resp(String status, String message, Object data) { return o("status", status, "message", message, "data", data); }

	/** The answer to a call that needs a signed-in user, in the words ConnectionManager.getJsonResponse looks for. */
	private Reply noUser(Req r) {
		String k = r.key();
		return json(o("status", "404", "auth_key", k, "message", k == null || k.isBlank() ? "AUTH key is mising" : "Invalid AUTH key"));
	}

	private Set<Integer> wishIds(Req r) { User u = state.userOf(r.key()); return u == null ? Set.of() : u.lists.wish.keySet(); }
	private Pin pinOf(Req r) { Pin p = data.pin(r.get("pincode")); return p != null ? p : data.pin(r.header("pincode")); }

	private Reply withProduct(Req r, String code, Function<Cz, Reply> f) {
		Cz c = data.parseCode(code);
		if (c == null) return json(o("status", "404", "message", "No product " + code));
		String size = r.get("size");
		if (size != null && !size.isBlank()) {
			Size s = data.size(c.p, num(size, -1));
			if (s != null) c = c.withSize(s);
		}
		return f.apply(c);
	}

	// ---------- accounts ----------
	static JsonObject userData(User u, String key) { return o("auth_key", key, "email", u.email, "mobile_number", u.mobile, "name", u.name, "u_id", u.id); }

	private Reply signIn(Req r) {
		User u = state.user(r.get("email"));
		if (u == null || u.password == null || !u.password.equals(r.get("password"))) return json(resp("401", "Invalid email or password", null));
		return json(resp("200", "Login successful", userData(u, state.login(u, r.key()))));
	}

	private Reply signUp(Req r) {
		String email = Objects.toString(r.get("email"), "").trim(), pw = r.get("password"), mobile = Objects.toString(r.get("mobile"), "").replaceAll("\\D", "");
		String error = !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "Please enter a valid email address"
				: pw == null || pw.length() < 6 ? "Password must have at least 6 characters"
				: !mobile.matches("\\d{10}") ? "Please enter a valid 10 digit mobile number"
				: state.user(email) != null || state.user(mobile) != null ? "An account already exists with this email or mobile number" : null;
		if (error != null) return json(resp("400", error, null));
		User u = state.register(email.substring(0, email.indexOf('@')), email, mobile, pw);
		return json(resp("200", "Registered successfully", userData(u, state.login(u, r.key()))));
	}

	private Reply forgotPassword(Req r) {
		User u = state.user(r.get("email"));
		if (u == null) return json(resp("404", "No account exists with this email", null));
		// The reset link is only written to the log, with a fresh random token that nothing later
		// checks, even though the reply says a link was sent to the address.
		log("password reset link for " + u.email + ": https://www.shop.example/reset?token=" + state.token(16));
		return json(resp("200", "We have sent a link to reset your password to " + u.email, null));
	}

	private Reply socialLogin(Req r) {
		String email = Objects.toString(r.get("email"), "").trim();
		if (!email.contains("@")) return json(resp("400", "The social account has no e-mail address", null));
		User u = state.user(email);
		if (u == null) {
			String name = r.get("user_name");
			u = state.register(name == null || name.isBlank() ? email.substring(0, email.indexOf('@')) : name, email, null, null);
			log("new " + r.get("source") + " user " + email);
		}
		return json(resp("200", "Login successful", userData(u, state.login(u, r.key()))));
	}

	private Reply sendOtp(Req r, boolean resend) {
		String c = Objects.toString(r.get("contactNumberOrEmail"), "").trim();
		boolean signUp = "true".equalsIgnoreCase(r.get("isSignUp"));
		User u = state.user(c);
		String error = c.isEmpty() ? "Please enter a mobile number or e-mail" : signUp && u != null ? "An account already exists with " + c
				: !signUp && u == null ? "No account found for " + c : null;
		if (error != null) return json(o("hasError", true, "message", error, "otpId", ""));
		Otp otp = state.sendOtp(c, resend ? r.get("otpId") : null);
		return json(o("hasError", false, "message", "OTP sent to " + c, "otpId", otp.id));
	}

	private Reply verifyOtp(Req r) {
		String c = Objects.toString(r.get("contactNumberOrEmail"), "").trim();
		if (!state.verifyOtp(r.get("otpId"), c, r.get("otp"))) return json(o("hasError", true, "message", "Invalid OTP, please try again"));
		JsonObject out = o("hasError", false, "message", "OTP verified");
		User u = state.user(c);
		if (!"true".equalsIgnoreCase(r.get("isSignUp")) && u != null) {
			String key = state.login(u, r.key());
			out.addProperty("auth_key", key);
			out.add("data", userData(u, key));
		}
		return json(out);
	}

	private Reply sizerOtp(Req r) {
		String phone = Objects.toString(r.get("customerphone"), "").replaceAll("\\D", "");
		if (!phone.matches("\\d{10}")) return json(o("customerPhone", phone, "hasError", true, "isGiftCard", false, "isOtpSent", false, "otpId", 0));
		String id = r.get("otpId");
		Otp otp = state.sendOtp(phone, id == null || id.isBlank() || id.equals("0") ? null : id);
		return json(o("customerPhone", phone, "hasError", false, "isGiftCard", false, "isOtpSent", true, "otpId", Long.parseLong(otp.id)));
	}

	private Reply bookSizer(Req r) {
		Otp otp = state.otps.get(Objects.toString(r.get("otpId"), ""));
		// a signed-in customer's own mobile number counts as verified
		User u = state.userOf(r.key());
		boolean own = u != null && u.mobile != null && u.mobile.equals(Objects.toString(r.get("mobileNumber"), "").trim());
		Pin pin = data.pin(r.get("pincode"));
		String error = (otp == null || !otp.verified) && !own ? "The mobile number is not verified" : pin == null ? "We do not serve pincode " + r.get("pincode") + " yet"
				: Objects.toString(r.get("name"), "").isBlank() ? "Please enter your name" : null;
		if (error != null) return json(400, o("status", "400", "message", error));
		// The booking is kept in memory and written to the log. Nothing else is done with it, and
		// it is gone when the process stops.
		state.bookings.add(new TreeMap<>(r.q));
		log("ring sizer booked for " + r.get("name") + ", " + r.get("mobileNumber") + ", " + pin.pin + " " + pin.city);
		return json(o("status", "200", "message", "Your ring sizer is booked"));
	}

	private JsonObject userContext(Req r) {
		Session s = state.session(r.key(), true);
		User u = s == null ? null : s.user;
		Lists l = s == null ? new Lists() : s.lists();
		Pin pin = data.pin(r.header("pincode"));
		if (pin == null && u != null && u.address != null && u.address.has("pincode")) pin = data.pin(u.address.get("pincode").getAsString());
		boolean guessed = pin == null;
		if (guessed) pin = data.pin(data.app.get("defaultPincode").getAsString());
		return o("isLoggedIn", u != null, "userId", u == null ? null : u.id, "cartItemsCount", l.cart.size(), "tahItemsCount", l.tah.size(),
				"videoCallTahItemsCount", l.vc.size(), "maxTAHCount", data.app.get("maxTAHCount"), "maxVideoCallCount", data.app.get("maxVideoCallCount"),
				"guessedPincode", guessed, "pincode", pin.pin, "city", pin.city, "wishListDesignIds", u == null ? List.of() : new ArrayList<>(l.wish.keySet()));
	}

	private Reply profile(Req r) {
		User u = state.userOf(r.key());
		if (u == null) return json(o("status", "201", "message", r.key() == null ? "AUTH key is mising" : "Invalid AUTH key"));
		JsonObject user = o("email", u.email, "emailSubscription", true, "hasGoldMinePlan", false, "mobileNo", Objects.toString(u.mobile, ""),
				"mobileSubscription", u.mobile != null, "name", u.name, "userId", u.id);
		// The order count, the three wallet balances, the e-mail subscription flag and the plan
		// flag are fixed values here. They are the same for every user, whatever that user has
		// done through the other calls.
		return json(o("auth_key", r.key(), "status", "200", "orderListCount", "0", "eWallet", o("blueCash", "0", "blueCredit", "0", "blueFew", "0"),
				"profile", o("auth_key", r.key(), "status", "200", "user", user), "shippingAddress", u.address));
	}

	private Reply updateAddress(Req r) {
		User u = state.userOf(r.key());
		if (u == null) return noUser(r);
		if (r.get("pincode") != null && data.pin(r.get("pincode")) == null) return json(o("status", "400", "message", "Please enter a valid pincode"));
		JsonObject a = u.address == null ? new JsonObject() : u.address;
		for (String k : List.of("recipientName", "address", "street", "locality", "landmark", "city", "state", "country", "pincode", "mobilenumber"))
			if (r.get(k) != null) a.addProperty(k, r.get(k));
		u.address = a;
		return json(o("status", "200", "message", "Updated successfully", "shippingAddress", a));
	}

	// ---------- lists ----------
	private JsonObject listItem(Cz c, boolean wish) {
		Price pr = data.price(c);
		return o("discount", String.valueOf(pr.price - pr.disc), "discountMessageString", Objects.toString(data.discountName(c.p), ""),
				"discountPercentage", String.valueOf(pr.pct), "hasGreyImages", false, "price", String.valueOf(pr.price), "priceAfterDiscount", String.valueOf(pr.disc),
				"product_code", c.code(), "product_id", String.valueOf(c.p.id), "splDiscMsgStr", "", "title", c.p.name, "url", data.img(c, 1) + "?w=414", "wishlist_status", wish);
	}

	private Reply wishlistView(Req r) {
		User u = state.userOf(r.key());
		if (u == null) return noUser(r);
		List<JsonObject> items = u.lists.wish.values().stream().map(data::parseCode).filter(Objects::nonNull).map(c -> listItem(c, true)).collect(Collectors.toList());
		return json(o("auth_key", r.key(), "status", "200", "message", items.isEmpty() ? "No Items Present" : "success", "wishlist", arr(items)));
	}

	private Reply wishlistChange(Req r, boolean add) {
		User u = state.userOf(r.key());
		if (u == null) return noUser(r);
		Cz c = data.parseCode(r.get("productCode"));
		if (c == null) return json(o("status", "400", "auth_key", r.key(), "message", "No product " + r.get("productCode")));
		if (add) u.lists.wish.put(c.p.id, c.code()); else u.lists.wish.remove(c.p.id);
		return json(o("status", "200", "auth_key", r.key(), "message", add ? "Added to wishlist" : "Removed from wishlist", "nddSizes", List.of(), "count", u.lists.wish.size()));
	}

	private Reply cartAdd(Req r) {
		Session s = state.session(r.key(), true);
		if (s == null) return noUser(r);
		Cz c = data.parseCode(r.get("productCode"));
		if (c == null) return json(o("status", "400", "auth_key", r.key(), "message", "No product " + r.get("productCode")));
		String size = Objects.toString(r.get("size"), "").trim();
		// "-1" (the wishlist's add to cart for sized designs): the size the product code carries
		Size sz = size.equals("-1") ? c.size : data.cat(c.p).sizes.stream().filter(x -> x.value.equalsIgnoreCase(size) || String.valueOf(x.key).equals(size)).findFirst().orElse(null);
		if (!data.cat(c.p).sizes.isEmpty() && sz == null) return json(o("status", "400", "auth_key", r.key(), "message", "Please select a size"));
		int sold = state.dealSold.getOrDefault(c.p.id, 0);
		if (c.p.deal > 0 && sold >= c.p.deal) return json(o("status", "400", "auth_key", r.key(), "message", "This offer is sold out"));
		if (c.p.deal > 0) state.dealSold.put(c.p.id, sold + 1);
		s.lists().cart.add(new String[]{c.code(), sz == null ? "" : sz.value});
		return json(o("status", "200", "auth_key", r.key(), "message", "addedSuccessfully", "nddSizes", data.nddSizes(c, pinOf(r)), "count", s.lists().cart.size()));
	}

	private Reply tahAdd(Req r) {
		Session s = state.session(r.key(), true);
		if (s == null) return noUser(r);
		Lists l = s.lists();
		boolean vc = "videoCallTah".equalsIgnoreCase(r.get("cartType"));
		int maxTah = data.app.get("maxTAHCount").getAsInt(), maxVc = data.app.get("maxVideoCallCount").getAsInt();
		long cid = num(r.get("customizationId"), -1);
		Prod p = data.prod((int) (cid / 100000));
		Cz c = p == null ? data.parseCode(r.get("customizationId")) : data.cz(p, cid);
		Pin pin = data.pin(r.header("pincode"));
		Set<Integer> list = vc ? l.vc : l.tah;
		String error = c == null ? "No design " + r.get("customizationId")
				: !vc && data.coin(c.p) ? "Gold coins are not part of Try at Home"
				: !vc && pin != null && !pin.tah ? "Try at Home is not available at " + pin.pin
				: !list.contains(c.id()) && list.size() >= (vc ? maxVc : maxTah) ? "You can add up to " + (vc ? maxVc : maxTah) + " designs" : null;
		if (error == null) list.add(c.id());
		return json(o("status", error == null ? "200" : "400", "auth_key", r.key(), "message", error != null ? error : vc ? "Added to your Video Call cart" : "Added to your Try at Home cart",
				"activeTAHCount", String.valueOf(l.tah.size()), "tahCartMessage", l.tah.size() + "/" + maxTah + " designs in your Try at Home cart",
				"activeVideoCallCount", String.valueOf(l.vc.size()), "videoCallCartMessage", l.vc.size() + "/" + maxVc + " designs in your Video Call cart", "nddSizes", List.of()));
	}

	// ---------- catalogue ----------
	private Reply goldCoins(Req r) {
		String name = Objects.toString(r.get("category_name"), "gold coins");
		if (name.matches("\\d+(milli)?gram\\d+kt")) name = "gold coins"; // the menu's "1gram24kt": all coins, the app narrows them by title
		String whole = data.tagByNorm.get(norm(name));
		List<String> tags = whole != null ? List.of(whole) : data.tags(name);
		int limit = num(Objects.toString(r.get("limit"), "0"), 0);
		Set<Integer> wish = wishIds(r);
		List<JsonObject> items = data.prods.stream().filter(p -> data.matches(p, tags, -1)).sorted(data.sort("pricelow")).limit(limit > 0 ? limit : Long.MAX_VALUE)
				.map(p -> listItem(data.def(p), wish.contains(p.id))).collect(Collectors.toList());
		return json(o("auth_key", r.key(), "status", "200", "title", tags.stream().map(t -> data.tagName.getOrDefault(t, t)).collect(Collectors.joining(" ")),
				"total_product_count", items.size(), "sort_order", "pricelow", "products", arr(items), "storeResponse", data.coinStoreResponse(pinOf(r))));
	}

	private Reply oldProduct(Req r, String code) {
		Cz c = data.parseCode(code);
		if (c == null) return json(o("status", 404, "message", "Product not found"));
		Session s = state.session(r.key(), false);
		boolean wish = s != null && s.user != null && s.user.lists.wish.containsKey(c.p.id);
		boolean tah = s != null && s.lists().tah.stream().anyMatch(id -> id / 100000 == c.p.id);
		JsonObject out = data.oldProduct(c, pinOf(r), wish, tah);
		out.addProperty("auth_key", r.key());
		return json(out);
	}

	private Reply productPage(Req r, int designId, boolean customise) {
		Prod p = data.prod(designId);
		if (p == null) return json(404, o("message", "No design " + designId));
		Cz c;
		if (customise) {
			c = data.customise(p, r.q);
		} else {
			String cid = Objects.toString(r.get("customization_id"), "").trim();
			c = cid.isEmpty() || cid.equals("0") ? data.def(p) : data.cz(p, num(cid, -1));
			if (c == null) return json(404, o("message", "No customization " + cid + " of design " + designId));
		}
		return json(data.product(c, pinOf(r)));
	}

	private Reply edd(Req r) {
		Pin pin = pinOf(r);
		if (pin == null && r.get("latitude") != null && r.get("longitude") != null)
			pin = data.nearestPin(Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude")));
		// the page's first lookup sends an empty pincode: answered for the guessed pincode, as the user context guesses it
		if (pin == null && Objects.toString(r.get("pincode"), "").isBlank()) pin = data.pin(data.app.get("defaultPincode").getAsString());
		Cz c = data.parseCode(r.get("designId"));
		String error = pin == null ? "Delivery is not available for pincode " + Objects.toString(r.get("pincode"), "") : c == null ? "No design " + r.get("designId") : null;
		if (error != null) return json(400, o("error", o("hasError", true, "errorMessage", error), "status", 400, "message", error));
		return json(data.eddForDesign(c.p, pin));
	}

	private Reply dealCount(String code) {
		Cz c = data.parseCode(code);
		if (c == null || c.p.deal == 0) return json(resp("404", c == null ? "No product " + code : "No offer on this design", 0));
		return json(resp("200", "success", Math.max(0, c.p.deal - state.dealSold.getOrDefault(c.p.id, 0))));
	}

	private Reply designGroup(boolean similar, String id) {
		Cz c = data.parseCode(id);
		if (c == null) return json(404, o("message", "No design " + id));
		List<JsonObject> items = (similar ? data.similar(c.p) : data.matching(c.p)).stream().map(data::mini).collect(Collectors.toList());
		if (similar) return json(o("similarDesigns", o("designItemList", arr(items))));
		JsonObject sets = data.root.getAsJsonObject("sets");
		String title = c.p.set != null && sets.has(c.p.set) ? sets.get(c.p.set).getAsString() : "Complete the look";
		return json(o("designGroup", o("displayTitle", title, "designItemList", arr(items))));
	}

	private Reply storeBrowse(Req r) {
		String sid = Objects.toString(r.get("sid"), "");
		List<Store> sts = data.storesOf(sid);
		String sidUrl = Objects.toString(r.get("sidUrl"), "").replaceAll(".*/", "").replace(".html", "");
		// a city page (sidUrl the city's name) without known store ids shows the city's stores
		if (sts.isEmpty()) sts = data.stores.stream().filter(s -> s.city.equalsIgnoreCase(sidUrl.replace('-', ' '))).collect(Collectors.toList());
		if (sts.isEmpty() && data.store(sidUrl) != null) sts = List.of(data.store(sidUrl));
		if (sts.isEmpty()) return json(404, o("status", 1, "message", "No store " + sid));
		if (sts.size() == 1) return json(data.browse("store-browse", r.q, wishIds(r), sts.get(0), r.header("pincode")));
		Map<String, String> q = new HashMap<>(r.q);
		q.put("sid", sts.stream().map(s -> String.valueOf(s.id)).collect(Collectors.joining(",")));
		return json(data.browse("store-browse", q, wishIds(r), null, r.header("pincode")));
	}

	private Reply filters(Req r, String path) {
		List<String> sel = data.tags(r.get("selected_tags"));
		if (!path.equals("browse") && !path.equals("search")) for (String t : data.tags(path)) if (!sel.contains(t)) sel.add(t);
		String qs = Objects.toString(r.get("url_query_string"), ""), query = null;
		if (path.equals("search")) {
			query = qs;
			for (String kv : qs.split("&")) if (kv.startsWith("search_query=") || kv.startsWith("q=")) query = Req.dec(kv.substring(kv.indexOf('=') + 1));
		}
		return json(data.filters(sel, query, data.storeDesigns(r.get("storeIds"), r.get("sid")), path.equals("search"), r.get("tags_to_sort_filters")));
	}

	private Reply suggest(Req r) {
		String t = Objects.toString(r.get("search_text"), "").trim().toLowerCase(Locale.ROOT);
		List<JsonObject> products = data.prods.stream().filter(p -> !t.isEmpty() && data.matchesQuery(p, t)).sorted(data.sort("mostpopular")).limit(6)
				.map(p -> { Cz c = data.def(p); return o("name", p.name, "image", data.img(c, 1) + "?w=414", "url", data.pageUrl(p), "designId", p.id,
						"productCode", c.code(), "price", inr(data.price(c).disc)); }).collect(Collectors.toList());
		Set<String> seen = new HashSet<>();
		List<JsonObject> trending = data.tagName.entrySet().stream().filter(e -> e.getValue().toLowerCase(Locale.ROOT).contains(t) && seen.add(e.getValue())).limit(6)
				.map(e -> o("name", e.getValue().toLowerCase(Locale.ROOT), "url", data.site + "/jewellery/" + e.getKey() + ".html")).collect(Collectors.toList());
		return json(o("searchText", t, "trending", arr(trending), "products", arr(products)));
	}

	private Reply storeAndTah(Req r) {
		Pin pin = data.pin(r.get("pincode"));
		if (pin == null) return json(o("wid", "", "sid", "", "hasStores", false, "hasTAH", false, "message", "We do not deliver to " + r.get("pincode") + " yet"));
		List<Store> inCity = data.storesByDistance(pin).stream().filter(s -> s.city.equals(pin.city)).collect(Collectors.toList());
		return json(o("wid", "WH-" + pin.city.replaceAll("[^A-Za-z]", "").substring(0, 3).toUpperCase(Locale.ROOT), "sid", inCity.isEmpty() ? "" : inCity.get(0).sid,
				"hasStores", !inCity.isEmpty(), "hasTAH", pin.tah,
				"message", (inCity.isEmpty() ? "No store" : inCity.size() + " store(s)") + " in " + pin.city + (pin.tah ? "; Try at Home available" : "; Try at Home not available")));
	}

	private Reply storeForCustomization(Req r) {
		Pin pin = data.pin(r.get("pincode"));
		long cid = num(Objects.toString(r.get("customizationId"), ""), -1);
		Prod p = data.prod((int) (cid / 100000));
		if (pin == null || p == null) return json(404, o("message", pin == null ? "Unknown pincode" : "No design for customization " + r.get("customizationId")));
		List<Store> with = data.storesByDistance(pin).stream().filter(s -> s.designs.contains(p.id)).collect(Collectors.toList());
		if (with.isEmpty()) return json(404, o("message", "No store has this design"));
		List<Store> sameCity = with.stream().filter(s -> s.city.equals(with.get(0).city)).collect(Collectors.toList());
		return json(data.nearbyStore(with.get(0), true, sameCity));
	}

	/** The home sections of the data file, in priority order, with each collection's design count and starting price worked out. */
	private JsonArray home() {
		List<JsonObject> sections = new ArrayList<>();
		for (JsonElement e : data.root.getAsJsonArray("home")) sections.add(e.getAsJsonObject().deepCopy());
		sections.sort(Comparator.comparingInt(s -> s.get("priority").getAsInt()));
		for (JsonObject s : sections) {
			if (!s.get("key").getAsString().equals("carouselSection")) continue;
			for (JsonElement it : s.getAsJsonObject("value").getAsJsonArray("items")) {
				JsonObject item = it.getAsJsonObject();
				List<String> tags = data.tags(item.get("link").getAsString().replaceAll(".*/", ""));
				List<Prod> hits = data.prods.stream().filter(p -> data.matches(p, tags, -1)).collect(Collectors.toList());
				item.addProperty("totalDesigns", String.valueOf(hits.size()));
				item.addProperty("startingPrice", inr(hits.stream().mapToLong(p -> data.price(data.def(p)).disc).min().orElse(0)));
			}
		}
		return arr(sections);
	}

	// ---------- media and pages ----------
	/** A small solid-colour image, its colour taken from the name (metal names give metal colours); videos get a tiny MP4 header. */
	private Reply media(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
		String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "png";
		if (ext.matches("mp4|m4v|mov|webm")) return new Reply(200, ext.equals("webm") ? "video/webm" : "video/mp4", MP4);
		String fmt = ext.matches("jpe?g") ? "jpg" : "png";
		// Every image is a plain 48 by 48 square in one colour, whatever the name asks for. It is
		// made once per lower-cased file name and cached for the life of the process.
		return new Reply(200, fmt.equals("jpg") ? "image/jpeg" : "image/png", images.computeIfAbsent(name, n -> image(n, fmt)));
	}

	static byte[] image(String name, String fmt) {
		int rgb = name.contains("rose") ? 0xE8B4A0 : name.contains("white") || name.contains("platinum") ? 0xD9DADF
				: name.contains("yellow") || name.contains("gold") || name.contains("coin") ? 0xE6C35C
				: java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.92f) & 0xffffff;
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int[] px = new int[48 * 48];
		Arrays.fill(px, rgb);
		img.setRGB(0, 0, 48, 48, px, 0, 48);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, fmt, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/**
	 * The site's web pages that the app opens in a web view. The web logins (web_auth_key) set the session's cookie; the cart
	 * (/order, auth_key or the cookie) and the try-at-home page (/tah, ?type=Vc for video call) list that session's items and
	 * refuse an unknown key; other pages (terms, policies, account pages...) are plain placeholders.
	 */
	private Reply page(Req r) {
		String name = r.path.replaceAll(".*/", "").replace(".html", "").replaceAll("[^A-Za-z0-9]+", " ").trim();
		String title = name.isEmpty() ? "Home" : Character.toUpperCase(name.charAt(0)) + name.substring(1), body = "<p>A page of the stand-in shop server.</p>";
		String key = r.get("web_auth_key") != null ? r.get("web_auth_key") : r.get("auth_key") != null ? r.get("auth_key") : cookie(r, "auth_key");
		Session s = state.session(key, false);
		boolean login = r.path.matches("/(webViewLogin|commonWebViewLogin|webViewLoginForGoldMine)");
		if (r.path.equals("/order") || r.path.equals("/tah")) {
			if (s == null) return html(401, "Please sign in", "<p>Your session has expired. Please sign in again.</p>", null);
			boolean cart = r.path.equals("/order"), vc = "Vc".equalsIgnoreCase(r.get("type"));
			title = cart ? "Shopping Bag" : vc ? "Video Call" : "Try at Home";
			List<String> rows = new ArrayList<>();
			long total = 0;
			for (Object item : cart ? s.lists().cart : vc ? s.lists().vc : s.lists().tah) {
				Cz c = data.parseCode(cart ? ((String[]) item)[0] : (Integer) item / 100000 + "-" + item);
				if (c == null) continue;
				String size = cart ? ((String[]) item)[1] : "";
				Size sz = data.cat(c.p).sizes.stream().filter(x -> x.value.equals(size)).findFirst().orElse(null);
				long price = data.price(sz == null ? c : c.withSize(sz)).disc;
				total += price;
				rows.add("<li>" + c.p.name + (size.isEmpty() ? "" : ", size " + size) + " (" + c.code() + "): Rs " + inr(price) + "</li>");
			}
			body = rows.isEmpty() ? "<p>Your " + title.toLowerCase(Locale.ROOT) + " list is empty.</p>"
					: "<ul>" + String.join("", rows) + "</ul><p>" + rows.size() + " design(s)" + (cart ? ", total Rs " + inr(total) : "") + "</p>";
		}
		return html(200, title, body, login && s != null ? "auth_key=" + key + "; Path=/" : null);
	}

	private static String cookie(Req r, String name) {
		for (String c : Objects.toString(r.header("Cookie"), "").split(";\\s*")) if (c.startsWith(name + "=")) return c.substring(name.length() + 1);
		return null;
	}

	private static Reply html(int code, String title, String body, String cookie) {
		String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
		return new Reply(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), cookie);
	}
}
